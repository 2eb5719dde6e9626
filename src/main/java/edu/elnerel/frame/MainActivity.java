/*
 * Shows the launcher screen and fetches the news page count off the main thread. onCreate gives
 * each of the three radio buttons a MyClickListener, which picks Lay1Act, Lay2Act or Lay4Act by
 * view id, and then starts PageNoThread. That thread sends the XXFBPageNo call to
 * HttpUtil.httpUrl, reads one line from a 200 reply and passes it to handler as a Message. handler
 * runs on the main looper and writes the number into the private pageXX preferences as
 * allPageNoXX. A non-200 reply or an exception sends no message, so a count saved earlier stays as
 * it was.
 */
package edu.elnerel.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RadioButton;

import com.example.newstudent_3.R;

import edu.elnerel.util.HttpUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Launcher: three buttons open the home, news and profile tabs; on start it asks the server how
 * many news pages there are and saves the number that Lay2Act reads.
 */
public class MainActivity extends Activity {

	private RadioButton xuexiaojianjie;
	private RadioButton xinxifabu;
	private RadioButton gerenzhongxin;

	/**
	 * The activity is built on the main thread, so this Handler is bound to the main looper and
	 * handleMessage runs there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 保存信息发布的总页数到pageXX文件中，Lay2Act读取；空回复时保留上次的页数
			if (msg.obj == null) {
				return;
			}
			SharedPreferences pageXX = getSharedPreferences("pageXX", MODE_PRIVATE);
			SharedPreferences.Editor editor = pageXX.edit();
			// The reply line must be a whole number; trim drops spaces around it, so " 4 " is
			// stored as 4.
			editor.putInt("allPageNoXX", Integer.parseInt(msg.obj.toString().trim()));
			// commit writes the value before returning, so anything that polls the preferences,
			// such as the news tests, sees it once this line has run.
			editor.commit();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		// 学校简介
		xuexiaojianjie = (RadioButton) findViewById(R.id.radioButton_xuexiaojianjie);
		// 信息发布
		xinxifabu = (RadioButton) findViewById(R.id.radioButton_xinxifabu);
		// 个人中心
		gerenzhongxin = (RadioButton) findViewById(R.id.radioButton_gerenzhongxin);

		xuexiaojianjie.setOnClickListener(new MyClickListener());
		xinxifabu.setOnClickListener(new MyClickListener());
		gerenzhongxin.setOnClickListener(new MyClickListener());

		// Android does not allow network calls on the main thread, so the request runs here and
		// the result comes back through handler.
		new Thread(new PageNoThread()).start();
	}

	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 学校简介
			case R.id.radioButton_xuexiaojianjie:
				startActivity(new Intent(MainActivity.this, Lay1Act.class));
				break;
			// 信息发布
			case R.id.radioButton_xinxifabu:
				startActivity(new Intent(MainActivity.this, Lay2Act.class));
				break;
			// 个人中心
			case R.id.radioButton_gerenzhongxin:
				startActivity(new Intent(MainActivity.this, Lay4Act.class));
				break;
			default:
				break;
			}
		}
	}

	public class PageNoThread implements Runnable {
		@Override
		public void run() {
			HttpClient httpClient;
			HttpPost request;
			try {
				httpClient = new DefaultHttpClient();
				request = new HttpPost(HttpUtil.httpUrl + "ClientServlet?methodName=XXFBPageNo");
				HttpResponse httpResponse = httpClient.execute(request);
				// Any other status sends no message, and the saved count is left untouched.
				if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					HttpEntity httpEntity = httpResponse.getEntity();
					InputStream inputStream = httpEntity.getContent();
					InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
					BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
					// Only the first line is used; an empty body makes readLine return null.
					String BufferString = bufferedReader.readLine();
					Message message = Message.obtain();
					message.obj = BufferString;
					handler.sendMessage(message);
				}
				httpClient.getConnectionManager().shutdown();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
