/*
 * Shows this department's screen: an IntroActivity given the xb_gd layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 城市轨道交通系简介
public class GDXi extends IntroActivity {
	public GDXi() {
		super(R.layout.xb_gd);
	}
}
