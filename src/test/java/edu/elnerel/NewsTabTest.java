/*
 * Exercises the news tab against the local SchoolServer. setUp posts to the server until it
 * reports at least three pages. openNews goes through MainActivity, so the saved page count
 * matches before Lay2Act opens. The tests cover loading page by page on scroll, the saved rows and
 * the message shown offline, the detail screen of a tapped row, and the publish form's checks.
 * Server state is read back with server.answer, which takes the call's parameters and returns the
 * reply text.
 */
package edu.elnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.newstudent_3.R;

import edu.elnerel.frame.Lay2Act;
import edu.elnerel.frame.MainActivity;
import edu.elnerel.lay2.Xinxifabu;
import edu.elnerel.lay2.XxxqActivity;
import edu.elnerel.model.XX;
import edu.elnerel.util.DBManager;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import school.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
	private SchoolServer server;
	private int pages;

	@Before
	public void setUp() {
		server = AppRun.server();
		// more than two pages of posts on the stand-in
		while (pages() < 3) {
			// nanoTime keeps each title distinct, which the distinct-count check in the paging
			// test relies on.
			server.answer(Map.of("methodName", "Xinxifabu", "biaoti", "通知" + System.nanoTime(), "neirong", "内容",
					"shijian", "2026-09-01 08:00:00", "state", "0"));
		}
		// Read once; every test compares against this count.
		pages = pages();
	}

	private int pages() {
		return Integer.parseInt(server.answer(Map.of("methodName", "XXFBPageNo")));
	}

	/** The launcher saves the page count, then the news tab opens from it. */
	private Lay2Act openNews() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Lay2Act reads the count from pageXX, so the tap waits until the launcher has saved the
		// current one.
		AppRun.await(() -> main.getSharedPreferences("pageXX", 0).getInt("allPageNoXX", 0) == pages);
		main.findViewById(R.id.radioButton_xinxifabu).performClick();
		return AppRun.next(main, Lay2Act.class);
	}

	private static ListView list(Lay2Act news) {
		return (ListView) news.findViewById(R.id.listView);
	}

	private static int rows(Lay2Act news) {
		// No adapter means no page has arrived yet, so this counts as 0 rows.
		return list(news).getAdapter() == null ? 0 : list(news).getAdapter().getCount();
	}

	private static void scrollToEnd(ListView listView) {
		listView.setSelection(listView.getCount() - 1);
		AppRun.await(() -> listView.getLastVisiblePosition() == listView.getCount() - 1);
		// The tab loads on the idle scroll state, so the callback is fired by hand once the last
		// row is visible.
		shadowOf(listView).getOnScrollListener().onScrollStateChanged(listView, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void newsPagesLoadOnScrollUntilNoneRemain() {
		Lay2Act news = openNews();
		AppRun.await(() -> rows(news) == 10);
		// Splitting on quotes turns [{"biaoti":"X",... into [{, biaoti, :, X, so piece 3 is the
		// first title.
		String newest = server.answer(Map.of("methodName", "ShowXXFB", "pageNo", "1")).split("\"")[3];
		assertEquals(newest, ((Map<?, ?>) list(news).getAdapter().getItem(0)).get("biaoti"));
		for (int page = 2; page <= pages; page++) {
			int before = rows(news);
			scrollToEnd(list(news));
			// stopping again before the page arrives asks for nothing more
			shadowOf(list(news)).getOnScrollListener().onScrollStateChanged(list(news), AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
			// Waits for more rows rather than an exact count, because a page holds at most 10
			// rows.
			AppRun.await(() -> rows(news) > before);
		}
		// Counts the titles on the last page: three posts split into four pieces, giving 3.
		int last = server.answer(Map.of("methodName", "ShowXXFB", "pageNo", String.valueOf(pages))).split("biaoti").length - 1;
		// Example: 3 pages with 4 posts on the last gives 2 * 10 + 4 = 24 rows.
		assertEquals((pages - 1) * 10 + last, rows(news));
		assertEquals(rows(news), new DBManager(news).query().size());
		// Distinct titles equal to the row count show that no post was saved twice.
		assertEquals(rows(news), new DBManager(news).query().stream().map(XX::getBiaoti).distinct().count());
		scrollToEnd(list(news));
		assertEquals("没有数据了！", ShadowToast.getTextOfLatestToast());

		// opened again, the tab starts from the first page
		Lay2Act again = openNews();
		AppRun.await(() -> rows(again) == 10);
	}

	@Test
	public void offlineTheSavedRowsShow() {
		Lay2Act online = openNews();
		AppRun.await(() -> rows(online) == 10);
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network NetWorkUtil reports offline, so the new tab reads the rows saved
		// by the online one.
		shadowOf(cm).setActiveNetworkInfo(null);
		Lay2Act offline = Robolectric.buildActivity(Lay2Act.class).setup().get();
		AppRun.await(() -> rows(offline) == 10);
		assertEquals(((Map<?, ?>) list(online).getAdapter().getItem(3)).get("biaoti"),
				((Map<?, ?>) list(offline).getAdapter().getItem(3)).get("biaoti"));
	}

	@Test
	public void offlineWithNothingSavedSaysSo() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		Lay2Act offline = Robolectric.buildActivity(Lay2Act.class).setup().get();
		// Offline with nothing saved in this test, the tab shows no list at all, only a text view
		// carrying the message.
		assertNull(offline.findViewById(R.id.listView));
		ViewGroup content = (ViewGroup) offline.findViewById(android.R.id.content);
		assertEquals("当前无可用网络，请连接网络后重试", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
	}

	@Test
	public void tappingARowOpensItsDetail() {
		Lay2Act news = openNews();
		AppRun.await(() -> rows(news) == 10);
		Map<?, ?> row = (Map<?, ?>) list(news).getAdapter().getItem(2);
		// Lays out the list's child views, so getChildAt(2) returns the tapped row.
		shadowOf(list(news)).populateItems();
		list(news).performItemClick(list(news).getChildAt(2), 2, 2);
		XxxqActivity detail = AppRun.next(news, XxxqActivity.class);
		assertEquals(row.get("biaoti"), ((TextView) detail.findViewById(R.id.txt_xxxq_bt)).getText().toString());
		assertEquals(row.get("neirong"), ((TextView) detail.findViewById(R.id.txt_xxxq_nr)).getText().toString());
		assertEquals(row.get("shijian"), ((TextView) detail.findViewById(R.id.txt_xxxq_sj)).getText().toString());
		detail.findViewById(R.id.xxxq_back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void publishingSendsThePostUnlessAFieldIsEmpty() {
		Lay2Act news = openNews();
		news.findViewById(R.id.btn_xxfb).performClick();
		Xinxifabu form = AppRun.next(news, Xinxifabu.class);
		String before = server.answer(Map.of("methodName", "ShowXXFB", "pageNo", "1"));
		((EditText) form.findViewById(R.id.edit_xinxineirong)).setText("明天停水");
		form.findViewById(R.id.tijiaoxx).performClick();
		assertEquals("信息标题或内容不能为空！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, server.answer(Map.of("methodName", "ShowXXFB", "pageNo", "1")));

		((EditText) form.findViewById(R.id.edit_xinxibiaoti)).setText("停水通知");
		// missing() answers 404, which must produce the failure toast; at restores the real
		// address afterwards.
		AppRun.at(AppRun.missing(), () -> {
			form.findViewById(R.id.tijiaoxx).performClick();
			AppRun.await(() -> "信息发布失败！".equals(ShadowToast.getTextOfLatestToast()));
		});
		form.findViewById(R.id.tijiaoxx).performClick();
		// A successful send finishes the form, and the new post then leads page 1.
		AppRun.await(form::isFinishing);
		assertEquals("信息发布成功，请等待管理员审核", ShadowToast.getTextOfLatestToast());
		assertTrue(server.answer(Map.of("methodName", "ShowXXFB", "pageNo", "1")).startsWith("[{\"biaoti\":\"停水通知\",\"neirong\":\"明天停水\""));
	}
}
