/*
 * Shows the fixed jj_xyjj layout without a title bar; pressing the return button finishes it, just
 * as Back does.
 */
package edu.school.intro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.example.newstudent_3.R;

// 学校简介
public class XXJJ extends Activity {
	private Button button;//定义返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, or Android throws because content is already
		// set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.jj_xyjj);
		//返回主菜单
		button=(Button) findViewById(R.id.btu_sdzyxyjj_return);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {//点击后，返回父Activity
				finish();
			}
		});
	}
}
