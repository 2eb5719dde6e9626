/*
 * Edits the logged-in user's profile. Nickname, major, phone, email and other notes are typed in.
 * Sex and department are loaded from SharedPreferences, and tapping those fields opens separate
 * wheel picker activities. Saving URL-encodes the seven values and sends them, with the username
 * stored in the "test" preferences, to ClientServlet's editUserInfo method on a background thread.
 * At the same moment it rewrites the local "test" preferences with the same values. The
 * main-thread handler reports the server's answer and opens Wodeziliao on success.
 */
package edu.elnerel.lay4;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.newstudent_3.R;

import edu.elnerel.util.HttpUtil;
import edu.elnerel.wheelview.Gunlun_xibu;
import edu.elnerel.wheelview.Gunlun_xingbie;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class BianJiZiLiao extends Activity {

	private Button btu_return;
	private View zhuanye;
	private Button btn_baocun;
	
	private EditText edt_xingbie;
	private EditText edt_xibu;
	private EditText edt_zhuanye;
	private EditText edt_dianhua;
	private EditText edt_youxiang;
	private EditText edt_nicheng;
	private EditText edt_qita;
	
	private String str_nicheng;
	private String str_zhuanye;
	private String str_dianhua;
	private String str_youxiang;
	private String str_qita;
	/**
	 * Sex and department are taken from preferences in onCreate, not from the EditText text, so
	 * these two strings are what gets sent and stored on save.
	 */
	private String str_xingbie;
	private String str_xibu;
	/**
	 * Rebuilt on each save click and read later by bianjiziliaoThread.
	 */
	private String editUrl;
	private String url_xingbie;
	private String url_xibu;
	private String url_nicheng;
	private String url_zhuanye;
	private String url_dianhua;
	private String url_youxiang;
	private String url_qita;
	
	/**
	 * Only the exact line "bianjisuccess" counts as success; Wodeziliao is then started on top
	 * while this activity stays in the back stack. An empty message or any other text shows the
	 * failure toast.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if("bianjisuccess".equals(msg.obj)) {
				Toast.makeText(getApplication(),"修改成功！",Toast.LENGTH_SHORT).show();
				Intent intent =new Intent(getApplication(),Wodeziliao.class);
				startActivity(intent);
			}
			else {
				Toast.makeText(getApplication(),"修改失败！",Toast.LENGTH_SHORT).show();
			}
		}
	};
	
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bianjiziliao);
		
		edt_nicheng = (EditText) findViewById(R.id.edt_nicheng);
		edt_zhuanye = (EditText) findViewById(R.id.edt_zhuanye);
		edt_dianhua = (EditText) findViewById(R.id.edt_dianhua);
		edt_youxiang = (EditText) findViewById(R.id.edt_youxiang);
		edt_qita = (EditText) findViewById(R.id.edt_qita);
		
		edt_xingbie = (EditText) findViewById(R.id.edt_xingbie);
		// Opens the sex picker when the finger lifts; returning false lets the EditText still
		// handle the touch itself.
		edt_xingbie.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(BianJiZiLiao.this,Gunlun_xingbie.class);//跳转到性别页面
					startActivity(intent);
				}
				return false;
			}
		});
		
		edt_xibu = (EditText) findViewById(R.id.edt_xibu);
		edt_xibu.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(BianJiZiLiao.this,Gunlun_xibu.class);//跳转到系部页面
					startActivity(intent);
				}
				return false;
			}
		});

		// Read only here in onCreate, with "" when a key is absent; a value saved later while this
		// activity stays alive is not re-read.
		SharedPreferences infoGet = getSharedPreferences("xibu", MODE_PRIVATE);
		str_xibu = infoGet.getString("xibuxinxi", "");
		edt_xibu.setText(str_xibu);
		SharedPreferences infoGet1 = getSharedPreferences("xingbie", MODE_PRIVATE);
		str_xingbie = infoGet1.getString("xingb", "");
		edt_xingbie.setText(str_xingbie);
		
		btn_baocun=(Button) findViewById(R.id.btn_baocun);
		btn_baocun.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				str_nicheng=edt_nicheng.getText().toString();
				str_zhuanye=edt_zhuanye.getText().toString();
				str_dianhua=edt_dianhua.getText().toString();
				str_youxiang=edt_youxiang.getText().toString();
				str_qita=edt_qita.getText().toString();
				
				try {
					url_xingbie=URLEncoder.encode(str_xingbie,"UTF-8");
					url_xibu=URLEncoder.encode(str_xibu,"UTF-8");
					url_nicheng=URLEncoder.encode(str_nicheng,"UTF-8");
					url_zhuanye=URLEncoder.encode(str_zhuanye,"UTF-8");
					url_dianhua=URLEncoder.encode(str_dianhua,"UTF-8");
					url_youxiang=URLEncoder.encode(str_youxiang,"UTF-8");
					url_qita=URLEncoder.encode(str_qita,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				// The username saved by LoginActivity selects whose profile changes; the password
				// is read only so it can be written back below.
				SharedPreferences userInfo = getSharedPreferences("test", MODE_PRIVATE);
				String username = userInfo.getString("username","");
				String password = userInfo.getString("password","");
				System.out.println(str_nicheng+str_xingbie+str_xibu+str_zhuanye+str_dianhua+str_youxiang+str_qita);
				// The username is appended as stored, without encoding.
				editUrl=HttpUtil.httpUrl
				     	+"ClientServlet?methodName=editUserInfo"
				     	+"&nicheng="+url_nicheng+"&xingbie="+url_xingbie
				     	+"&xibu="+url_xibu+"&zhuanye="+url_zhuanye
				     	+"&dianhua="+url_dianhua+"&youxiang="+url_youxiang
				     	+"&qita="+url_qita+"&username="+username;
				System.out.println(editUrl);
				// The request runs off the main thread; its result reaches the handler later,
				// after the preference writes below have already been made.
				new Thread(new bianjiziliaoThread()).start();
				// The local copy is written at once, whatever the server answers. Username and
				// password are rewritten so the file keeps them next to the new profile fields,
				// and commit() writes synchronously on the main thread.
				SharedPreferences userInfoAll = getSharedPreferences("test", MODE_PRIVATE);
				SharedPreferences.Editor editor = userInfoAll.edit();
				editor.putString("username", username);
				editor.putString("password", password);
				editor.putString("nicheng", str_nicheng);
				editor.putString("xingbie", str_xingbie);
				editor.putString("xibu", str_xibu);
				editor.putString("zhuanye", str_zhuanye);
				editor.putString("dianhua", str_dianhua);
				editor.putString("youxiang", str_youxiang);
				editor.putString("qita", str_qita);
				editor.commit();
			}
		});
		
		btu_return=(Button) findViewById(R.id.btu_bjzl_return);
		btu_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				BianJiZiLiao.this.finish();
			}
		});
	}
	
	/**
	 * Worker: POSTs editUrl with an empty body and forwards only the first line of a 200 response.
	 * A non-200 status or I/O exception sends an empty message, which the handler reads as
	 * failure.
	 */
	public  class bianjiziliaoThread implements Runnable{
		 @Override
		 public void run(){
			 HttpClient httpClient;
			 HttpPost request;
			 try{
				 httpClient=new DefaultHttpClient();
				 request=new HttpPost(editUrl);
				 HttpResponse httpResponse=httpClient.execute(request);
				 if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				 HttpEntity httpEntity = httpResponse.getEntity();
	       		 InputStream inputStream = httpEntity.getContent();
	             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
	          	 BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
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
