/*
 * Shows a list of flight-status records passed in through the launching Intent, titled with the
 * first record's origin and destination, and lets the user re-sort it by tapping one of five
 * column headers. Each header click shows only its own arrow image and runs one sort with that
 * column's current direction flag, then flips the flag so the next click reverses the order. Four
 * of the sorts reorder newsInfos in place and only notify the existing adapter. The status sort
 * returns a fresh list, so newsInfos and the adapter are both replaced. Tapping a row opens a
 * detail screen for that record, and long-pressing toggles the record's vis flag.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.DynamicReslutAdapter;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

public class DynamicReslutActivity extends MyActivity {
	private ListView mAirWay;
	private TextView mName;
	private ApplicationData mAppData;
	private DynamicReslutAdapter drAdapter;
	private ArrayList<FlightNewsInfo> newsInfos;
	/**
	 * Clickable column headers, paired in order with the arrow images iv1 to iv5 (flight number,
	 * departure terminal, departure time, arrival time, status).
	 */
	private View mFNumber, mStart, mGo, mAt, status;
	private ImageView iv1, iv2, iv3, iv4, iv5;
	private String mtime = "";
	
	/**
	 * Direction flag handed to the next sort of each column: 0 sorts ascending, anything else
	 * descending. Each starts at 1, so the first click on a column sorts descending, and every
	 * click flips the flag.
	 */
	private int fNumberOrder = 1;
	private int startOrder = 1;
	private int goOrder = 1;
	private int atOrder = 1;
	private int statudOrder=1;
	
	/**
	 * Order of status labels used for an ascending status sort; myDownStatus is the same six
	 * labels reversed and is used for the descending sort.
	 */
	private String[] mystatus={"计划","起飞","延误","到达","备降","取消"};
	private String[] myDownStatus={"取消","备降","到达","延误","起飞","计划"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initValue must run first: initView builds the adapter over newsInfos, and initListener
		// registers on the views that initView looks up.
		setMyContentView(R.layout.dynamic_result);
		initValue();
		initView();
		initListener();
	}

	public void initValue() {
		// Reads the records from the "newinfo" extra; the get(0) calls below need the list to hold
		// at least one record.
		newsInfos = getIntent().getParcelableArrayListExtra("newinfo");
		mAppData = (ApplicationData) getApplicationContext();
		mtime = mAppData.getServerDate();
		mName = (TextView) findViewById(R.id.mName);
		mName.setTextAppearance(this, R.style.btnSelectstyle);
		String fromCity = newsInfos.get(0).getAfromName();
		String toCity = newsInfos.get(0).getAtoName();
		String dis = fromCity + " 飞往  " + toCity;
		SpannableStringBuilder builder = new SpannableStringBuilder(dis);
		// The span runs from the first connecting character to one past the second, so only the
		// word between the two city names takes texttitlestyle.
		builder.setSpan(new TextAppearanceSpan(this, R.style.texttitlestyle),
				dis.indexOf("飞"), dis.indexOf("往") + 1,
				Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		mName.setText(builder);
	}

	public void initView() {
		mAirWay = (ListView) findViewById(R.id.dy_airway_list);
		drAdapter = new DynamicReslutAdapter(this, newsInfos);
		mAirWay.setAdapter(drAdapter);
		mFNumber = findViewById(R.id.lv_fNumber_info);
		mStart = findViewById(R.id.lv_start_info);
		mGo = findViewById(R.id.lv_go_info);
		mAt = findViewById(R.id.lv_at_info);
		status=findViewById(R.id.status);
		iv1 = (ImageView) findViewById(R.id.iv1);
		iv2 = (ImageView) findViewById(R.id.iv2);
		iv3 = (ImageView) findViewById(R.id.iv3);
		iv4 = (ImageView) findViewById(R.id.iv4);
		iv5 = (ImageView) findViewById(R.id.iv5);
	}

	public void initListener() {
		mFNumber.setOnClickListener(this);
		mStart.setOnClickListener(this);
		mGo.setOnClickListener(this);
		mAt.setOnClickListener(this);
		status.setOnClickListener(this);
		
		mAirWay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// newsInfos is read when the tap happens, so after a status sort the position
				// indexes into the replacement list that the new adapter shows.
				Intent intent = new Intent(
						"telvirex.sdsj.intent.action.DYNAMIC_ALL_ACTIVITY");
				Bundle bundle = new Bundle();
				FlightNewsInfo info = (FlightNewsInfo) newsInfos.get(position);
				bundle.putParcelable("info", info);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		mAirWay.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Flips the record's vis flag and tells the adapter through notifyObservers.
				// Returning true consumes the long press, so the item click does not also fire.
				newsInfos.get(position).setVis(
						!newsInfos.get(position).isVis());
				drAdapter.notifyObservers();
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lv_fNumber_info:
			// Only the tapped column's arrow stays visible; the other four are hidden.
			iv1.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.GONE);
			iv3.setVisibility(View.GONE);
			iv4.setVisibility(View.GONE);
			iv5.setVisibility(View.GONE);
			
			// Sorts newsInfos in place, so the returned list is ignored and the same adapter is
			// simply notified.
			orderFNumber(newsInfos, fNumberOrder);
			// The arrow follows the order just applied: after a descending sort (old flag 1) it
			// shows price_narrow, and after an ascending sort price_narrow_up.
			if (fNumberOrder == 0) {
				fNumberOrder = 1;
				iv1.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				fNumberOrder = 0;
				iv1.setBackgroundResource(R.drawable.price_narrow);
			}
			drAdapter.notifyDataSetChanged();
			break;
		case R.id.lv_start_info:
			iv2.setVisibility(View.VISIBLE);
			iv1.setVisibility(View.GONE);
			iv3.setVisibility(View.GONE);
			iv4.setVisibility(View.GONE);
			iv5.setVisibility(View.GONE);
			orderStart(newsInfos, startOrder);
			if (startOrder == 0) {
				startOrder = 1;
				iv2.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				startOrder = 0;
				iv2.setBackgroundResource(R.drawable.price_narrow);
			}
			drAdapter.notifyDataSetChanged();
			break;
		case R.id.lv_go_info:
			iv3.setVisibility(View.VISIBLE);
			iv1.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			iv4.setVisibility(View.GONE);
			iv5.setVisibility(View.GONE);
			orderGoTime(newsInfos, goOrder);
			if (goOrder == 0) {
				goOrder = 1;
				iv3.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				goOrder = 0;
				iv3.setBackgroundResource(R.drawable.price_narrow);
			}
			drAdapter.notifyDataSetChanged();
			break;
		case R.id.lv_at_info:
			iv4.setVisibility(View.VISIBLE);
			iv2.setVisibility(View.GONE);
			iv3.setVisibility(View.GONE);
			iv1.setVisibility(View.GONE);
			iv5.setVisibility(View.GONE);
			orderAtTime(newsInfos, atOrder);
			if (atOrder == 0) {
				atOrder = 1;
				iv4.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				atOrder = 0;
				iv4.setBackgroundResource(R.drawable.price_narrow);
			}
			drAdapter.notifyDataSetChanged();
			break;
		case R.id.status:
			iv5.setVisibility(View.VISIBLE);
			iv4.setVisibility(View.GONE);
			iv2.setVisibility(View.GONE);
			iv3.setVisibility(View.GONE);
			iv1.setVisibility(View.GONE);
			// Unlike the other columns, orderStatus returns a new list, so a new adapter is built
			// over it and set on the ListView.
			newsInfos=orderStatus(newsInfos, statudOrder);
			drAdapter = new DynamicReslutAdapter(this, newsInfos);
			if (statudOrder == 0) {
				statudOrder = 1;
				iv5.setBackgroundResource(R.drawable.price_narrow_up);
			} else {
				statudOrder = 0;
				iv5.setBackgroundResource(R.drawable.price_narrow);
			}
			mAirWay.setAdapter(drAdapter);
			drAdapter.notifyDataSetChanged();
			break;
		}
		// After local handling, the click is also passed to MyActivity's onClick.
		super.onClick(v);
	}

	// 按航班号排序
	private ArrayList<FlightNewsInfo> orderFNumber(
			ArrayList<FlightNewsInfo> list, int flag) {
		// Exchange sort: each position i is compared with every later j, and the pair is swapped
		// when j belongs earlier. Only the first character after the two-character prefix is
		// compared, by its char code. For example, with "AB3123" and "AB1456" it compares '3' (51)
		// with '1' (49), and an ascending sort puts "AB1456" first. Each trimmed number needs at
		// least three characters.
		for (int i = 0; i < list.size(); i++) {
			for (int j = i + 1; j < list.size(); j++) {
				String fNumberStrI = list.get(i).getNumber().trim()
						.substring(2);
				String fNumberStrJ = list.get(j).getNumber().trim()
						.substring(2);
				char[] strCharI = fNumberStrI.toCharArray();
				char[] strCharJ = fNumberStrJ.toCharArray();
				int charI = strCharI[0] + 0;
				int charJ = strCharJ[0] + 0;
				if (flag == 0) {
					if (charJ < charI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				} else {
					if (charJ > charI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				}
			}
		}
		return list;
	}

	// 按出发航站楼号排序
	private ArrayList<FlightNewsInfo> orderStart(ArrayList<FlightNewsInfo> list,
			int flag) {
		for (int i = 0; i < list.size(); i++) {
			for (int j = i + 1; j < list.size(); j++) {
				// Pairs where either terminal string is empty are skipped. Otherwise the second
				// character is parsed as a digit, so "T2" gives 2, and a non-digit there throws
				// NumberFormatException.
				if(!list.get(i).getFromterm().equals("")&&!list.get(j).getFromterm().equals("")){
				String fromtermStrI = list.get(i).getFromterm().trim()
						.substring(1, 2);
				String fromtermStrJ = list.get(j).getFromterm().trim()
						.substring(1, 2);
				int fromtermI = Integer.parseInt(fromtermStrI);
				int fromtermJ = Integer.parseInt(fromtermStrJ);
				if (flag == 0) {
					if (fromtermJ < fromtermI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				} else {
					if (fromtermJ > fromtermI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				}
			}
			}
		}
		return list;
	}

	// 按起飞时间排序
	private ArrayList<FlightNewsInfo> orderGoTime(
			ArrayList<FlightNewsInfo> list, int flag) {
		for (int i = 0; i < list.size(); i++) {
			for (int j = i + 1; j < list.size(); j++) {
				// Drops the separator at index 2 to get a comparable number: "08:45" becomes
				// "0845", which is 845. The hour must fill the first two characters.
				String timeStrI = list.get(i).getETD().substring(0, 2)
						+ list.get(i).getETD().substring(3);
				String timeStrJ = list.get(j).getETD().substring(0, 2)
						+ list.get(j).getETD().substring(3);
				int timeI = Integer.parseInt(timeStrI);
				int timeJ = Integer.parseInt(timeStrJ);
				if (flag == 0) {
					if (timeJ < timeI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				} else {
					if (timeJ > timeI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				}
			}
		}
		return list;
	}

	// 按到达时间排序
	private ArrayList<FlightNewsInfo> orderAtTime(
			ArrayList<FlightNewsInfo> list, int flag) {
		for (int i = 0; i < list.size(); i++) {
			for (int j = i + 1; j < list.size(); j++) {
				// Same conversion as orderGoTime, applied to ETA: "23:05" becomes 2305, which
				// sorts after 845.
				String timeStrI = list.get(i).getETA().substring(0, 2)
						+ list.get(i).getETA().substring(3);
				String timeStrJ = list.get(j).getETA().substring(0, 2)
						+ list.get(j).getETA().substring(3);
				int timeI = Integer.parseInt(timeStrI);
				int timeJ = Integer.parseInt(timeStrJ);
				if (flag == 0) {
					if (timeJ < timeI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				} else {
					if (timeJ > timeI) {
						FlightNewsInfo flightInfoI = (FlightNewsInfo) list
								.get(i);
						FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
								.get(j);
						list.set(i, flightInfoJ);
						list.set(j, flightInfoI);
					}
				}
			}
		}
		return list;
	}
	
	//状态排序
	private ArrayList<FlightNewsInfo> orderStatus(
			ArrayList<FlightNewsInfo> list, int flag) {
		
		// Builds a new list by scanning all records once per label, so records are grouped in
		// label order and keep their original order within a group. Only records whose status
		// equals one of the six labels are copied.
		ArrayList<FlightNewsInfo> newInfos = new ArrayList<FlightNewsInfo>();
		int count=mystatus.length;
		int countDownS=myDownStatus.length;
		if (flag == 0) {
		for(int i=0;i<count;i++){
			for(int j=0;j<list.size();j++){
				if(list.get(j).getStatus().equals(mystatus[i])){
					FlightNewsInfo flightInfoJ = (FlightNewsInfo) list
							.get(j);
					list.set(j, flightInfoJ);
					newInfos.add(list.get(j));
				}
			}
		}
		}else{
			for(int i=0;i<countDownS;i++){
				for(int j=0;j<list.size();j++){
					if(list.get(j).getStatus().equals(myDownStatus[i])){
						newInfos.add(list.get(j));
					}
				}
			}
		}
		return newInfos;
	}
}
