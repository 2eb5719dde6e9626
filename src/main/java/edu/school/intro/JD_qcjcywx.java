/*
 * Shows this major's screen: an IntroActivity given the xb_jd_qcjcywx layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 汽车检测与维修技术专业
public class JD_qcjcywx extends IntroActivity {
	public JD_qcjcywx() {
		super(R.layout.xb_jd_qcjcywx);
	}
}
