/*
 * Shows one text document, chosen by an id passed in the launching intent. onCreate maps the id to
 * a title and an asset file, and reads the file as GB2312 text. It then starts a worker thread
 * that passes the content and the title to two handlers, which set them on the two text views. The
 * back button closes the screen.
 */
package edu.elnerel.lay1;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.newstudent_3.R;

import java.io.IOException;
import java.io.InputStream;

public class XSSZ extends Activity {
	private TextView txtTittle = null;
	private TextView txtContent = null;
	private Button btnBack = null;
	private String strContent;
	private String strTittle;
	/**
	 * Created along with the activity, so handleMessage runs on the thread that built it, where
	 * the views may be changed; the worker thread only sends messages.
	 */
	private Handler handlerT =new Handler(){
			public void handleMessage(Message msg) {
				txtTittle.setText(msg.obj.toString());
			}
	};
	private Handler handlerC =new Handler(){
			public void handleMessage(Message msg) {
				txtContent.setText(msg.obj.toString());
			}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xssz);
		txtTittle = (TextView)findViewById(R.id.xssz_txtTitle);
		txtContent = (TextView)findViewById(R.id.xssz_txtContent);
		btnBack = (Button)findViewById(R.id.xssz_back);
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// The id sits in a bundle stored under "xssz". refresh runs before the thread starts, so
		// strTittle and strContent are already set when XSSZRun reads them.
		int id = getIntent().getBundleExtra("xssz").getInt("id");
		refresh(id);
		new Thread(new XSSZRun()).start();
		
	}
	
	private void refresh(int id){
		// Each case pairs a fixed title with one asset file name, matched against button resource
		// ids.
		switch(id){
			case R.id.btnxize:
				strTittle = "学生管理规定实施细则(试行)";
				strContent = read("xize.txt");
				
				break;
			case R.id.btnshanhaichuli:
				strTittle = "《学生伤害事故处理办法》";
				strContent = read("guyishanghai.txt");
				
				break;
			case R.id.btnxingweiguifan:
				strTittle = "大学生行为规范";
				strContent = read("xingweiguifan.txt");
			
				break;
			case R.id.btnjiangxuejin:
				strTittle = "奖学金评定办法";
				strContent = read("jiangxuejinpingding.txt");
				
				break;
			case R.id.btndaikuan:
				strTittle = "助学与贷款";
				strContent = read("zhuxueyudaikuan.txt");
				
				break;
			case R.id.btngongyu:
				strTittle = "学生公寓管理";
				strContent = read("gongyuguanli.txt");
				
				break;
		}
	}
	private class XSSZRun implements Runnable{

		@Override
		public void run() {
			// The content is sent first, then the title; each goes through its own handler.
			Message msg = Message.obtain();
			msg.obj = strContent;
			handlerC.sendMessage(msg);
			Message MSG = Message.obtain();
			MSG.obj = strTittle;
			handlerT.sendMessage(MSG);
		}
		
	}
	/**
	 * Sizes the buffer by available(), fills it with a single read, decodes the bytes as GB2312
	 * and turns any IOException into an unchecked exception.
	 */
	private String read(String txtName){
		try{
			InputStream in = getAssets().open(txtName);
			int size = in.available();
			byte[] buffer = new byte[size];
			in.read(buffer);
			in.close();
			return new String(buffer,"GB2312");
		}catch(IOException e){
			throw new RuntimeException(e);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.finish();
	}

	
}
