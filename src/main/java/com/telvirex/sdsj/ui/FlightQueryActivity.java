/*
 * Runs the flight search screen, where the user picks departure and arrival cities, dates, a seat
 * class and one-way or round trip, either by tapping or by speaking. On creation, saved or located
 * cities and the server date fill the labels, and each chosen city starts a weather request whose
 * result sets the icon beside it. The search button, or a voice sentence parsed by the server,
 * fills the shared mFlightQueryBean and calls queryFlight. Its listener opens the one-way or
 * round-trip result screen. Network work runs through ConnectAsyncTask; the most recent task is
 * kept in mAsyncTask, where a new flight query, cancelling the wait dialog and onDestroy can
 * cancel it.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirLineInfo;
import com.telvirex.sdsj.entity.CityWeatherQueryBean;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightQueryResult;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.VoiceMessageResult;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.WeatherUtils;
import com.iflytek.speech.RecognizerResult;
import com.iflytek.speech.SpeechConfig;
import com.iflytek.speech.SpeechError;
import com.iflytek.ui.RecognizerDialog;
import com.iflytek.ui.RecognizerDialogListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FlightQueryActivity extends MyActivity implements View.OnClickListener,
		RecognizerDialogListener {

	/**
	 * Dialog ids for showDialog and onCreateDialog. Each dialog is dismissed with removeDialog, so
	 * it is rebuilt on its next show and picks up the current mErrorMessage.
	 */
	public static final int DIALOG_SHOW_ERROR = 0x1023;
	public static final int SHOW_WAIT_DILOG = 0x1025;
	public static final int SHOW_NO_DILOG = 0x1026;

	/**
	 * Request codes for startActivityForResult, matched again in onActivityResult to tell which
	 * label or date the returned value belongs to.
	 */
	private static final int REQUEST_FROM_CITY = 0x1101;
	private static final int REQUEST_TO_CITY = 0x1102;
	private static final int REQUEST_FROM_DATE = 0x1103;
	private static final int REQUEST_TO_DATE = 0x1104;

	/**
	 * Most recent network task. The weather requests in change and the flight query in queryFlight
	 * both write here, so it refers only to whichever started last.
	 */
	private ConnectAsyncTask mAsyncTask;

	private View mFly;
	private ImageView fromLog;
	private TextView mFromCity;
	private ImageView toLog;
	private TextView mToCity;
	private View mFromDateLayout;
	private View mToDateLayout;
	private TextView mFromDate;
	private TextView mToDate;
	private TextView mFromDay;
	private TextView mToDay;
	private ImageButton mQuery;
	private RadioGroup mSeatType;
	private RadioGroup wayGroup;
	/**
	 * Seat class filter sent with the query. It is empty when no class is chosen and set to "E" or
	 * "F" by the seat radio group.
	 */
	private String mSeatTypeString;
	private View comBarLayout;
	private RadioButton firstBtn;
	private RadioButton tourBtn;
	private RadioButton noBtn;
	private View verLine;
	private ImageButton backBtn;
	private ImageView voiceBtn;
	/**
	 * Chosen departure and return dates in yyyy-MM-dd form. Hyphens are stripped before they go
	 * into the query bean.
	 */
	private String mFromDateString;
	private String mToDateString;

	private String mErrorMessage;

	private AirCityInfo mFromAirCityInfo;

	private AirCityInfo mToAirCityInfo;

	/**
	 * City list read from file in initValue. It is used to map between display names and codes.
	 */
	private ArrayList<AirCityInfo> airCities;

	private int mQueryType;// 0表示单程，1表示往返

	private MemberInfo mMemberInfo;

	private FlightQueryBean mFlightQueryBean;

	private ApplicationData mAppData;

	private FlightQueryResult flightResult;

	/**
	 * Last weather result for each end. It is non-null only after a successful weather reply whose
	 * city matched that label.
	 */
	private CityWhetherResult fromWeather;
	private CityWhetherResult toWeather;

	/**
	 * Weather screen intents built by connectWeatherListener and started when the matching weather
	 * icon is tapped.
	 */
	private Intent intent;
	private Intent intent2;

	private com.iflytek.ui.RecognizerDialog iatDialog;
	/**
	 * Recognized text collected from partial results until the last fragment arrives.
	 */
	private String voiceMsg;
	/**
	 * Set to 1 when a date picker is opened, so a second tap cannot launch it twice. onResume sets
	 * both back to 0.
	 */
	private int dateFlagFrom = 0;
	private int dateFlagTo = 0;
	private AnimationDrawable ad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.query_flight);
		comBarLayout = findViewById(R.id.com_bar_layout);
		// The shared top bar from the base layout is hidden on this screen.
		comBarLayout.setVisibility(View.GONE);
		// The speech recognizer is built once here from the app id in resources. This activity
		// receives its callbacks.
		iatDialog = new RecognizerDialog(this, "appid="
				+ getString(R.string.app_id));
		iatDialog.setListener(this);
		// The order matters: initValue loads the city list and app data that valueToViews reads,
		// and initViews must find the views before values and listeners are attached.
		initValue();
		initViews();
		valueToViews();
		initListener();
	}

	@Override
	protected void onResume() {
		// Coming back from the date picker lands here, which allows the date rows to open the
		// picker again.
		dateFlagFrom = 0;
		dateFlagTo = 0;
		super.onResume();
	}

	private void initValue() {
		// The application object carries the located city name, the server date and the once-only
		// location flag.
		mAppData = (ApplicationData) getApplicationContext();
		Log.i("xiamen", mAppData.getCityName());
		mQueryType = 0;
		mFlightQueryBean = new FlightQueryBean();
		mMemberInfo = FileTools.readMemberInfoData(this);
		mSeatTypeString = "";
		airCities = FileTools.readAirCityFileData(this);
	}

	private void initViews() {
		mFly = findViewById(R.id.fly_image);
		mFromCity = (TextView) findViewById(R.id.from_city);
		mToCity = (TextView) findViewById(R.id.to_city);
		mFromDateLayout = findViewById(R.id.from_date_layout);
		mToDateLayout = findViewById(R.id.to_date_layout);
		mFromDate = (TextView) findViewById(R.id.from_date);
		mToDate = (TextView) findViewById(R.id.to_date);
		mFromDay = (TextView) findViewById(R.id.from_day);
		mToDay = (TextView) findViewById(R.id.to_day);
		mQuery = (ImageButton) findViewById(R.id.query);
		mSeatType = (RadioGroup) findViewById(R.id.seat_type);
		firstBtn = (RadioButton) mSeatType
				.findViewById(R.id.first_class_cabin);
		tourBtn = (RadioButton) mSeatType.findViewById(R.id.tourist_cabin);
		noBtn = (RadioButton) mSeatType.findViewById(R.id.no_limite);

		wayGroup = (RadioGroup) findViewById(R.id.way_group);
		verLine = findViewById(R.id.ver_line);
		backBtn = (ImageButton) findViewById(R.id.flight_back_btn);
		fromLog = (ImageView) findViewById(R.id.flight_from_weather_log);
		toLog = (ImageView) findViewById(R.id.flight_to_weather_log);
		voiceBtn = (ImageView) findViewById(R.id.flight_voice_btn);
		// One-way is the starting mode, so the return-date row and its divider start hidden.
		if (mQueryType == 0) {
			mToDateLayout.setVisibility(View.GONE);
			verLine.setVisibility(View.GONE);
		}

	}

	/**
	 * Stays true unless the located city was applied in valueToViews. When true, the saved city
	 * names fill the labels instead.
	 */
	private boolean mSearch = true;

	/**
	 * On the first call in the application's life (isLo false), the located city becomes the
	 * departure if some list entry's name starts with it. isLo is set at once, so this happens
	 * only once. Otherwise the saved names fill the labels, with the please-select text for any
	 * that are empty. The labels are then resolved to AirCityInfo objects by exact name, and
	 * weather is requested for each set label. Last, the dates start from the server date.
	 */
	private void valueToViews() {
		String fromCity = DataTools.getFromCityInfo(FlightQueryActivity.this);
		String toCity = DataTools.getToCityInfo(FlightQueryActivity.this);
		if (!mAppData.isLo()) {
			int num = airCities.size();
			mAppData.setLo(true);
			for (int i = 0; i < num; i++) {
				AirCityInfo aci = airCities.get(i);
				if (aci.getCity().startsWith(mAppData.getCityName())) {
					mFromCity.setText(mAppData.getCityName());
					DataTools.saveFromCityInfo(FlightQueryActivity.this,
							mAppData.getCityName());
					mSearch = false;
					// The located city only replaces the departure. The arrival keeps its saved
					// value.
					if (!toCity.equals("")) {
						mToCity.setText(toCity);
					} else {
						mToCity.setText(getString(R.string.please_select));
					}
					break;
				}
			}
		} else {
			if (fromCity.equals("")) {
				mFromCity.setText(getString(R.string.please_select));
				mToCity.setText(getString(R.string.please_select));
			} else {
				mFromCity.setText(fromCity);
				mToCity.setText(toCity);
			}
		}
		if (mSearch) {
			if (fromCity.equals("")) {
				mFromCity.setText(getString(R.string.please_select));
				mToCity.setText(getString(R.string.please_select));
			} else {
				if (toCity.equals("")) {
					mFromCity.setText(fromCity);
					mToCity.setText(getString(R.string.please_select));
				} else {
					mFromCity.setText(fromCity);
					mToCity.setText(toCity);
				}
			}
		}

		String mFrom = mFromCity.getText().toString().trim();
		String mTo = mToCity.getText().toString().trim();
		// Because of the else-if, a list entry that matches both names is taken only as the
		// departure.
		for (int i = 0; i < airCities.size(); i++) {
			if (airCities.get(i).getCity().equals(mFrom)) {
				mFromAirCityInfo = airCities.get(i);
			} else if (airCities.get(i).getCity().equals(mTo)) {
				mToAirCityInfo = airCities.get(i);
			}
		}
		if (!mFrom.equals(getString(R.string.please_select).trim())) {
			change(mFrom);
		}
		if (!mTo.equals(getString(R.string.please_select).trim())) {
			change(mTo);
		}

		// This also sets the return date to the next day.
		updateFromDate(mAppData.getServerDate());
	}

	/**
	 * Shows dateString (yyyy-MM-dd) as year.month.day with its weekday and stores it as the return
	 * date. java.util.Date counts years from 1900 and months from 0, hence the +1900 and +1.
	 * getDay gives 0 for Sunday.
	 */
	private void updateToDate(String dateString) {
		Date date = null;

		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String dayOfWeekString = DateUtils
				.getDayOfWeek(date.getDay(), this);
		mToDay.setText(dayOfWeekString);
		StringBuilder sb2 = new StringBuilder();
		sb2.append(DateUtils.formatNumber(date.getYear() + 1900));
		sb2.append(".");
		sb2.append(DateUtils.formatNumber(date.getMonth() + 1));
		sb2.append(".");
		sb2.append(DateUtils.formatNumber(date.getDate()));
		mToDate.setText(sb2.toString());
		mToDateString = dateString;
	}

	/**
	 * Shows the departure date the same way, then proposes the next day as the return date.
	 * setDate with the day plus one lets Date roll over, so the last day of a month becomes the
	 * first of the next and the year changes after the last day of December.
	 */
	private void updateFromDate(String dateString) {
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		String dayOfWeekString = DateUtils
				.getDayOfWeek(date.getDay(), this);
		mFromDay.setText(dayOfWeekString);

		StringBuilder sb = new StringBuilder();
		sb.append(DateUtils.formatNumber(date.getYear() + 1900));
		sb.append(".");
		sb.append(DateUtils.formatNumber(date.getMonth() + 1));
		sb.append(".");
		sb.append(DateUtils.formatNumber(date.getDate()));
		mFromDate.setText(sb.toString());
		date.setDate(date.getDate() + 1);

		// The return date is rebuilt as year-month-day so updateToDate can parse it with the same
		// yyyy-MM-dd pattern.
		String year = Integer.toString(date.getYear() + 1900);
		String month = DateUtils
				.formatNumber(date.getMonth() + 1);
		String day = DateUtils.formatNumber(date.getDate());
		updateToDate(year + "-" + month + "-" + day);
		mFromDateString = dateString;
	}

	private void initListener() {
		mFromCity.setOnClickListener(this);
		mToCity.setOnClickListener(this);
		mFromDateLayout.setOnClickListener(this);
		mToDateLayout.setOnClickListener(this);
		mFly.setOnClickListener(this);
		mQuery.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		fromLog.setOnClickListener(this);
		toLog.setOnClickListener(this);
		voiceBtn.setOnClickListener(this);
		mSeatType
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The checked button gets the selected text style and the other two the
						// normal style. Any id other than the two named cabins counts as no limit.
						if (checkedId == R.id.first_class_cabin) {
							mSeatTypeString = "E";
							firstBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnSelectstyle);
							tourBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnNormalstyle);
							noBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnNormalstyle);

						} else if (checkedId == R.id.tourist_cabin) {
							mSeatTypeString = "F";
							tourBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnSelectstyle);
							firstBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnNormalstyle);
							noBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnNormalstyle);

						} else {
							mSeatTypeString = "";
							noBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnSelectstyle);
							firstBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnNormalstyle);
							tourBtn.setTextAppearance(FlightQueryActivity.this,
									R.style.btnNormalstyle);

						}

					}
				});

		wayGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// Switching trip type only shows or hides the return-date row. The search
						// click later reads that visibility again to decide the trip type.
						if (checkedId == R.id.one_way) {
							mQueryType = 0;
							mToDateLayout.setVisibility(View.GONE);
							verLine.setVisibility(View.GONE);
						} else {
							mQueryType = 1;
							mToDateLayout.setVisibility(View.VISIBLE);
							verLine.setVisibility(View.VISIBLE);
						}
					}
				});
		mSeatTypeString = "";
	}

	@Override
	public void onClick(View v) {
		if (v == mFromCity) {
			// The city picker gets the current codes and flag "0" for the departure end. With no
			// departure set, only an empty fromCity is passed. With a departure but no arrival,
			// only an empty toCity is passed.
			Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_CITY_ACTIVITY");
			Bundle bundle = new Bundle();
			if (mFromAirCityInfo == null) {
				bundle.putString("fromCity", "");
			} else {
				if (mToAirCityInfo == null) {
					bundle.putString("toCity", "");
				} else {
					bundle.putString("fromCity", mFromAirCityInfo.getCode());
					bundle.putString("toCity", mToAirCityInfo.getCode());
				}
			}
			bundle.putString("flag", "0");
			intent.putExtra("bundle", bundle);
			startActivityForResult(intent, REQUEST_FROM_CITY);

		} else if (v == mToCity) {
			// An arrival can only be chosen after a departure. The picker gets both codes, with an
			// empty toCity if none, and flag "1".
			if (mFromAirCityInfo != null) {
				Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_CITY_ACTIVITY");
				Bundle bundle = new Bundle();
				if (mFromAirCityInfo == null) {
					bundle.putString("fromCity", "");
				} else {
					if (mToAirCityInfo == null) {
						bundle.putString("fromCity", mFromAirCityInfo.getCode());
						bundle.putString("toCity", "");
					} else {
						bundle.putString("fromCity", mFromAirCityInfo.getCode());
						bundle.putString("toCity", mToAirCityInfo.getCode());
					}
				}
				bundle.putString("flag", "1");
				intent.putExtra("bundle", bundle);
				startActivityForResult(intent, REQUEST_TO_CITY);
			} else {
				showNotice(getString(R.string.please_select_from_city_first));
			}

		} else if (v == mFromDateLayout) {
			// The picker receives the current date and returns its choice to onActivityResult.
			if (dateFlagFrom == 0) {
				dateFlagFrom = 1;
				Intent intent = new Intent("telvirex.sdsj.intent.action.DATE_WIDGET");
				Bundle bundle = new Bundle();
				bundle.putString("date", mFromDateString);
				bundle.putBoolean("flag", true);
				intent.putExtras(bundle);
				startActivityForResult(intent, REQUEST_FROM_DATE);
			}

		} else if (v == mToDateLayout) {
			if (dateFlagTo == 0) {
				dateFlagTo = 1;
				Intent intent = new Intent("telvirex.sdsj.intent.action.DATE_WIDGET");
				Bundle bundle = new Bundle();
				bundle.putString("date", mToDateString);
				bundle.putBoolean("flag", true);
				intent.putExtras(bundle);
				startActivityForResult(intent, REQUEST_TO_DATE);
			}

		} else if (v == mFly) {
			// Swaps the two ends by copying city and code fields through a temporary object. The
			// two AirCityInfo objects are changed in place, and then the labels are updated.
			if (checkCity()) {
				AirCityInfo mNewCity = new AirCityInfo();
				mNewCity.setCity(mFromAirCityInfo.getCity());
				mNewCity.setCode(mFromAirCityInfo.getCode());
				mFromAirCityInfo.setCity(mToAirCityInfo.getCity());
				mFromAirCityInfo.setCode(mToAirCityInfo.getCode());
				mToAirCityInfo.setCode(mNewCity.getCode());
				mToAirCityInfo.setCity(mNewCity.getCity());
				mFromCity.setText(mFromAirCityInfo.getCity());
				mToCity.setText(mToAirCityInfo.getCity());
			}

		} else if (v == mQuery) {
			if (checkCity()) {
				// Trip type is read from the visibility of the return row, so it follows the last
				// radio choice.
				mQueryType = mToDateLayout.getVisibility() == View.VISIBLE ? 1 : 0;
				mFlightQueryBean.setUserId(mMemberInfo.getUserId());
				mFlightQueryBean.setUserType(mMemberInfo.getUserType());
				mFlightQueryBean.setAirType(mQueryType);
				mFlightQueryBean.setFromCity(mFromAirCityInfo.getCode());
				mFlightQueryBean.setToCity(mToAirCityInfo.getCode());
				// Dates go to the server as yyyyMMdd. For one-way trips the return date is sent
				// empty.
				mFlightQueryBean.setFromDate(mFromDateString.replace("-", ""));
				if (mQueryType == 0) {
					mFlightQueryBean.setBackDate("");
				} else {
					mFlightQueryBean.setBackDate(mToDateString.replace("-", ""));
				}
				mFlightQueryBean.setUserType(mMemberInfo.getUserType());
				mFlightQueryBean.setUserId(mMemberInfo.getUserId());
				// The optional filters are cleared, and the order index is "0", so a search on
				// this screen is limited only by route, dates and seat class.
				mFlightQueryBean.setaChangeCode("");
				mFlightQueryBean.setAirName("");
				mFlightQueryBean.setAirWays("");
				mFlightQueryBean.setDiscount("");
				mFlightQueryBean.setFare("");
				mFlightQueryBean.setfNumber("");
				mFlightQueryBean.setFromTime("");
				mFlightQueryBean.setOrderIndex("0");
				mFlightQueryBean.setPlanetType("");
				mFlightQueryBean.setBackTime("");
				mFlightQueryBean.setChannelId("");
				mFlightQueryBean.setSeatClassType(mSeatTypeString);
				queryFlight();
			}
		} else if (v == backBtn) {
			finish();
		} else if (v == fromLog) {
			// The weather screen opens only after a weather reply filled fromWeather and built
			// intent.
			if (fromWeather != null) {
				startActivity(intent);
			}
		} else if (v == toLog) {
			// The arrival weather opens only when an arrival is chosen and its weather reply has
			// arrived.
			if (!mToCity.getText().toString().trim()
					.equals(getString(R.string.please_select).trim())) {
				if (toWeather != null) {
					startActivity(intent2);
				}
			}
		} else if (v == voiceBtn) {
			showIatDialog();
		} else {
			super.onClick(v);
		}

	}

	/**
	 * Sets the recognizer engine and an 8 kHz sample rate, clears any text left from an earlier
	 * session, and shows the dialog. Results come to onResults.
	 */
	public void showIatDialog() {
		String province = "全选";
		String city = "全选";
		String area = "search_area=" + province;
		area += city;
		if (!TextUtils.isEmpty(area))
			area += ",";
		iatDialog.setEngine("sms", null, null);
		iatDialog.setSampleRate(SpeechConfig.RATE.rate8k);
		// 显示听写对话框
		voiceMsg = null;
		iatDialog.show();

	}

	@Override
	public void onEnd(SpeechError error) {
	}

	@Override
	public void onResults(ArrayList<RecognizerResult> results,
			boolean isLast) {
		// Partial results come in several calls. Each call appends to the text kept so far in
		// voiceMsg.
		StringBuilder builder = new StringBuilder();
		if (voiceMsg != null) {
			builder.append(voiceMsg);
		}
		for (RecognizerResult recognizerResult : results) {
			builder.append(recognizerResult.text);
		}
		voiceMsg = builder.toString();
		Log.i("neirong", voiceMsg);
		// The sentence is sent once its last fragment arrives. A sentence made only of "。" is
		// not sent for parsing.
		if (isLast) {
			voiceMsg = null;
			if (!builder.toString().equals("。")) {
				this.sendVoiceMsg(builder.toString());
			}
		}
	}

	private void callHotline() {
		Intent phoneIntent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:4000000000"));
		startActivity(phoneIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_FROM_CITY) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The departure picked in the city screen is shown, saved as the
						// remembered departure, and its weather is requested.
						mFromAirCityInfo = (AirCityInfo) extras
								.getParcelable("city_info");
						mFromCity.setText(mFromAirCityInfo.getCity());
						change(mFromCity.getText().toString());
						DataTools.saveFromCityInfo(FlightQueryActivity.this,
								mFromAirCityInfo.getCity());
						// The saved route list is filtered to routes leaving the new departure,
						// matched through getCode on the label text.
						ArrayList<AirLineInfo> aileInfos = FileTools
								.readAirLineFileData(FlightQueryActivity.this);
						ArrayList<AirLineInfo> mapLines = new ArrayList<AirLineInfo>();
						// getCode and getCity both overwrite mToAirCityInfo. The previous arrival
						// is kept here and put back when no route leaves the new departure.
						AirCityInfo toInfo = mToAirCityInfo;
						int aSize = aileInfos.size();
						for (int i = 0; i < aSize; i++) {
							if (aileInfos
									.get(i)
									.getFromCity()
									.equals(getCode(mFromCity.getText()
											.toString()))) {
								mapLines.add(aileInfos.get(i));
							}
						}
						Log.i("mapLines", "" + mapLines.size());
						if (mapLines.size() < 1) {
							mToAirCityInfo = toInfo;
							mToCity.setText(mToCity.getText().toString());
						} else {
							boolean flag = false;
							// Looks for a route to the current arrival. In this loop the getCity
							// call in the log and then getCode on the arrival label both reset
							// mToAirCityInfo, so it ends on the current arrival.
							for (int i = 0; i < mapLines.size(); i++) {
								Log.i("mapLines",
										""
												+ getCity(mapLines.get(i)
														.getToCity()));
								if (mapLines
										.get(i)
										.getToCity()
										.equals(getCode(mToCity.getText()
												.toString()))) {
									flag = true;
									break;
								} else {
									flag = false;
								}
							}
							// If the current arrival is not served, the first route's destination
							// replaces it. getCity also sets mToAirCityInfo to that city, and the
							// new arrival is saved and its weather is requested.
							if (!flag) {
								mToCity.setText(getCity(mapLines.get(0)
										.getToCity()));
								change(mToCity.getText().toString());
								DataTools
										.saveToCityInfo(
												FlightQueryActivity.this,
												getCity(mapLines.get(0)
														.getToCity()));
							}
						}
					}
				}
			} else if (requestCode == REQUEST_TO_CITY) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						mToAirCityInfo = (AirCityInfo) extras
								.getParcelable("city_info");
						mToCity.setText(mToAirCityInfo.getCity());
						DataTools.saveToCityInfo(FlightQueryActivity.this,
								mToAirCityInfo.getCity());
					}
					// The weather request runs even when the reply had no extras, using whatever
					// the label shows.
					change(mToCity.getText().toString());
				}
			} else if (requestCode == REQUEST_FROM_DATE) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						// The picker returns a yyyy-MM-dd string. Picking a departure date also
						// resets the return date to the next day.
						String dateString = extras.getString("date");
						Log.i("dateString", dateString);
						updateFromDate(dateString);
					}
				}
			} else if (requestCode == REQUEST_TO_DATE) {
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						String dateString = extras.getString("date");
						updateToDate(dateString);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns the code of the list entry whose name equals the given text, or "" if none matches.
	 * As a side effect, the matched entry becomes mToAirCityInfo.
	 */
	public String getCode(String toCity) {
		for (int i = 0; i < airCities.size(); i++) {
			if (airCities.get(i).getCity().equals(toCity)) {
				mToAirCityInfo = airCities.get(i);
				return airCities.get(i).getCode();
			}
		}
		return "";
	}

	/**
	 * Reverse of getCode: returns the name for a code, or "" if none matches. It also sets
	 * mToAirCityInfo to the match.
	 */
	public String getCity(String code) {
		for (int i = 0; i < airCities.size(); i++) {
			if (airCities.get(i).getCode().equals(code)) {
				mToAirCityInfo = airCities.get(i);
				return airCities.get(i).getCity();
			}
		}
		return "";
	}

	private void showNotice(String noticeString) {
		Toast.makeText(this, noticeString, Toast.LENGTH_SHORT).show();
		return;
	}

	/**
	 * Blocks a search or a swap unless both labels hold a real city, not empty or the
	 * please-select text, and the two differ. A short toast says which check failed.
	 */
	private boolean checkCity() {
		if (mFromCity.getText().equals(getString(R.string.please_select))
				|| mFromCity.getText().equals("")) {
			showNotice(getString(R.string.please_select_from_city));
			return false;
		}

		if (mToCity.getText().equals(getString(R.string.please_select))
				|| mToCity.getText().equals("")) {
			showNotice(getString(R.string.please_select_to_city));
			return false;
		}

		if (mFromCity.getText().equals(mToCity.getText())) {
			showNotice(getString(R.string.from_city_the_same_as_to_city));
			return false;
		}
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		// The error dialog shows whatever mErrorMessage holds when it is built. Both the button
		// and cancel remove it, so the next error builds it afresh.
		case DIALOG_SHOW_ERROR: {
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();
			break;
		}
		case SHOW_WAIT_DILOG: {
			LayoutInflater inflaterDl = LayoutInflater.from(this);
			View layout = inflaterDl.inflate(R.layout.loding_wait, null);
			// The loading animation is the image's background. It is started from a posted
			// Runnable so that it runs after the view has been laid out.
			ImageView img = (ImageView) layout.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(layout);
			dialog.setCancelable(true);
			// Cancelling the wait dialog also cancels the task in mAsyncTask, unless that task is
			// already cancelled, then stops the animation and removes the dialog.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					if (mAsyncTask == null || !mAsyncTask.isCancelled()) {
						if (mAsyncTask != null) {
							mAsyncTask.cancel(true);
						}
						ad.stop();
						removeDialog(SHOW_WAIT_DILOG);
					}
				}
			});
			break;
		}
		case SHOW_NO_DILOG: {
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(getString(R.string.no_flight_info))
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(SHOW_NO_DILOG);
								}
							}).create();
			break;
		}
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	/**
	 * Handles the server's parse of a spoken sentence. The trip type comes from the reply. An
	 * empty departure falls back to the located city's code, and an empty date falls back to the
	 * server date. Then the query bean is filled and queryFlight runs.
	 */
	ConnectAsyncTaskListener connectSendListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object data) {
			Log.i("ceshi", "4-----");
			if (!isFinishing()) {
				VoiceMessageResult voiceMessage = (VoiceMessageResult) data;
				String from = voiceMessage.getFromCode();
				String fTime = voiceMessage.getfDate();
				// The trip type arrives as a string and is parsed to 0 or 1. The search listener
				// also reads mQueryType when it picks the result screen.
				mQueryType = Integer.parseInt(voiceMessage.getTripType());
				if (mQueryType == 0) {
					// A one-way trip needs a destination. Without one, the error dialog replaces
					// the wait dialog.
					if (voiceMessage.getToCity().equals("")) {
						mErrorMessage = getString(R.string.voice_failed_notice);
						showDialog(DIALOG_SHOW_ERROR);
						removeDialog(SHOW_WAIT_DILOG);
					} else {
						if (voiceMessage.getFromCity().equals("")) {
							
							// The loop has no break, so if several entries match the located city,
							// the last one's code is used.
							for (int i = 0; i < airCities.size(); i++) {
								if (airCities.get(i).getCity()
										.equals(mAppData.getCityName())) {
									from = airCities.get(i).getCode();

								}
							}
						}
						if (voiceMessage.getfDate().equals("")) {
							Date date = null;
							try {
								date = new SimpleDateFormat("yyyy-MM-dd")
										.parse(mAppData.getServerDate());

							} catch (ParseException e) {
								e.printStackTrace();
							}

							String year = Integer.toString(date.getYear() + 1900);
							String month = DateUtils
									.formatNumber(date.getMonth() + 1);
							String day = DateUtils.formatNumber(date.getDate());
							// The server date is turned into yyyyMMdd with no separators, the form
							// the query expects.
							fTime = year + month + day;
							Log.i("shijian", fTime);
						}
						mFlightQueryBean.setUserId(mMemberInfo.getUserId());
						mFlightQueryBean.setUserType(mMemberInfo.getUserType());
						mFlightQueryBean.setAirType(mQueryType);
						mFlightQueryBean.setFromCity(from);
						mFlightQueryBean.setToCity(voiceMessage.getToCoe());
						mFlightQueryBean.setFromDate(fTime.replace("-", ""));
						mFlightQueryBean.setBackDate("");
						queryFlight();

					}
				} else {
					if (voiceMessage.getFromCity().equals("")) {
						for (int i = 0; i < airCities.size(); i++) {
							if (airCities.get(i).getCity()
									.equals(mAppData.getCityName())) {
								from = airCities.get(i).getCode();
							}
						}
					}
					// For round trips the outbound date is fDate and the return date fDate2. With
					// only one date spoken, the trip leaves on the server date and returns on fDate.
					String bTime = voiceMessage.getfDate2();
					if (voiceMessage.getfDate2().equals("")) {
						bTime = voiceMessage.getfDate();
						Date date = null;
						try {
							date = new SimpleDateFormat("yyyy-MM-dd")
									.parse(mAppData.getServerDate());

						} catch (ParseException e) {
							e.printStackTrace();
						}

						String year = Integer.toString(date.getYear() + 1900);
						String month = DateUtils
								.formatNumber(date.getMonth() + 1);
						String day = DateUtils.formatNumber(date.getDate());
						fTime = year + month + day;
						Log.i("shijian", fTime);
					}
					mFlightQueryBean.setUserId(mMemberInfo.getUserId());
					mFlightQueryBean.setUserType(mMemberInfo.getUserType());
					mFlightQueryBean.setAirType(mQueryType);
					mFlightQueryBean.setFromCity(from);
					mFlightQueryBean.setToCity(voiceMessage.getToCoe());
					mFlightQueryBean.setFromDate(fTime.replace("-", ""));
					// The return date is taken from fDate2, or from fDate when fDate2 is empty.
					// Hyphens are stripped the same way as the departure date.
					mFlightQueryBean.setBackDate(bTime.replace("-", ""));
					queryFlight();

				}
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			// The wait dialog is removed even while finishing. The error is shown only if the
			// activity is still live.
			removeDialog(SHOW_WAIT_DILOG);
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int errorCode) {
			removeDialog(SHOW_WAIT_DILOG);
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

	};

	/**
	 * Clears the optional filters and the seat class of the shared bean, so the query built from
	 * the voice reply has no leftover manual filters. It then sends the raw sentence for parsing
	 * and shows the wait dialog.
	 */
	private void sendVoiceMsg(String message) {
		Log.i("ceshi", "3-----");
		mFlightQueryBean.setaChangeCode("");
		mFlightQueryBean.setAirName("");
		mFlightQueryBean.setAirWays("");
		mFlightQueryBean.setDiscount("");
		mFlightQueryBean.setFare("");
		mFlightQueryBean.setfNumber("");
		mFlightQueryBean.setFromTime("");
		mFlightQueryBean.setOrderIndex("0");
		mFlightQueryBean.setPlanetType("");
		mFlightQueryBean.setBackTime("");
		mFlightQueryBean.setChannelId("");
		mFlightQueryBean.setSeatClassType("");
		// trade code 110: voice message parsing
		ConnectAsyncTask connectAsyncTask = new ConnectAsyncTask();
		connectAsyncTask.execute(this, message, connectSendListener, 110);
		showDialog(SHOW_WAIT_DILOG);
	}

	/**
	 * Shows the wait dialog and cancels the previous task, which may be a weather request, before
	 * sending mFlightQueryBean. The reply goes to connectChangeListener.
	 */
	private void queryFlight() {
		Log.i("from", mFlightQueryBean.getFromCity());
		Log.i("fom_time", mFlightQueryBean.getFromDate());

		Log.i("to", mFlightQueryBean.getToCity());
		Log.i("to_time", mFlightQueryBean.getBackDate());

		Log.i("aitype", "" + mFlightQueryBean.getAirType());
		showDialog(SHOW_WAIT_DILOG);
		if (null != mAsyncTask) {
			mAsyncTask.cancel(true);
		}
		// trade code 27: flight query
		mAsyncTask = new ConnectAsyncTask();
		mAsyncTask.execute(this, mFlightQueryBean, connectChangeListener, 27);
	}

	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {
		@Override
		public void onReturnSuccess(Object data) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				flightResult = (FlightQueryResult) data;
				ArrayList<FlightInfo> fromList = flightResult
						.getFromFlightInfos();
				int listSize = fromList.size();
				if (listSize == 0) {
					showDialog(SHOW_NO_DILOG);
				} else {
					if (mQueryType == 0) {
						// The return date is cleared again for one-way trips, so the next screen
						// does not get one.
						mFlightQueryBean.setBackDate("");
						Intent intent = new Intent(
								"telvirex.sdsj.intent.action.QUERY_ONE_WAY_FLIGHT");
						Bundle bundle = new Bundle();
						bundle.putParcelable("flightQueryBean", mFlightQueryBean);
						bundle.putParcelable("flightResult", flightResult);
						intent.putExtra("bundle", bundle);
						startActivity(intent);
					} else {
						Intent intent = new Intent(
								"telvirex.sdsj.intent.action.FLIGHT_TRACK_ACTIVITY");
						Bundle bundle = new Bundle();
						bundle.putParcelable("flightQueryBean", mFlightQueryBean);
						bundle.putParcelable("flightResult", flightResult);
						intent.putExtra("bundle", bundle);
						startActivity(intent);
					}
				}
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}

		}

		@Override
		public void onConnectionAborted(int errorCode) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};

	/**
	 * Asks the server for one city's weather for an empty date. The reply goes to
	 * connectWeatherListener. It replaces mAsyncTask, so a later queryFlight or onDestroy cancels
	 * only the most recent of these requests.
	 */
	private void change(String cityName) {
		CityWeatherQueryBean cwqb = new CityWeatherQueryBean();
		cwqb.setDate("");
		ArrayList<String> cites = new ArrayList<String>();
		cites.add(cityName);
		cwqb.setCityNames(cites);
		cwqb.setTradeCode(56);
		// trade code 25: city weather query
		mAsyncTask = new ConnectAsyncTask();
		mAsyncTask.execute(this, cwqb, connectWeatherListener, 25);
	}

	ConnectAsyncTaskListener connectWeatherListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			if (!isFinishing()) {
				@SuppressWarnings("unchecked")
				ArrayList<CityWhetherResult> arrayList = (ArrayList<CityWhetherResult>) data;
				int arraySize = arrayList.size();
				Log.i("num", arraySize + "");
				if (arraySize > 0) {
					CityWhetherResult cwr = arrayList.get(0);
					String city = cwr.getCity().replace("北京", "北京首都");
					if (city.equals(mFromCity.getText().toString())) {
						fromWeather = cwr;
						intent = new Intent("telvirex.sdsj.intent.action.CITY_WEATHER_INFO_ACTIVITY");
						// WeatherUtils maps the weather text to images. The first one is used as
						// the icon.
						int[] images = WeatherUtils.getSelectorImageWeather(
								cwr.getWeather(), true);
						fromLog.setImageResource(images[0]);
						// The whole result list goes to the weather screen as an extra.
						intent.putExtra("cityWeather", arrayList);
					} else if (city
							.equals(mToCity.getText().toString())) {
						toWeather = cwr;
						intent2 = new Intent(
								"telvirex.sdsj.intent.action.CITY_WEATHER_INFO_ACTIVITY");
						int[] images = WeatherUtils.getSelectorImageWeather(
								cwr.getWeather(), true);
						toLog.setImageResource(images[0]);
						intent2.putExtra("cityWeather", arrayList);
					}
				}
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
			}

		}

		@Override
		public void onConnectionAborted(int errorCode) {
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Only the task held in mAsyncTask is cancelled here.
		if (null != mAsyncTask) {
			mAsyncTask.cancel(true);
		}
		super.onDestroy();
	}

}
