/*
 * Adapts a list of AirwayInfo records for a list view, showing each record's getsName text in one
 * TextView per row and recycling rows through a ViewHolder stored as the view's tag.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirwayInfo;

import java.util.ArrayList;

public class SelectAirWayAdapter extends BaseAdapter {

	private ArrayList<AirwayInfo> airwayInfos;

	private LayoutInflater mInflater;

	public SelectAirWayAdapter(Context context,
			ArrayList<AirwayInfo> airwayInfos) {
		mInflater = LayoutInflater.from(context);
		// The caller's list is stored directly rather than copied, so changes to it show up on the
		// next refresh.
		this.airwayInfos = airwayInfos;
	}

	@Override
	public int getCount() {
		return airwayInfos.size();
	}

	@Override
	public Object getItem(int arg0) {

		return airwayInfos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder mHolder;
		if (arg1 == null) {
			// Inflates only when no recycled view is offered; otherwise the holder saved in its
			// tag is reused.
			arg1 = mInflater.inflate(R.layout.select_airway_list_item, null);
			mHolder = new ViewHolder();
			mHolder.mView = (TextView) arg1.findViewById(R.id.air_way_name);
			arg1.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) arg1.getTag();
		}

		AirwayInfo airwayInfo = airwayInfos.get(arg0);
		mHolder.mView.setText(airwayInfo.getsName());
		return arg1;
	}

	class ViewHolder {

		TextView mView;

	}
}
