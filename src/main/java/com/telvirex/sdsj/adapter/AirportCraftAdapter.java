/*
 * Lists aircraft type names in a ListView and opens a detail screen when a name is tapped. getView
 * inflates or reuses a row and binds the type name. It also stores the row position as the text
 * view's tag. The click listener reads that tag back to pick the AirCraft, and passes it as a
 * Parcelable inside a bundle under the "bundle" extra.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCraft;

import java.util.ArrayList;

public class AirportCraftAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater;

	private ArrayList<AirCraft> airCrafts;

	private Context mContext;

	public AirportCraftAdapter(Context context, ArrayList<AirCraft> airCrafts) {
		this.mContext = context;
		this.airCrafts = airCrafts;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		return airCrafts.size();
	}

	@Override
	public Object getItem(int position) {

		// Returns null for every position; the click listener reads the list directly instead of
		// going through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = mLayoutInflater.inflate(R.layout.airplane_type_listview_item, null);

			viewHolder = new ViewHolder();

			viewHolder.airCraft = (TextView) convertView.findViewById(R.id.planetypeText);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.airCraft.setText(airCrafts.get(position).getTypeName());

		// The view may be recycled for another row, so the position is stored on it at each bind;
		// reading the tag at click time gives the position last bound.
		viewHolder.airCraft.setTag(position);

		viewHolder.airCraft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int position = (Integer) v.getTag();
				Intent intent = new Intent("telvirex.sdsj.intent.action.AIRPORT_CRAFT_INFO_ACTIVITY");
				Bundle bundle = new Bundle();
				// The cast needs AirCraft to implement Parcelable, otherwise this throws
				// ClassCastException.
				bundle.putParcelable("aircraft", (Parcelable) airCrafts.get(position));
				intent.putExtra("bundle", bundle);
				mContext.startActivity(intent);

			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView airCraft;
	}
}
