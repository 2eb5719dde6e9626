/*
 * Shows this department's screen: an IntroActivity given the xb_jx layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道车辆与机械工程系简介
public class JXXi extends IntroActivity {
	public JXXi() {
		super(R.layout.xb_jx);
	}
}
