/*
 * Shows this major's screen: an IntroActivity given the xb_dq_txjs layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 通信技术专业
public class DQ_txjs extends IntroActivity {
	public DQ_txjs() {
		super(R.layout.xb_dq_txjs);
	}
}
