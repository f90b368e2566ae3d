/*
 * Shows a list of strings as checkbox rows, with only the row at `selectedPosition` checked, and
 * the selection starts at 0. `setSelectedPosition` only stores the index, so the caller has to
 * redraw the list afterwards. Each `getCount` and each bind writes a log line.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.telvirex.sdsj.R;

import java.util.ArrayList;

public class ScreenAdapter extends BaseAdapter {
	private ArrayList<String> mInfos;
	private Context context;
	private int selectedPosition;
	
	public ScreenAdapter(Context context,ArrayList<String> mInfos) {
		this.mInfos = mInfos;
		this.context = context;
		selectedPosition=0;
	}

	@Override
	public int getCount() {
		// Logs the size on every call, and the list calls this often while laying out.
		Log.i("pop", mInfos.size()+"");
		return mInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		// Does not redraw by itself; the caller must call `notifyDataSetChanged` for the checkbox
		// to move.
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater
					.inflate(R.layout.screen_list, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.layout = convertView
					.findViewById(R.id.plane_layout);
			viewHolder.mRadio = (CheckBox) convertView
					.findViewById(R.id.plane_type_radio);
			convertView.setTag(viewHolder);
		}
		// Read from the tag on both paths, because a newly inflated row sets its tag just above.
		ViewHolder viewHolder = (ViewHolder) convertView.getTag();
		
		Log.i(position+"", mInfos.get(position));
		viewHolder.mRadio.setText(mInfos.get(position));
		// The box is checked only when the position equals `selectedPosition`; an index outside
		// the list leaves every row unchecked.
		if (position==selectedPosition) {
			viewHolder.mRadio.setChecked(true);
		}else{
			viewHolder.mRadio.setChecked(false);
		}
		
		return convertView;
	}

class ViewHolder{
	CheckBox mRadio;
	View layout;
}
}
