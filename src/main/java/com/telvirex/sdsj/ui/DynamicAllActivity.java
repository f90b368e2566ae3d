/*
 * Shows the one flight passed in the "info" extra and offers three actions on it. Follow reads the
 * followed-flight list from FileTools, adds this flight if no entry matches it, writes the list
 * back and opens the followed-flights screen. The track button sends a QueryRouteBean through
 * ConnectAsyncTask, and routeListener opens the emulator screen with the points that come back.
 * Weather opens the weather screen with both city names.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.QueryRouteBean;
import com.telvirex.sdsj.entity.RouteLocation;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

/**
 * 航班动态详情: one flight of the status results (the "info" extra). From here the flight is
 * followed, its track is shown on the map and the weather of both cities is opened.
 */
public class DynamicAllActivity extends MyActivity {

	/**
	 * Must be present in the Intent, because initView and onClick call its getters directly.
	 */
	private FlightNewsInfo info;
	private View mFollow, mMoni, mWeather;
	private ConnectAsyncTask mAsyncTask;

	ConnectAsyncTaskListener routeListener = new ConnectAsyncTaskListener() {

		@SuppressWarnings("unchecked")
		@Override
		public void onReturnSuccess(Object result) {
			// Each callback checks isFinishing, since the reply can arrive after the user has left
			// this screen.
			if (!isFinishing()) {
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.FLIGHT_EMULATOR_ACTIVITY");
				// The result is cast to a RouteLocation list without a check, so the request sent
				// with type 98 must return exactly that type.
				intent.putParcelableArrayListExtra("route",
						(ArrayList<RouteLocation>) result);
				startActivity(intent);
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				Toast.makeText(DynamicAllActivity.this, errorMessage,
						Toast.LENGTH_SHORT).show();
			}
		}

		@Override
		public void onConnectionAborted(int resultCode) {
			if (!isFinishing()) {
				Toast.makeText(DynamicAllActivity.this,
						getString(R.string.connect_abnormal_all),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.dynamic_adpater_child_allinfo);
		setActivityName("航班动态");
		info = getIntent().getParcelableExtra("info");
		initView();
	}

	private void initView() {
		// The strings are joined with no separator, so an airline name "AB" and the number "123"
		// show as "AB123".
		setText(R.id.fnumber, info.getAirName() + info.getNumber());
		setText(R.id.fdata, info.getMtime());
		setText(R.id.dy_status_txt, info.getStatus());
		setText(R.id.fromCity, info.getAfromName() + info.getFromterm());
		setText(R.id.toCity, info.getAtoName() + info.getToterm());
		setText(R.id.fromSureTime, info.getETD());
		setText(R.id.real_fromSureTime, info.getATD());
		setText(R.id.toSureTime, info.getETA());
		setText(R.id.real_toSureTime, info.getATA());
		mFollow = findViewById(R.id.rightlogo);
		mMoni = findViewById(R.id.down_dy_moni_btn);
		mWeather = findViewById(R.id.down_dy_weather_btn);
		mFollow.setOnClickListener(this);
		mMoni.setOnClickListener(this);
		mWeather.setOnClickListener(this);
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	public void onClick(View v) {
		if (v == mFollow) {
			// 关注航班：FileTools keeps the whole list, so it is read, extended and written back
			ArrayList<FlightNewsInfo> fnInfos = FileTools.readFlightRemember(this);
			boolean followed = false;
			for (FlightNewsInfo f : fnInfos) {
				// A flight counts as followed only when both its number and its mtime string
				// match; the same number with another mtime is added as a new entry.
				if (f.getNumber().equals(info.getNumber())
						&& f.getMtime().equals(info.getMtime())) {
					followed = true;
				}
			}
			// The list is written only when something was added, so by this rule it holds no
			// duplicates; the attention screen opens either way.
			if (!followed) {
				fnInfos.add(info);
				FileTools.writeFlightRemember(this, fnInfos);
			}
			startActivity(new Intent(
					"telvirex.sdsj.intent.action.FLIGHT_ATTENTION_ACTIVITY"));
		} else if (v == mMoni) {
			// 航班轨迹
			QueryRouteBean route = new QueryRouteBean();
			route.setFromCode(info.getaFrom());
			route.setToCode(info.getaTo());
			mAsyncTask = new ConnectAsyncTask();
			// Runs asynchronously and the route reaches routeListener later, so nothing after this
			// line sees it.
			mAsyncTask.execute(this, route, routeListener, 98);
		} else if (v == mWeather) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.WEATHER_ACTIVITY");
			intent.putExtra("fromname", info.getAfromName());
			intent.putExtra("toname", info.getAtoName());
			startActivity(intent);
		}
		// Runs after every branch, so the base class also sees every click.
		super.onClick(v);
	}
}
