/*
 * Reads the user's remembered flights from a file and fetches news for each one in turn,
 * collecting the results into a list shown on screen. onCreate loads the flights and the server
 * date, then starts the chain with queryNext. Each ConnectAsyncTask outcome (success, failure or
 * abort) calls queryNext again, so the flights are fetched in order until mIndex passes the end.
 * Each query's date is the flight's stored date, clamped to at most one day before or after the
 * server date.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.DynamicReslutAdapter;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.FlightNewsQueryBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;

public class FlightAttentionActivity extends MyActivity {

	private ConnectAsyncTask mAsyncTask;
	private ApplicationData mAppData;
	private FlightNewsQueryBean flightNewsQueryBean;
	private ArrayList<FlightNewsInfo> fnInfos;
	/**
	 * Owned by the adapter as its backing list, so appending here and calling notifyDataSetChanged
	 * updates the ListView.
	 */
	private ArrayList<FlightNewsInfo> mNewsInfos = new ArrayList<FlightNewsInfo>();
	private DynamicReslutAdapter mAdapter;
	private int mIndex = 0;
	private Calendar calSelected = Calendar.getInstance();
	private Calendar cal = Calendar.getInstance();

	ConnectAsyncTaskListener connectqueryListener = new ConnectAsyncTaskListener() {

		@Override
		@SuppressWarnings("unchecked")
		public void onReturnSuccess(Object object) {
			// Once the activity is finishing, the chain stops here, and no further query is
			// started.
			if (isFinishing()) {
				return;
			}
			// The success payload is cast on the assumption that this request returns a list of
			// FlightNewsInfo, and it is appended after earlier flights' results.
			mNewsInfos.addAll((ArrayList<FlightNewsInfo>) object);
			mAdapter.notifyDataSetChanged();
			queryNext();
		}

		@Override
		public void onReturnFail(String error) {
			if (isFinishing()) {
				return;
			}
			// A failed flight is skipped rather than retried, so one error does not stall the
			// rest.
			queryNext();
		}

		@Override
		public void onConnectionAborted(int RequestCode) {
			if (isFinishing()) {
				return;
			}
			queryNext();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_attention);
		setActivityName("航班关注");

		// Must run before queryNext, which reads fnInfos filled here.
		initVale();
		flightNewsQueryBean = new FlightNewsQueryBean();
		// The token falls back to getOtherMac when getMac yields null.
		flightNewsQueryBean.setToken(DataTools.getMac() == null ? DataTools
				.getOtherMac() : DataTools.getMac());
		mAdapter = new DynamicReslutAdapter(this, mNewsInfos);
		((ListView) findViewById(R.id.dy_airway_list)).setAdapter(mAdapter);
		queryNext();
	}

	/**
	 * Queries the followed flights one after another, because newFlightQuery cancels a query
	 * still running.
	 */
	private void queryNext() {
		if (mIndex < fnInfos.size()) {
			FlightNewsInfo info = fnInfos.get(mIndex++);
			newFlightQuery(info.getNumber(), getTime(info.getMtime()));
		}
	}

	private void initVale() {
		fnInfos = FileTools.readFlightRemember(this);
		mAppData = (ApplicationData) this.getApplicationContext();
		String serverData = mAppData.getServerDate();
		// The server date is read as year, month and day at character ranges 0-4, 5-7 and 8-10, so
		// it is expected with one separator character between the parts.
		calSelected.set(Integer.parseInt(serverData.substring(0, 4)),
				Integer.parseInt(serverData.substring(5, 7)) - 1,
				Integer.parseInt(serverData.substring(8, 10)));
	}

	private String getTime(String mStr) {

		// The flight date is read as an eight-character yyyyMMdd string; Calendar months are
		// zero-based, hence the minus one.
		cal.set(Integer.parseInt(mStr.substring(0, 4)),
				Integer.parseInt(mStr.substring(4, 6)) - 1,
				Integer.parseInt(mStr.substring(6, 8)));

		long newtime = cal.getTimeInMillis();
		long oldtime = calSelected.getTimeInMillis();
		// One day in milliseconds, 86,400,000, which still fits in an int.
		long time = 1000 * 60 * 60 * 24;
		// For example, a flight three days after the server date maps to server date plus one, a
		// flight five days before it maps to server date minus one, and anything less than a full
		// day apart maps to the server date itself.
		if (newtime - oldtime >= time) {
			cal.clear();
			cal.setTimeInMillis(calSelected.getTimeInMillis() + time);
		} else if (newtime - oldtime <= -time) {
			cal.clear();
			cal.setTimeInMillis(calSelected.getTimeInMillis() - time);
		} else {
			cal.clear();
			cal.setTimeInMillis(calSelected.getTimeInMillis());
		}
		long newTime = cal.getTimeInMillis();
		Date date = new Date(newTime);
		String newdate = date.toString();
		// java.sql.Date.toString gives yyyy-mm-dd, which is split and rejoined with no separators,
		// passing month and day through DateUtils.formatNumber.
		String[] arrary = newdate.split("\\-");

		int newMonth = Integer.parseInt(arrary[1]);
		int newDay = Integer.parseInt(arrary[2]);
		String formattedDate = arrary[0] + DateUtils.formatNumber(newMonth)
				+ DateUtils.formatNumber(newDay);
		return formattedDate;

	}

	private void newFlightQuery(String number, String time) {
		flightNewsQueryBean.setaFrom("");
		flightNewsQueryBean.setaTo("");
		flightNewsQueryBean.setfDate(time);
		flightNewsQueryBean.setfNumber(number);
		flightNewsQueryBean.setUserId("");
		flightNewsQueryBean.setAirlineCode("");
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		mAsyncTask = new ConnectAsyncTask();
		Object[] objects = new Object[] { this, flightNewsQueryBean,
				connectqueryListener, 35 };
		mAsyncTask.execute(objects);

	}

}
