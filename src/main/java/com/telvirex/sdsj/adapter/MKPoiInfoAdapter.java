/*
 * Adapts the Baidu map search's MKPoiInfo results to list rows. A row is inflated only when no
 * recycled one is given, and its name TextView is cached in a ViewHolder stored as the row's tag.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.MKPoiInfo;
import com.telvirex.sdsj.R;

import java.util.ArrayList;

/**
 * One row per place found by the map search, showing its name. The list is kept as given, so the
 * caller appends each result page to it and calls notifyDataSetChanged().
 */
public class MKPoiInfoAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The same list object the caller fills; getCount reads its size on each call, so appended
	 * pages appear after the caller notifies.
	 */
	private ArrayList<MKPoiInfo> mMkPoiInfos;

	public MKPoiInfoAdapter(Context context, ArrayList<MKPoiInfo> mkPoiInfos) {
		mContext = context;
		mMkPoiInfos = mkPoiInfos;
	}

	@Override
	public int getCount() {
		return mMkPoiInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mMkPoiInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_poi_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// name is a public field of MKPoiInfo and is read directly.
		viewHolder.name.setText(mMkPoiInfos.get(position).name);
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
