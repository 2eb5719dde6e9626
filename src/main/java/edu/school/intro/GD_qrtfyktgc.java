/*
 * Shows this major's screen: an IntroActivity given the xb_gd_grtfyktgc layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 供热通风与空调工程技术专业
public class GD_qrtfyktgc extends IntroActivity {
	public GD_qrtfyktgc() {
		super(R.layout.xb_gd_grtfyktgc);
	}
}
