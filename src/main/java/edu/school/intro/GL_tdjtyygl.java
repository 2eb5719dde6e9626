/*
 * Shows this major's screen: an IntroActivity given the xb_gl_tdjtyygl layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 铁道交通运营管理专业
public class GL_tdjtyygl extends IntroActivity {
	public GL_tdjtyygl() {
		super(R.layout.xb_gl_tdjtyygl);
	}
}
