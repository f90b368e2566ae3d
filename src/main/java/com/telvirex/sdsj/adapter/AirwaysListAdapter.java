/*
 * Shows a list of flights with price, reduction, rebate, discount and times, underlining the
 * cheapest fare and marking one selected row. The lowest fare is computed once in the constructor
 * from each flight's seat price, so later changes to the list do not update it. Tapping a row's
 * more-seat area starts a seat-selection activity for result, sending the flight and the row
 * position and using the constructor's flag as the request code. Observers registered here are
 * also kept in a local list, so notifyObservers can call onChanged on each of them directly.
 */
package com.telvirex.sdsj.adapter;

import android.app.Activity;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class AirwaysListAdapter extends BaseAdapter {

	private ArrayList<FlightInfo> fromFlightInfos;

	private ArrayList<DataSetObserver> registerDataSetObservers;

	private Activity activity;

	/**
	 * Index of the highlighted row; the constructor sets it to -1, and since no position equals
	 * -1, no row is marked.
	 */
	private int selectedPosition;

	/**
	 * Lowest integer seat price among all flights, fixed at construction; rows whose price equals
	 * it get an underlined price.
	 */
	private int lowestPrice;

	/**
	 * Request code handed to startActivityForResult when the more-seat area is tapped.
	 */
	private int flag;

	public AirwaysListAdapter(Activity mContext, ArrayList<FlightInfo> fromFlightInfos, int flag) {
		this.activity = mContext;
		this.fromFlightInfos = fromFlightInfos;
		// Must run after fromFlightInfos is assigned, because getPrice reads that list.
		lowestPrice = getPrice();
		registerDataSetObservers = new ArrayList<DataSetObserver>();
		selectedPosition = -1;
		this.flag = flag;
	}

	@Override
	public int getCount() {

		return fromFlightInfos.size();
	}

	@Override
	public Object getItem(int position) {

		return fromFlightInfos.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChildViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.flight_list_item, null);

			viewHolder = new ChildViewHolder();

			viewHolder.selectView = convertView.findViewById(R.id.xuanzhong);

			viewHolder.price = (TextView) convertView.findViewById(R.id.price);
			viewHolder.drawLinear = (LinearLayout) convertView.findViewById(R.id.drawLinear);
			viewHolder.fNumber = (TextView) convertView.findViewById(R.id.flight_number);
			viewHolder.flight_dec = (TextView) convertView.findViewById(R.id.flight_dec);
			viewHolder.flight_rate = (TextView) convertView.findViewById(R.id.flight_rate);

			viewHolder.fromTime = (TextView) convertView.findViewById(R.id.from_time);
			viewHolder.toTime = (TextView) convertView.findViewById(R.id.to_time);

			viewHolder.moreSeat = (LinearLayout) convertView.findViewById(R.id.more_seat);

			viewHolder.mtype = (TextView) convertView.findViewById(R.id.flight_type);

			viewHolder.discount = (TextView) convertView.findViewById(R.id.fly_discount);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ChildViewHolder) convertView.getTag();
		}

		if (position == selectedPosition) {

			viewHolder.selectView.setVisibility(View.VISIBLE);
		} else {
			viewHolder.selectView.setVisibility(View.INVISIBLE);
		}

		FlightInfo flightInfo = fromFlightInfos.get(position);

		viewHolder.mtype.setText("机型" + flightInfo.getPlaneType());

		// The seat price must be an integer string (surrounding spaces are trimmed); a value such
		// as "850.5" throws NumberFormatException.
		int oldprice = Integer.parseInt(flightInfo.getPassengerSeat().getPmPrice().trim());

		String decmoney = flightInfo.getPassengerSeat().getDecmoney();

		// Both branches show the reduction the same way; only the price text differs, underlined
		// for the cheapest fare.
		if (oldprice == lowestPrice) {

			viewHolder.price.setText(Html.fromHtml("<u>" + activity.getResources().getString(R.string.yuan) + oldprice
					+ "</u>"));

			if (decmoney.equals("") || decmoney.equals("0")) {

				viewHolder.flight_dec.setText("0元");
			} else {
				// Keeps only the whole part: "35.50" splits into "35" and "50" and shows "35元"; an
				// empty or "0" value was already shown as "0元".
				String[] arrary = decmoney.split("\\.");

				String str = arrary[0] + "元";

				viewHolder.flight_dec.setText(str);
			}

		} else {
			viewHolder.price.setText(activity.getResources().getString(R.string.yuan) + oldprice);

			if (decmoney.equals("") || decmoney.equals("0")) {

				viewHolder.flight_dec.setText("0元");
			} else {
				String[] arrary = decmoney.split("\\.");

				String str = arrary[0] + "元";

				viewHolder.flight_dec.setText(str);
			}

		}

		viewHolder.flight_rate.setText(flightInfo.getPassengerSeat().getRebateMoney() + "元");

		// 折扣信息

		String sprice = flightInfo.getStandardPrice();

		String discountStr = "";

		// A standard price of "-1" is shown as full rate without computing any ratio.
		if (sprice.equals("-1")) {

			discountStr = activity.getString(R.string.full_rate);
		} else {
			// 机票现价

			double fare = Double.parseDouble(flightInfo.getPassengerSeat().getPmPrice());

			// 标准价

			double price = Double.parseDouble(flightInfo.getStandardPrice());

			// Discount in tenths of the standard price: fare 680 over standard 1000 gives 6.8,
			// shown as "6.8" plus the discount label; a result of 10 or more shows 全价 instead.
			double percent = fare / price * 10;

			DecimalFormat decimalFormat = new DecimalFormat("0.0");

			discountStr = decimalFormat.format(percent);

			if (percent < 10) {

				discountStr += activity.getString(R.string.discount);

			} else {

				discountStr = "全价";
			}

		}

		viewHolder.discount.setText(discountStr);

		viewHolder.fNumber.setText(flightInfo.getfNumber());

		viewHolder.fromTime.setText(flightInfo.getfTime());

		viewHolder.toTime.setText(flightInfo.gettTime());

		viewHolder.moreSeat.setTag(flightInfo);

		// Final copy of the position for the listener; the listener is replaced on each bind, so
		// it always matches the row currently shown.
		final int childFlag = position;

		viewHolder.moreSeat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				FlightInfo flightInfo = (FlightInfo) v.getTag();

				Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_SEAT_ACTIVITY");

				Bundle bundle = new Bundle();

				bundle.putParcelable("flightInfo", flightInfo);

				bundle.putInt("childFlag", childFlag);

				intent.putExtras(bundle);

				activity.startActivityForResult(intent, flag);

			}
		});
		return convertView;
	}

	/**
	 * 刷新列表
	 */
	public void notifyDataSetChanged() {

		super.notifyDataSetChanged();

	}

	/**
	 * Keeps its own record of each observer, under a lock on the list, before delegating to
	 * BaseAdapter, so that notifyObservers can reach them.
	 */
	public void registerDataSetObserver(DataSetObserver observer) {
		synchronized (registerDataSetObservers) {
			registerDataSetObservers.add(observer);
		}
		super.registerDataSetObserver(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		synchronized (registerDataSetObservers) {
			registerDataSetObservers.remove(observer);
		}
		super.unregisterDataSetObserver(observer);
	}

	/**
	 * Calls onChanged on every observer registered through this adapter while holding the list's
	 * lock; it does not go through BaseAdapter's notifyDataSetChanged.
	 */
	public void notifyObservers() {

		synchronized (registerDataSetObservers) {
			for (DataSetObserver dataSetObserver : registerDataSetObservers) {
				dataSetObserver.onChanged();
			}
		}
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	/**
	 * Only stores the index; getView reads it when rows are bound, so the highlight moves only
	 * after the list is refreshed.
	 */
	public void setSelectedPosition(int selectedPosition) {

		this.selectedPosition = selectedPosition;
	}

	// 获取机票的最低价

	private int getPrice() {

		// Returns 0 when the list is empty; otherwise the minimum, e.g. prices 900, 650 and 720
		// give 650. Each price is parsed with the same trim-and-integer rule as in getView.
		int newDate = 0;

		int num = fromFlightInfos.size();

		ArrayList<Integer> alist = new ArrayList<Integer>();
		for (int i = 0; i < num; i++) {

			FlightInfo flightInfo = fromFlightInfos.get(i);

			int price = Integer.parseInt(flightInfo.getPassengerSeat().getPmPrice().trim());

			alist.add(price);
		}

		int length = alist.size();

		if (length != 0) {

			newDate = alist.get(0);

			for (int i = 0; i < length; i++) {

				int newNum = alist.get(i);
				if (newNum < newDate) {

					newDate = newNum;
				}
			}

		}

		return newDate;

	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class ChildViewHolder {

		LinearLayout moreSeat;
		View selectView;

		TextView mtype;

		TextView price;

		LinearLayout drawLinear;

		TextView fNumber;
		TextView fromTime;
		TextView toTime;
		TextView discount;

		TextView flight_dec;

		TextView flight_rate;

	}

}
