/*
 * Shows this major's screen: an IntroActivity given the xb_xx_xh layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道通信信号专业
public class XX_xh extends IntroActivity {
	public XX_xh() {
		super(R.layout.xb_xx_xh);
	}
}
