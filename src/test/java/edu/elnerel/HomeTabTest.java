/*
 * Drives the home tab under Robolectric as a user would. Each test builds Lay1Act, taps a button,
 * builds the activity it started through AppRun.next and reads the texts its window shows. setUp
 * starts the local SchoolServer through AppRun.server before the screen is built, so
 * HttpUtil.httpUrl already points at it. Screens are recognised by text found in their view tree,
 * which texts collects, and each screen is closed with its own return button.
 */
package edu.elnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.newstudent_3.R;

import edu.elnerel.expandablelist.Expandablelist;
import edu.elnerel.frame.Lay1Act;
import edu.elnerel.lay1.GongJiao;
import edu.elnerel.lay1.Gouwu;
import edu.elnerel.lay1.Kuaidi;
import edu.elnerel.lay1.MapActivity;
import edu.elnerel.lay1.Qunxx;
import edu.elnerel.lay1.Shttuan;
import edu.elnerel.lay1.Tushuguan;
import edu.elnerel.lay1.XSSZ;
import edu.school.intro.GDXi;
import edu.school.intro.GD_qrtfyktgc;
import edu.school.intro.JGZC;
import edu.school.intro.SW_spyyyjc;
import edu.school.intro.XXJJ;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
	private Lay1Act home;

	@Before
	public void setUp() {
		AppRun.server();
		home = Robolectric.buildActivity(Lay1Act.class).setup().get();
	}

	/**
	 * Walks depth first, so a parent's text comes before its children's. Buttons and EditTexts
	 * count too, since they are TextViews, and the same list is filled and returned.
	 */
	private static List<String> texts(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
		return into;
	}

	private static List<String> shown(Activity activity) {
		return texts(activity.getWindow().getDecorView(), new ArrayList<String>());
	}

	/** Taps the button, checks that its screen shows the text, and that back closes it. */
	private Activity open(int button, Class<? extends Activity> screen, String text, int back) {
		home.findViewById(button).performClick();
		Activity activity = AppRun.next(home, screen);
		// Waits instead of checking once, so text set later by a looper message or a thread still
		// matches.
		AppRun.await(() -> shown(activity).contains(text));
		activity.findViewById(back).performClick();
		// finish() marks the activity as finishing at once, so this proves the button closes the
		// screen.
		assertTrue(activity.isFinishing());
		return activity;
	}

	@Test
	public void everyServiceButtonOpensItsScreen() {
		open(R.id.btnJianj, XXJJ.class, "学校简介", R.id.btu_sdzyxyjj_return);
		open(R.id.btnJigou, JGZC.class, "机构职能", R.id.btu_jgsz_return);
		open(R.id.btnTushug, Tushuguan.class, "图书馆", R.id.btu_tsg_return);
		open(R.id.btnKuaid, Kuaidi.class, "快递", R.id.btu_kd_return);
		open(R.id.btnGongj, GongJiao.class, "公交", R.id.btu_gj_return);
		open(R.id.btnGouwu, Gouwu.class, "购物", R.id.btu_gw_return);
		open(R.id.btnQun, Qunxx.class, "新生群", R.id.btu_qxx_return);
		Activity clubs = open(R.id.btnShttuan, Shttuan.class, "学生会", R.id.btu_st_return);
		// The clubs list has one row for each of Shttuan's three names.
		assertEquals(3, ((ListView) clubs.findViewById(R.id.listView_st)).getAdapter().getCount());
		Activity map = open(R.id.btnDitu, MapActivity.class, "返回", R.id.map_back);
		// The map screen must also have an image in its ImageView, not just some text in the
		// window.
		assertNotNull(((ImageView) map.findViewById(R.id.view_act_map)).getDrawable());

		home.findViewById(R.id.btnGengg).performClick();
		assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
		// Each earlier open consumed its intent, so null here means this button started nothing.
		assertEquals(null, shadowOf(home).getNextStartedActivity());
	}

	/**
	 * Turns the started intent's class name into a class, so any intro screen can be built from
	 * it.
	 */
	private static Class<? extends Activity> screen(Intent intent) {
		try {
			return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private static Intent open(Expandablelist list, int group, int child) {
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.expandableListView);
		// The child position is packed and then mapped to its row on the flat list, so the group
		// must already be expanded; the id passed is the child index.
		view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), child);
		return shadowOf(list).getNextStartedActivity();
	}

	@Test
	public void departmentRowsOpenTheirIntroductions() {
		home.findViewById(R.id.btnXb).performClick();
		Expandablelist list = AppRun.next(home, Expandablelist.class);
		ExpandableListView view = (ExpandableListView) list.findViewById(R.id.expandableListView);
		assertEquals(8, view.getExpandableListAdapter().getGroupCount());
		// Rows per department in list order, 36 in all.
		int[] counts = { 4, 5, 4, 5, 5, 5, 4, 4 };
		for (int g = 0; g < 8; g++) {
			assertEquals(counts[g], view.getExpandableListAdapter().getChildrenCount(g));
		}
		// every row opens its own intro screen, which shows that row's name
		for (int g = 0; g < 8; g++) {
			// Expanded first so each child has a row on the flat list.
			view.expandGroup(g);
			for (int c = 0; c < counts[g]; c++) {
				String row = view.getExpandableListAdapter().getChild(g, c).toString();
				view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
				Intent intent = shadowOf(list).getNextStartedActivity();
				Activity intro = Robolectric.buildActivity(screen(intent), intent).setup().get();
				// The row's name is the failure message, so a failure names the row whose screen
				// lacks it.
				assertTrue(row, shown(intro).contains(row));
			}
		}
		// Pins the mapping: group 0's first and fourth rows and group 7's fourth row open these
		// classes.
		assertEquals(GDXi.class, screen(open(list, 0, 0)));
		assertEquals(GD_qrtfyktgc.class, screen(open(list, 0, 3)));
		assertEquals(SW_spyyyjc.class, screen(open(list, 7, 3)));

		// scrolled into a department's rows, its header stays pinned on top
		view.setSelection(view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2)));
		// The pinned header becomes visible asynchronously, so the test waits for it before
		// reading group 1's name.
		AppRun.await(() -> list.findViewById(R.id.topGroup).getVisibility() == View.VISIBLE);
		assertEquals("铁道车辆与机械工程系", ((TextView) list.findViewById(R.id.topGroup).findViewById(R.id.textView)).getText().toString());
		list.findViewById(R.id.btu_xbzy_return).performClick();
		assertTrue(list.isFinishing());
	}

	@Test
	public void handbookButtonsShowTheirTitlesAndTexts() {
		int[] buttons = { R.id.btnxize, R.id.btnshanhaichuli, R.id.btnxingweiguifan, R.id.btnjiangxuejin, R.id.btndaikuan, R.id.btngongyu };
		String[] titles = { "学生管理规定实施细则(试行)", "《学生伤害事故处理办法》", "大学生行为规范", "奖学金评定办法", "助学与贷款", "学生公寓管理" };
		// buttons[i] pairs with titles[i]; the title must be shown before the content text is
		// compared.
		for (int i = 0; i < buttons.length; i++) {
			Activity handbook = open(buttons[i], XSSZ.class, titles[i], R.id.xssz_back);
			// each asset holds its handbook's name, read back from GB2312
			assertEquals(titles[i], ((TextView) handbook.findViewById(R.id.xssz_txtContent)).getText().toString());
		}
	}
}
