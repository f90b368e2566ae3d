/*
 * Backs a two-level expandable city picker. Each group is a key string from newKeywords, and its
 * children are the AirCityInfo list stored under that key in cityInfoHash. Every child lookup goes
 * from the position to the key, then to the list, then to the item, so each keyword needs a
 * matching list in the map. Group and child rows are inflated once and reused through holder
 * objects kept as view tags. Binding a child calls showStateIcon, which compares the city code
 * with the departure and destination codes given to the constructor.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCityInfo;

import java.util.ArrayList;
import java.util.HashMap;

//选择城市表适配器
public class CityAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * Keyed by the same strings held in newKeywords; a keyword with no entry here makes
	 * getChildrenCount, getChild and getChildView fail on a null list.
	 */
	private HashMap<String, ArrayList<AirCityInfo>> cityInfoHash;// 用来存放筛选出的符合条件的城市和热门城市
	/**
	 * The order of this list fixes the group order: entry n is shown as group n and is also the
	 * group's header text.
	 */
	private ArrayList<String> newKeywords;// 用来存放筛选出的符合条件城市第一个字，和热门城市
	/**
	 * Compared with each child's getCode() in showStateIcon; that check runs first, so a city
	 * whose code equals both marks shows only the departure icon.
	 */
	private String mFromCity;// 出发城市英文标记
	private String mToCity;// 目标城市英文标记

	/**
	 * Only references are stored, so the adapter reads whatever the caller's map and list hold at
	 * the time of each call.
	 */
	public CityAdapter(Context context,
			HashMap<String, ArrayList<AirCityInfo>> cityInfoHash,
			ArrayList<String> newKeywords, String fromCity, String toCity) {
		this.cityInfoHash = cityInfoHash;
		this.context = context;
		this.newKeywords = newKeywords;
		this.mFromCity = fromCity;
		this.mToCity = toCity;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		ArrayList<AirCityInfo> airCityInfos = cityInfoHash.get(newKeywords
				.get(groupPosition));
		return airCityInfos.get(childPosition);

	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// The id is just the index inside the group, so the second city of every group gets id 1;
		// ids repeat across groups, which fits hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ChildViewHolder childViewHolder;

		// A null convertView means there is no recycled row, so the layout is inflated and its
		// views are looked up once.
		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_city_list_item, null);
			childViewHolder.cityName = (TextView) convertView
					.findViewById(R.id.city_name);
			childViewHolder.mFromIcon = (ImageButton) convertView
					.findViewById(R.id.from_icon);
			childViewHolder.mToIcon = (ImageButton) convertView
					.findViewById(R.id.to_icon);
			// Keeping the holder as the tag lets recycled rows skip findViewById.
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ChildViewHolder) convertView.getTag();
		}
		// 取出子List的机场
		AirCityInfo airCityInfo = cityInfoHash.get(newKeywords.get(groupPosition))
				.get(childPosition);
		childViewHolder.cityName.setText(airCityInfo.getCity());

		// This must run on every bind, recycled rows included, because a reused row still carries
		// the icon visibility and colour of the city it showed before; each branch of
		// showStateIcon sets both icons and the text colour.
		showStateIcon(childViewHolder, groupPosition, childPosition,
				childViewHolder.cityName);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// The child count is the size of the list mapped to this group's keyword.
		return cityInfoHash.get(newKeywords.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		// 获得字母
		return newKeywords.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return newKeywords.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		GroupViewHolder groupViewHolder = null;
		if (convertView == null) {
			groupViewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.select_city_list_group_item, null);
			groupViewHolder.groupName = (TextView) convertView
					.findViewById(R.id.group_name);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (GroupViewHolder) convertView.getTag();
		}
		// The header text is the keyword itself, the same string used to find the group's
		// children.
		groupViewHolder.groupName.setText(newKeywords.get(groupPosition));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {

		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	// 内部类
	class GroupViewHolder {
		TextView groupName;
	}

	// 内部类
	class ChildViewHolder {
		TextView cityName;
		ImageButton mFromIcon;
		ImageButton mToIcon;
	}

	// 显示出发/目标城市标记
	private void showStateIcon(ChildViewHolder childViewHolder,
			int groupPosition, int childPosition, TextView cityName) {

		// Checks run in a fixed order. If the code equals mFromCity, the from icon is shown and
		// the name turns orange. Otherwise, if it equals mToCity, the to icon is shown and the
		// name turns orange. Otherwise both icons are hidden and the name turns light_black, which
		// clears marks left over from a recycled row.
		if (this.cityInfoHash.get(newKeywords.get(groupPosition))
				.get(childPosition).getCode().equals(mFromCity)) {// 匹配出发城市

			childViewHolder.mFromIcon.setVisibility(View.VISIBLE);
			childViewHolder.mToIcon.setVisibility(View.GONE);
			// A focusable button inside a list row takes focus from the row and stops row clicks,
			// so the icon is made non-focusable.
			childViewHolder.mFromIcon.setFocusable(false);
			childViewHolder.mFromIcon.setClickable(true);
			cityName.setTextColor(context.getResources().getColor(
					R.color.orange));

		} else if (this.cityInfoHash.get(newKeywords.get(groupPosition))
				.get(childPosition).getCode().equals(mToCity)) {// 匹配目标城市

			childViewHolder.mFromIcon.setVisibility(View.GONE);
			childViewHolder.mToIcon.setVisibility(View.VISIBLE);
			childViewHolder.mToIcon.setFocusable(false);
			cityName.setTextColor(context.getResources().getColor(
					R.color.orange));

		} else {

			childViewHolder.mFromIcon.setVisibility(View.GONE);
			childViewHolder.mToIcon.setVisibility(View.GONE);
			cityName.setTextColor(context.getResources().getColor(
					R.color.light_black));
		}
	}

}
