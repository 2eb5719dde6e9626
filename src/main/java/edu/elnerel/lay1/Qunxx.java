/*
 * Shows the three group names in listView_qxx with no title bar; the return button finishes the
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

// 群信息：列表每行一条，行布局 list_item_qxx
public class Qunxx extends Activity {
	private String[] items = { "新生群", "系部群", "班级群" };
	private Button button;//定义返回按钮
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shfw_qunxx);
		ListView listView = (ListView) findViewById(R.id.listView_qxx);
		// ArrayAdapter puts each string into the textView_qxx view of its own list_item_qxx row,
		// one row per array entry.
		listView.setAdapter(new ArrayAdapter<String>(this, R.layout.list_item_qxx, R.id.textView_qxx, items));
		//返回主菜单
		button=(Button) findViewById(R.id.btu_qxx_return);
		button.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {//点击后，返回父Activity
				finish();
			}
		});
	}
}
