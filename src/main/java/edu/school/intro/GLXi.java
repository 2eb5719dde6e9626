/*
 * Shows this department's screen: an IntroActivity given the xb_gl layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道运输与财经管理系简介
public class GLXi extends IntroActivity {
	public GLXi() {
		super(R.layout.xb_gl);
	}
}
