/*
 * Lets the user pick a city from an expandable list grouped by a hot group and first letters, with
 * a side strip of group labels for jumping. initValue loads city data, optionally narrowed to
 * destinations reachable from the origin, and buckets it into mAirCityInfoHash keyed by the
 * entries of newKeywords. initViews and valueToViews build the list and the label strip from those
 * two structures, which must stay in the same order. A child tap sends the chosen AirCityInfo
 * back. getFirstLetter and convert are static helpers that map a GBK-encoded character to a letter
 * through a range table.
 */
package com.telvirex.sdsj.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.CityAdapter;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirLineInfo;
import com.telvirex.sdsj.utils.FileTools;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

public class SelectCityActivity extends MyActivity implements
		View.OnClickListener {

	private ExpandableListView mExpandableListView;

	private String mFromCity;
	private String mToCity;
	private String mFlag;
	private HashMap<String, ArrayList<AirCityInfo>> mAirCityInfoHash;
	private float screenDensity;// 屏幕密度
	private LinearLayout mWordLayout;
	private final String[] keywords = { "热门", "A", "B", "C", "D",
			"E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
			"R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
	private ArrayList<String> newKeywords;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.select_city);
		setActivityName("选择城市");

		initValue();
		initViews();
		valueToViews();
		initListener();
	}

	private void initValue() {

		// Everything the caller sends sits in a nested bundle under "bundle"; without it the three
		// fields stay null and the full city list is used.
		Bundle bd = getIntent().getBundleExtra("bundle");
		if(bd!=null){
			mFromCity = bd.getString("fromCity");
			mToCity = bd.getString("toCity");
			mFlag = bd.getString("flag");
		}

		ArrayList<AirCityInfo> airCityInfos;

		// 含有城市的索引关键字
		newKeywords = new ArrayList<String>();
		/** 获取当前屏幕密度 */
		screenDensity = getResources().getDisplayMetrics().density;
		// 按索引关键字分组的城市信息
		mAirCityInfoHash = new HashMap<String, ArrayList<AirCityInfo>>();

		// 根据出发城市筛选可到达的城市
		if (mFlag != null && mFlag.equals("1")) {
			// With flag "1", only destinations of routes leaving mFromCity are offered. Matching
			// routes are collected first, then each route's toCity code is looked up in the full
			// city file and its first match is kept. If nothing matches, the list falls back to
			// every city, so an origin with no known routes still shows all cities.
			ArrayList<AirLineInfo> airLineInfos = FileTools
					.readAirLineFileData(this);
			ArrayList<AirLineInfo> mapLines = new ArrayList<AirLineInfo>();
			for (int i = 0, size = airLineInfos.size(); i < size; i++) {
				if (airLineInfos.get(i).getFromCity().equals(mFromCity))
					mapLines.add(airLineInfos.get(i));
			}
			String code;
			airCityInfos = new ArrayList<AirCityInfo>();
			int size = mapLines.size();
			ArrayList<AirCityInfo> allAirCityInfos = FileTools
					.readAirCityFileData(this);
			int allAirCityInfosSize = allAirCityInfos.size();
			for (int i = 0; i < size; i++) {
				code = mapLines.get(i).getToCity();
				for (int j = 0; j < allAirCityInfosSize; j++) {
					if (allAirCityInfos.get(j).getCode().equals(code)) {
						airCityInfos.add(allAirCityInfos.get(j));
						break;
					}
				}
			}
			if (airCityInfos.size() <= 0) {
				airCityInfos = FileTools.readAirCityFileData(this);
			}
		}
		else {
			airCityInfos = FileTools.readAirCityFileData(this);
		}
		// 将城市信息按首字母进行分类
		for (int i = 0, length = keywords.length; i < length; i++) {
			ArrayList<AirCityInfo> list = new ArrayList<AirCityInfo>();
			int cityKeywordSize = airCityInfos.size();
			if (i != 0) {
				for (int j = 0; j < cityKeywordSize; j++) {
					if (airCityInfos.get(j).getQuanPing().substring(0, 1)
							.toUpperCase().equals(keywords[i])) {
						list.add(airCityInfos.get(j));
					}

				}
			} else {
				for (int j = 0; j < cityKeywordSize; j++) {
					if (!airCityInfos.get(j).getIsHot().equals("")) {
						list.add(airCityInfos.get(j));
					}
				}
			}
			if (list.size() > 0) {
				mAirCityInfoHash.put(keywords[i], list);
				newKeywords.add(keywords[i]);
			}
		}
	}

	private void initViews() {
		mWordLayout = (LinearLayout) findViewById(R.id.wordLayout);
		mExpandableListView = (ExpandableListView) findViewById(R.id.city_list);
		mExpandableListView.setGroupIndicator(null);
		CityAdapter cityAdapter = new CityAdapter(this, mAirCityInfoHash,
				newKeywords, mFromCity, mToCity);
		mExpandableListView.setAdapter(cityAdapter);

		// The map and newKeywords hold the same number of entries, so every group is expanded.
		int num = mAirCityInfoHash.size();

		for (int i = 0; i < num; i++) {
			mExpandableListView.expandGroup(i);
		}
	}

	private void valueToViews() {
		LinearLayout.LayoutParams wordTextParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		wordTextParams.weight = 1;
		wordTextParams.gravity = Gravity.CENTER_HORIZONTAL;
		// Adds one label per non-empty group, each with equal weight so each takes an equal share
		// of the strip; the touch handler relies on that to map a coordinate to a group.
		for (int i = 0, count = newKeywords.size(); i < count; i++) {
			TextView textView = new TextView(this);
			textView.setTextColor(Color.argb(0x96, 0x96, 0x96, 0x96));
			textView.setTextSize(convertDIP2PX(8.6));
			Log.i("newKeywords", newKeywords.get(i).toString());
			textView.setText(newKeywords.get(i).toString());
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(wordTextParams);
			mWordLayout.addView(textView);
		}

		mWordLayout.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				int selected = 0;
				int pos = -1;
				switch (event.getAction()) {
				// On press, the row is the touch y divided by the integer row height. With a 540
				// px strip and 27 labels, each row is 20 px, so y = 75 gives row 3. The row is
				// clamped into range before the list jumps to it.
				case MotionEvent.ACTION_DOWN: {
					mWordLayout.setBackgroundColor(Color.argb(0x32, 0x64, 0xC8,
							0x64));
					// 按下时根据Y轴坐标算出点击了哪一个位置
					selected = (int) (event.getY() / (mWordLayout.getHeight() / newKeywords
							.size()));
					// 限定位置大小值，防止为负或超过总长度
					if (selected > newKeywords.size() - 1) {
						selected = newKeywords.size() - 1;
					} else if (selected < 0) {
						selected = 0;
					}
					// 如果这个index存在
					for (int i = 0; i < newKeywords.size(); i++) {
						// Each keyword is added to newKeywords at most once, so this search lands
						// on selected itself, and pos is then used as the group position.
						if (newKeywords.get(i).equals(newKeywords.get(selected))) {
							pos = i;
							break;
						}
					}
					if (pos != -1) {
						mExpandableListView.setSelectedGroup(pos);
					}
				}
					break;
				case MotionEvent.ACTION_UP:
					// Releasing the touch clears the highlight that was set on press.
					mWordLayout.setBackgroundResource(0);
					break;
				// While dragging, half a row is added before dividing, which moves the switch
				// point to mid-row. With the same 20 px rows, y = 75 gives (75 + 10) / 20 = 4, not
				// the 3 a press would give.
				case MotionEvent.ACTION_MOVE: {
					selected = (int) ((event.getY() + (mWordLayout
							.getHeight() / newKeywords.size()) / 2) / (mWordLayout
							.getHeight() / newKeywords.size()));
					// 限定位置大小值，防止为负或超过总长度
					if (selected > newKeywords.size() - 1) {
						selected = newKeywords.size() - 1;
					} else if (selected < 0) {
						selected = 0;
					}
					// 如果这个index存在
					for (int i = 0; i < newKeywords.size(); i++) {
						if (newKeywords.get(i).equals(newKeywords.get(selected))) {
							pos = i;
							break;
						}
					}
					if (pos != -1) {
						mExpandableListView.setSelectedGroup(pos);
					}
				}
					break;
				default:
					break;
				}
				return false;
			}

		});
	}

	/**
	 * 将dip转换为px
	 */
	public int convertDIP2PX(Double dip) {
		// Rounds half away from zero: with density 2, 8.6 dip gives 17.2 + 0.5 = 17.7, which is
		// truncated to 17.
		return ((int) (dip * screenDensity + ((dip >= 0) ? 1 : -1) * 0.5f));
	}

	/**
	 * 添加所有组件监听器
	 */
	private void initListener() {

		mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// The group position indexes newKeywords to get the map key, and the child
				// position then indexes that group's list.
				AirCityInfo airCityInfo = mAirCityInfoHash.get(
						newKeywords.get(groupPosition)).get(childPosition);

				Bundle bundle = new Bundle();
				bundle.putParcelable("city_info", airCityInfo);
				// The result is the launching intent itself, so the caller gets back its own
				// extras along with the chosen city under "city_info".
				getIntent().putExtras(bundle);
				setResult(RESULT_OK, getIntent());
				finish();

				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
	}

	/**
	 * 根据汉字取首字母（排除多音字）注：适用于GB2312编码格式（GBK和GB18030向下兼容GB2312）
	 * 
	 * @param ch
	 * @return 首字母(null表示不是汉字)
	 */
	public static Character getFirstLetter(char ch) {
		// Encodes the single char as GBK and hands the bytes to convert when the first-byte test
		// passes; otherwise, or if the encoding is unsupported, it returns null.
		Character firstLetter = null;
		byte[] uniCode = null;
		try {
			uniCode = String.valueOf(ch).getBytes("GBK");// 将汉字转成GBK码
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return firstLetter;
		}
		if (uniCode[0] >= 128 || uniCode[0] <= 0) {
			firstLetter = convert(uniCode);
		}
		return firstLetter;
	}

	static final int GB_SP_DIFF = 160;
	// 存放国标一级汉字不同读音的起始区位码
	static final int[] secPosValueList = { 1601, 1637, 1833, 2078, 2274, 2302,
			2433, 2594, 2787, 3106, 3212, 3472, 3635, 3722, 3730, 3858, 4027,
			4086, 4390, 4558, 4684, 4925, 5249, 5600 };
	// 存放国标一级汉字不同读音的起始区位码对应读音
	static final char[] firstLetter = { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h',
			'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x',
			'y', 'z' };

	/**
	 * 获取一个汉字的首字母
	 * 
	 * @param bytes
	 *            GB码
	 * @return 首字母
	 */
	static char convert(byte[] bytes) {
		// Subtracts GB_SP_DIFF from each byte in place, which changes the caller's array, then
		// combines the first two bytes as bytes[0] * 100 + bytes[1]. The 24 bounds in
		// secPosValueList form 23 half-open ranges, one per entry of firstLetter. The range
		// holding the value picks the letter, and a value outside every range returns '-'. The
		// array needs at least two bytes.
		char result = '-';
		int secPosValue = 0;
		int i;
		for (i = 0; i < bytes.length; i++) {
			bytes[i] -= GB_SP_DIFF;
		}
		secPosValue = bytes[0] * 100 + bytes[1];
		for (i = 0; i < 23; i++) {
			if (secPosValue >= secPosValueList[i]
					&& secPosValue < secPosValueList[i + 1]) {
				result = firstLetter[i];
				break;
			}
		}
		return result;
	}

}
