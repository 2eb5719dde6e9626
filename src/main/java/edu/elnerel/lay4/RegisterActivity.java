/*
 * Registers a new account. The register button reads the three fields and validates them on the UI
 * thread. Only if they pass does it start RegisterThread, which posts the request to the server.
 * registerUrl is written on the UI thread before the thread starts, and the thread only reads it.
 * The thread passes the first line of the server's reply to the handler, which shows a toast and
 * closes the screen on success.
 */
package edu.elnerel.lay4;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class RegisterActivity extends Activity{
	private EditText editusername;
	private EditText editpassword;
	private EditText editpassword2;
	private Button btu_register;
	private Button btu_return;
	private String username;
	private String password;
	private String password2;
	/**
	 * URL-encoded copies of username and password, joined into registerUrl; RegisterThread reads
	 * registerUrl from its own thread.
	 */
	private String urlusername;
	private String urlpassword;
	private String registerUrl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws at runtime.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register);
		editusername = (EditText) findViewById(R.id.editRegUsername);
		editpassword = (EditText) findViewById(R.id.editRegPassword);
		editpassword2 = (EditText) findViewById(R.id.editRegPassword2);
		btu_register = (Button) findViewById(R.id.bturegister);
		btu_return = (Button)findViewById(R.id.btu_register_return);
		btu_register.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				username = editusername.getText().toString();
				password = editpassword.getText().toString();
				password2 = editpassword2.getText().toString();
				try {
					// Encoding keeps user text from splitting the query string, e.g. a space
					// becomes "+" and "&" becomes "%26".
					urlusername = URLEncoder.encode(username,"UTF-8");
					urlpassword = URLEncoder.encode(password,"UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// For username "abc" and password "12ab" this gives httpUrl +
				// "ClientServlet?methodName=Register&username=abc&password=12ab"; the values
				// travel in the query string, not in a POST body.
				registerUrl = HttpUtil.httpUrl+"ClientServlet?methodName="+"Register"+"&username="+urlusername+"&password="+urlpassword;
				// matches() requires the whole string to be ASCII letters or digits with at least
				// one character, so "ab c" fails on the space and an empty field fails.
				Pattern pattern = Pattern.compile("[0-9a-zA-Z]+");
				Matcher matcherusername = pattern.matcher(username);
				Matcher matcherpassword = pattern.matcher(password);
				Matcher matcherpassword2 = pattern.matcher(password2);
				if(matcherusername.matches()&&matcherpassword.matches()&&matcherpassword2.matches()){
					// The mismatch check runs first, so two different valid passwords show the
					// mismatch toast before the network is checked.
					if(!password.equals(password2)){
						Toast.makeText(getApplicationContext(), "两次输入密码不一致！", Toast.LENGTH_SHORT).show();
					}else if((username.equals(""))||(password.equals(""))||(password2.equals(""))){
						Toast.makeText(getApplicationContext(), "用户名或密码不能为空！", Toast.LENGTH_SHORT).show();
					}else if(!NetWorkUtil.isNetworkAvailable(RegisterActivity.this)){//判断网络是否可用
						Toast.makeText(getApplicationContext(), "当前无可用网络，请连接网络后重试", Toast.LENGTH_SHORT).show();
					} else{
						// The request runs on a new thread because network calls must not run on
						// the UI thread; results come back only through handler.
						new Thread(new RegisterThread()).start();
					}
				}else{
					Toast.makeText(RegisterActivity.this, "请输入正确的用户名密码！", Toast.LENGTH_SHORT).show();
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
	 * The handler is created while the activity is constructed on the main thread, so
	 * handleMessage runs on the UI thread, where toasts and finish() are allowed.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Putting the constant first makes a null msg.obj compare false; any reply other than
			// the three known strings shows nothing.
			if("registersuccess".equals(msg.obj)){
				Toast.makeText(getApplicationContext(), "注册成功！", Toast.LENGTH_SHORT).show();
				finish();
			}else if("registerfail".equals(msg.obj)){
				Toast.makeText(getApplicationContext(), "注册失败！", Toast.LENGTH_SHORT).show();
			}else if("registerRepeat".equals(msg.obj)){
				Toast.makeText(getApplicationContext(), "用户名已存在！", Toast.LENGTH_SHORT).show();
			}
		}
	};
	public class RegisterThread implements Runnable{

		@Override
		public void run() {
			try {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost httpPost = new HttpPost(registerUrl);
				HttpResponse httpResponse = httpClient.execute(httpPost);
				// Only a 200 response is read; any other status is reported as "registerfail".
				if(httpResponse.getStatusLine().getStatusCode()==HttpStatus.SC_OK)
				{
					HttpEntity httpEntity = httpResponse.getEntity();
					InputStream inputStream = httpEntity.getContent();
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					// Only the first line of the body is used; an empty body gives null, which
					// matches no branch in the handler.
					String string = bufferedReader.readLine();
					Message message = Message.obtain();
					message.obj = string;
					handler.sendMessage(message);
				}else{
					// obtainMessage(0, "registerfail") sets obj to the same string the server
					// would send, so the handler shows the failure toast.
					handler.sendMessage(handler.obtainMessage(0, "registerfail"));
				}
				httpClient.getConnectionManager().shutdown();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(0, "registerfail"));
			} catch (IOException e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(0, "registerfail"));
			}
			
		}
		
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Back closes the screen and returns true to consume the key; every other key returns
		// false without calling super.
		if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
			finish();
			ret = true;
		}
		return ret;
	}
}
