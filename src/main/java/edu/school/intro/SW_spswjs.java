/*
 * Shows this major's screen: an IntroActivity given the xb_sw_spswjs layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 食品生物技术专业
public class SW_spswjs extends IntroActivity {
	public SW_spswjs() {
		super(R.layout.xb_sw_spswjs);
	}
}
