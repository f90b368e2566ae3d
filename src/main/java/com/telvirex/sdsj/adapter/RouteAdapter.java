/*
 * Reads steps straight from a Baidu MKRoute. The count and each row's text come from the route on
 * every call, so replacing the route with setMkRoute changes what the list shows once the caller
 * redraws.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.MKRoute;
import com.telvirex.sdsj.R;

/**
 * One row per step of a driving or walking route, showing the step's instruction.
 */
public class RouteAdapter extends BaseAdapter {

	private Context mContext;
	private MKRoute mMkRoute;

	public RouteAdapter(Context context, MKRoute mkRoute) {
		mContext = context;
		mMkRoute = mkRoute;
	}

	/**
	 * Does not notify the list itself; the caller must call notifyDataSetChanged after it.
	 */
	public void setMkRoute(MKRoute mkRoute) {
		mMkRoute = mkRoute;
	}

	@Override
	public int getCount() {
		// Needs a non-null route whenever the list asks for its size.
		return mMkRoute.getNumSteps();
	}

	@Override
	public Object getItem(int position) {
		return mMkRoute.getStep(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.list_route_item, null);
			viewHolder = new ViewHolder();
			viewHolder.content = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.content.setText(mMkRoute.getStep(position).getContent());
		return convertView;
	}

	class ViewHolder {
		TextView content;
	}
}
