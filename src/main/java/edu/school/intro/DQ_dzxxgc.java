/*
 * Shows this major's screen: an IntroActivity given the xb_dq_dzxxgc layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 电子信息工程专业
public class DQ_dzxxgc extends IntroActivity {
	public DQ_dzxxgc() {
		super(R.layout.xb_dq_dzxxgc);
	}
}
