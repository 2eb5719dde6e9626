/*
 * Logs a user in. On the main thread the username and password are checked against an alphanumeric
 * pattern, for emptiness and for an available network. LoginThread then POSTs them to
 * ClientServlet's Login method and hands the first response line to the handler. On "loginsuccess"
 * the handler stores both values in the "test" preferences that other screens read, then closes
 * the activity. Other buttons open RegisterActivity, show a contact-the-admin toast or close the
 * screen, and the back key also closes it.
 */
package edu.elnerel.lay4;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class LoginActivity extends Activity {
    private Button btu_login;
    private Button btu_register;
    private Button btu_return;
    private EditText edit_username;
    private EditText edit_password;
    private Button btnToReLogin;
    
    /**
     * Set on each login click; on success the handler stores these fields, not the current
     * EditText text.
     */
    private String username;
    private String password;
    private String loginUrl;
	 
    /**
     * Handles only two exact answers: "loginsuccess" saves the credentials and finishes, and
     * "loginfail" shows a toast. Any other line, including null from an empty body, is ignored
     * without feedback.
     */
    private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);				
			if("loginsuccess".equals(msg.obj)) {
				Toast.makeText(getApplicationContext(), "登录成功！", Toast.LENGTH_SHORT).show();
				//保存登录的用户名、密码到test文件中，方便其他Activity读取（取数据的代码：getSharedPreferences）
				SharedPreferences userInfoAll = getSharedPreferences("test", MODE_PRIVATE);
			    SharedPreferences.Editor editor = userInfoAll.edit();
                editor.putString("username", username);
			    editor.putString("password", password);
			    // commit() writes synchronously before finish(), so the values are already stored
			    // when the next screen resumes.
			    editor.commit();    	
                LoginActivity.this.finish();			    
			}
			else if("loginfail".equals(msg.obj)) {
				Toast.makeText(getApplicationContext(), "登录失败！",Toast.LENGTH_SHORT).show();
			}
			
		
		}
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestFeature()必须放在setContentView()之前
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		
		btu_login=(Button) findViewById(R.id.btulogin);
		btu_register =(Button) findViewById(R.id.btuToRegister);
		btu_return=(Button) findViewById(R.id.btu_login_return);
		edit_username=(EditText) findViewById(R.id.editLogUsername);
		edit_password=(EditText) findViewById(R.id.editLogPassword);
        btnToReLogin=(Button) findViewById(R.id.btnToReLogin);
        btnToReLogin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				 Toast.makeText(LoginActivity.this, "请联系管理员", Toast.LENGTH_SHORT).show();
			}
		});
		
		btu_login.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
                    username=edit_username.getText().toString();
				    password=edit_password.getText().toString();
				    // Values are appended unencoded; the pattern check below only lets letters and
				    // digits through, and these need no encoding.
				    loginUrl=HttpUtil.httpUrl+"ClientServlet?methodName=Login&"
				    		+"username="+username
				    		+"&password="+password;
				  //正则表达式,用户名和密码的应输入数字和字母：
					String pass = "[0-9a-zA-Z]*";
					// The '*' also matches an empty string, so empty input passes here and is
					// caught by the emptiness test inside; e.g. "ab_1" fails on the underscore,
					// while "" passes.
					Pattern pa = Pattern.compile(pass);//正则模板               
					Matcher matcherusername= pa.matcher(username);//匹配用户名
					Matcher matcherpassword= pa.matcher(password);//匹配密码
				    if(matcherusername.matches() && matcherpassword.matches()) {
				    	//如果用户名或密码为空
						if(username.equals("")||password.equals("")) {
							Toast.makeText(LoginActivity.this,"用户名和密码不能为空！", Toast.LENGTH_SHORT).show();
						}  
						//否则用户名或密码有效，http请求服务器，查询是否能登陆成功
						else {
							//判断网络是否可用
							if(NetWorkUtil.isNetworkAvailable(LoginActivity.this)) {
								new Thread(new LoginThread()).start();						
							}
							else {
								Toast.makeText(LoginActivity.this,"当前无可用网络，请连接网络后重试",Toast.LENGTH_SHORT).show();
							}
						}
				    }else {//正则表达式不匹配，输入的格式不正确
				    	Toast.makeText(LoginActivity.this,"请输入正确的用户名密码！", Toast.LENGTH_SHORT).show();
				    }
			}
		});
		
		btu_register.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			    Intent intent = new Intent();
			    // Registration replaces this screen: finish() removes login from the back stack.
			    intent.setClass(LoginActivity.this, RegisterActivity.class);
			    LoginActivity.this.startActivity(intent);
			    LoginActivity.this.finish();
			
			}});
		
		btu_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				 LoginActivity.this.finish();
				
			}
	    });
}
	
	//重写返回键，按手机返回键时关闭当前页面。
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Returns true for the back key to mark it handled; any other key returns false
			// without being passed to super.
			boolean flag = false;
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
			{
				finish();
				flag = true;
			}
	
			return flag;
		}
		  
        /**
         * Worker: POSTs loginUrl with an empty body and passes the first response line to the
         * handler. A non-200 status or I/O exception is sent as "loginfail", so the user still
         * sees a toast.
         */
        public  class LoginThread implements Runnable{
        	 @Override
			 public void run(){
				 HttpClient httpClient;
				 HttpPost request;
				 try{
					 httpClient=new DefaultHttpClient();
					 request=new HttpPost(loginUrl);
					 HttpResponse httpResponse=httpClient.execute(request);
					 if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					 HttpEntity httpEntity = httpResponse.getEntity();
		       		 InputStream inputStream = httpEntity.getContent();
		             InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
		          	 BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
		             String BufferString = bufferedReader.readLine();
		             System.out.println(BufferString);
		             Message message=Message.obtain();
		             message.obj=BufferString;
		             handler.sendMessage(message);       
				}else {
					 handler.sendMessage(handler.obtainMessage(0, "loginfail"));
				}
				 httpClient.getConnectionManager().shutdown();
				}catch (ClientProtocolException e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(0, "loginfail"));
				}catch (IOException e) {
				e.printStackTrace();
				handler.sendMessage(handler.obtainMessage(0, "loginfail"));
				}

    }
}
}
