/*
 * Shows this major's screen: an IntroActivity given the xb_jx_tdcl layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道车辆专业
public class JXXi_tdcl extends IntroActivity {
	public JXXi_tdcl() {
		super(R.layout.xb_jx_tdcl);
	}
}
