/*
 * Shows this major's screen: an IntroActivity given the xb_xx_jw layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 计算机网络技术专业
public class XX_jw extends IntroActivity {
	public XX_jw() {
		super(R.layout.xb_xx_jw);
	}
}
