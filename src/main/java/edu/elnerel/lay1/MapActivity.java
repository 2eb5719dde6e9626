/*
 * Shows the act_map layout with no title bar; the map_back button closes the screen and returns to
 * the caller.
 */
package edu.elnerel.lay1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.example.newstudent_3.R;

// 校园地图：act_map布局的ImageView显示地图图片
public class MapActivity extends Activity {
	private Button button;//定义返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must come before setContentView, because Android refuses window features once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.act_map);
		//返回主菜单
		button=(Button) findViewById(R.id.map_back);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {//点击后，返回父Activity
				finish();
			}
		});
	}
}
