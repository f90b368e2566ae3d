/*
 * Lists flight orders, one row per FlightOrderInfo. Route, flight date and flight number come from
 * the first FlightTicketInfo of each order. A status icon is picked from the order status and, for
 * status "1", from the pay status too. The order code is shown in three groups joined by dashes.
 * The inflater is created once in the constructor, and row views are recycled through a ViewHolder
 * tag.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private ArrayList<FlightOrderInfo> mFlightOrderInfos;
	private Context mContext;
	private static FlightOrderInfo mInfo;

	public OrderAdapter(Context context,
			ArrayList<FlightOrderInfo> mFlightOrderInfos) {
		super();
		this.mFlightOrderInfos = mFlightOrderInfos;
		mContext = context;
		// Created once here, so every getView call reuses the same inflater.
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return mFlightOrderInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return mFlightOrderInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Holder fields are filled only at inflation; recycled rows get them back from the tag.
		if (null == convertView) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.flight_order_list_row,
					null);
			viewHolder.orderTo = (TextView) convertView
					.findViewById(R.id.flight_refund_go);
			viewHolder.orderCome = (TextView) convertView
					.findViewById(R.id.flight_refund_come);
			viewHolder.orderNumber = (TextView) convertView
					.findViewById(R.id.flight_refund_list_row_number);
			viewHolder.flight_end_paytime_layout = convertView
					.findViewById(R.id.flight_end_paytime_layout);
			viewHolder.isOutTicket = (ImageView) convertView
					.findViewById(R.id.flight_ticket_logo);
			viewHolder.fTime = (TextView) convertView
					.findViewById(R.id.flight_ftime);
			viewHolder.line = convertView.findViewById(R.id.item_view);
			viewHolder.fNum = (TextView) convertView
					.findViewById(R.id.flight_num);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		FlightOrderInfo flightOrderInfo = mFlightOrderInfos.get(position);
		// Only element 0 of the ticket list is read, so each order needs at least one ticket or
		// get(0) throws.
		viewHolder.orderTo.setText(((FlightTicketInfo) flightOrderInfo
				.getFlightTicketInfos().get(0)).getaFrom());
		viewHolder.orderCome.setText(((FlightTicketInfo) flightOrderInfo
				.getFlightTicketInfos().get(0)).getaTo());
		String tMe = ((FlightTicketInfo) flightOrderInfo.getFlightTicketInfos()
				.get(0)).getfDate();
		// Turns an eight-character date such as "12345678" into "1234-56-78". A value shorter than
		// eight characters throws StringIndexOutOfBoundsException.
		viewHolder.fTime.setText(tMe.substring(0, 4) + "-"
				+ tMe.substring(4, 6) + "-" + tMe.substring(6, 8));
		// For status "1", pay status "0" to "3" selects book_no_pay, book_paying, book_pay_success
		// or book_pay_failure. Status "2" selects ticket_pay_success and status "3" selects
		// ticket_failure_pay_success. Every matched case hides flight_end_paytime_layout. Both
		// codes are compared with equals on the returned string, so a null code throws
		// NullPointerException.
		if (flightOrderInfo.getStatus().equals("1")) {
			if (flightOrderInfo.getPayStatus().equals("0")) {
				viewHolder.isOutTicket.setImageDrawable(mContext
						.getResources().getDrawable(R.drawable.book_no_pay));
				viewHolder.flight_end_paytime_layout.setVisibility(View.GONE);
			} else if (flightOrderInfo.getPayStatus().equals("1")) {
				viewHolder.isOutTicket.setImageDrawable(mContext
						.getResources().getDrawable(R.drawable.book_paying));
				viewHolder.flight_end_paytime_layout.setVisibility(View.GONE);
			} else if (flightOrderInfo.getPayStatus().equals("2")) {
				viewHolder.isOutTicket.setImageDrawable(mContext
						.getResources().getDrawable(
								R.drawable.book_pay_success));
				viewHolder.flight_end_paytime_layout.setVisibility(View.GONE);
			} else if (flightOrderInfo.getPayStatus().equals("3")) {
				viewHolder.isOutTicket.setImageDrawable(mContext
						.getResources().getDrawable(
								R.drawable.book_pay_failure));
				viewHolder.flight_end_paytime_layout.setVisibility(View.GONE);
			}

		} else if (flightOrderInfo.getStatus().equals("2")) {
			viewHolder.isOutTicket.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.ticket_pay_success));
			viewHolder.flight_end_paytime_layout.setVisibility(View.GONE);
		} else if (flightOrderInfo.getStatus().equals("3")) {
			viewHolder.isOutTicket.setImageDrawable(mContext.getResources()
					.getDrawable(R.drawable.ticket_failure_pay_success));
			viewHolder.flight_end_paytime_layout.setVisibility(View.GONE);
		}

		// Splits the 16-character order code into groups of 7, 6 and 3. For example,
		// "ABCDEFG123456XYZ" becomes "ABCDEFG-123456-XYZ". Shorter codes throw.
		viewHolder.orderNumber.setText(flightOrderInfo.getOrderCode()
				.substring(0, 7)
				+ "-"
				+ flightOrderInfo.getOrderCode().substring(7, 13)
				+ "-"
				+ flightOrderInfo.getOrderCode().substring(13, 16));

		// The flight number, like the route and date, comes from the first ticket only.
		viewHolder.fNum.setText(((FlightTicketInfo) flightOrderInfo
				.getFlightTicketInfos().get(0)).getfNumber());
		return convertView;

	}

	class ViewHolder {
		TextView orderTo;
		TextView orderCome;
		TextView orderNumber;
		ImageView isOutTicket;
		TextView fTime;
		View flight_end_paytime_layout;
		View line;
		TextView fNum;
		TextView canwei;
	}

	void queryBank(FlightOrderInfo info) {
	}
}
