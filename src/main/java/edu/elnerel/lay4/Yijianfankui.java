/*
 * Sends a two-field feedback form to the server. On submit, both fields must be non-empty and a
 * network must be available. tijiaoThread then posts tijiaoUrl, which the UI thread builds just
 * before starting it, and passes the first line of the reply to the handler. The handler closes
 * the screen only when that line is "tijiaosuccess"; every other outcome shows a failure toast.
 */
package edu.elnerel.lay4;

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
import edu.elnerel.util.NetWorkUtil;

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

public class Yijianfankui extends Activity {
	private EditText edit_lxfs;
	private EditText edit_ndyj;
	private Button btu_tijiao;
	private Button btu_return;
	/**
	 * Package-private fields shared between the click listener, which writes them, and
	 * tijiaoThread, which reads tijiaoUrl on its own thread.
	 */
	String lxfs;
	String ndyj;
	String urllxfs;
	String urlndyj;
	String tijiaoUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_yijianfankui);
		edit_lxfs = (EditText)findViewById(R.id.edit_lxfs);
		edit_ndyj = (EditText)findViewById(R.id.edit_ndyj);
		btu_tijiao = (Button)findViewById(R.id.tijiao);
		btu_return = (Button)findViewById(R.id.btu_yijianfankui_return);
		btu_tijiao.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lxfs = edit_lxfs.getText().toString();
				ndyj = edit_ndyj.getText().toString();
				try {
					// Encoding keeps free text from breaking the query string, e.g. "a b&c"
					// becomes "a+b%26c".
					urllxfs = URLEncoder.encode(lxfs,"UTF-8");
					urlndyj = URLEncoder.encode(ndyj,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// For lxfs "x" and ndyj "y" this yields httpUrl +
				// "ClientServlet?methodName=Tijiao&lxfs=x&ndyj=y".
				tijiaoUrl = HttpUtil.httpUrl+"ClientServlet?methodName="+"Tijiao"+"&lxfs="+urllxfs+"&ndyj="+urlndyj;
				// Only exactly empty text is rejected; a field holding just spaces passes this
				// check.
				if(lxfs.equals("")||ndyj.equals("")){
					Toast.makeText(getApplication(), "联系方式和意见不能为空！", Toast.LENGTH_LONG).show();
				}else if(!NetWorkUtil.isNetworkAvailable(Yijianfankui.this)){//判断网络是否可用
					Toast.makeText(getApplication(), "当前无可用网络，请连接网络后重试", Toast.LENGTH_LONG).show();
				}else{
					// The request runs on a separate thread because network calls must not run on
					// the UI thread.
					new Thread(new tijiaoThread()).start();
				}
			}
		});
		btu_return.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * Created on the main thread with the activity, so handleMessage runs on the UI thread and may
	 * show toasts and call finish().
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Constant-first equals treats a null obj as failure, which covers the empty messages
			// sent on errors.
			if("tijiaosuccess".equals(msg.obj)){
				Toast.makeText(getApplication(), "提交成功！", Toast.LENGTH_SHORT).show();
				finish();
			}else{
				Toast.makeText(getApplication(), "提交失败！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	public class tijiaoThread implements Runnable{

		@Override
		public void run() {
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(tijiaoUrl);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Only an HTTP 200 response has its body read; any other status is reported as
				// failure.
				if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
					HttpEntity httpEntity = httpResponse.getEntity();
					InputStream inputStream = httpEntity.getContent();
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					// Only the first line of the reply is compared; an empty body gives null and
					// counts as failure.
					String string = bufferedReader.readLine();
					Message message = Message.obtain();
					message.obj = string;
					handler.sendMessage(message);
				}else{
					// sendEmptyMessage leaves obj null, so the handler takes its failure branch.
					handler.sendEmptyMessage(0);
				}
				// Shutting down the connection manager releases the client's connections once the
				// reply has been handled.
				httpClient.getConnectionManager().shutdown();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendEmptyMessage(0);
			}
		}
		
	}

	
}
