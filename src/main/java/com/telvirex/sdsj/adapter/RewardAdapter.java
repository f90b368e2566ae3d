package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telvirex.sdsj.R;

/**
 * List of award nominees. It is built with no nominees, so the list stays empty; new nominees are
 * added on their own screen.
 */
public class RewardAdapter extends BaseAdapter {

	private Context context;

	public RewardAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.reward_item, null);
		}
		return convertView;
	}
}
