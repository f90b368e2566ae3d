/*
 * Shows the flights found for a round-trip search one leg at a time: the outbound list first,
 * then, once an outbound flight is picked, the return list in the same ListView, with mFlag
 * recording which leg is on screen. Each leg keeps a saved list and a working list. Filtering
 * rebuilds the working list from the saved one, while sorting by price, departure time or flight
 * number reorders the working list in place. After every rebuild or sort, the chosen flight of
 * that leg is found again by flight number and highlighted. Once both legs are chosen, the bottom
 * button builds a ticket query and either opens the next screen at once or first runs a background
 * query whose result is forwarded. onCreate must run initValue before initViews, because getTime
 * reads the query bean and result, and initViews before initFlights, because getAdapter fills
 * mAirwayList.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.AirwaysListAdapter;
import com.telvirex.sdsj.adapter.ScreenAdapter;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightQueryResult;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

// 查询 往返的 所有的
public class QueryRoundTripFlight extends MyActivity implements View.OnClickListener {

	/**
	 * Dialog ids for showDialog/onCreateDialog and request codes for seat results. The two request
	 * codes are also handed to AirwaysListAdapter as its flag and are matched again in
	 * onActivityResult.
	 */
	public static final int DIALOG_SHOW_ERROR = 4131;
	public static final int REQUEST_BACK_SEAT = 4113;
	public static final int REQUEST_CODE_SEAT = 4137;
	public static final int SHOW_NO_DILOG = 4134;
	public static final int SHOW_WAIT_DILOG = 4133;

	private TextView fromPrice;
	private TextView backPrice;
	private ListView mAirwayList;
	private View mNext;
	private TextView mSelectedFlightNotice;
	private TextView mBackNotice;
	private View mPriceBtn;
	/**
	 * Outbound flight the user picked, or null until one is picked. The bottom button only
	 * proceeds when both this and mToFlightInfo are set.
	 */
	private FlightInfo mFromFlightInfo;
	private FlightInfo mToFlightInfo;
	/**
	 * Search result read from the intent bundle. It supplies both legs' flight lists and the two
	 * airport names used for the header and the cities.
	 */
	private FlightQueryResult flightResult;
	private ImageButton rightView;

	private AirwaysListAdapter airwayListAdapter;
	/**
	 * Working list for the return leg. The adapter shows this list, and sorting and filtering
	 * rewrite it in place.
	 */
	private ArrayList<FlightInfo> toFlightInfo;
	private ArrayList<FlightInfo> fromFlightInfos;

	private FlightTicketQueryBean flightTaxQueryBean;
	private FlightQueryBean mFlightQueryBean;

	/**
	 * True while the outbound list is shown. It becomes false once the view switches to the return
	 * list, and it chooses which leg the sort buttons, the filter and list taps act on.
	 */
	private boolean mFlag = true;
	/**
	 * Sort direction flags, one per sort key and leg. 0 makes the next sort go from low to high
	 * and 1 from high to low; each click flips the flag, and getAdapter resets all of them to 1.
	 */
	private int priceOrder = 1;
	private int priceOrderTwo = 1;
	private int timeOrder = 1;
	private int timeOrderTwo = 1;
	private int fNumberOrder = 1;
	private int fNumberOrderTwo = 1;
	private String mErrorMessage;
	private SpannableStringBuilder s2;
	private ConnectAsyncTask mAsyncTask;
	/**
	 * Lists as read from the search result. Filters always start from these, so a filter result
	 * follows their order rather than any earlier sort.
	 */
	private ArrayList<FlightInfo> savefromFlightInfos;
	private ArrayList<FlightInfo> savetoFlightInfos;
	/**
	 * Scratch list of the flights that passed the current filter, copied into the working list of
	 * the shown leg.
	 */
	private ArrayList<FlightInfo> mNewFromFlightInfos;

	private RadioGroup mTimeGroup;
	private PopupWindow mPop;
	private TextView mName;
	private ArrayList<String> mInfos;
	private PopupWindow mPopupWindow;
	private ScreenAdapter adapter;
	/**
	 * Outbound and return dates as "yyyy-MM-dd", set by getTime and reused whenever the header is
	 * rewritten.
	 */
	private String newtime1 = "";
	private String newtime2 = "";
	private View mFNumberInfo;
	private View mTimeInfo;
	private int height;
	private ImageView iv1;
	private ImageView iv2;
	private ImageView iv3;

	private ListView listview;
	private RadioGroup mConGroup;
	/**
	 * Last list position the user tapped or that a seat result reported, or -1 before any.
	 */
	private int childFlog = -1;
	// 初始选择不限
	private String selectedType = "不限";
	private ApplicationData mAppData;

	private boolean isLogindelf = false;// 用户是否已经登录状态 true:已登录
	// false:未登录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.query_one_way_flight);
		height = getWindowManager().getDefaultDisplay().getHeight();
		// Order matters: values from the intent, then views and header, then flight lists and
		// adapter, then click listeners.
		initValue();
		initViews();
		initFlights();
		initListener();
	}

	/**
	 * 初始化往来的飞机航行
	 */
	private void initFlights() {
		// The working lists receive the same FlightInfo references as these saved lists, so a sort
		// reorders the working lists while the saved lists keep their order.
		savefromFlightInfos = flightResult.getFromFlightInfos();
		savetoFlightInfos = flightResult.getToFlightInfos();
		fromFlightInfos = new ArrayList<FlightInfo>();
		toFlightInfo = new ArrayList<FlightInfo>();
		int num = savefromFlightInfos.size();
		int size = savetoFlightInfos.size();
		// If either leg has no flights, only the no-flight dialog appears; no adapter or filter
		// popup is built, and the dialog's button closes the activity.
		if (num == 0 || size == 0) {
			// 无航班
			showDialog(SHOW_NO_DILOG);
		} else {
			for (int i = 0; i < num; i++) {
				savefromFlightInfos.get(i).setFromCity(
						flightResult.getaFromName());
				savefromFlightInfos.get(i).setToCity(flightResult.getaToName());
				fromFlightInfos.add(savefromFlightInfos.get(i));
			}
			for (int i = 0; i < size; i++) {
				// Return flights get their cities swapped: they depart from the search's
				// destination and arrive at its origin.
				savetoFlightInfos.get(i).setFromCity(flightResult.getaToName());
				savetoFlightInfos.get(i)
						.setToCity(flightResult.getaFromName());
				toFlightInfo.add(savetoFlightInfos.get(i));
			}
			// The outbound leg is always offered first.
			getAdapter(fromFlightInfos, REQUEST_CODE_SEAT);
		}
	}

	/**
	 * 
	 * @param saveFlightInfos
	 *            更新飞机航行
	 */
	private void updateAdt(ArrayList<FlightInfo> saveFlightInfos) {
		// Rebuilds the shown leg's working list from the given saved list using selectedType, then
		// restores the highlight.
		mNewFromFlightInfos = new ArrayList<FlightInfo>();
		// 当saveFlightInfos飞机航行的类型与选择的型号相同 select==” 不限”
		if (selectedType.equals("不限")) {
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				mNewFromFlightInfos.add(saveFlightInfos.get(i));
			}
		} else if (selectedType.equals("0")) {// 上午起飞
			long start = 0;
			long end = 43200;
			Log.i("endtime", end + "");
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				// Departure time "H:mm" or "HH:mm" becomes seconds since midnight, e.g. "08:30"
				// gives 8*3600 + 30*60 = 30600.
				long time = Long
						.parseLong(saveFlightInfos
								.get(i)
								.getfTime()
								.substring(
										0,
										saveFlightInfos.get(i).getfTime()
												.indexOf(":")))
						* 60 * 60
						+ Long.parseLong(saveFlightInfos
								.get(i)
								.getfTime()
								.substring(
										saveFlightInfos.get(i).getfTime()
												.indexOf(":") + 1,
										saveFlightInfos.get(i).getfTime()
												.length())) * 60;

				long time1 = Long
						.parseLong(saveFlightInfos
								.get(i)
								.gettTime()
								.substring(
										0,
										saveFlightInfos.get(i).gettTime()
												.indexOf(":")))
						* 60 * 60
						+ Long.parseLong(saveFlightInfos
								.get(i)
								.gettTime()
								.substring(
										saveFlightInfos.get(i).gettTime()
												.indexOf(":") + 1,
										saveFlightInfos.get(i).gettTime()
												.length())) * 60;

				Log.i("time", time + "");
				// The morning window is (0, 43200], so a 12:00 departure (43200) counts as morning
				// and a 00:00 departure (0) matches neither time window.
				if (time > start && time <= end) {
					mNewFromFlightInfos.add(saveFlightInfos.get(i));
				}
			}
		}

		else if (selectedType.equals("1")) {// 下午起飞
			// The afternoon window is (43200, 86400], e.g. "13:15" gives 47700 and is kept.
			long start = 43200;
			long end = 86400;
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				long time = Long
						.parseLong(saveFlightInfos
								.get(i)
								.getfTime()
								.substring(
										0,
										saveFlightInfos.get(i).getfTime()
												.indexOf(":")))
						* 60
						* 60
						+ Long.parseLong(saveFlightInfos
								.get(i)
								.getfTime()
								.substring(
										saveFlightInfos.get(i).getfTime()
												.indexOf(":") + 1,
										saveFlightInfos.get(i).getfTime()
												.length())) * 60;

				long time1 = Long
						.parseLong(saveFlightInfos
								.get(i)
								.gettTime()
								.substring(
										0,
										saveFlightInfos.get(i).gettTime()
												.indexOf(":")))
						* 60
						* 60
						+ Long.parseLong(saveFlightInfos
								.get(i)
								.gettTime()
								.substring(
										saveFlightInfos.get(i).gettTime()
												.indexOf(":") + 1,
										saveFlightInfos.get(i).gettTime()
												.length())) * 60;
				if (time > start && time <= end) {
					mNewFromFlightInfos.add(saveFlightInfos.get(i));
				}
			}
		}
		// 型号
		else {
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				// The plane-type match is exact; entries come from getTypes, so every chosen type
				// appears in the unfiltered list.
				if (saveFlightInfos.get(i).getPlaneType().equals(selectedType)) {
					mNewFromFlightInfos.add(saveFlightInfos.get(i));
				}
			}
		}
		// Only the working list of the leg now on screen is replaced; the other leg keeps its own
		// filter and order.
		if (mFlag) {
			fromFlightInfos.clear();
			for (int i = 0; i < mNewFromFlightInfos.size(); i++) {
				fromFlightInfos.add(mNewFromFlightInfos.get(i));
			}
		} else {
			toFlightInfo.clear();
			for (int i = 0; i < mNewFromFlightInfos.size(); i++) {
				toFlightInfo.add(mNewFromFlightInfos.get(i));
			}
		}
		// The leg's chosen flight is highlighted again where the filter put it, as after a sort.
		FlightInfo selected = mFlag ? mFromFlightInfo : mToFlightInfo;
		ArrayList<FlightInfo> shown = mFlag ? fromFlightInfos : toFlightInfo;
		if (selected != null) {
			// Stays -1 when the chosen flight was filtered out. With duplicate flight numbers, the
			// last match wins.
			int r = -1;
			for (int i = 0; i < shown.size(); i++) {
				if (shown.get(i).getfNumber().equals(selected.getfNumber())) {
					r = i;
				}
			}
			// When the leg has no chosen flight, the adapter's selection is left as it was.
			airwayListAdapter.setSelectedPosition(r);
		}
		airwayListAdapter.notifyObservers();
	}

	private void initViews() {
		mAirwayList = (ListView) findViewById(R.id.airway_list);
		mSelectedFlightNotice = (TextView) findViewById(R.id.flight_info);
		mBackNotice = (TextView) findViewById(R.id.flight_back_info);
		mNext = findViewById(R.id.bottom_layout);
		rightView = (ImageButton) findViewById(R.id.right_log);
		rightView.setBackgroundResource(R.drawable.bar_icon_shaixuan);
		rightView.setOnClickListener(null);
		rightView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// mPopupWindow is created by showPop inside getAdapter, so it exists only once a
				// flight list has been loaded.
				mPopupWindow.showAtLocation(
						(View) findViewById(R.id.query_one_layout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);
			}
		});

		mName = (TextView) findViewById(R.id.mName);
		mName.setTextAppearance(this, R.style.btnNormalstyle);

		fromPrice = (TextView) findViewById(R.id.flight_price);
		backPrice = (TextView) findViewById(R.id.flight_back_price);
		mPriceBtn = findViewById(R.id.price_info_btn);
		mTimeInfo = findViewById(R.id.time_info_btn);
		mFNumberInfo = findViewById(R.id.fNumber_info_btn);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		// Needs mName, which is fetched just above, and the query bean and result loaded by
		// initValue.
		getTime();

	}

	/**
	 * 获取前一个页面传递进来的参数
	 */
	public void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		Log.i("as", mAppData.getMemberInfo().getCheckCode());
		// Both the query bean and the search result are read only when the "bundle" extra is
		// present.
		Bundle bundle = this.getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			mFlightQueryBean = bundle.getParcelable("flightQueryBean");
			flightResult = bundle.getParcelable("flightResult");
		}
	}

	private void getTime() {
		// 出发时间
		String time1 = mFlightQueryBean.getFromDate();
		// The dates are expected as "yyyyMMdd": the first four characters are the year, the next
		// two the month, the next two the day, joined with dashes.
		String year1 = time1.substring(0, 4);
		String month1 = time1.substring(4, 6);
		String day1 = time1.substring(6, 8);
		newtime1 = year1 + "-" + month1 + "-" + day1;

		String time2 = mFlightQueryBean.getBackDate();
		String year2 = time2.substring(0, 4);
		String month2 = time2.substring(4, 6);
		String day2 = time2.substring(6, 8);
		newtime2 = year2 + "-" + month2 + "-" + day2;

		String fromCity = flightResult.getaFromName();
		String toCity = flightResult.getaToName();
		// The header reads origin, "飞往", destination, a line break, then the outbound date and
		// weekday.
		String dis = fromCity + " 飞往" + "  " + toCity + "\r\n";
		String data = newtime1 + " " + getWeek(newtime1);
		SpannableStringBuilder s = new SpannableStringBuilder(dis);
		// The styled span runs from "飞" through "往". For origin "A", dis is "A 飞往  B\r\n", so the
		// span covers indexes 2 to 4 (end exclusive).
		s.setSpan(new TextAppearanceSpan(this, R.style.texttitlestyle),
				dis.indexOf("飞"), dis.indexOf("往") + 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mName.setText(s);

		SpannableStringBuilder s2 = new SpannableStringBuilder(data);
		s2.setSpan(new TextAppearanceSpan(this, R.style.texttitlestyle), 0,
				data.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mName.append(s2);

	}

	// 判断星期几
	public String getWeek(String time) {
		Date date = null;
		try {
			// The pattern matches the dashed form built by getTime.
			date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
		} catch (ParseException e) {

			e.printStackTrace();
		}
		// Date.getDay gives 0 for Sunday up to 6 for Saturday; that number is handed to
		// DateUtils.getDayOfWeek, whose string is returned.
		String week = DateUtils.getDayOfWeek(date.getDay(), this);
		return week;
	}

	public void initListener() {
		mNext.setOnClickListener(this);
		mPriceBtn.setOnClickListener(this);
		mTimeInfo.setOnClickListener(this);
		mFNumberInfo.setOnClickListener(this);
		mAirwayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Every tap rewrites the header for the return direction with the return date,
				// whichever leg is on screen.
				String dis = flightResult.getaToName() + " 飞往" + "  "
						+ flightResult.getaFromName() + "\r\n";
				String data = newtime2 + " " + getWeek(newtime2);
				SpannableStringBuilder s = new SpannableStringBuilder(dis);
				s.setSpan(
						new TextAppearanceSpan(QueryRoundTripFlight.this,
								R.style.texttitlestyle), dis.indexOf("飞"), dis
								.indexOf("往") + 1,
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				mName.setText(s);

				SpannableStringBuilder s2 = new SpannableStringBuilder(data);
				s2.setSpan(new TextAppearanceSpan(QueryRoundTripFlight.this,
						R.style.texttitlestyle), 0, data.length(),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				mName.append(s2);

				// Outbound tap: stores the flight, defaults its seat to the first seat entry,
				// highlights the row and shows its number and price in the outbound notice.
				if (mFlag) {
					childFlog = position;
					txtFlag = true;
					mFromFlightInfo = fromFlightInfos.get(position);
					// 设置默认选择的配置
					mFromFlightInfo.setPassengerSeat(mFromFlightInfo
							.getSeatInfos().get(0));
					airwayListAdapter.setSelectedPosition(position);
					airwayListAdapter.notifyObservers();
					mSelectedFlightNotice.setTag(position);
					if (childFlog != -1) {
						airwayListAdapter.setSelectedPosition(childFlog);
						airwayListAdapter.notifyObservers();
					}
					updateOrderButton(mSelectedFlightNotice, fromPrice,
							getString(R.string.from_way), mFromFlightInfo);
					// With no return flight chosen yet, the list switches to the return flights
					// and mFlag turns false. If a return flight is already held, the outbound list
					// stays on screen.
					if (mToFlightInfo == null) {
						// 获取适配器
						getAdapter(toFlightInfo, REQUEST_BACK_SEAT);
						Toast.makeText(QueryRoundTripFlight.this, "请选择返程航班", Toast.LENGTH_SHORT)
								.show();
						mFlag = false;
					}
				} else {
					// Return tap: stores the flight with its first seat as default, updates the
					// return notice and price, and highlights the row.
					childFlog = position;
					mToFlightInfo = toFlightInfo.get(position);
					// 设置默认选择的配置
					mToFlightInfo.setPassengerSeat(mToFlightInfo.getSeatInfos()
							.get(0));
					mBackNotice.setTag(position);
					updateOrderButton(mBackNotice, backPrice,
							getString(R.string.back_way), mToFlightInfo);
					airwayListAdapter.setSelectedPosition(position);
					airwayListAdapter.notifyObservers();
					// Brings the outbound list back when no outbound flight is held; mFlag is left
					// as it is.
					if (mFromFlightInfo == null) {
						getAdapter(fromFlightInfos, REQUEST_CODE_SEAT);
						Toast.makeText(QueryRoundTripFlight.this, "请选择去程航班",
								Toast.LENGTH_SHORT).show();
					}

				}
			}

		});
	}

	/**
	 * Loads a leg into the list. Each flight's passenger seat is reset to its first seat entry, so
	 * every flight needs at least one seat, and prices shown and sorted come from that seat.
	 */
	private void getAdapter(ArrayList<FlightInfo> minfo, final int flag) {
		int num = minfo.size();
		for (int i = 0; i < num; i++) {
			// 设置默认选择的配置
			minfo.get(i).setPassengerSeat(minfo.get(i).getSeatInfos().get(0));
		}
		// A new adapter replaces the old one, so any highlight from the previous list is dropped.
		airwayListAdapter = new AirwaysListAdapter(this, minfo, flag);
		mAirwayList.setAdapter(airwayListAdapter);
		priceOrder = 1;
		priceOrderTwo = 1;
		timeOrder = 1;
		timeOrderTwo = 1;
		fNumberOrder = 1;
		fNumberOrderTwo = 1;
		// Also rebuilds the filter popup for this leg's plane types, which resets selectedType to
		// "不限".
		showPop(getTypes(minfo));
	}

	/**
	 * Returns "不限" first, followed by each distinct plane type once. The order after the first
	 * entry follows HashSet iteration and is not sorted.
	 */
	private ArrayList<String> getTypes(ArrayList<FlightInfo> saveFlightInfos) {
		ArrayList<String> mInfos = new ArrayList<String>();
		for (int i = 0; i < saveFlightInfos.size(); i++) {
			mInfos.add(saveFlightInfos.get(i).getPlaneType());
		}
		HashSet<String> h = new HashSet<String>(mInfos);
		mInfos.clear();
		mInfos.add("不限");
		mInfos.addAll(h);
		return mInfos;
	}

	private void showPop(final ArrayList<String> mInfos) {
		// A freshly built popup starts unfiltered, matching its unchecked controls.
		selectedType = "不限";
		View mPLayout = getLayoutInflater().inflate(R.layout.screen, null);
		mConGroup = (RadioGroup) mPLayout.findViewById(R.id.con_group);
		mTimeGroup = (RadioGroup) mPLayout.findViewById(R.id.time_group);
		listview = (ListView) mPLayout.findViewById(R.id.c_listview);
		adapter = new ScreenAdapter(this, mInfos);
		listview.setAdapter(adapter);
		listview.setVisibility(View.INVISIBLE);
		// The first group switches the popup between the time filter and the plane-type list,
		// showing one and hiding the other and swapping the two button text colors.
		mConGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.one_con_Btn) {
							mTimeGroup.setVisibility(View.VISIBLE);
							listview.setVisibility(View.INVISIBLE);
							RadioButton rb = (RadioButton) group
									.findViewById(R.id.one_con_Btn);
							rb.setTextColor(getResources().getColor(
									R.color.white));

							rb = (RadioButton) group
									.findViewById(R.id.two_con_Btn);
							rb.setTextColor(getResources().getColor(
									R.color.light_black));
						} else if (checkedId == R.id.two_con_Btn) {
							listview.setVisibility(View.VISIBLE);
							mTimeGroup.setVisibility(View.INVISIBLE);
							RadioButton rb = (RadioButton) group
									.findViewById(R.id.one_con_Btn);
							rb.setTextColor(getResources().getColor(
									R.color.light_black));

							rb = (RadioButton) group
									.findViewById(R.id.two_con_Btn);
							rb.setTextColor(getResources().getColor(
									R.color.white));
						}
					}
				});
		// Picking a time option sets the filter code, closes the popup and refilters the leg on
		// screen from its saved list.
		mTimeGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == R.id.radio1) {
							selectedType = "不限";
						} else if (checkedId == R.id.radio2) {
							selectedType = "0";
						} else if (checkedId == R.id.radio3) {
							selectedType = "1";
						}
						mPopupWindow.dismiss();
						if (mFlag) {
							// 显示去程选择
							updateAdt(savefromFlightInfos);
						} else {
							updateAdt(savetoFlightInfos);
						}

					}
				});
		// Picking a plane type filters by that exact string. Row 0 is "不限" (see getTypes), which
		// removes the filter.
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				CheckBox checkBox = (CheckBox) view
						.findViewById(R.id.plane_type_radio);
				checkBox.toggle();

				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				selectedType = mInfos.get(position);
				mPopupWindow.dismiss();

				if (mFlag) {
					// 显示去程选择
					updateAdt(savefromFlightInfos);
				} else {
					updateAdt(savetoFlightInfos);
				}

			}
		});

		// The background drawable is set together with outside-touchable and focusable so that
		// touches outside the popup close it.
		mPopupWindow = new PopupWindow(mPLayout,
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
	}

	@Override
	public void onClick(View v) {
		if (v == mNext) {
			// Both legs must be chosen before the ticket query is built.
			if (mFromFlightInfo == null || mToFlightInfo == null) {
				showNotice(getString(R.string.please_select_round_flight));
			} else {
				queryTax();
			}
		} else if (v == mPriceBtn) {
			// Only the arrow icon of the key just sorted stays visible.
			iv2.setVisibility(View.GONE);
			iv3.setVisibility(View.VISIBLE);
			iv1.setVisibility(View.GONE);
			if (mFlag) {
				// With priceOrder at its initial 1, the first click sorts from high to low and
				// sets it to 0 with the price_narrow icon; the next click sorts from low to high
				// and sets it back to 1.
				orderPrice(fromFlightInfos, priceOrder);
				if (priceOrder == 0) {
					priceOrder = 1;
					iv3.setBackgroundResource(R.drawable.price_narrow_up);
				} else {
					priceOrder = 0;
					iv3.setBackgroundResource(R.drawable.price_narrow);
				}

				// Sorting moves rows, so the chosen flight's new index is found by flight number
				// (last match wins) and highlighted; -1 clears the highlight if it is absent.
				if (mFromFlightInfo != null) {
					int num = fromFlightInfos.size();
					int arg1 = -1;
					String mfrom = mFromFlightInfo.getfNumber();
					for (int i = 0; i < num; i++) {
						String fInfo = fromFlightInfos.get(i).getfNumber();
						if (fInfo.equals(mfrom)) {
							arg1 = i;
						}
					}
					airwayListAdapter.setSelectedPosition(arg1);
					airwayListAdapter.notifyObservers();
				} else {
					airwayListAdapter.notifyDataSetChanged();
				}

			} else {
				orderPrice(toFlightInfo, priceOrderTwo);
				if (priceOrderTwo == 0) {
					priceOrderTwo = 1;
					iv3.setBackgroundResource(R.drawable.price_narrow_up);
				} else {
					priceOrderTwo = 0;
					iv3.setBackgroundResource(R.drawable.price_narrow);
				}

				if (mToFlightInfo != null) {
					int num = toFlightInfo.size();
					int arg1 = -1;
					String mfrom = mToFlightInfo.getfNumber();
					for (int i = 0; i < num; i++) {
						String fInfo = toFlightInfo.get(i).getfNumber();
						if (fInfo.equals(mfrom)) {
							arg1 = i;
						}
					}
					airwayListAdapter.setSelectedPosition(arg1);
					airwayListAdapter.notifyObservers();
				} else {
					airwayListAdapter.notifyDataSetChanged();
				}
			}
		} else if (v == mTimeInfo) {
			iv1.setVisibility(View.VISIBLE);
			iv3.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			if (mFlag) {
				orderTime(fromFlightInfos, timeOrder);
				if (timeOrder == 0) {
					timeOrder = 1;
					iv1.setBackgroundResource(R.drawable.price_narrow_up);
				} else {
					timeOrder = 0;
					iv1.setBackgroundResource(R.drawable.price_narrow);
				}
				if (mFromFlightInfo != null) {
					int num = fromFlightInfos.size();
					int arg1 = -1;
					String mfrom = mFromFlightInfo.getfNumber();
					for (int i = 0; i < num; i++) {
						String fInfo = fromFlightInfos.get(i).getfNumber();
						if (fInfo.equals(mfrom)) {
							arg1 = i;
							// Time and flight-number sorts also store the new index in the
							// notice's tag; the price sort leaves the tag unchanged.
							mSelectedFlightNotice.setTag(i);
						}
					}
					airwayListAdapter.setSelectedPosition(arg1);
					airwayListAdapter.notifyObservers();
				} else {
					airwayListAdapter.notifyDataSetChanged();
				}
			} else {
				orderTime(toFlightInfo, timeOrderTwo);
				if (timeOrderTwo == 0) {
					timeOrderTwo = 1;
					iv1.setBackgroundResource(R.drawable.price_narrow_up);
				} else {
					timeOrderTwo = 0;
					iv1.setBackgroundResource(R.drawable.price_narrow);
				}
				if (mToFlightInfo != null) {
					int num = toFlightInfo.size();
					int arg1 = -1;
					String mfrom = mToFlightInfo.getfNumber();
					for (int i = 0; i < num; i++) {
						String fInfo = toFlightInfo.get(i).getfNumber();
						if (fInfo.equals(mfrom)) {
							arg1 = i;
							mBackNotice.setTag(i);
						}
					}
					airwayListAdapter.setSelectedPosition(arg1);
					airwayListAdapter.notifyObservers();
				} else {
					airwayListAdapter.notifyDataSetChanged();
				}
			}
		} else if (v == mFNumberInfo) {
			iv2.setVisibility(View.VISIBLE);
			iv3.setVisibility(View.GONE);
			iv1.setVisibility(View.GONE);
			if (mFlag) {
				orderFNumber(fromFlightInfos, fNumberOrder);
				if (fNumberOrder == 0) {
					fNumberOrder = 1;
					iv2.setBackgroundResource(R.drawable.price_narrow_up);
				} else {
					fNumberOrder = 0;
					iv2.setBackgroundResource(R.drawable.price_narrow);
				}

				if (mFromFlightInfo != null) {
					int num = fromFlightInfos.size();
					int arg1 = -1;
					String mfrom = mFromFlightInfo.getfNumber();
					for (int i = 0; i < num; i++) {
						String fInfo = fromFlightInfos.get(i).getfNumber();
						if (fInfo.equals(mfrom)) {
							arg1 = i;
							mSelectedFlightNotice.setTag(i);
						}
					}
					airwayListAdapter.setSelectedPosition(arg1);
					airwayListAdapter.notifyObservers();
				} else {
					airwayListAdapter.notifyDataSetChanged();
				}
			} else {
				orderFNumber(toFlightInfo, fNumberOrderTwo);
				if (fNumberOrderTwo == 0) {
					fNumberOrderTwo = 1;
					iv2.setBackgroundResource(R.drawable.price_narrow_up);
				} else {
					fNumberOrderTwo = 0;
					iv2.setBackgroundResource(R.drawable.price_narrow);
				}
				if (mToFlightInfo != null) {
					int num = toFlightInfo.size();
					int arg1 = -1;
					String mfrom = mToFlightInfo.getfNumber();
					for (int i = 0; i < num; i++) {
						String fInfo = toFlightInfo.get(i).getfNumber();
						if (fInfo.equals(mfrom)) {
							arg1 = i;
							mBackNotice.setTag(i);
						}
					}
					airwayListAdapter.setSelectedPosition(arg1);
					airwayListAdapter.notifyObservers();
				} else {
					airwayListAdapter.notifyDataSetChanged();
				}
			}
		}

		// Every click, handled here or not, is also passed on to MyActivity.
		super.onClick(v);
	}

	/**
	 * flag = 0 : order mean that from low to high
	 * 
	 * flag = 1 : order mean that from high to low
	 * 
	 * @param list
	 * @param flag
	 * @return
	 */
	private ArrayList<FlightInfo> orderPrice(ArrayList<FlightInfo> list,
			int flag) {
		// Exchange sort in place: each position i is compared with every later j and swapped when
		// out of order, so after pass i that slot holds the extreme of the rest. It is O(n²) and
		// not stable.
		for (int i = 0; i < list.size(); i++)
			for (int j = i + 1; j < list.size(); j++) {
				// Prices are parsed as floats and truncated to int, so "899.5" and "899" compare
				// as equal and their order is not kept.
				int temp_i = (int) Float.parseFloat(list.get(i)
						.getPassengerSeat().getPmPrice());
				int temp_j = (int) Float.parseFloat(list.get(j)
						.getPassengerSeat().getPmPrice());
				if (flag == 0) {
					if (temp_j < temp_i) {
						FlightInfo fi_temp = list.get(i);
						FlightInfo fi_temp_j = list.get(j);
						list.set(i, fi_temp_j);
						list.set(j, fi_temp);
					}
				} else {
					if (temp_j > temp_i) {
						FlightInfo fi_temp = list.get(i);
						FlightInfo fi_temp_j = list.get(j);
						list.set(i, fi_temp_j);
						list.set(j, fi_temp);
					}
				}

			}
		return list;
	}

	/**
	 * flag = 0 : order mean that from low to high
	 * 
	 * flag = 1 : order mean that from high to low
	 * 
	 * @param list
	 * @param flag
	 * @return
	 */
	private ArrayList<FlightInfo> orderTime(ArrayList<FlightInfo> list, int flag) {
		for (int i = 0; i < list.size(); i++)
			for (int j = i + 1; j < list.size(); j++) {

				// "H:mm" or "HH:mm" becomes "Hmm" or "HHmm" as an int. For example, "08:30" gives
				// "0830" and then 830.
				String t1 = list.get(i).getfTime();
				String t2 = list.get(j).getfTime();
				String d1 = t1.substring(0, t1.indexOf(":")) + t1.substring(t1.indexOf(":") + 1);
				String d2 = t2.substring(0, t2.indexOf(":")) + t2.substring(t2.indexOf(":") + 1);
				// Comparing these numbers orders times correctly because minutes stay below 60,
				// e.g. "9:05" gives 905, which is below "10:00" at 1000.
				int temp_i = Integer.parseInt(d1);
				int temp_j = Integer.parseInt(d2);
				if (flag == 0) {
					if (temp_j < temp_i) {
						FlightInfo temp_old_i = list.get(i);
						FlightInfo temp_old_j = list.get(j);
						list.set(i, temp_old_j);
						list.set(j, temp_old_i);
					}
				} else {
					if (temp_j > temp_i) {
						FlightInfo temp_old_i = list.get(i);
						FlightInfo temp_old_j = list.get(j);
						list.set(i, temp_old_j);
						list.set(j, temp_old_i);
					}
				}

			}
		return list;
	}

	/**
	 * flag = 0 : order mean that from low to high
	 * 
	 * flag = 1 : order mean that from high to low
	 * 
	 * @param list
	 * @param flag
	 * @return
	 */
	private ArrayList<FlightInfo> orderFNumber(ArrayList<FlightInfo> list,
			int flag) {
		for (int i = 0; i < list.size(); i++)
			for (int j = i + 1; j < list.size(); j++) {

				// Only the third and fourth characters of the trimmed flight number are compared.
				// "XY1234" gives "12", so "XY1234" and "XY1299" tie. Numbers shorter than four
				// characters throw StringIndexOutOfBoundsException, and non-digit characters there
				// throw NumberFormatException.
				String f1 = list.get(i).getfNumber().trim().substring(2, 4);
				String f2 = list.get(j).getfNumber().trim().substring(2, 4);
				Log.i("fNumberStrI", f1);
				int temp_i = Integer.parseInt(f1);
				int temp_j = Integer.parseInt(f2);
				if (flag == 0) {
					if (temp_j < temp_i) {
						FlightInfo temp_old_i = list.get(i);
						FlightInfo temp_old_j = list.get(j);
						list.set(i, temp_old_j);
						list.set(j, temp_old_i);
					}
				} else {
					if (temp_j > temp_i) {
						FlightInfo temp_old_i = list.get(i);
						FlightInfo temp_old_j = list.get(j);
						list.set(i, temp_old_j);
						list.set(j, temp_old_i);
					}
				}

			}
		return list;
	}

	/**
	 * Builds the ticket query from the search, the member's stored account fields, both chosen
	 * flights and their passenger seats.
	 */
	private void queryTax() {
		flightTaxQueryBean = new FlightTicketQueryBean();
		flightTaxQueryBean.setFlightQueryBean(mFlightQueryBean);
		flightTaxQueryBean.setAgentId("SA1");
		flightTaxQueryBean.setAgentType("0");
		flightTaxQueryBean.setUserType(mAppData.getMemberInfo().getUserType());
		flightTaxQueryBean.setUserId(mAppData.getMemberInfo().getUserId());
		flightTaxQueryBean.setPassword(mAppData.getMemberInfo().getPassword());
		flightTaxQueryBean.setCHKCode(mAppData.getMemberInfo().getCheckCode());
		flightTaxQueryBean.setAirType(mFlightQueryBean.getAirType());
		flightTaxQueryBean.setFromSeat(mFromFlightInfo.getPassengerSeat());
		flightTaxQueryBean.setToSeat(mToFlightInfo.getPassengerSeat());
		flightTaxQueryBean.setToFlightInfo(mToFlightInfo);
		flightTaxQueryBean.setFromFlightInfo(mFromFlightInfo);
		flightTaxQueryBean.setCols(39);
		// When both flights have an isTax value other than "0", no network call is made and the
		// next screen opens at once; otherwise the background query runs first.
		if (!mFromFlightInfo.getIsTax().equals("0")
				&& !mToFlightInfo.getIsTax().equals("0")) {
			// An empty user id sends the user to the member login screen; this intent nests the
			// bean in a "bundle" extra, while the passenger screen gets the bean as a direct
			// extra.
			if (mAppData.getMemberInfo().getUserId().equals("")) {
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
				Bundle bundle = new Bundle();
				bundle.putBoolean("isLogindelf", isLogindelf);
				bundle.putParcelable("flightTaxQueryBean",
						flightTaxQueryBean);
				intent.putExtra("bundle", bundle);
				startActivity(intent);
			} else {
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
				Bundle bundle = new Bundle();
				bundle.putParcelable("flightTaxQueryBean",
						flightTaxQueryBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		} else {
			// Cancels any earlier query still running so that only the latest one reports back
			// through connectqueryTax.
			if (mAsyncTask != null) {
				mAsyncTask.cancel(true);
			}
			// The wait dialog cannot be cancelled; each connectqueryTax callback removes it.
			showDialog(SHOW_WAIT_DILOG);
			mAsyncTask = new ConnectAsyncTask();
			Object[] objects = new Object[] { this, flightTaxQueryBean,
					connectqueryTax, 36 };
			mAsyncTask.execute(objects);
		}
	}

	/**
	 * Callbacks for the background query. Each one first checks isFinishing so that no dialog is
	 * touched and no screen is started once the activity is closing.
	 */
	ConnectAsyncTaskListener connectqueryTax = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object resultData) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				// The returned bean replaces the locally built one for the next screen. An empty
				// user id leads to the non-member login screen instead of the member one.
				FlightTicketQueryBean flightTaxQueryBean = (FlightTicketQueryBean) resultData;
				if (mAppData.getMemberInfo().getUserId().equals("")) {
					Intent intent = new Intent(
							"telvirex.sdsj.intent.action.NON_MEMBER_LOGIN_ACTIVITY");
					Bundle bundle = new Bundle();
					bundle.putParcelable("flightTaxQueryBean",
							flightTaxQueryBean);
					intent.putExtra("bundle", bundle);
					startActivity(intent);
				} else {
					Intent intent = new Intent(
							"telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
					Bundle bundle = new Bundle();
					bundle.putParcelable("flightTaxQueryBean",
							flightTaxQueryBean);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				// The message must be stored before showDialog, because onCreateDialog reads
				// mErrorMessage when it builds the error dialog.
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int error) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

	};
	private boolean txtFlag = false;

	private void showNotice(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/**
	 * 创建无航班、错误提示和等待对话框
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// Activity-managed dialogs are cached per id. Each case calls removeDialog when its dialog
		// closes, so the next showDialog builds it again, for instance with a new error message.
		Dialog dialog;
		switch (id) {
		case SHOW_NO_DILOG:
			dialog = new AlertDialog.Builder(QueryRoundTripFlight.this)
					.setTitle(R.string.software_notice)
					.setMessage(getString(R.string.no_flight_info))
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(SHOW_NO_DILOG);
									// With no flights there is nothing to choose, so confirming
									// closes the screen.
									finish();
								}
							}).create();
			break;
		case DIALOG_SHOW_ERROR:
			dialog = new AlertDialog.Builder(QueryRoundTripFlight.this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_SHOW_ERROR);
									finish();
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									// Cancelling with back only drops the error dialog and keeps
									// the screen open, unlike the positive button.
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();
			break;
		case SHOW_WAIT_DILOG:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setMessage(getString(R.string.connecting_and_wait));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Stops a query that is still running when the screen is destroyed.
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results carrying extras are used; anything else is ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_SEAT) {
				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						mFromFlightInfo = (FlightInfo) bundle
								.getParcelable("flightInfo");

						// Bundle.getInt returns 0 when "childFlag" is absent, so row 0 is then
						// tagged.
						int childFlag = bundle.getInt("childFlag");
						mSelectedFlightNotice.setTag(childFlag);
						if (!txtFlag)
							txtFlag = true;
						// Getting an outbound result moves the screen to the return leg and sets
						// mFlag to false.
						getAdapter(toFlightInfo, REQUEST_BACK_SEAT);
						mFlag = false;
						// Highlights the last position stored in childFlog, if any, in the freshly
						// loaded return list.
						if (childFlog != -1) {
							airwayListAdapter.setSelectedPosition(childFlog);
							airwayListAdapter.notifyObservers();
						}

						updateOrderButton(mSelectedFlightNotice, fromPrice,
								getString(R.string.from_way), mFromFlightInfo);

						if (mToFlightInfo == null || mFromFlightInfo == null) {
							if (mToFlightInfo == null) {
								getAdapter(toFlightInfo, REQUEST_BACK_SEAT);
								Toast.makeText(this, "请选择返程航班", Toast.LENGTH_SHORT).show();
							}
						}

						// The header switches to the return direction and date, as after a tap.
						String dis = flightResult.getaToName() + " 飞往" + "  "
								+ flightResult.getaFromName() + "\r\n";
						String data1 = newtime2 + " " + getWeek(newtime2);
						SpannableStringBuilder s = new SpannableStringBuilder(
								dis);
						s.setSpan(
								new TextAppearanceSpan(QueryRoundTripFlight.this,
										R.style.texttitlestyle), dis.indexOf("飞"),
								dis.indexOf("往") + 1,
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						mName.setText(s);

						SpannableStringBuilder s2 = new SpannableStringBuilder(
								data1);
						s2.setSpan(new TextAppearanceSpan(QueryRoundTripFlight.this,
								R.style.texttitlestyle), 0, data1.length(),
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
						mName.append(s2);
					}
				}
			} else if (requestCode == REQUEST_BACK_SEAT) {

				if (data != null) {
					Bundle bundle = data.getExtras();
					if (bundle != null) {
						mToFlightInfo = (FlightInfo) bundle
								.getParcelable("flightInfo");

						int childFlag = bundle.getInt("childFlag");
						// The reported position becomes the current selection and is highlighted
						// in the list that is shown.
						childFlog = childFlag;

						mBackNotice.setTag(childFlag);
						airwayListAdapter.setSelectedPosition(childFlag);
						airwayListAdapter.notifyObservers();
						updateOrderButton(mBackNotice, backPrice,
								getString(R.string.back_way), mToFlightInfo);
						if (mToFlightInfo == null || mFromFlightInfo == null) {
							// If no outbound flight is held yet, the outbound list is loaded again
							// so one can be picked.
							if (mFromFlightInfo == null) {
								getAdapter(fromFlightInfos, REQUEST_CODE_SEAT);
								Toast.makeText(this, "请选择去程航班",
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * set the order fromFlightInfo info to button
	 */
	private void updateOrderButton(TextView txt, TextView priceTxt, String str,
			FlightInfo minfo) {
		// Needs a passenger seat already set on the flight (by getAdapter or a tap), since the
		// price comes from that seat.
		String pmPrice = minfo.getPassengerSeat().getPmPrice();
		String info = str + ": " + minfo.getfNumber();
		Log.i("info----", info);
		priceTxt.setText(getString(R.string.yuan) + pmPrice);
		txt.setText(info);
	}

}
