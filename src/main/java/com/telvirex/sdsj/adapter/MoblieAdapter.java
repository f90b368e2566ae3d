/*
 * Binds SmsContent entries to two-field contact rows. The name and number TextViews are cached in
 * a ViewHolder kept as the row's tag, so recycled rows skip the findViewById calls.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.SmsContent;

import java.util.ArrayList;

/**
 * One row per contact of the phone book: the name and the mobile number.
 */
public class MoblieAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * The caller's list, read live; it must not be null, since getCount calls size on it.
	 */
	private ArrayList<SmsContent> mContents;

	public MoblieAdapter(Context context, ArrayList<SmsContent> contents) {
		mContext = context;
		mContents = contents;
	}

	@Override
	public int getCount() {
		return mContents.size();
	}

	@Override
	public Object getItem(int position) {
		return mContents.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row is reused as is; both fields are overwritten below, so no stale text
		// remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.moblie_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.listTview);
			viewHolder.phone = (TextView) convertView
					.findViewById(R.id.phone_txt);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Fetched once so that both fields come from the same entry.
		SmsContent smsContent = mContents.get(position);
		viewHolder.name.setText(smsContent.getPhoneName());
		viewHolder.phone.setText(smsContent.getPhoneNumber());
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView phone;
	}
}
