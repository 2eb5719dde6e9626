/*
 * Shows the signed-in user's profile from the "test" preferences file and offers editing, logout
 * and return. The stored values are read once in onCreate, so the text views show what was saved
 * when this screen was created. Logout asks for confirmation in a dialog, blanks the stored
 * username and password, then opens the login screen and closes this one.
 */
package edu.elnerel.lay4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.example.newstudent_3.R;

public class Wodeziliao extends Activity {
	private TextView txt_yonghuming;
	private TextView txt_nicheng;
	private TextView txt_xingbie;
	private TextView txt_xibu;
	private TextView txt_zhuanye;
	private TextView txt_dianhua;
	private TextView txt_youxiang;
	private TextView txt_qita;
	private Button btu_loginout;
	private Button btu_return;
	private Button btn_bjzl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
	
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The file name "test" must match the one used at logout below and wherever the profile is
		// saved.
		SharedPreferences userInfoAll = getSharedPreferences("test", MODE_PRIVATE);
		// A missing key yields the default "", so an unset field shows blank rather than failing.
		String username = userInfoAll.getString("username", "");
		String nicheng = userInfoAll.getString("nicheng", "");
		String xingbie = userInfoAll.getString("xingbie", "");
		String xibu = userInfoAll.getString("xibu", "");
		String zhuanye = userInfoAll.getString("zhuanye", "");
		String dianhua = userInfoAll.getString("dianhua", "");
		String youxiang = userInfoAll.getString("youxiang", "");
		String qita = userInfoAll.getString("qita", "");
		setContentView(R.layout.activity_wodeziliao);
		txt_yonghuming = (TextView)findViewById(R.id.wdzl_yonghuming);
		txt_yonghuming.setText(username+"");
		txt_nicheng = (TextView)findViewById(R.id.wdzl_nicheng);
		txt_nicheng.setText(nicheng + "");
		txt_xingbie = (TextView)findViewById(R.id.wdzl_xingbie);
		txt_xingbie.setText(xingbie+"");
		txt_xibu = (TextView)findViewById(R.id.wdzl_xibu);
		txt_xibu.setText(xibu+"");
		txt_zhuanye = (TextView)findViewById(R.id.wdzl_zhuanye);
		txt_zhuanye.setText(zhuanye+"");
		txt_dianhua = (TextView)findViewById(R.id.wdzl_dianhua);
		txt_dianhua.setText(dianhua+"");
		txt_youxiang = (TextView)findViewById(R.id.wdzl_youxiang);
		txt_youxiang.setText(youxiang+"");
		txt_qita = (TextView)findViewById(R.id.wdzl_qita);
		txt_qita.setText(qita+"");
		btu_loginout = (Button)findViewById(R.id.btuloginout);
		btu_return = (Button)findViewById(R.id.btu_wodeziliao_return);
		btn_bjzl = (Button)findViewById(R.id.btn_bjzl);
		btn_bjzl.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The editing screen opens on top without finishing this one, so Back returns
				// here.
				Intent intent = new Intent(Wodeziliao.this,BianJiZiLiao.class);
				startActivity(intent);	
			}
		});
		btu_loginout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(Wodeziliao.this);
				builder.setTitle("是否退出?");
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The keys are overwritten with empty strings rather than removed, so they
						// stay present but blank.
						SharedPreferences userInfo = getSharedPreferences("test", MODE_PRIVATE);
						SharedPreferences.Editor editor = userInfo.edit();
						editor.putString("username", "");
						editor.putString("password", "");
						// commit() writes synchronously, so the cleared login is saved before the
						// login screen starts.
						editor.commit();
						Intent intent = new Intent();
						intent.setClass(Wodeziliao.this,LoginActivity.class);
						startActivity(intent);
						// Finishing removes the profile from the back stack, so Back from the
						// login screen does not return to it.
						finish();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
			}
		});
		btu_return.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

}
