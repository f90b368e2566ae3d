/*
 * Shows the one-way flight results handed in by the launching screen, lets the user filter, sort
 * and pick a flight, and moves on to booking. onCreate must run initValue, initViews, initFlights,
 * initListener and showPop in that order, because each step reads the query bean, the result, the
 * views or the lists set up by the ones before it. saveFlightInfos holds the full result, while
 * fromFlightInfos is the list the adapter draws: filters rebuild it from saveFlightInfos, and
 * sorts reorder it in place. Changing the day re-queries through ConnectAsyncTask. The Next button
 * either fetches tax first or opens the login or passenger screen directly.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telvirex.sdsj.entity.SeatInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class QueryOneWayFlight extends MyActivity implements View.OnClickListener {
	private View mNext, mPriceInfo, mTimeInfo, mFNumberInfo, mPreDay, mNextDay;
	private ApplicationData mAppData;
	private ConnectAsyncTask mAsyncTask;
	/**
	 * Latest query result. It is replaced when a new day's query succeeds, and initFlights and
	 * both title builders read their city names from it.
	 */
	private FlightQueryResult flightResult;
	private FlightQueryBean mFlightQueryBean;
	/**
	 * Flight chosen by the user, or null. Next requires it to be set, and the sort and filter
	 * paths look it up again by flight number to keep its row highlighted.
	 */
	private FlightInfo mSelectedFlightInfo;

	private TextView mName;
	private TextView mSelectedFlightNotice;
	private TextView mSelectedPrice;
	private ListView mAirwayList;
	private String mErrorMessage;
	private AirwaysListAdapter airwayListAdapter;
	/**
	 * The list the AirwaysListAdapter draws. Sorts reorder it, and filters clear and refill it in
	 * place, so the adapter keeps pointing at the same list object.
	 */
	private ArrayList<FlightInfo> fromFlightInfos;
	public static final int DIALOG_SHOW_ERROR = 4131;
	public static final int SHOW_WAIT_DILOG = 4133;
	public static final int SHOW_NO_DILOG = 4134;
	// 加载提示框
	private static final int DIALOG_SHOW_CONNECT = 4135;
	// 选座返回结果的请求码
	public static final int REQUEST_CODE_SEAT = 4137;
	private AnimationDrawable ad;
	/**
	 * Sort direction for the next tap on each sort button: 0 sorts ascending and any other value
	 * descending. Each tap flips it between 0 and 1, so starting at 1 the first tap sorts
	 * descending.
	 */
	private int priceOrder = 1;
	private int timeOrder = 1;
	private int fNumberOrder = 1;
	private PopupWindow mPopupWindow;

	private RadioGroup mConGroup;
	private RadioGroup mTimeGroup;
	private SpannableStringBuilder s2;

	private boolean isBtn;
	/**
	 * Full flight list of the current result, in server order. Filters always start from it, so
	 * filters do not stack, and any earlier sort is dropped.
	 */
	private ArrayList<FlightInfo> saveFlightInfos;
	private String info = "";
	/**
	 * Choices for the plane-type list: '不限' first, then each distinct plane type once, in HashSet
	 * iteration order.
	 */
	private ArrayList<String> mInfos;
	private ListView listview = null;
	private ScreenAdapter adapter;
	private ArrayList<FlightInfo> mNewFromFlightInfos;

	/**
	 * Active filter: '不限' for none, '0' and '1' for the two halves of the day by departure time,
	 * or any other value as a plane type to match exactly.
	 */
	private String selectedType = "不限";
	private ImageView iv1, iv2, iv3;
	private int height;

	private ImageButton rightView;


	/**
	 * Passed to the member login screen; nothing in this class changes it from false.
	 */
	private boolean isLogindelf = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.query_way_flight);
		height = getWindowManager().getDefaultDisplay().getHeight();
		mName = (TextView) findViewById(R.id.mName);
		initValue();
		initViews();
		initFlights();
		initListener();
		showPop();
	}

	/**
	 * Rebuilds both lists from flightResult and binds a new adapter, so it also reloads the screen
	 * after a successful re-query. Each flight's passenger seat is reset to the first entry of its
	 * seat list, and its city names are copied from the result. A flight with no seat entries
	 * makes get(0) throw.
	 */
	private void initFlights() {

		fromFlightInfos = new ArrayList<FlightInfo>();
		saveFlightInfos = flightResult.getFromFlightInfos();
		int num = saveFlightInfos.size();
		for (int j = 0; j < num; j++) {
			saveFlightInfos.get(j).setPassengerSeat(
					(SeatInfo) saveFlightInfos.get(j).getSeatInfos().get(0));
			saveFlightInfos.get(j).setFromCity(flightResult.getaFromName());
			saveFlightInfos.get(j).setToCity(flightResult.getaToName());
			fromFlightInfos.add(saveFlightInfos.get(j));
		}
		getAdapter(fromFlightInfos);
	}

	/**
	 * Binds a fresh AirwaysListAdapter over the fromFlightInfos field and hands it
	 * REQUEST_CODE_SEAT, the code onActivityResult checks for.
	 */
	public void getAdapter(ArrayList<FlightInfo> FlightInfos) {
		airwayListAdapter = new AirwaysListAdapter(QueryOneWayFlight.this,
				fromFlightInfos, REQUEST_CODE_SEAT);
		mAirwayList.setAdapter(airwayListAdapter);
	}

	private void initViews() {
		mAirwayList = (ListView) findViewById(R.id.airway_list);
		mSelectedFlightNotice = (TextView) findViewById(R.id.flight_info);
		mNext = findViewById(R.id.bottom_layout);
		// The day arrows are found by tag inside the top layout; their tags, 'CUT' and 'ADD', are
		// what onClick passes to getTime.
		mPreDay = findViewById(R.id.query_one_layout).findViewWithTag("CUT");
		mNextDay = findViewById(R.id.query_one_layout).findViewWithTag("ADD");
		mPriceInfo = findViewById(R.id.price_info_btn);
		mTimeInfo = findViewById(R.id.time_info_btn);
		mFNumberInfo = findViewById(R.id.fNumber_info_btn);
		rightView = (ImageButton) findViewById(R.id.right_log);
		rightView.setBackgroundResource(R.drawable.bar_icon_shaixuan);
		rightView.setOnClickListener(null);
		// Opens the filter popup built in showPop, anchored to the bottom centre of the page
		// layout.
		rightView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.showAtLocation(
						(View) findViewById(R.id.query_one_layout),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
						0);
			}
		});
		mName = (TextView) findViewById(R.id.mName);
		mName.setTextAppearance(QueryOneWayFlight.this, R.style.btnNormalstyle);
		mSelectedPrice = (TextView) findViewById(R.id.flight_price);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);

	}

	/**
	 * Reads the query bean and result from the 'bundle' extra and writes a two-line title into
	 * mName: the cities with '飞往' styled, then the date and weekday. Without that extra both
	 * fields stay null and the lines below throw, so the launching intent must carry it.
	 */
	public void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			mFlightQueryBean = (FlightQueryBean) bundle
					.getParcelable("flightQueryBean");
			
			flightResult = (FlightQueryResult) bundle
					.getParcelable("flightResult");

		}
		String time = mFlightQueryBean.getFromDate(); // 时间
		// getFromDate is expected as eight digits, yyyyMMdd. It is cut into parts and re-joined as
		// yyyy-MM-dd for parsing and display.
		String year = time.substring(0, 4); // 年
		String month = time.substring(4, 6); // 月
		String day = time.substring(6, 8); // 日
		String newtime = year + "-" + month + "-" + day;
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(newtime);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Date.getDay gives the weekday as 0 for Sunday up to 6 for Saturday; DateUtils turns that
		// number into text.
		String dayOfWeek = DateUtils.getDayOfWeek(date.getDay(),
				QueryOneWayFlight.this);
		String fromCity = flightResult.getaFromName();
		String toCity = flightResult.getaToName();
		String dis = fromCity + " 飞往  " + toCity + "\r\n";
		String data = newtime + " " + dayOfWeek;
		SpannableStringBuilder s = new SpannableStringBuilder(dis);
		// The span runs from '飞' to just past '往', so only those two characters get the title
		// style. The date line below is styled whole.
		s.setSpan(new TextAppearanceSpan(QueryOneWayFlight.this,
				R.style.texttitlestyle), dis.indexOf("飞"),
				dis.indexOf("往") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mName.setText(s);

		SpannableStringBuilder s1 = new SpannableStringBuilder(data);
		s1.setSpan(new TextAppearanceSpan(QueryOneWayFlight.this,
				R.style.texttitlestyle), 0, data.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mName.append(s1);
	}

	public void initListener() {

		mNext.setOnClickListener(this);
		mPreDay.setOnClickListener(this);
		mNextDay.setOnClickListener(this);
		mPriceInfo.setOnClickListener(this);
		mTimeInfo.setOnClickListener(this);
		mFNumberInfo.setOnClickListener(this);
		// Tapping a row selects that flight and resets its passenger seat to the first seat entry,
		// overriding any seat chosen before. It then refreshes the bottom bar and moves the
		// highlight.
		mAirwayList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {
				mSelectedFlightInfo = fromFlightInfos.get(position);
				mSelectedFlightInfo.setPassengerSeat((SeatInfo) mSelectedFlightInfo
						.getSeatInfos().get(0));
				updateOrderButton();
				airwayListAdapter.setSelectedPosition(position);
				airwayListAdapter.notifyObservers();
			}

		});
	}

	/**
	 * Builds the filter popup once. One radio group switches between the departure-time choices
	 * and the plane-type list, and picking any option closes the popup and calls updateAdpter.
	 */
	private void showPop() {
		mInfos = new ArrayList<String>();
		for (int i = 0; i < saveFlightInfos.size(); i++) {
			mInfos.add(saveFlightInfos.get(i).getPlaneType());
			Log.i("i", saveFlightInfos.get(i).getPlaneType());
		}
		// The HashSet removes duplicate plane types. '不限' is then placed at index 0, so list
		// position 0 means no filter.
		HashSet<String> h = new HashSet<String>(mInfos);
		mInfos.clear();
		mInfos.add("不限");
		mInfos.addAll(h);

		View mPLayout = this.getLayoutInflater().inflate(R.layout.screen, null);
		mConGroup = (RadioGroup) mPLayout.findViewById(R.id.con_group);
		mTimeGroup = (RadioGroup) mPLayout.findViewById(R.id.time_group);
		listview = (ListView) mPLayout.findViewById(R.id.c_listview);
		 // The plane-type list stays hidden until the second tab is chosen, which also builds its
		 // ScreenAdapter over mInfos.
		 listview.setVisibility(View.INVISIBLE);
		mConGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.one_con_Btn) {

					mTimeGroup.setVisibility(View.VISIBLE);
					listview.setVisibility(View.INVISIBLE);
			
					RadioButton rb = (RadioButton) group
							.findViewById(R.id.one_con_Btn);
					rb.setTextAppearance(QueryOneWayFlight.this,
							R.style.btnSelectstyle);
					RadioButton rb1 = (RadioButton) group
							.findViewById(R.id.two_con_Btn);
					rb1.setTextAppearance(QueryOneWayFlight.this,
							R.style.btnNormalstyle);

				} else if (checkedId == R.id.two_con_Btn) {

					listview.setVisibility(View.VISIBLE);
					adapter = new ScreenAdapter(QueryOneWayFlight.this, mInfos);
					listview.setAdapter(adapter);
					mTimeGroup.setVisibility(View.INVISIBLE);

					RadioButton rb = (RadioButton) group
							.findViewById(R.id.one_con_Btn);
					rb.setTextAppearance(QueryOneWayFlight.this,
							R.style.btnNormalstyle);
					RadioButton rb1 = (RadioButton) group
							.findViewById(R.id.two_con_Btn);
					rb1.setTextAppearance(QueryOneWayFlight.this,
							R.style.btnSelectstyle);

				}

			}
		});

		mTimeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				// radio2 and radio3 map to the codes '0' and '1', which updateAdpter reads as
				// departures before and after noon.
				if (checkedId == R.id.radio1) {
					selectedType = "不限";
				} else if (checkedId == R.id.radio2) {
					selectedType = "0";
				} else if (checkedId == R.id.radio3) {
					selectedType = "1";
				}
				mPopupWindow.dismiss();
				updateAdpter();
			}
		});

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Toggles the tapped row's check box and tells the adapter which position is
				// chosen. The chosen text becomes the filter, so position 0 ('不限') clears it.
				CheckBox checkBox = (CheckBox) view.findViewById(R.id.plane_type_radio);
				checkBox.toggle();

				adapter.setSelectedPosition(position);
				adapter.notifyDataSetChanged();
				selectedType = mInfos.get(position);
				mPopupWindow.dismiss();
				updateAdpter();

			}
		});
		// A background drawable together with outside touch and focus lets a tap outside the popup
		// close it.
		mPopupWindow = new PopupWindow(mPLayout, ViewGroup.LayoutParams.FILL_PARENT,

		ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
	}

	/**
	 * Filters saveFlightInfos by selectedType into mNewFromFlightInfos, copies the result into
	 * fromFlightInfos and restores the highlight. Because it starts from the full list in server
	 * order, any earlier sort is lost.
	 */
	public void updateAdpter() {

		mNewFromFlightInfos = new ArrayList<FlightInfo>();

		if (selectedType.equals("不限")) {
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				mNewFromFlightInfos.add(saveFlightInfos.get(i));
			}
		} else if (selectedType.equals("0")) { // 上午
			// Times are seconds since midnight. A flight counts here if it departs after 0 and at
			// or before 12*60*60 = 43200, so 12:00 is morning and 00:00 falls in neither half.
			// Only the departure time takes part in the test.
			long beginTime = 0;         //0点
			long endTime = 12 * 60 * 60;//12点
			Log.i("endtime", endTime + "");
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				long saavefTime = 0;
				long savetTime = 0;
				// getfTime is split at the colon into hours and minutes; for example, '13:05'
				// gives 13*3600 + 5*60 = 47100 seconds. A value without a colon makes substring
				// throw.
				long hour = Long.parseLong(saveFlightInfos.get(i).getfTime()
						.substring(
								0,
								saveFlightInfos.get(i).getfTime().indexOf(":")));
				long min = Long.parseLong(saveFlightInfos.get(i).getfTime()
						.substring(
								saveFlightInfos.get(i).getfTime().indexOf(":")+1,
										saveFlightInfos.get(i).getfTime().length()));
				saavefTime = hour * 60 * 60 + min * 60;
				long Shour = Long.parseLong(saveFlightInfos.get(i).gettTime()
						.substring(
								0,
								saveFlightInfos.get(i).gettTime().indexOf(":")));
				long Smin = Long.parseLong(saveFlightInfos.get(i).gettTime()
						.substring(
								saveFlightInfos.get(i).gettTime().indexOf(":") + 1,
								saveFlightInfos.get(i).gettTime().length()));
				savetTime = Shour * 60 * 60 + Smin * 60;
				Log.i("time", saavefTime + "");
				if (saavefTime > beginTime && saavefTime <= endTime) {
					mNewFromFlightInfos.add(saveFlightInfos.get(i));
				}
			}

		} else if (selectedType.equals("1")) { // 下午
			// The afternoon half keeps departures above 43200 up to 86400, such as 47100 for
			// '13:05'.
			long beginTime =  12 * 60 * 60;  //12点
			long endTime =   24 * 60 * 60;   //24点
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				long saavefTime = 0;
				long savetTime = 0;
				long hour = Long.parseLong(saveFlightInfos.get(i).getfTime()
						.substring(
								0,
								saveFlightInfos.get(i).getfTime().indexOf(":")));
				long min = Long.parseLong(saveFlightInfos.get(i).getfTime()
						.substring(
								saveFlightInfos.get(i).getfTime().indexOf(":")+1,
										saveFlightInfos.get(i).getfTime().length()));
				saavefTime = hour * 60 * 60 + min * 60;
				long Shour = Long.parseLong(saveFlightInfos.get(i).gettTime()
						.substring(
								0,
								saveFlightInfos.get(i).gettTime().indexOf(":")));
				long Smin = Long.parseLong(saveFlightInfos.get(i).gettTime()
						.substring(
								saveFlightInfos.get(i).gettTime().indexOf(":") + 1,
								saveFlightInfos.get(i).gettTime().length()));
				savetTime = Shour * 60 * 60 + Smin * 60;
				if (saavefTime > beginTime && saavefTime <= endTime) {
					mNewFromFlightInfos.add(saveFlightInfos.get(i));
				}
			}

		} else {
			for (int i = 0; i < saveFlightInfos.size(); i++) {
				Log.i("selectedType>>>", selectedType);
				// Any other value is taken as a plane type and matched exactly, which is how list
				// choices other than '不限' arrive.
				if (saveFlightInfos.get(i).getPlaneType().equals(selectedType)) {

					mNewFromFlightInfos.add(saveFlightInfos.get(i));
				}

			}
		}

		// The list is cleared and refilled rather than replaced because the adapter holds this
		// same list object.
		fromFlightInfos.clear();
		for (int i = 0; i < mNewFromFlightInfos.size(); i++) {
			fromFlightInfos.add(mNewFromFlightInfos.get(i));
		}
		// The highlight follows the selected flight by flight number and takes the last match. It
		// is -1 when the filter has removed that flight, and mSelectedFlightInfo itself stays set.
		if (mSelectedFlightInfo != null) {
			int r = -1;
			String mfrom = mSelectedFlightInfo.getfNumber();
			for (int i = 0; i < fromFlightInfos.size(); i++) {
				if (fromFlightInfos.get(i).getfNumber().equals(mfrom)) {
					r = i;
				}
			}
			airwayListAdapter.setSelectedPosition(r);
		}
		airwayListAdapter.notifyObservers();
	}

	// 按 flag（"CUT" 前一天 / "ADD" 后一天）切换出发日期并重新查询
	private void getTime(String flag) {
		// Clearing the selection first makes Next show the please-select notice until a flight of
		// the new day is picked.
		mSelectedFlightInfo = null;
		String time = mFlightQueryBean.getFromDate(); // 时间
		// One day in milliseconds, 24*3600*1000 = 86400000, is added to or subtracted from the
		// midnight that java.sql.Date.valueOf gives for the current date. A flag other than 'CUT'
		// or 'ADD' leaves newTime at 0.
		long time1 = 24 * 3600 * 1000;
		String year = time.substring(0, 4); // 年
		String month = time.substring(4, 6); // 月
		String day = time.substring(6, 8); // 日
		String newtime = year + "-" + month + "-" + day;
		Date simTime = java.sql.Date.valueOf(newtime);
		long tim = simTime.getTime();
		long newTime = 0;
		if (flag.equals("CUT"))
			newTime = tim - time1;
		if (flag.equals("ADD"))
			newTime = tim + time1;
		java.sql.Date da = new java.sql.Date(newTime);
		// java.sql.Date.toString gives yyyy-mm-dd. It is split to rebuild the date without
		// separators for the bean, and it is reused as the title's date line.
		String dateString = da.toString();
		String[] arrary = dateString.split("\\-");
		int newMonth = Integer.parseInt(arrary[1]);
		int newDay = Integer.parseInt(arrary[2]);
		String str = arrary[0] + DateUtils.formatNumber(newMonth)
				+ DateUtils.formatNumber(newDay);
		Date date = null;
		try {
			date = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		String dayOfWeek = DateUtils.getDayOfWeek(date.getDay(),
				QueryOneWayFlight.this);
		String fromCity = flightResult.getaFromName();
		String toCity = flightResult.getaToName();
		String dis = fromCity + " 飞往  " + toCity + "\r\n";
		String data = dateString + " " + dayOfWeek;
		SpannableStringBuilder s = new SpannableStringBuilder(dis);
		s.setSpan(new TextAppearanceSpan(QueryOneWayFlight.this,
				R.style.texttitlestyle), dis.indexOf("飞"),
				dis.indexOf("往") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mName.setText(s);

		SpannableStringBuilder s1 = new SpannableStringBuilder(data);
		s1.setSpan(new TextAppearanceSpan(QueryOneWayFlight.this,
				R.style.texttitlestyle), 0, data.length(),
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mName.append(s1);
		// The new date is stored in the query bean before queryFlight, so the request asks for
		// that day. The old day's flights are cleared from view in the meantime.
		mFlightQueryBean.setFromDate(str);
		fromFlightInfos.clear();
		airwayListAdapter.notifyDataSetChanged();

		queryFlight();
	}

	@Override
	public void onClick(View v) {
		// 发请求获取机票详细价格信息，跳入登录查询页
		if (v == mNext) {
			// Next needs a chosen flight, because queryTax reads its seat and its tax flag.
			if (mSelectedFlightInfo != null) {
				queryTax();
			} else {
				showNotice(getString(R.string.please_select_flight));
			}
			// 按价格排序,刷新View
		} else if (v == mPriceInfo) {
			iv2.setVisibility(View.GONE);
			iv3.setVisibility(View.VISIBLE);
			iv1.setVisibility(View.GONE);
			// Sorts with the current direction, then flips it and shows that button's arrow, so
			// repeated taps alternate between descending and ascending.
			orderPrice(fromFlightInfos, priceOrder);
			if (priceOrder == 0) {
				priceOrder = 1;
				iv3.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				priceOrder = 0;
				iv3.setBackgroundResource(R.drawable.price_narrow);
			}
			// 刷新View和选中的Item恢复原位置
			if (mSelectedFlightInfo != null) {
				// Same last-match search by flight number as in updateAdpter; -1 clears the
				// highlight when the flight is not in the current list.
				int num = fromFlightInfos.size();
				int r = -1;
				String mfrom = mSelectedFlightInfo.getfNumber();
				for (int i = 0; i < num; i++) {
					String fInfo = fromFlightInfos.get(i).getfNumber();
					if (fInfo.equals(mfrom)) {
						r = i;
					}
				}
				airwayListAdapter.setSelectedPosition(r);
				airwayListAdapter.notifyObservers();
			} else {
				airwayListAdapter.notifyDataSetChanged();
			}
			// 按起飞时间排序,刷新View
		} else if (v == mTimeInfo) {
			iv1.setVisibility(View.VISIBLE);
			iv3.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			orderTime(fromFlightInfos, timeOrder);
			if (timeOrder == 0) {
				timeOrder = 1;
				iv1.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				timeOrder = 0;
				iv1.setBackgroundResource(R.drawable.price_narrow);
			}
			// 刷新View和选中的Item恢复原位置
			if (mSelectedFlightInfo != null) {
				int num = fromFlightInfos.size();
				int r = -1;
				String mfrom = mSelectedFlightInfo.getfNumber();
				for (int i = 0; i < num; i++) {
					String fInfo = fromFlightInfos.get(i).getfNumber();
					if (fInfo.equals(mfrom)) {
						r = i;
					}
				}
				airwayListAdapter.setSelectedPosition(r);
				airwayListAdapter.notifyObservers();
			} else {
				airwayListAdapter.notifyDataSetChanged();
			}
			// 按航班号排序,刷新View
		} else if (v == mFNumberInfo) {
			iv1.setVisibility(View.GONE);
			iv3.setVisibility(View.GONE);
			iv2.setVisibility(View.VISIBLE);
			fNumber(fromFlightInfos, fNumberOrder);
			if (fNumberOrder == 0) {
				fNumberOrder = 1;
				iv2.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				fNumberOrder = 0;
				iv2.setBackgroundResource(R.drawable.price_narrow);
			}
			// 刷新View和选中的Item恢复原位置
			if (mSelectedFlightInfo != null) {
				int num = fromFlightInfos.size();
				int r = -1;
				String mfrom = mSelectedFlightInfo.getfNumber();
				for (int i = 0; i < num; i++) {
					String fInfo = fromFlightInfos.get(i).getfNumber();
					if (fInfo.equals(mfrom)) {
						r = i;
					}
				}
				airwayListAdapter.setSelectedPosition(r);
				airwayListAdapter.notifyObservers();
			} else {
				airwayListAdapter.notifyDataSetChanged();
			}

		} else if (v == mPreDay || v == mNextDay) {
			// The arrow's tag, 'CUT' or 'ADD', picks the previous or the next day.
			getTime((String) v.getTag());
		}

		// Every click, including those handled above, is also passed on to MyActivity.onClick.
		super.onClick(v);
	}

	/**
	 * Exchange sort in place that returns the same list. Each position i ends up holding the
	 * smallest (flag 0) or largest remaining price, by swapping with any later element that beats
	 * it. Prices come from the passenger seat's getPmPrice, parsed as a float and cut to an int,
	 * so 899.5 and 899 compare equal. Equal prices are not swapped, yet the sort is not stable.
	 */
	private ArrayList<FlightInfo> orderPrice(
			ArrayList<FlightInfo> flightStatuses, int flag) {

		for (int i = 0; i < flightStatuses.size(); i++) {
			for (int k = i + 1; k < flightStatuses.size(); k++) {
				// The price at i is read again inside the inner loop because a swap may have just
				// put a different flight at i.
				int temjp = (int) Float.parseFloat(flightStatuses.get(i)
						.getPassengerSeat().getPmPrice());
				int temkp = (int) Float.parseFloat(flightStatuses.get(k)
						.getPassengerSeat().getPmPrice());
				if (flag == 0) { // 从低到高排列
					if (temkp < temjp) {
						FlightInfo temjf = flightStatuses.get(i);
						FlightInfo temkf = flightStatuses.get(k);
						flightStatuses.set(i, temkf);
						flightStatuses.set(k, temjf);
					}

				} else {
					if (temkp > temjp) {
						FlightInfo temjf = flightStatuses.get(i);
						FlightInfo temkf = flightStatuses.get(k);
						flightStatuses.set(i, temkf);
						flightStatuses.set(k, temjf);
					}
				}
			}
		}
		return flightStatuses;
	}

	/**
	 * Same exchange sort as orderPrice, keyed on the departure time read as an HHmm number.
	 * Minutes must have two digits: '9:5' would read as 95 and sort before '1:00', which reads as
	 * 100.
	 */
	private ArrayList<FlightInfo> orderTime(
			ArrayList<FlightInfo> flightStatuses, int flag) {

		for (int i = 0; i < flightStatuses.size(); i++) {
			for (int k = i + 1; k < flightStatuses.size(); k++) {
				// 起飞时间 HH:mm 去掉冒号后比较
				String temjt_1 = flightStatuses.get(i).getfTime();
				// Accepts "H:mm" or "HH:mm", e.g. "08:30" becomes "0830" and compares
				// as 830.
				String temjt = temjt_1.substring(0, temjt_1.indexOf(":"))
						+ temjt_1.substring(temjt_1.indexOf(":") + 1);
				String temjmd_1 = flightStatuses.get(k).getfTime();
				String temjmd = temjmd_1.substring(0, temjmd_1.indexOf(":"))
						+ temjmd_1.substring(temjmd_1.indexOf(":") + 1);
				int rt = Integer.parseInt(temjt);
				int rmd = Integer.parseInt(temjmd);
				if (flag == 0) {
					// 从低到高排列
					if (rmd < rt) {
						
						
						FlightInfo temjf = flightStatuses.get(i);
						FlightInfo temkf = flightStatuses.get(k);
						flightStatuses.set(i, temkf);
						flightStatuses.set(k, temjf);
					}

				} else {
					if (rmd > rt) {
						FlightInfo temjf = flightStatuses.get(i);
						FlightInfo temkf = flightStatuses.get(k);
						flightStatuses.set(i, temkf);
						flightStatuses.set(k, temjf);
					}
				}
			}
		}
		return flightStatuses;
	}

	/**
	 * Same exchange sort, keyed on the two characters after the first two of the trimmed flight
	 * number. For example, 'XY1234' compares as 12, so 'XY1234' and 'XY1299' tie. Flight numbers
	 * shorter than four characters, or with non-digits in those places, throw.
	 */
	private ArrayList<FlightInfo> fNumber(
			ArrayList<FlightInfo> flightStatuses, int flag) {

		for (int i = 0; i < flightStatuses.size(); i++) {
			for (int k = i + 1; k < flightStatuses.size(); k++) {

				// 航班号第 3、4 位数字
				String jtj = flightStatuses.get(i).getfNumber().trim().substring(2, 4);
				String jt = flightStatuses.get(k).getfNumber().trim().substring(2, 4);
				
				Log.i("fNumberStrI", jtj);
				
				int rt = Integer.parseInt(jtj);
				int rtj = Integer.parseInt(jt);
				if (flag == 0) {
					// 从低到高排列
					if (rtj < rt) {
						FlightInfo temjf = flightStatuses.get(i);
						FlightInfo temkf = flightStatuses.get(k);
						flightStatuses.set(i, temkf);
						flightStatuses.set(k, temjf);
					}

				} else {
					if (rtj > rt) {
						FlightInfo temjf = flightStatuses.get(i);
						FlightInfo temkf = flightStatuses.get(k);
						flightStatuses.set(i, temkf);
						flightStatuses.set(k, temjf);
					}
				}
			}
		}
		return flightStatuses;
	}

	/**
	 * Starts a new ConnectAsyncTask for mFlightQueryBean and stores it in mAsyncTask; the outcome
	 * arrives in connectChangeListener. The argument array holds the activity, the request bean,
	 * the listener and the number 27, the same layout queryTax uses with 36.
	 */
	private void queryFlight() {

		mAsyncTask = new ConnectAsyncTask();

		Object[] objects = new Object[] { this, mFlightQueryBean,
				connectChangeListener, 27 };
		mAsyncTask.execute(objects);
	}

	/**
	 * Packs the query, the member credentials, the chosen flight and its passenger seat into a
	 * FlightTicketQueryBean. If the flight's isTax is '0', the bean is first sent to the server
	 * and connectqueryTax moves on from there. Otherwise it goes straight to the member login
	 * screen when no user id is set, or else to the add-passenger screen.
	 */
	private void queryTax() {
		FlightTicketQueryBean flightTaxQueryBean = new FlightTicketQueryBean();
		flightTaxQueryBean.setFlightQueryBean(mFlightQueryBean);
		flightTaxQueryBean.setAgentId("SA1");
		flightTaxQueryBean.setAgentType("0");
		flightTaxQueryBean.setUserType(mAppData.getMemberInfo().getUserType());
		flightTaxQueryBean.setUserId(mAppData.getMemberInfo().getUserId());
		flightTaxQueryBean.setPassword(mAppData.getMemberInfo().getPassword());
		flightTaxQueryBean.setCHKCode(mAppData.getMemberInfo().getCheckCode());
		flightTaxQueryBean.setAirType(mFlightQueryBean.getAirType());
		flightTaxQueryBean.setFromSeat(mSelectedFlightInfo.getPassengerSeat());
		flightTaxQueryBean.setFromFlightInfo(mSelectedFlightInfo);
		flightTaxQueryBean.setCols(39);

		// isTax 为 "0" 时先查询税费
		if (mSelectedFlightInfo.getIsTax().equals("0")) {
			showDialog(SHOW_WAIT_DILOG);
			// Any earlier task is cancelled first, since mAsyncTask tracks only one request and
			// onDestroy can cancel only the one it holds.
			if (mAsyncTask != null) {
				mAsyncTask.cancel(true);
			}
			mAsyncTask = new ConnectAsyncTask();
			Object[] objects = new Object[] { this, flightTaxQueryBean,
					connectqueryTax, 36 };
			mAsyncTask.execute(objects);
		} else {
			// An empty user id counts as not logged in. The login screen gets the bean inside a
			// nested 'bundle' extra, while the passenger screen gets it as a top-level extra, so
			// the two receivers read it differently.
			if (mAppData.getMemberInfo().getUserId().equals("")) { 
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.MEMBER_LOGIN_ACTIVITY");
				Bundle bundle = new Bundle();
				bundle.putBoolean("isLogindelf", isLogindelf); 
				bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
				intent.putExtra("bundle", bundle);

				startActivity(intent);
			} else {
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.ADD_PASSENGER_ACTIVITY");
				Bundle bundle = new Bundle();
				bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		}

	}

	private void showNotice(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		ProgressDialog progressDialog = null;
		switch (id) {

		case DIALOG_SHOW_ERROR:
			// Confirming the error closes this screen, while cancelling only drops the dialog and
			// stays.
			dialog = new AlertDialog.Builder(this)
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
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();
			break;
		case SHOW_NO_DILOG:
			// With no flights for the day, confirming closes this screen.
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(getString(R.string.no_flight_info))
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(SHOW_NO_DILOG);
									finish();
								}
							}).create();
			break;
		case SHOW_WAIT_DILOG:
			progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			progressDialog.setMessage(getString(R.string.connecting_and_wait));
			progressDialog.setIndeterminate(true);
			// The user cannot dismiss the wait dialog; only the tax-query callbacks remove it.
			progressDialog.setCancelable(false);
			break;

		case DIALOG_SHOW_CONNECT:
			View view = LayoutInflater.from(QueryOneWayFlight.this).inflate(
					R.layout.loding_wait, null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// start() is posted so it runs once the view is attached; started at once here, the
			// frame animation may not play.
			img.post(new Runnable() {
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			dialog.setCancelable(false);
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	@Override
	protected void onDestroy() {
		// Cancelling the running request stops work for a screen that is gone. The callbacks also
		// do nothing once isFinishing() is true.
		if (mAsyncTask != null) {
			mAsyncTask.cancel(true);
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Accepts only an OK result for REQUEST_CODE_SEAT that carries data. The returned
		// 'flightInfo' becomes the selection, 'childFlag' becomes the highlighted position, and
		// the bottom bar is refreshed.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == REQUEST_CODE_SEAT && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				mSelectedFlightInfo = bundle.getParcelable("flightInfo");
				int childFlag = bundle.getInt("childFlag");
				airwayListAdapter.setSelectedPosition(childFlag);
				airwayListAdapter.notifyObservers();
				updateOrderButton();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void updateOrderButton() {
		// Shows the chosen flight number and its passenger-seat price in the bottom bar. Callers
		// must set mSelectedFlightInfo and its passenger seat first.
		String pmPrice = mSelectedFlightInfo.getPassengerSeat().getPmPrice();
		mSelectedFlightNotice.setText(getString(R.string.one_way)
				+ mSelectedFlightInfo.getfNumber());
		mSelectedPrice.setText(getString(R.string.yuan) + pmPrice);
	}

	/**
	 * Callbacks for the day-change query. Each one first checks isFinishing(), so a closing screen
	 * is left alone, and then removes the connect dialog.
	 */
	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object obj) {
			if (!isFinishing()) { 
				removeDialog(DIALOG_SHOW_CONNECT);

				flightResult = (FlightQueryResult) obj;
				// This local list shadows the field only to test for emptiness. initFlights then
				// reads the new flightResult stored above and makes a new list and adapter.
				ArrayList<FlightInfo> fromFlightInfos = flightResult
						.getFromFlightInfos();
				int size = fromFlightInfos.size();

				if (size == 0) {
					// An empty day shows a notice whose confirm button closes this screen.
					showDialog(SHOW_NO_DILOG);
				} else {
					initFlights();
				}
			}
		}

		@Override
		public void onReturnFail(String message) {
			if (!isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);

				mErrorMessage = message;
				// Errors and aborted connections both show the error dialog, whose confirm button
				// also closes this screen.
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int errorReason) {
			if (!isFinishing()) { 
				removeDialog(DIALOG_SHOW_CONNECT);

				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}

		}
	};

	/**
	 * Callbacks for the tax query. On success the bean returned by the server, not the one sent,
	 * is passed on: to the non-member login action when no user id is set, otherwise to
	 * add-passenger.
	 */
	ConnectAsyncTaskListener connectqueryTax = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object obj) {
			if (!isFinishing()) { 
				removeDialog(SHOW_WAIT_DILOG);
				FlightTicketQueryBean flightTaxQueryBean = (FlightTicketQueryBean) obj;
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
					bundle.putParcelable("flightTaxQueryBean", flightTaxQueryBean );
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		}

		@Override
		public void onReturnFail(String message) {
			if (!isFinishing()) {
				// Failures close the wait dialog and show the error dialog with either the
				// server's message or a generic connection error.
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = message;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		@Override
		public void onConnectionAborted(int errorReason) {
			if (!isFinishing()) {
				removeDialog(SHOW_WAIT_DILOG);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};
}
