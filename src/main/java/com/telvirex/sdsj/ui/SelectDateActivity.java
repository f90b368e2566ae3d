package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.os.Bundle;

import com.telvirex.sdsj.R;

/**
 * Extends Activity directly, so it sets its layout with setContentView instead of
 * setMyContentView.
 */
public class SelectDateActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_date);

		initValue();

		initViews();

		valueToViews();

		initListener();
	}

	private void initValue() {

	}

	private void initViews() {

	}

	private void valueToViews() {

	}

	private void initListener() {

	}
}
