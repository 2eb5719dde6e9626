/*
 * Shows this major's screen: an IntroActivity given the xb_gd_yygl layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 城市轨道交通运营管理专业
public class GD_yygl extends IntroActivity {
	public GD_yygl() {
		super(R.layout.xb_gd_yygl);
	}
}
