/*
 * Shows this major's screen: an IntroActivity given the xb_sw_spyyyjc layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 食品营养与检测专业
public class SW_spyyyjc extends IntroActivity {
	public SW_spyyyjc() {
		super(R.layout.xb_sw_spyyyjc);
	}
}
