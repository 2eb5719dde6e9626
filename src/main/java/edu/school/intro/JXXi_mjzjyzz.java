/*
 * Shows this major's screen: an IntroActivity given the xb_jx_mjsjyzz layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 模具设计与制造专业
public class JXXi_mjzjyzz extends IntroActivity {
	public JXXi_mjzjyzz() {
		super(R.layout.xb_jx_mjsjyzz);
	}
}
