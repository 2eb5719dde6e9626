/*
 * Shows this major's screen: an IntroActivity given the xb_gl_wlgl layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 物流管理专业
public class GL_wl extends IntroActivity {
	public GL_wl() {
		super(R.layout.xb_gl_wlgl);
	}
}
