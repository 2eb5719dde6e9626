/*
 * Shows the first tab's grid of buttons and opens a screen for each one. onCreate inflates the
 * layout, looks up every button and gives each its own MyClickListener. That listener switches on
 * the clicked view's id. Most buttons open their screen through tiaozhuan with no extras. The six
 * handbook buttons all open XSSZ and pass their own button id in a bundle, and the more button
 * only shows a toast.
 */
package edu.elnerel.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.example.newstudent_3.R;

import edu.elnerel.lay1.GongJiao;
import edu.elnerel.lay1.Gouwu;
import edu.elnerel.lay1.Kuaidi;
import edu.elnerel.lay1.MapActivity;
import edu.elnerel.lay1.Qunxx;
import edu.elnerel.lay1.Shttuan;
import edu.elnerel.lay1.Tushuguan;
import edu.elnerel.lay1.XSSZ;
import edu.elnerel.expandablelist.Expandablelist;
import edu.school.intro.JGZC;
import edu.school.intro.XXJJ;

public class Lay1Act extends Activity {

	private Button xb;
	private Button jj;
	private Button jg;
	private Button qun;
	private Button tushug;
	private Button kuaid;
	private Button shet;
	private Button dit;
	private Button gongj;
	private Button gouw;
	private Button btnGengg;

	private Button xize; // 校规校纪

	private Button shanghai;
	private Button guifan;
	private Button jiangxuej;
	private Button daik;
	private Button gongy;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before the findViewById calls below. If lay1 lacked one of these
		// ids, its lookup would return null and the matching setOnClickListener call would throw.
		setContentView(R.layout.lay1);
		// 系部
		xb = (Button) findViewById(R.id.btnXb);

		// 学校简介
		jj = (Button) findViewById(R.id.btnJianj);

		// 机构职能
		jg = (Button) findViewById(R.id.btnJigou);

		// 群信息
		qun = (Button) findViewById(R.id.btnQun);

		// 图书馆
		tushug = (Button) findViewById(R.id.btnTushug);

		// 快递
		kuaid = (Button) findViewById(R.id.btnKuaid);

		// 社团
		shet = (Button) findViewById(R.id.btnShttuan);

		// 地图
		dit = (Button) findViewById(R.id.btnDitu);

		// 公交
		gongj = (Button) findViewById(R.id.btnGongj);

		// 购物
		gouw = (Button) findViewById(R.id.btnGouwu);

		// 学生手册
		xize = (Button) findViewById(R.id.btnxize);
		// 伤害处理
		shanghai = (Button) findViewById(R.id.btnshanhaichuli);
		// 学生行为规范
		guifan = (Button) findViewById(R.id.btnxingweiguifan);
		// 奖学金
		jiangxuej = (Button) findViewById(R.id.btnjiangxuejin);
		// 助学贷款
		daik = (Button) findViewById(R.id.btndaikuan);
		// 公寓管理
		gongy = (Button) findViewById(R.id.btngongyu);

		// 更多
		btnGengg = (Button) findViewById(R.id.btnGengg);

		// 设置更多点击事件
		btnGengg.setOnClickListener(new MyClickListener());

		// 设置系部点击事件
		xb.setOnClickListener(new MyClickListener());

		// 设置学校简介点击事件
		jj.setOnClickListener(new MyClickListener());

		// 设置机构点击事件
		jg.setOnClickListener(new MyClickListener());

		// 设置群信息点击事件
		qun.setOnClickListener(new MyClickListener());

		// 设置图书馆点击事件
		tushug.setOnClickListener(new MyClickListener());

		// 设置快递点击事件
		kuaid.setOnClickListener(new MyClickListener());

		// 设置社团点击事件
		shet.setOnClickListener(new MyClickListener());

		// 设置地图点击事件
		dit.setOnClickListener(new MyClickListener());

		// 设置公交点击事件
		gongj.setOnClickListener(new MyClickListener());

		// 设置购物点击事件
		gouw.setOnClickListener(new MyClickListener());

