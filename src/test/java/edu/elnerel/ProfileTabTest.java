package edu.elnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.newstudent_3.R;

import edu.elnerel.frame.Lay4Act;
import edu.elnerel.lay4.BianJiZiLiao;
import edu.elnerel.lay4.Guanyu;
import edu.elnerel.lay4.LoginActivity;
import edu.elnerel.lay4.RegisterActivity;
import edu.elnerel.lay4.Wodeziliao;
import edu.elnerel.lay4.Yijianfankui;
import edu.elnerel.wheelview.Gunlun_xibu;
import edu.elnerel.wheelview.Gunlun_xingbie;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest {
	private SchoolServer server;
	private Lay4Act profile;

	@Before
	public void setUp() {
		server = AppRun.server();
		profile = Robolectric.buildActivity(Lay4Act.class).setup().get();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Taps the view and waits until the latest toast says so. */
	private static void tapForToast(Activity activity, int id, String toast) {
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		AppRun.await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** Takes the network away; returns what it was, to give it back. */
	private static NetworkInfo offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo was = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		return was;
	}

	private String registered() {
		String name = "u" + System.nanoTime();
		server.answer(Map.of("methodName", "Register", "username", name, "password", "pw1"));
		return name;
	}

	private LoginActivity openLogin() {
		profile.findViewById(R.id.LL_wodeziliao).performClick();
		return AppRun.next(profile, LoginActivity.class);
	}

	private void loggedIn(String name) {
		profile.getSharedPreferences("test", 0).edit().putString("username", name).putString("password", "pw1").commit();
	}

	@Test
	public void loginChecksItsFieldsThenSavesTheUser() {
		LoginActivity login = openLogin();
		tapForToast(login, R.id.btulogin, "用户名和密码不能为空！");
		type(login, R.id.editLogUsername, "a b");
		type(login, R.id.editLogPassword, "pw1");
		tapForToast(login, R.id.btulogin, "请输入正确的用户名密码！");
		String name = registered();
		type(login, R.id.editLogUsername, name);
		type(login, R.id.editLogPassword, "wrong");
		tapForToast(login, R.id.btulogin, "登录失败！");
		tapForToast(login, R.id.btnToReLogin, "请联系管理员");
		type(login, R.id.editLogPassword, "pw1");
		tapForToast(login, R.id.btulogin, "登录成功！");
		assertTrue(login.isFinishing());
		assertEquals(name, login.getSharedPreferences("test", 0).getString("username", ""));

		profile.findViewById(R.id.LL_wodeziliao).performClick();
		assertEquals(name, text(AppRun.next(profile, Wodeziliao.class), R.id.wdzl_yonghuming));
	}

	@Test
	public void loginAndRegisterNeedTheNetwork() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.btuToRegister).performClick();
		RegisterActivity register = AppRun.next(login, RegisterActivity.class);
		offline();
		type(login, R.id.editLogUsername, "abc");
		type(login, R.id.editLogPassword, "pw1");
		tapForToast(login, R.id.btulogin, "当前无可用网络，请连接网络后重试");
		type(register, R.id.editRegUsername, "abc");
		type(register, R.id.editRegPassword, "pw1");
		type(register, R.id.editRegPassword2, "pw1");
		tapForToast(register, R.id.bturegister, "当前无可用网络，请连接网络后重试");
	}

	@Test
	public void registerChecksThePasswordsAndTakenNames() {
		LoginActivity login = openLogin();
		login.findViewById(R.id.btuToRegister).performClick();
		RegisterActivity register = AppRun.next(login, RegisterActivity.class);
		tapForToast(register, R.id.bturegister, "请输入正确的用户名密码！");
		String name = "r" + System.nanoTime();
		type(register, R.id.editRegUsername, name);
		type(register, R.id.editRegPassword, "pw1");
		type(register, R.id.editRegPassword2, "pw2");
		tapForToast(register, R.id.bturegister, "两次输入密码不一致！");
		type(register, R.id.editRegPassword2, "pw1");
		tapForToast(register, R.id.bturegister, "注册成功！");
		assertTrue(register.isFinishing());
		assertEquals("loginsuccess", server.answer(Map.of("methodName", "Login", "username", name, "password", "pw1")));

		RegisterActivity again = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		type(again, R.id.editRegUsername, name);
		type(again, R.id.editRegPassword, "pw9");
		type(again, R.id.editRegPassword2, "pw9");
		tapForToast(again, R.id.bturegister, "用户名已存在！");
	}

	@Test
	public void myInfoShowsTheUserAndLogsOut() {
		loggedIn("zhang");
		profile.getSharedPreferences("test", 0).edit().putString("xibu", "生物工程系").commit();
		profile.findViewById(R.id.LL_wodeziliao).performClick();
		Wodeziliao info = AppRun.next(profile, Wodeziliao.class);
		assertEquals("zhang", text(info, R.id.wdzl_yonghuming));
		assertEquals("生物工程系", text(info, R.id.wdzl_xibu));
		info.findViewById(R.id.btn_bjzl).performClick();
		AppRun.next(info, BianJiZiLiao.class);

		info.findViewById(R.id.btuloginout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppRun.await(info::isFinishing);
		assertEquals("", info.getSharedPreferences("test", 0).getString("username", "x"));
		AppRun.next(info, LoginActivity.class);
	}

	/** Drags the wheel by dy pixels with real touch events, slowly or as a fling. */
	private static void drag(View wheel, int dy, long millis) {
		long t = SystemClock.uptimeMillis();
		float x = wheel.getWidth() / 2F;
		float y = wheel.getHeight() / 2F;
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 4; i++) {
			wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + millis * i / 4, MotionEvent.ACTION_MOVE, x, y + dy * i / 4F, 0));
		}
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	private static View wheel(Activity picker) {
		ViewGroup root = (ViewGroup) picker.findViewById(R.id.rootview);
		return root.getChildAt(root.getChildCount() - 1);
	}

	@Test
	public void wheelSettlesOnAnItemAfterADragOrAFling() {
		Gunlun_xibu picker = Robolectric.buildActivity(Gunlun_xibu.class).setup().get();
		View wheel = wheel(picker);
		// starts at 铁道工程与土木工程系; slowly upwards by an item and more than half, settling two on
		drag(wheel, -(int) (wheel.getHeight() / 5 * 1.6), 4000);
		AppRun.await(() -> "生物工程系".equals(text(picker, R.id.edt_xibu2)));
		// a fast fling down runs to the first item
		drag(wheel, 200, 40);
		AppRun.await(() -> "城市轨道交通系".equals(text(picker, R.id.edt_xibu2)));
		picker.findViewById(R.id.btn_baocun2).performClick();
		assertEquals("城市轨道交通系", picker.getSharedPreferences("xibu", 0).getString("xibuxinxi", ""));
		assertEquals("城市轨道交通系", text(AppRun.next(picker, BianJiZiLiao.class), R.id.edt_xibu));
	}

	/** A finger's tap: down, then up. */
	private static void tap(View view) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void editingSendsTheProfileAndShowsIt() throws Exception {
		String name = registered();
		loggedIn(name);
		BianJiZiLiao edit = Robolectric.buildActivity(BianJiZiLiao.class).setup().get();
		tap(edit.findViewById(R.id.edt_xingbie));
		Gunlun_xingbie picker = AppRun.next(edit, Gunlun_xingbie.class);
		assertEquals("性别", text(picker, R.id.TextView01));
		tap(edit.findViewById(R.id.edt_xibu));
		AppRun.next(edit, Gunlun_xibu.class);
		// one picker a tap
		assertNull(shadowOf(edit).getNextStartedActivity());
		drag(wheel(picker), -wheel(picker).getHeight() / 5, 4000);
		AppRun.await(() -> "女".equals(text(picker, R.id.edt_xibu2)));
		picker.findViewById(R.id.btn_baocun2).performClick();
		BianJiZiLiao edited = AppRun.next(picker, BianJiZiLiao.class);
		assertEquals("女", text(edited, R.id.edt_xingbie));

		type(edited, R.id.edt_nicheng, "小张");
		type(edited, R.id.edt_dianhua, "12345");
		AppRun.at(AppRun.missing(), () -> tapForToast(edited, R.id.btn_baocun, "修改失败！"));
		tapForToast(edited, R.id.btn_baocun, "修改成功！");
		Wodeziliao info = AppRun.next(edited, Wodeziliao.class);
		assertEquals("小张", text(info, R.id.wdzl_nicheng));
		assertEquals("女", text(info, R.id.wdzl_xingbie));
		assertEquals("12345", text(info, R.id.wdzl_dianhua));
	}

	@Test
	public void feedbackIsSentUnlessAFieldIsEmpty() throws Exception {
		profile.findViewById(R.id.LL_yijianfankui).performClick();
		Yijianfankui feedback = AppRun.next(profile, Yijianfankui.class);
		type(feedback, R.id.edit_lxfs, "13800000000");
		tapForToast(feedback, R.id.tijiao, "联系方式和意见不能为空！");
		type(feedback, R.id.edit_ndyj, "图书馆晚上多开一小时");
		NetworkInfo network = offline();
		tapForToast(feedback, R.id.tijiao, "当前无可用网络，请连接网络后重试");
		ConnectivityManager cm = (ConnectivityManager) feedback.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(network);
		AppRun.atEmptyReplies(() -> tapForToast(feedback, R.id.tijiao, "提交失败！"));
		assertFalse(feedback.isFinishing());
		tapForToast(feedback, R.id.tijiao, "提交成功！");
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void aboutClosesWithItsBackButton() {
		profile.findViewById(R.id.LL_guanyu).performClick();
		Guanyu about = AppRun.next(profile, Guanyu.class);
		about.findViewById(R.id.btu_guanyu_return).performClick();
		assertTrue(about.isFinishing());
	}
}
