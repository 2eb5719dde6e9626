/*
 * Shows this major's screen: an IntroActivity given the xb_jd_jdyth layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 机电一体化技术专业
public class JD_jdyth extends IntroActivity {
	public JD_jdyth() {
		super(R.layout.xb_jd_jdyth);
	}
}