		// These six handbook buttons all lead to the same XSSZ screen. That screen tells them
		// apart only by the id the listener puts in its bundle.
		xize.setOnClickListener(new MyClickListener());
		shanghai.setOnClickListener(new MyClickListener());
		guifan.setOnClickListener(new MyClickListener());
		jiangxuej.setOnClickListener(new MyClickListener());
		daik.setOnClickListener(new MyClickListener());
		gongy.setOnClickListener(new MyClickListener());
	}

	/**
	 * Starts the given activity with a bare Intent and no extras. Cases that must pass data build
	 * their own Intent instead, as the handbook cases do.
	 */
	public void tiaozhuan(Class cla) {
		Intent intent = new Intent(this, cla);
		startActivity(intent);
	}

	/**
	 * A new instance is made for every button, but it keeps no state of its own. Each instance
	 * acts the same and dispatches only on v.getId().
	 */
	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Switching on R.id values needs them to be compile-time constants, which holds for
			// resources of an application module. Ids with no case fall to default and do nothing.
			switch (v.getId()) {
			// 学校简介
			case R.id.btnJianj: {
				tiaozhuan(XXJJ.class);
			}

				break;

			// 系部
			case R.id.btnXb: {
				tiaozhuan(Expandablelist.class);

			}
				break;

			// 机构职能
			case R.id.btnJigou: {

				tiaozhuan(JGZC.class);

			}
				break;

			// 群信息
			case R.id.btnQun: {

				tiaozhuan(Qunxx.class);

			}
				break;

			// 图书馆
			case R.id.btnTushug: {
				tiaozhuan(Tushuguan.class);

			}
				break;

			// 快递
			case R.id.btnKuaid: {
				tiaozhuan(Kuaidi.class);

			}
				break;

			// 社团
			case R.id.btnShttuan: {
				tiaozhuan(Shttuan.class);

			}
				break;

			// 地图
			case R.id.btnDitu: {
				tiaozhuan(MapActivity.class);

			}
				break;

			// 公交
			case R.id.btnGongj: {
				tiaozhuan(GongJiao.class);
			}
				break;

			// 购物
			case R.id.btnGouwu: {
				tiaozhuan(Gouwu.class);
			}
				break;

			// 更多
			case R.id.btnGengg: {
				// No screen is started here; the button only shows a short toast.
				Toast.makeText(Lay1Act.this, "敬请期待", Toast.LENGTH_SHORT).show();
			}
				break;

			// 学生手册
			case R.id.btnxize: {
				// The clicked button's id goes in as int "id" inside a bundle stored under the
				// extra "xssz". The receiver must read getBundleExtra("xssz") and then "id" to
				// know which topic was chosen; here that is R.id.btnxize.
				Intent zl = new Intent(Lay1Act.this, XSSZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", R.id.btnxize);
				zl.putExtra("xssz", bundle);
				Lay1Act.this.startActivity(zl);
			}
				break;

			// 伤害处理
			case R.id.btnshanhaichuli: {
				Intent zl = new Intent(Lay1Act.this, XSSZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", R.id.btnshanhaichuli);
				zl.putExtra("xssz", bundle);
				Lay1Act.this.startActivity(zl);

			}
				break;

			// 学生 行为规范
			case R.id.btnxingweiguifan: {

				Intent zl = new Intent(Lay1Act.this, XSSZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", R.id.btnxingweiguifan);
				zl.putExtra("xssz", bundle);
				Lay1Act.this.startActivity(zl);
			}
				break;

			// 奖学金
			case R.id.btnjiangxuejin: {
				Intent zl = new Intent(Lay1Act.this, XSSZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", R.id.btnjiangxuejin);
				zl.putExtra("xssz", bundle);
				Lay1Act.this.startActivity(zl);
			}
				break;

			// 助学贷款

			case R.id.btndaikuan: {
				Intent zl = new Intent(Lay1Act.this, XSSZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", R.id.btndaikuan);
				zl.putExtra("xssz", bundle);
				Lay1Act.this.startActivity(zl);
			}
				break;

			// 公寓管理
			case R.id.btngongyu: {
				// This follows the same pattern with R.id.btngongyu. Renaming a button id in the
				// layout changes the value XSSZ receives.
				Intent gy = new Intent(Lay1Act.this, XSSZ.class);
				Bundle bundle = new Bundle();
				bundle.putInt("id", R.id.btngongyu);
				gy.putExtra("xssz", bundle);
				Lay1Act.this.startActivity(gy);
			}
				break;

			default:

				break;
			}
		}

	}
}
