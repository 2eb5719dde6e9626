/*
 * Shows this major's screen: an IntroActivity given the xb_jd_jdjc layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道机车专业
public class JD_jdjc extends IntroActivity {
	public JD_jdjc() {
		super(R.layout.xb_jd_jdjc);
	}
}
