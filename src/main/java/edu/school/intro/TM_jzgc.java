/*
 * Shows this major's screen: an IntroActivity given the xb_tm_jzgc layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 建筑工程技术专业
public class TM_jzgc extends IntroActivity {
	public TM_jzgc() {
		super(R.layout.xb_tm_jzgc);
	}
}
