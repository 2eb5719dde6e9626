/*
 * Shows this department's screen: an IntroActivity given the xb_tm layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道工程与土木工程系简介
public class TMXi extends IntroActivity {
	public TMXi() {
		super(R.layout.xb_tm);
	}
}
