/*
 * Shows a static screen without a title bar and closes itself when its return button is pressed.
 */
package edu.elnerel.lay4;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.example.newstudent_3.R;

public class Guanyu extends Activity {

	private Button btu_return;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_guany);
		
		btu_return=(Button) findViewById(R.id.btu_guanyu_return);
		btu_return.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Guanyu.this.finish();
			}
		});
	}
}
