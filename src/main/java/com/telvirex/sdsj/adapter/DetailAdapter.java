/*
 * Shows prepaid card trade records in a list, one row per PrepaidTradeDetail, reusing inflated
 * rows through a ViewHolder kept as the view tag. getView turns the trade type code into a Chinese
 * label. It rebuilds the compact time string as a readable date and time, then copies the money,
 * balance and remark strings into the row as they are.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.PrepaidTradeDetail;

import java.util.ArrayList;

public class DetailAdapter extends BaseAdapter {
	private ArrayList<PrepaidTradeDetail> details;
	private LayoutInflater mInflater;
	private Context mContext;

	public DetailAdapter(Context mContext,
			ArrayList<PrepaidTradeDetail> details) {
		super();
		// The list is held by reference; getCount and getView read it directly on each call.
		this.details = details;

		this.mContext = mContext;
		mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.pre_list_item, null);
			viewHolder.tradeid = (TextView) convertView
					.findViewById(R.id.trade_id);
			viewHolder.tradetype = (TextView) convertView
					.findViewById(R.id.trade_type);
			viewHolder.trade_time = (TextView) convertView
					.findViewById(R.id.trade_time);
			viewHolder.paymoney = (TextView) convertView
					.findViewById(R.id.paymoney);
			viewHolder.remoney = (TextView) convertView
					.findViewById(R.id.remoney);
			viewHolder.balance = (TextView) convertView
					.findViewById(R.id.balance);
			viewHolder.remark = (TextView) convertView
					.findViewById(R.id.remark);
			viewHolder.line = convertView.findViewById(R.id.item_view);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();

		}

		// The row's values are written on every call, so a recycled row never shows a previous
		// record's data.
		PrepaidTradeDetail detail = details.get(position);
		String type;
		// Only the exact string "1" gives the recharge label. Any other value, including an empty
		// string, gives the payment label.
		if (detail.getTradeType().equals("1")) {
			type = "充值";
		} else {
			type = "支付";
		}
		viewHolder.tradetype.setText(type);
		Log.i("detaqil", detail.getTradeTime());
		// The time must have at least 14 characters in year, month, day, hour, minute, second
		// order. For example, "12345678901234" becomes "1234-56-78 90:12:34". A shorter string
		// throws StringIndexOutOfBoundsException, and characters after the 14th are dropped.
		String time = detail.getTradeTime().substring(0, 4) + "-"
				+ detail.getTradeTime().substring(4, 6) + "-"
				+ detail.getTradeTime().substring(6, 8) + " "
				+ detail.getTradeTime().substring(8, 10) + ":"
				+ detail.getTradeTime().substring(10, 12) + ":"
				+ detail.getTradeTime().substring(12, 14);
		viewHolder.trade_time.setText(time);

		// The amount strings are shown unformatted, exactly as the record holds them.
		viewHolder.paymoney.setText(detail.getPayMoney());
		viewHolder.remoney.setText(detail.getRechargeMoney());
		viewHolder.balance.setText(detail.getBalance());
		viewHolder.remark.setText(detail.getRemark());
		return convertView;
	}

	class ViewHolder {
		public TextView tradeid;
		public TextView tradetype;
		public TextView trade_time;
		public TextView paymoney;
		public TextView remoney;
		public TextView balance;
		public TextView remark;
		public View line;
	}
}
