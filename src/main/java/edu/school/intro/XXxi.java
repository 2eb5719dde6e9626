/*
 * Shows this department's screen: an IntroActivity given the xb_xx layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道信号与信息工程系简介
public class XXxi extends IntroActivity {
	public XXxi() {
		super(R.layout.xb_xx);
	}
}
