/*
 * Shows this major's screen: an IntroActivity given the xb_jx_jxzzyzdh layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 机械制造与自动化专业
public class JXXi_jxzzzdh extends IntroActivity {
	public JXXi_jxzzzdh() {
		super(R.layout.xb_jx_jxzzyzdh);
	}
}
