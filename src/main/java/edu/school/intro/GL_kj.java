/*
 * Shows this major's screen: an IntroActivity given the xb_gl_kj layout.
 */
package edu.school.intro;

import com.example.newstudent_3.R;

// 会计专业
public class GL_kj extends IntroActivity {
	public GL_kj() {
		super(R.layout.xb_gl_kj);
	}
}
