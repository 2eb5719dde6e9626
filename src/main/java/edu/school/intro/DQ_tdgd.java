/*
 * Shows this major's screen: an IntroActivity given the xb_dq_tdgd layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道供电技术专业
public class DQ_tdgd extends IntroActivity {
	public DQ_tdgd() {
		super(R.layout.xb_dq_tdgd);
	}
}
