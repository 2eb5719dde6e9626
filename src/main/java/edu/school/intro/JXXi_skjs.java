/*
 * Shows this major's screen: an IntroActivity given the xb_jx_skjs layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 数控技术专业
public class JXXi_skjs extends IntroActivity {
	public JXXi_skjs() {
		super(R.layout.xb_jx_skjs);
	}
}
