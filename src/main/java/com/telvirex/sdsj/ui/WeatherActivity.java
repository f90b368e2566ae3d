/*
 * Fetches weather for the two city names passed in the launching intent and shows one city's
 * weather at a time. onCreate reads the names, initView binds the views and registers this
 * activity as click listener, and initValue shows a wait dialog and starts a ConnectAsyncTask that
 * reports back through connectChangeListener. On success both results are stored, mFlag is set,
 * and valueToView draws the first city; tapping a city label redraws the screen for that city.
 * Dialogs are built lazily in onCreateDialog by ID, and failures show an error dialog whose
 * confirm button closes the activity.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.OrderPagerAdapter;
import com.telvirex.sdsj.entity.CityWeatherQueryBean;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.WeatherInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.WeatherUtils;
import com.telvirex.sdsj.widgets.Txt;

import java.util.ArrayList;
import java.util.List;

public class WeatherActivity extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {

	/**
	 * ID for the loading dialog; showDialog and removeDialog with this ID reach the
	 * SHOW_WAIT_DILOG branch of onCreateDialog.
	 */
	public static final int SHOW_WAIT_DILOG = 0x1025;

	public static final int DIALOG_SHOW_ERROR = 0x1023;

	private TextView formCity;

	private TextView toCity;

	/**
	 * Result list from the task; the success callback reads index 0 as the from city and index 1
	 * as the to city.
	 */
	private ArrayList<CityWhetherResult> wheather;

	private ImageButton mClosed;

	/**
	 * Animation of the wait dialog, kept in a field so the posted Runnable in onCreateDialog can
	 * start it.
	 */
	private AnimationDrawable ad;

	private String fromname;

	private String toname;

	private ViewPager mPager;

	private OrderPagerAdapter opAPagerAdapter;

	private List<View> viewLists;

	/**
	 * One indicator dot per pager page, rebuilt by every valueToView call and read by
	 * onPageSelected.
	 */
	private ImageView[] imageViews;

	private ImageView imageView;

	private ViewGroup group;

	private Txt mTxt;

	private Txt mWea;

	private TextView mCity;

	private ImageView mWeatherImg;

	private ImageView mNextDayImg;

	private TextView mNextDay;

	private TextView mNextWeek;

	private TextView mNextHightTemp;

	private TextView mNextDiTemp;

	private ImageView mTwoDayImg;

	private TextView mTwoDay;

	private TextView mTwoWeek;

	private TextView mTwoHightTemp;

	private TextView mTwoDiTemp;

	private ImageView mThreeDayImg;

	private TextView mThreeDay;

	private TextView mThreeWeek;

	private TextView mThreeHightTemp;

	private TextView mThreeDiTemp;

	private CityWhetherResult toResilt;

	private CityWhetherResult fromResult;

	/**
	 * Becomes true only after a success with at least two results; onClick checks it so taps
	 * before then never draw a null result.
	 */
	private boolean mFlag = false;

	private ConnectAsyncTask mAsyncTask;

	/**
	 * Text for the error dialog; it must be set before showDialog(DIALOG_SHOW_ERROR), because
	 * onCreateDialog reads it when building the dialog.
	 */
	private String mErrorMessage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.weather_info);

		// Both extras are read before initView, which writes them into the two city labels.
		fromname = getIntent().getStringExtra("fromname");

		toname = getIntent().getStringExtra("toname");

		initView();

		initValue();

	}

	private void initView() {
		formCity = (TextView) findViewById(R.id.from_id);
		toCity = (TextView) findViewById(R.id.to_id);
		mClosed = (ImageButton) findViewById(R.id.close_btn);
		formCity.setText(fromname);
		toCity.setText(toname);
		mPager = (ViewPager) findViewById(R.id.vPager);

		mWeatherImg = (ImageView) findViewById(R.id.weather_img);

		mNextDayImg = (ImageView) findViewById(R.id.next_day_img);

		mTwoDayImg = (ImageView) findViewById(R.id.two_day_img);

		mThreeDayImg = (ImageView) findViewById(R.id.three_day_img);

		mTxt = (Txt) findViewById(R.id.txt1);

		mCity = (TextView) findViewById(R.id.city);

		mNextDay = (TextView) findViewById(R.id.next_day);

		mNextWeek = (TextView) findViewById(R.id.next_week);

		mNextHightTemp = (TextView) findViewById(R.id.next_day_hight_temp);

		mNextDiTemp = (TextView) findViewById(R.id.next_day_di_temp);

		mTwoDay = (TextView) findViewById(R.id.two_day);

		mTwoWeek = (TextView) findViewById(R.id.two_day_week);

		mTwoHightTemp = (TextView) findViewById(R.id.two_day_hight_temp);

		mTwoDiTemp = (TextView) findViewById(R.id.two_day_di_temp);

		mThreeDay = (TextView) findViewById(R.id.three_day);

		mThreeWeek = (TextView) findViewById(R.id.three_day_week);

		mThreeHightTemp = (TextView) findViewById(R.id.three_day_hight_temp);

		mThreeDiTemp = (TextView) findViewById(R.id.three_day_di_temp);

		group = (ViewGroup) findViewById(R.id.order_viewGroup);

		mWea = (Txt) findViewById(R.id.wea1);

		mClosed.setOnClickListener(this);

		formCity.setOnClickListener(this);

		toCity.setOnClickListener(this);

	}

	private void initValue() {
		// The wait dialog is shown before the task starts so that every callback path has a dialog
		// to remove.
		showDialog(SHOW_WAIT_DILOG);
		CityWeatherQueryBean query = new CityWeatherQueryBean();

		query.setDate("");
		// The order of names added here matches the indices 0 and 1 that onReturnSuccess reads
		// back.
		ArrayList<String> cities = new ArrayList<String>();
		cities.add(fromname);
		cities.add(toname);
		query.setCityNames(cities);
		query.setTradeCode(56);

		mAsyncTask = new ConnectAsyncTask();
		mAsyncTask.execute(this, query, connectChangeListener, 25);

	}

	/**
	 * Each callback first checks isFinishing, so no dialog is touched once the activity is
	 * closing, for example after the wait dialog was cancelled.
	 */
	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object obj) {

			if (!WeatherActivity.this.isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				// Unchecked cast: the task must hand back an ArrayList of CityWhetherResult.
				wheather = (ArrayList<CityWhetherResult>) obj;

				int num = wheather.size();
				// With fewer than two results the wait dialog is still removed, but nothing is
				// drawn and mFlag stays false.
				if (num > 1) {
					mFlag = true;
					fromResult = wheather.get(0);
					toResilt = wheather.get(1);
					valueToView(fromResult);
				}
			}

		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!WeatherActivity.this.isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}

		}

		@Override
		public void onConnectionAborted(int i) {
			if (!WeatherActivity.this.isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				// An abort has no server message, so a fixed string resource is shown instead.
				mErrorMessage = WeatherActivity.this
						.getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}

		}

	};

	/**
	 * Redraws the whole screen for one city; it clears the dot group and makes a new page list
	 * each call, so repeated label taps do not pile up dots or pages.
	 */
	private void valueToView(CityWhetherResult cityWhetherResult) {
		viewLists = new ArrayList<View>();
		group.removeAllViews();
		String temp = cityWhetherResult.getTemp();
		// The temperature text is split at "~" and only the part before it is shown as the
		// headline; for "25~18" the position is 2 and the headline is "25".
		int postion = temp.indexOf("~");
		Log.i("------------", "1");
		String fristStr = temp.substring(0, postion);
		Log.i("weds", temp);
		mTxt.setText(fristStr.replace("\u2103", ""));
		// The second line is the date with two escaped characters replaced by "-" and a third
		// removed, followed by the weekday.
		mCity.setText(cityWhetherResult.getCity()
				+ "\r\n"
				+ cityWhetherResult.getDate_y().replace(
						"\u5e74", "-").replace(
						"\u6708", "-").replace(
						"\u65e5", "")
				+ "  " + cityWhetherResult.getWeek());
		Log.i("------------", "2");

		mWea.setText(cityWhetherResult.getWeather());
		// Only the first image of the returned array is used here and for the forecast rows.
		int[] weatherValues = WeatherUtils.getImageWeather(cityWhetherResult
				.getWeather(), true);
		Log.i("------------", "3");
		mWeatherImg.setImageResource(weatherValues[0]);

		ArrayList<WeatherInfo> infos = cityWhetherResult.getInfos();
		Log.i("------------", "4");
		int j = infos.size();
		// Entry 0 is parsed but not shown in a row; entries 1 to 3 fill the three forecast rows,
		// and any later entries are ignored.
		for (int i = 0; i < j; i++) {

			String date = infos.get(i).getData();
			int momth = date.indexOf("\u6708");
			int day = date.indexOf("\u65e5");
			String wenDu = infos.get(i).getTemp();
			int masePostin = wenDu.indexOf("~");
			int endPostin = wenDu.length();
			Log.i("------------", "5");
			if (i == 1) {
				// The day is the text between the two escaped markers; with markers at 2 and 5,
				// substring(3, 5) keeps two characters. The temperature splits at "~" in the same
				// way, so "30~22" gives high "30" and low "22".
				mNextDay.setText(date.substring(momth + 1, day));
				mNextWeek.setText(infos.get(i).getXingqi());
				mNextHightTemp.setText(wenDu.substring(0, masePostin));
				mNextDiTemp.setText(wenDu.substring(masePostin + 1, endPostin));
				int[] weatherImages = WeatherUtils.getImageWeather(infos.get(i)
						.getWeather(), true);
				mNextDayImg.setImageResource(weatherImages[0]);
				Log.i("------------", "6");
			} else if (i == 2) {
				mTwoDay.setText(date.substring(momth + 1, day));
				mTwoWeek.setText(infos.get(i).getXingqi());
				mTwoHightTemp.setText(wenDu.substring(0, masePostin));
				mTwoDiTemp.setText(wenDu.substring(masePostin + 1, endPostin));
				int[] weatherImages = WeatherUtils.getImageWeather(infos.get(i)
						.getWeather(), true);
				mTwoDayImg.setImageResource(weatherImages[0]);
			} else if (i == 3) {
				mThreeDay.setText(date.substring(momth + 1, day));
				mThreeWeek.setText(infos.get(i).getXingqi());
				mThreeHightTemp.setText(wenDu.substring(0, masePostin));
				mThreeDiTemp.setText(wenDu.substring(masePostin + 1, endPostin));
				int[] weatherImages = WeatherUtils.getImageWeather(infos.get(i)
						.getWeather(), true);
				mThreeDayImg.setImageResource(weatherImages[0]);
			}
			Log.i("------------", "7");
		}

		// Builds two pages: the first holds getSD, the wind text and getIndex_uv, and the second
		// holds the three index values.
		for (int i = 0; i < 2; i++) {
			Log.i("------------", "8");
			View view = LayoutInflater.from(this).inflate(
					R.layout.city_weather_item, null);
			ImageView image1 = (ImageView) view.findViewById(R.id.img1);
			ImageView image2 = (ImageView) view.findViewById(R.id.img2);
			ImageView image3 = (ImageView) view.findViewById(R.id.img3);

			Txt txt1 = (Txt) view.findViewById(R.id.txt1);
			Txt txt2 = (Txt) view.findViewById(R.id.txt2);
			Txt txt3 = (Txt) view.findViewById(R.id.txt3);
			if (i == 0) {
				String winStr = cityWhetherResult.getWS();
				// The wind text is cut at the first escaped marker, keeping only the part before
				// it.
				if (winStr.contains("\u8f6c")) {
					int en = winStr.indexOf("\u8f6c");
					winStr = winStr.substring(0, en);
				}


				txt1.setText(cityWhetherResult.getSD());
				txt2.setText(winStr);
				txt3.setText(cityWhetherResult.getIndex_uv());

			} else if (i == 1) {

				txt1.setText(cityWhetherResult.getIndex_ls());

				txt2.setText(cityWhetherResult.getIndex_tr());

				txt3.setText(cityWhetherResult.getIndex_xc());

			}
			viewLists.add(view);

		}
		// Dot 0 uses the dot drawable and the others use dot2, which matches the pager being reset
		// to item 0 below.
		int viewCount = viewLists.size();
		imageViews = new ImageView[viewCount];
		for (int k = 0; k < viewCount; k++) {
			imageView = new ImageView(WeatherActivity.this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			imageView.setPadding(10, 0, 10, 0);
			imageViews[k] = imageView;
			if (k == 0) {
				imageViews[k].setImageResource(R.drawable.dot);
			} else {
				imageViews[k].setImageResource(R.drawable.dot2);
			}
			group.addView(imageViews[k]);
		}
		// A new adapter is set on every call, so the pager always starts again from the first page
		// of the current city.
		opAPagerAdapter = new OrderPagerAdapter(WeatherActivity.this, viewLists);
		mPager.setAdapter(opAPagerAdapter);
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(this);

	}

	@Override
	public void onClick(View v) {
		// Once the weather has come, tapping a city label redraws the whole screen for that city
		// and clears the other label's background.
		if (v == formCity && mFlag) {
			valueToView(fromResult);
			toCity.setBackgroundDrawable(null);

		} else if (v == toCity && mFlag) {

			valueToView(toResilt);
			formCity.setBackgroundDrawable(null);

		} else if (v == mClosed) {
			finish();
		}

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_WAIT_DILOG:
			View testLayoutView = LayoutInflater.from(WeatherActivity.this)
					.inflate(R.layout.loding_wait, null);
			ImageView mImageView = (ImageView) testLayoutView
					.findViewById(R.id.animImg);
			// The layout must give animImg an AnimationDrawable background. Starting it is posted
			// to the view's queue so it runs after the dialog view is attached, not during
			// creation.
			ad = (AnimationDrawable) mImageView.getBackground();
			mImageView.post(new Runnable() {

				@Override
				public void run() {
					ad.start();
				}
			});

			dialog = new Dialog( WeatherActivity.this, R.style.dialog);
			dialog.setContentView(testLayoutView);
			dialog.setCancelable(true);
			
			// Cancelling the wait dialog, for example with the back key, cancels the request and
			// closes the activity; the isCancelled check stops this from running twice.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface arg0) {
					if (!mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);

						finish();
					}
				}
			});
			return dialog;
		case DIALOG_SHOW_ERROR:
			return new AlertDialog.Builder(WeatherActivity.this).setTitle(
					R.string.software_notice).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {
									// Removing the dialog before finishing means a later
									// showDialog builds a new one with the current mErrorMessage
									// instead of reusing the cached one.
									removeDialog(DIALOG_SHOW_ERROR);
									finish();

								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									// Cancelling only drops the cached dialog and leaves the
									// activity open.
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();

		}

		return super.onCreateDialog(id);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The selected dot gets the dot drawable and every other dot gets dot2; with two pages,
		// selecting 1 gives dot for index 1 and dot2 for index 0.
		this.mPager.setCurrentItem(arg0);
		for (int i = 0; i < imageViews.length; i++) {
			imageViews[arg0].setImageResource(R.drawable.dot);
			if (arg0 != i) {
				imageViews[i].setImageResource(R.drawable.dot2);
			}
		}
	}

}
