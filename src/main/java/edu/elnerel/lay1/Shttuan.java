/*
 * Lists the three club names in listView_st with no title bar; the return button finishes the
 * activity.
 */
package edu.elnerel.lay1;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.example.newstudent_3.R;

// 社团：列表每行一条，行布局 list_item_st
public class Shttuan extends Activity {
	private String[] items = { "学生会", "社团联合会", "青年志愿者协会" };
	private Button button;//定义返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must precede setContentView, because Android rejects window features requested
		// afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shfw_shetuan);
		ListView listView = (ListView) findViewById(R.id.listView_st);
		// Each string is placed into the textView_stxx view of its own list_item_st row, so the
		// list has exactly three rows.
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_st, R.id.textView_stxx, items));
		//返回主菜单
		button=(Button) findViewById(R.id.btu_st_return);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {//点击后，返回父Activity
				finish();
			}
		});
	}
}
