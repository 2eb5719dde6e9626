/*
 * Shows this major's screen: an IntroActivity given the xb_tm_tdgc layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道工程技术专业
public class TM_tdgc extends IntroActivity {
	public TM_tdgc() {
		super(R.layout.xb_tm_tdgc);
	}
}
