/*
 * Lets the user pick a day on a DatePicker and hands it back as soon as it changes. onCreate reads
 * the extras, looks up the views, applies the start date and the optional earliest-day limit, then
 * attaches the listener that returns the result.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Extends Activity directly, so it sets its layout with setContentView instead of
 * setMyContentView. Opens on the "date" it is given (yyyy-MM-dd); with "flag" set no day before
 * today can be picked. The picked day goes back as "date" in yyyy-MM-dd.
 */
public class SelectDateActivity extends Activity {

	private DatePicker mCalendar;
	private TextView mCurrentMonth;
	private String mDate;
	private boolean mFlag;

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
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mDate = bundle.getString("date");
			mFlag = bundle.getBoolean("flag");
		}
	}

	private void initViews() {
		mCalendar = (DatePicker) findViewById(R.id.calendar);
		mCurrentMonth = (TextView) findViewById(R.id.current_month);
	}

	private void valueToViews() {
		Calendar date = Calendar.getInstance();
		if (mFlag) {
			// The limit is taken from the current time before date is overwritten by the parsed
			// value below, so it stays the present moment.
			mCalendar.setMinDate(date.getTimeInMillis());
		}
		try {
			date.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(mDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		mCalendar.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH),
				date.get(Calendar.DAY_OF_MONTH));
		// Calendar months count from 0, hence the +1 for the header.
		mCurrentMonth.setText(date.get(Calendar.YEAR) + "."
				+ DateUtils.formatNumber(date.get(Calendar.MONTH) + 1));
	}

	private void initListener() {
		mCalendar.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				// The listener fires on every change, so the first adjustment already closes the
				// screen with the new day; monthOfYear is zero-based, so 1 is added back.
				Intent intent = new Intent();
				intent.putExtra("date", year + "-" + DateUtils.formatNumber(monthOfYear + 1)
						+ "-" + DateUtils.formatNumber(dayOfMonth));
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}
}
