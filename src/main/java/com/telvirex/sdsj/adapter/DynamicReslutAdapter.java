/*
 * Turns a list of FlightNewsInfo into flight-status rows, reusing recycled rows through a
 * ViewHolder that caches all eight views. The list is read live: a caller changes an entry's vis
 * flag and then calls notifyObservers, which makes the list call getView again. getView then shows
 * or hides the actual-time block for each entry.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightNewsInfo;

import java.util.ArrayList;

/**
 * Flight status rows in the columns of the result screen: flight number, departure terminal,
 * planned departure, planned arrival and status. A row whose entry is marked visible (a long press
 * toggles it) also shows the actual departure and arrival times.
 */
public class DynamicReslutAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Shared with the caller by reference; changes to it show after notifyObservers.
	 */
	private ArrayList<FlightNewsInfo> mNewsInfos;

	public DynamicReslutAdapter(Context context,
			ArrayList<FlightNewsInfo> newsInfos) {
		mContext = context;
		mNewsInfos = newsInfos;
	}

	@Override
	public int getCount() {
		return mNewsInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mNewsInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Redraws the rows after an entry's visible mark changed.
	 */
	public void notifyObservers() {
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.dynamic_adpater_item, null);
			viewHolder = new ViewHolder();
			viewHolder.number = (TextView) convertView
					.findViewById(R.id.fnumber);
			viewHolder.fromterm = (TextView) convertView
					.findViewById(R.id.trem);
			viewHolder.etd = (TextView) convertView
					.findViewById(R.id.fromTime);
			viewHolder.eta = (TextView) convertView.findViewById(R.id.toTime);
			viewHolder.status = (TextView) convertView
					.findViewById(R.id.fly_status);
			// The container of the actual-time fields, kept as a plain View because only its
			// visibility is changed.
			viewHolder.realTime = convertView.findViewById(R.id.shiji_time);
			viewHolder.atd = (TextView) convertView
					.findViewById(R.id.real_fromSureTime);
			viewHolder.ata = (TextView) convertView
					.findViewById(R.id.real_toSureTime);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		FlightNewsInfo info = mNewsInfos.get(position);
		viewHolder.number.setText(info.getNumber());
		viewHolder.fromterm.setText(info.getFromterm());
		viewHolder.etd.setText(info.getETD());
		viewHolder.eta.setText(info.getETA());
		viewHolder.status.setText(info.getStatus());
		// Actual times are written only when the block is shown; a hidden row keeps whatever
		// atd/ata text a recycled view last held, but that text is not visible.
		if (info.isVis()) {
			viewHolder.atd.setText(info.getATD());
			viewHolder.ata.setText(info.getATA());
			viewHolder.realTime.setVisibility(View.VISIBLE);
		} else {
			// GONE must be set explicitly, because a recycled row may come from an entry whose
			// block was visible.
			viewHolder.realTime.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		TextView number;
		TextView fromterm;
		TextView etd;
		TextView eta;
		TextView status;
		View realTime;
		TextView atd;
		TextView ata;
	}
}
