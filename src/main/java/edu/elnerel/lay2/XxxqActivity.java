/*
 * Shows one information item's title, content and time, received as Intent extras "bt", "nr" and
 * "sj", and closes itself when the return button is pressed.
 */
package edu.elnerel.lay2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.newstudent_3.R;

public class XxxqActivity extends Activity {

	private Button btu_return;
	private TextView txt_biaoti;
	private TextView txt_neirong;
	private TextView txt_shijian;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_xxxq);
		
		String biaoti;
		String neirong;
		String shijian;
		Intent intent = getIntent();
		// These key names must match those set by the launching activity; a missing extra gives
		// null, which TextView.setText shows as empty text.
		biaoti=intent.getStringExtra("bt");
		neirong=intent.getStringExtra("nr");
		shijian=intent.getStringExtra("sj");
		
		txt_biaoti=(TextView)findViewById(R.id.txt_xxxq_bt);
		txt_neirong=(TextView)findViewById(R.id.txt_xxxq_nr);
		txt_shijian=(TextView)findViewById(R.id.txt_xxxq_sj);
		txt_biaoti.setText(biaoti);
		txt_neirong.setText(neirong);
		txt_shijian.setText(shijian);
		
	    btu_return=(Button)findViewById(R.id.xxxq_back);
	    btu_return.setOnClickListener(new OnClickListener() {
		
		    @Override
		    public void onClick(View v) {
			    XxxqActivity.this.finish();				
	    	}
        });

	}
}
