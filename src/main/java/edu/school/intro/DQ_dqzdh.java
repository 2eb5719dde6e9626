/*
 * Shows this major's screen: an IntroActivity given the xb_dq_dqzdh layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 电气自动化专业
public class DQ_dqzdh extends IntroActivity {
	public DQ_dqzdh() {
		super(R.layout.xb_dq_dqzdh);
	}
}
