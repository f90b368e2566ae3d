/*
 * Weather query screen. On create it shows the city name stored in the application data and the
 * day of week and date parsed from the server date. Tapping the city opens a city picker for a
 * result, and the picked city replaces the shown name. Tapping the query button sends the shown
 * city name with trade code 56 as request 25, and shows a cancelable wait dialog that cancels the
 * task if dismissed. A non-empty result list opens the weather detail screen, and a failure or
 * abort shows the error dialog with mErrorMessage.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.CityWeatherQueryBean;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 天气预报的页面
 * 
 */
public class CityWeatherActivity extends MyActivity implements View.OnClickListener {
	// 选择城市的requestCode
	private static final int REQUEST_CODE = 2;

	/**
	 * Handled in onActivityResult, which passes the returned "date" extra to updateFromDate.
	 */
	private static final int REQUEST_FROM_DATE = 0x1103;

	// 天气预报页面上天气预报的按钮
	private Button mWthSelBut;
	// 选择的城市名称
	private TextView mSelCity;
	// 显示日期的TextView
	private TextView mSysTime;
	// 星期的TextView
	private TextView weekTxt;
	// 错误警告时返回的信息
	private String mErrorMessage;

	// 当前查询的日期字符串
	private String mFromDateString;

	private ApplicationData mAppData;
	private AirCityInfo airCityInfo;
	private MemberInfo mInfo;
	// 服务器请求的异步类
	private ConnectAsyncTask mAsyncTask;
	// 加载等待的动画
	private AnimationDrawable ad;

	/**
	 * These hold the day after the shown date, as computed in updateFromDate.
	 */
	private String year;
	private String month;
	private String day;

	// 显示错误的dialog
	private static final int SHOW_DIALOG_ERROR = 0;
	// 等待框的标记
	private static final int SHOW_DIALOG_CONNECT = 1;

