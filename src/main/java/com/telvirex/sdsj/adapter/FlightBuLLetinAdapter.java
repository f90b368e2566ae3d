/*
 * Shows a plain list of category names, one text row per FlightCateGoryResult. Rows are reused
 * through a holder kept as the view tag. Only getCount and getView read the list; the row count
 * and each row's text come straight from it.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightCateGoryResult;

import java.util.List;

public class FlightBuLLetinAdapter extends BaseAdapter {

	private Context mContext;
	private LayoutInflater mLayoutInflater;
	private List<FlightCateGoryResult> mCGlist;

	public FlightBuLLetinAdapter(Context context,
			List<FlightCateGoryResult> cGlist) {
		this.mContext = context;
		// Held by reference, so the rows follow the caller's list whenever the list view asks for
		// counts or views.
		this.mCGlist = cGlist;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mCGlist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.category_listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.msgText = (TextView) convertView
					.findViewById(R.id.cateTxt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Each row shows only the name of the entry at its position.
		viewHolder.msgText.setText(mCGlist.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		TextView msgText;
	}

}
