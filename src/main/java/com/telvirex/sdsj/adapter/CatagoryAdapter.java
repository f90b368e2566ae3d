/*
 * Binds a list of CatagoryEntity objects to list rows. The adapter reads the caller's list
 * directly, so rows show whatever that list holds at the next redraw. Each row's TextView is
 * looked up once and cached in a ViewHolder stored as the row's tag.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.CatagoryEntity;

import java.util.ArrayList;

/**
 * One row per place category, showing its name.
 */
public class CatagoryAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference to the caller's list; it must not be null, because getCount calls size on
	 * it.
	 */
	private ArrayList<CatagoryEntity> mCatagoryEntities;

	public CatagoryAdapter(Context context,
			ArrayList<CatagoryEntity> catagoryEntities) {
		mContext = context;
		mCatagoryEntities = catagoryEntities;
	}

	@Override
	public int getCount() {
		return mCatagoryEntities.size();
	}

	@Override
	public Object getItem(int position) {
		return mCatagoryEntities.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Inflates only when no recycled row is given; a recycled row already carries its
		// ViewHolder as tag, so the lookup is skipped.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_catagory_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(mCatagoryEntities.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