	// 监听异步请求的回调类
	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {
		@SuppressWarnings("unchecked")
		@Override
		public void onReturnSuccess(Object object) {
			// An empty result list opens nothing; the wait dialog is still removed.
			if (!isFinishing()) {
				// 移除加载等待框
				removeDialog(SHOW_DIALOG_CONNECT);
				ArrayList<CityWhetherResult> cityWeathers = (ArrayList<CityWhetherResult>) object;
				int num = cityWeathers.size();
				if (num > 0) {
					Intent intent = new Intent(
							"telvirex.sdsj.intent.action.CITY_WEATHER_INFO_ACTIVITY");
					intent.putExtra("cityWeather", cityWeathers);
					startActivity(intent);
				}

			}
		}

		@Override
		public void onReturnFail(String errorString) {
			if (!isFinishing()) {
				// 移除加载等待框
				removeDialog(SHOW_DIALOG_CONNECT);
				mErrorMessage = errorString;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int errorCode) {
			if (!isFinishing()) {
				// 移除加载等待框
				removeDialog(SHOW_DIALOG_CONNECT);
				// The abort code is ignored and a fixed message is shown.
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setMyContentView(R.layout.city_weather_info);
		this.setActivityName("天气预报");
		// 初始化变量
		initValue();
		// 初始化页面
		initView();
		// 初始化页面的数据到View中
		initValueToView();
		// 初始化页面上点击事件的监听器
		initListener();
	}

	private void initValue() {
		// 读取本地存储的个人资料
		mInfo = FileTools.readMemberInfoData(this);
		// 获取ApplicationData的类，记录全局的状态
		mAppData = (ApplicationData) getApplicationContext();
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		// 获取页面上的天气预报的按钮
		mWthSelBut = (Button) this.findViewById(R.id.weather_sel_btn);
		// 获取选择城市的控件
		mSelCity = (TextView) this.findViewById(R.id.citySelect_Textview);
		// 获取系统日期的控件
		mSysTime = (TextView) this.findViewById(R.id.system_time);
		// 获取星期的控件
		weekTxt = (TextView) this.findViewById(R.id.system_week);
	}

	/**
	 * 将读取到的值或相关默认值设置到界面上
	 */
	public void initValueToView() {
		// The return value of this call is not used; the shown city name comes from mAppData.
		FileTools.readAirCityFileData(this);
		mSelCity.setText(mAppData.getCityName());
		// A null server date leaves the date and weekday views unchanged.
		updateFromDate(mAppData.getServerDate());
	}

	private void initListener() {
		// 天气预报按钮
		mWthSelBut.setOnClickListener(this);
		mSelCity.setOnClickListener(this);
	}

	private void change() {
		// 天气预报查询的封装类
		CityWeatherQueryBean queryBean = new CityWeatherQueryBean();
		// 日期不传值
		queryBean.setDate("");
		// 传入选择的城市名称

		ArrayList<String> cityNames = new ArrayList<String>();
		// Exactly one city is sent, taken from the text view, so it is either the stored city or
		// the last one picked.
		cityNames.add(mSelCity.getText().toString());
		queryBean.setCityNames(cityNames);
		// 交易码--------天气的固定
		queryBean.setTradeCode(56);
		mAsyncTask = new ConnectAsyncTask();
		// The task receives the activity, the query bean, the listener and the request code 25.
		Object[] obj = { this, queryBean, connectChangeListener,
				25 };
		mAsyncTask.execute(obj);
		// 显示加载等待的dialog
		showDialog(SHOW_DIALOG_CONNECT);
	}

	@Override
	public void onClick(View v) {
		// 天气查询按钮根据城市名称来查询天气

		if (v == mWthSelBut) {
			// 进行请求，根据城市名称来查询天气情况
			change();

		} else if (v == mSelCity) {
			// 跳转到选择城市的界面--返回值REQUEST_CODE
			Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_CITY_ACTIVITY");
			startActivityForResult(intent, REQUEST_CODE);

		}
		// The base handler runs for every click, including the two handled above.
		super.onClick(v);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results are handled, so a cancelled picker leaves the shown city
		// unchanged.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE:
				// 得到从选择城市页面中返回的数据
				if (data != null) {
					Bundle dataBundle = data.getExtras();
					if (dataBundle != null) {
						airCityInfo = (AirCityInfo) dataBundle
								.getParcelable("city_info");
						mSelCity.setText(airCityInfo.getCity());
					}
				}
				break;
			case REQUEST_FROM_DATE:
				Log.i("REQUEST_FROM_DATE", "是否进入");
				// 得到返回的日期数据
				if (data != null) {
					Bundle dataBundle = data.getExtras();
					if (dataBundle != null) {
						String wdateString = dataBundle.getString("date");
						Log.i("wdateString", wdateString);
						updateFromDate(wdateString);
					}
				}

				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	protected Dialog onCreateDialog(int id) {

		Dialog dialog;
		switch (id) {
		case SHOW_DIALOG_ERROR:
			dialog = new AlertDialog.Builder(CityWeatherActivity.this)
					.setTitle(R.string.software_notice).setMessage(
							mErrorMessage).setPositiveButton(
							R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(SHOW_DIALOG_ERROR);

								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();
			break;
		case SHOW_DIALOG_CONNECT:
			View view = LayoutInflater.from(this).inflate(
					R.layout.loding_wait, null);
			final ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {

				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			// Unlike the other screen's wait dialog, this one can be cancelled, and cancelling
			// stops the running task.
			dialog.setCancelable(true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialogInterface) {
					// The isCancelled check stops a second cancel from repeating the task cancel
					// and the dialog removal.
					if (!mAsyncTask.isCancelled()) {
						mAsyncTask.cancel(true);
						ad.stop();
						removeDialog(SHOW_DIALOG_CONNECT);
					}
				}
			});
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;

	}
	/**
	 * 更新获取查询的日期
	 * 
	 * @param dateString 日期的字符串
	 */
	private void updateFromDate(String dateString) {
		// Both a null string and one that fails to parse return before any view changes.
		if (dateString == null) {
			return;
		}
		Date date = null;
		try {
			// The expected format is four-digit year, month and day joined by dashes.
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date == null) {
			return;
		}
		// getDay gives the weekday, with 0 for Sunday.
		String weekStr = DateUtils.getDayOfWeek(date.getDay(), this);
		weekTxt.setText(weekStr);
		// getYear counts from 1900 and getMonth from 0, which is why 1900 and 1 are added before
		// formatting.
		mSysTime.setText(""
				+ DateUtils.formatNumber(date.getYear() + 1900) + "."
				+ DateUtils.formatNumber((date.getMonth() + 1)) + "."
				+ DateUtils.formatNumber(date.getDate()));
		// Date rolls the extra day over into the next month or year, so day 31 of a 31-day month
		// becomes day 1 of the next. The fields below therefore describe the next day, while
		// mFromDateString keeps the original string.
		date.setDate(date.getDate() + 1);
		year = "" + (date.getYear() + 1900);
		month = DateUtils.formatNumber((date.getMonth() + 1));
		day = DateUtils.formatNumber(date.getDate());
		mFromDateString = dateString;
	}

}
