/*
 * Shows a fixed layout without a title bar and closes itself when its return button is tapped; it
 * keeps no other state.
 */
package edu.elnerel.lay1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.example.newstudent_3.R;

public class Kuaidi extends Activity {
	private Button button;//定义返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shfw_kuaidi);
		//返回主菜单
		button=(Button) findViewById(R.id.btu_kd_return);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {//点击后，返回父Activity
				finish();
			}
		});
	}

	
}
