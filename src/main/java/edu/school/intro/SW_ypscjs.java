/*
 * Shows this major's screen: an IntroActivity given the xb_sw_ypscjs layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 药品生产技术专业
public class SW_ypscjs extends IntroActivity {
	public SW_ypscjs() {
		super(R.layout.xb_sw_ypscjs);
	}
}
