/*
 * Shows this major's screen: an IntroActivity given the xb_tm_dlql layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 道路与桥梁工程技术专业
public class TM_dlql extends IntroActivity {
	public TM_dlql() {
		super(R.layout.xb_tm_dlql);
	}
}
