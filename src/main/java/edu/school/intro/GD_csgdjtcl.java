/*
 * Shows this major's screen: an IntroActivity given the xb_gd_csgdjtcl layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 城市轨道交通车辆技术专业
public class GD_csgdjtcl extends IntroActivity {
	public GD_csgdjtcl() {
		super(R.layout.xb_gd_csgdjtcl);
	}
}
