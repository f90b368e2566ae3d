/*
 * Asks the member to enter the password again before opening the screen named by the "action"
 * extra. The input is trimmed, hashed with JavaUtil.toMD5 and compared with the password in the
 * member info held by ApplicationData. A match opens the target and finishes this screen, and a
 * mismatch only shows a toast.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.JavaUtil;

/**
 * 密码确认界面：会员密码正确后打开 "action" 指定的界面
 */
public class PasswordConfirmActivity extends MyActivity {

	private EditText mPasswordInput;
	private Button mResetBut;
	private Button mEnterBut;
	private ApplicationData mAppData;
	/**
	 * Intent action of the screen to open, used exactly as the caller passed it.
	 */
	private String action;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.password_confirm);
		setActivityName("密码确认");

		mAppData = (ApplicationData) getApplicationContext();
		action = getIntent().getStringExtra("action");

		mPasswordInput = (EditText) findViewById(R.id.password_input);
		mResetBut = (Button) findViewById(R.id.password_re_but);
		mEnterBut = (Button) findViewById(R.id.password_but);
		mResetBut.setOnClickListener(this);
		mEnterBut.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mResetBut) {
			// Reset only clears the field; no check is made.
			mPasswordInput.setText("");
		} else if (v == mEnterBut) {
			String password = mPasswordInput.getText().toString().trim();
			// Blank input, spaces only included, gets a prompt and is never hashed.
			if (password.equals("")) {
				Toast.makeText(this, getString(R.string.input_password_confirm), Toast.LENGTH_SHORT).show();
			} else if (JavaUtil.toMD5(password).equals(mAppData.getMemberInfo().getPassword())) {
				Intent intent = new Intent(action);
				// If the target already runs in this task, the activities above it are closed
				// rather than a second copy being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			} else {
				Toast.makeText(this, getString(R.string.password_error_info), Toast.LENGTH_SHORT).show();
			}
		} else {
			// Only clicks on other views reach MyActivity's handler.
			super.onClick(v);
		}
	}
}
