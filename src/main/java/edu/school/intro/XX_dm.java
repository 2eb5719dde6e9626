/*
 * Shows this major's screen: an IntroActivity given the xb_xx_dm layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 动漫设计与制作专业
public class XX_dm extends IntroActivity {
	public XX_dm() {
		super(R.layout.xb_xx_dm);
	}
}
