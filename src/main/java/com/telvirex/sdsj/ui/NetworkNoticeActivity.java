/*
 * Full-screen notice with two buttons shown when the network is unavailable. It registers with
 * MyActivityManager, which also dismisses it. "Setting" opens the system wireless settings and
 * then dismisses the notice, while "cancel" only dismisses it.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.utils.MyActivityManager;

public class NetworkNoticeActivity extends Activity implements View.OnClickListener {

	private Button mSetting;
	private Button mCancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.network_notice);
		// Registered after setContentView, so the manager can later close it through
		// removeNetworkNotice.
		MyActivityManager.getScreenManager().pushActivity(this);
		initValues();
		initViews();
		valueToView();
		initListeners();
	}

	private void initValues() {
	}

	private void initViews() {
		mSetting = (Button) findViewById(R.id.setting);
		mCancel = (Button) findViewById(R.id.cancel);
	}

	private void valueToView() {
		
	}

	private void initListeners() {
		mSetting.setOnClickListener(this);
		mCancel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mSetting) {
			new Settings();
			Intent intent = new Intent(
					android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			// Settings is started before the notice is removed, so the settings screen opens on
			// top.
			startActivity(intent);
			MyActivityManager.getScreenManager().removeNetworkNotice();
		} else if (v == mCancel) {
			MyActivityManager.getScreenManager().removeNetworkNotice();
		}
	}

}
