/*
 * Shows this major's screen: an IntroActivity given the xb_xx_rj layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 软件技术专业
public class XX_rj extends IntroActivity {
	public XX_rj() {
		super(R.layout.xb_xx_rj);
	}
}
