/*
 * Shows the fourth tab's three entries and opens a screen for each click, with the activity itself
 * as the one shared listener. The profile entry first reads the stored username and password from
 * the "test" preferences. When both are empty, it opens the login screen instead.
 */
package edu.elnerel.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.example.newstudent_3.R;

import edu.elnerel.lay4.Guanyu;
import edu.elnerel.lay4.LoginActivity;
import edu.elnerel.lay4.Wodeziliao;
import edu.elnerel.lay4.Yijianfankui;

public class Lay4Act extends Activity implements View.OnClickListener {
	private View viewMy;

	private View viewYi;
	private View viewGuanyv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lay4);
		
		// 获取页面控件
		viewMy = findViewById(R.id.LL_wodeziliao);
		viewYi = findViewById(R.id.LL_yijianfankui);
		viewGuanyv = findViewById(R.id.LL_guanyu);

		// 设置点击事件
		viewMy.setOnClickListener(this);
		viewYi.setOnClickListener(this);
		viewGuanyv.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 我的资料，未登录时进入登录页面
		case R.id.LL_wodeziliao:
			// Missing keys read as "", so a fresh install counts as logged out. If only one value
			// is empty, for example a saved username with no password, the profile screen opens.
			SharedPreferences userInfo = getSharedPreferences("test", MODE_PRIVATE);

			String username = userInfo.getString("username", "");
			String password = userInfo.getString("password", "");

			if (username.equals("") && password.equals("")) {
				Intent intent = new Intent(Lay4Act.this, LoginActivity.class);
				startActivity(intent);

			} else {
				Intent intent = new Intent(Lay4Act.this,Wodeziliao.class);
				startActivity(intent);
			}

			break;

		// 意见反馈
		case R.id.LL_yijianfankui:
			Intent intent_yi = new Intent(Lay4Act.this, Yijianfankui.class);

			startActivity(intent_yi);
			break;

		// 关于
		case R.id.LL_guanyu:

			Intent intent_guanyu = new Intent(Lay4Act.this, Guanyu.class);
			startActivity(intent_guanyu);

			break;
		default:
			break;
		}
	}
}
