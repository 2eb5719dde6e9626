/*
 * Shows this department's screen: an IntroActivity given the xb_jd layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道机车与机电装备系简介
public class JDxi extends IntroActivity {
	public JDxi() {
		super(R.layout.xb_jd);
	}
}
