package edu.school.intro;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

/**
 * A department or major introduction: one screen that shows its own layout, a ScrollView with the
 * text of its string. Each of the classes that Expandablelist opens names its layout.
 */
public class IntroActivity extends Activity {
	private final int layout;

	/**
	 * Not public: Android can't create this class itself, only the subclasses that pass a layout.
	 */
	protected IntroActivity(int layout) {
		this.layout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
	}
}
