/*
 * Shows this major's screen: an IntroActivity given the xb_tm_gczj layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 工程造价专业
public class TM_gczj extends IntroActivity {
	public TM_gczj() {
		super(R.layout.xb_tm_gczj);
	}
}
