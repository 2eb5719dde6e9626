/*
 * Shows a non-looping LoopView wheel over eight fixed labels, centred in the rootview layout, and
 * mirrors the selected label into the edit field. The selection callback stores that label in xx.
 * The save button writes xx to the "xibu" preferences under "xibuxinxi", opens BianJiZiLiao and
 * closes this screen, while the return button only closes it. If the wheel never reports a
 * selection, xx stays empty and an empty string is saved.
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

public class Gunlun_xibu extends Activity {

	private RelativeLayout rootview;
	private RelativeLayout.LayoutParams layoutParams;

	private TextView txt;
	private EditText edt;
	private ArrayList<String> xb;
	private Button btn;
	private String xx = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题栏
		setContentView(R.layout.activity_gunlun);
		
		btn = (Button) findViewById(R.id.btn_baocun2);  
		edt = (EditText) findViewById(R.id.edt_xibu2);
		
		//创建滚轮控件的LayoutParams
		layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rootview = (RelativeLayout) findViewById(R.id.rootview);
				
		//滚轮控件
		final LoopView loopView = new LoopView(this);
		
		xb = new ArrayList<String>();
		xb.add("城市轨道交通系");
		xb.add("铁道车辆与机械工程系");
		xb.add("铁道机车与机电装备系");
		xb.add("铁道供电与电气工程系");
		xb.add("铁道信号与信息工程系");
		xb.add("铁道工程与土木工程系");
		xb.add("铁道运输与财经管理系");
		xb.add("生物工程系");
		
		//设置不循环播放
		loopView.setNotLoop();		
				
		//滚动监听
		loopView.setListener(new LoopListener() {
					    		
			@Override
			public void onItemSelect(int item) {
				// Every case does the same thing, so any index from 0 to 7 copies xb.get(item)
				// into xx and the edit field. An index outside that range leaves both unchanged.
				switch (item) {
				
				case 0:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
				case 1:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
				case 2:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
				case 3:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
				case 4:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
				case 5:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
				case 6:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
				case 7:
				xx = xb.get(item);
				edt.setText(xx);
				break;
						
			}
		}
		});
		
		btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//通过sharedpreference保存个人信息
				SharedPreferences xibu = getSharedPreferences("xibu", MODE_PRIVATE); 	  
				Editor editor = xibu.edit();  				
				editor.putString("xibuxinxi", xx);
				
				// commit writes synchronously, so the value is stored before the next screen is
				// started.
				editor.commit(); 
				//跳转
				Intent intent = new Intent(Gunlun_xibu.this, BianJiZiLiao.class);
				startActivity(intent);
				finish();
			}
		});
					
		
		
		//滚轮控件添加列表
		loopView.setArrayList(xb);
		// Starts the wheel on index 5, the sixth entry of xb.
		loopView.setPosition(5);
		loopView.setTextSize(30);
		// The view is added only after its list, position and text size are set, so its first draw
		// uses them.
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
