/*
 * Shows this department's screen: an IntroActivity given the xb_sw layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 生物工程系简介
public class SWXi extends IntroActivity {
	public SWXi() {
		super(R.layout.xb_sw);
	}
}
