/*
 * Reuses the wheel layout of Gunlun_xibu, replaces its heading and offers two fixed labels on a
 * non-looping LoopView. The chosen label goes into xinx and the edit field. The save button stores
 * xinx in the "xingbie" preferences under "xingb", opens BianJiZiLiao and finishes. The return
 * button only finishes. An untouched wheel leaves xinx empty, and that empty string is what gets
 * saved.
 */
package edu.elnerel.wheelview;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.newstudent_3.R;

import edu.elnerel.lay4.BianJiZiLiao;

import java.util.ArrayList;

public class Gunlun_xingbie extends Activity {

	private RelativeLayout rootview;
	private RelativeLayout.LayoutParams layoutParams;

	private TextView txt,xingb;
	private EditText edt2;
	private ArrayList<String> xingbie;
	private Button btn;
	private String xinx = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_gunlun);
		
		btn = (Button) findViewById(R.id.btn_baocun2);  
		edt2 = (EditText) findViewById(R.id.edt_xibu2);
		xingb = (TextView)findViewById(R.id.TextView01);
		// Both pickers inflate activity_gunlun, so this screen's heading is set here instead of in
		// the layout.
		xingb.setText("性别");
		
		//创建滚轮控件的LayoutParams
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootview = (RelativeLayout) findViewById(R.id.rootview);
				
		//滚轮控件
		final LoopView loopView = new LoopView(this);
		
		xingbie = new ArrayList<String>();
		xingbie.add("男");
		xingbie.add("女");
		
		//设置不循环播放
		loopView.setNotLoop();		
				
		//滚动监听
		loopView.setListener(new LoopListener() {
					    		
			@Override
			public void onItemSelect(int item) {
				// Both cases copy xingbie.get(item). Any other index leaves xinx and the field
				// unchanged.
				switch (item) {
				
				case 0:
					xinx = xingbie.get(item);
					edt2.setText(xinx);
				break;
						
				case 1:
					xinx = xingbie.get(item);
					edt2.setText(xinx);
				break;
			}
		}
		});
		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//通过sharedpreference保存个人信息
				SharedPreferences xingbieInfo = getSharedPreferences("xingbie", MODE_PRIVATE); 	  
				Editor editor = xingbieInfo.edit();  				
				editor.putString("xingb", xinx);
				
				// commit writes synchronously, so the choice is stored before BianJiZiLiao is
				// started.
				editor.commit(); 
				//跳转
				Intent intent = new Intent(Gunlun_xingbie.this, BianJiZiLiao.class);
				startActivity(intent);
				finish();
			}
		});
					
				
		//滚轮控件添加列表
		loopView.setArrayList(xingbie);
		// Starts the wheel on index 0, the first of the two labels.
		loopView.setPosition(0);
		loopView.setTextSize(30);
		rootview.addView(loopView, layoutParams);
		Button btu_return = (Button)findViewById(R.id.btu_xuanze_return);
		btu_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
