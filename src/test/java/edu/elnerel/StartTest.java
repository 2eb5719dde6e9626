package edu.elnerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.ScrollView;
import android.widget.LinearLayout;

import com.example.newstudent_3.R;

import edu.elnerel.frame.Lay1Act;
import edu.elnerel.frame.Lay2Act;
import edu.elnerel.frame.Lay4Act;
import edu.elnerel.frame.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		AppRun.server();
	}

	@Test
	public void launcherOpensTheThreeTabs() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.radioButton_xuexiaojianjie).performClick();
		Lay1Act home = AppRun.next(main, Lay1Act.class);
		main.findViewById(R.id.radioButton_xinxifabu).performClick();
		AppRun.next(main, Lay2Act.class);
		main.findViewById(R.id.radioButton_gerenzhongxin).performClick();
		AppRun.next(main, Lay4Act.class);

		LinearLayout buttons = (LinearLayout) ((ScrollView) home.findViewById(R.id.btnXb).getParent().getParent()).getChildAt(0);
		assertEquals(17, buttons.getChildCount());
		assertEquals("系部", ((Button) home.findViewById(R.id.btnXb)).getText().toString());
		assertTrue(home.findViewById(R.id.btnGengg).isShown());
	}
}
