/*
 * Posts an information item to the server. The title and content come from two text fields, and
 * the code adds the current time and the state "0". All four values are URL-encoded into a query
 * string for ClientServlet's Xinxifabu method, and tijiaoxxThread POSTs it on a background thread.
 * The worker reports the first response line to the handler, which runs on the main thread. The
 * handler then shows a toast and closes the screen on success.
 */
package edu.elnerel.lay2;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.newstudent_3.R;

import edu.elnerel.util.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class Xinxifabu extends Activity {

	private Button btu_return;
	private Button btu_xxtijiao;
	private EditText edit_xxbiaoti;
	private EditText edit_xxneirong;
	
	/**
	 * Full request URL, rebuilt on each submit click and read later by tijiaoxxThread, so the
	 * click handler must set it before starting the thread.
	 */
	String tijiaoxinxiUrl;
	String strbiaoti;
	String strneirong;
	String strshijian;
	String strstate;
	
	String urlbiaoti;
	String urlneirong;
	String urlshijian;
	String urlstate;
	
	 /**
	  * Created on the main thread, so messages sent from the worker run here, where toasts and
	  * finish() are allowed. Only the exact server line "tijiaoxxsuccess" counts as success. An
	  * empty message (obj null), a missing line or any other text shows the failure toast and
	  * keeps the screen open.
	  */
	 private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);				
				if("tijiaoxxsuccess".equals(msg.obj)) {
					Toast.makeText(getApplication(), "信息发布成功，请等待管理员审核", Toast.LENGTH_SHORT).show();
					Xinxifabu.this.finish();
				}else {
					Toast.makeText(getApplication(),"信息发布失败！", Toast.LENGTH_SHORT).show();
					
				}	
			}
      };
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xinxifabu);
		
		edit_xxbiaoti=(EditText) findViewById(R.id.edit_xinxibiaoti);
		edit_xxneirong=(EditText) findViewById(R.id.edit_xinxineirong);
		btu_xxtijiao=(Button) findViewById(R.id.tijiaoxx);
		btu_return=(Button) findViewById(R.id.xxfb_back);
		
		btu_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Xinxifabu.this.finish();
				
			}
		});
		
		btu_xxtijiao.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                strbiaoti=edit_xxbiaoti.getText().toString();
				strneirong=edit_xxneirong.getText().toString();
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
				strshijian=df.format(new Date());
				strstate="0";
				try {
					// Encoding keeps '&', '=' or spaces typed by the user from splitting the query
					// string; a title "a&b" is sent as "a%26b", and the time stamp's space becomes
					// '+' and each ':' becomes "%3A".
					urlbiaoti=URLEncoder.encode(strbiaoti,"UTF-8");
					urlneirong=URLEncoder.encode(strneirong,"UTF-8");
					urlshijian=URLEncoder.encode(strshijian,"UTF-8");
					urlstate=URLEncoder.encode(strstate,"UTF-8");
				}catch (UnsupportedEncodingException e){
					e.printStackTrace();
				}
				// The URL is built even when a field is empty; the check below decides whether it
				// is sent. Only exactly empty text is rejected, so a title made of spaces passes.
				tijiaoxinxiUrl=HttpUtil.httpUrl+"ClientServlet?methodName=Xinxifabu&"
			                +"biaoti="+urlbiaoti
			                +"&neirong="+urlneirong
			                +"&shijian="+urlshijian
			                +"&state="+urlstate;

				//标题和内容都不为空时提交到服务器
				if(!strbiaoti.equals("")&&!strneirong.equals("")) {
					System.out.println(strshijian);
					System.out.println(tijiaoxinxiUrl);
					// Network I/O runs off the main thread; the result comes back only through
					// handler.
					new Thread(new tijiaoxxThread()).start();
				}  
				else {
					Toast.makeText(getApplication(), "信息标题或内容不能为空！",Toast.LENGTH_LONG).show();
				}
			}
		
	});
	
}
	/**
	 * Runs on the worker thread. It POSTs tijiaoxinxiUrl with an empty body, since all parameters
	 * travel in the query string, and forwards only the first line of a 200 response. A non-200
	 * status or an I/O exception sends an empty message, which the handler treats as failure.
	 */
	public  class tijiaoxxThread implements Runnable{
		@Override
		public void run(){
			 HttpClient httpClient;
			 HttpPost request;
			 try{
				 httpClient=new DefaultHttpClient();
				 request=new HttpPost(tijiaoxinxiUrl);
				 HttpResponse httpResponse=httpClient.execute(request);
				 if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				 HttpEntity httpEntity = httpResponse.getEntity();
	       		 InputStream inputStream = httpEntity.getContent();
	             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	          	 BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
	             // readLine gives null for an empty body, which the handler also reports as
	             // failure.
	             String BufferString = bufferedReader.readLine();
	             Message message=Message.obtain();
	             message.obj=BufferString;
	             handler.sendMessage(message);       
			}else {
				 handler.sendEmptyMessage(0);
			}
			 httpClient.getConnectionManager().shutdown();
			}catch (ClientProtocolException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
			}catch (IOException e) {
			e.printStackTrace();
			handler.sendEmptyMessage(0);
			}

}
}
}
