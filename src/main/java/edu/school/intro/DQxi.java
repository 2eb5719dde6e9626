/*
 * Shows this department's screen: an IntroActivity given the xb_dq layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道供电与电气工程系简介
public class DQxi extends IntroActivity {
	public DQxi() {
		super(R.layout.xb_dq);
	}
}
