/*
 * Lists RebateInfo entries, each with a formatted end time, a balance with a unit suffix and a
 * checkbox. The checkbox is shown only on the single selected row. The caller picks that row with
 * setSelectedPosition and reads it back with getSelectedPosition, and the choice takes effect on
 * the next redraw.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.RebateInfo;

import java.util.ArrayList;

public class SelectRebateAdapter extends BaseAdapter {

	private ArrayList<RebateInfo> infoDetails;
	private Context context;
	private int selectedPosition;
	public boolean[] status;
	private int flag;

	public SelectRebateAdapter(Context context,
			ArrayList<RebateInfo> infoDetails) {
		this.context = context;
		this.infoDetails = infoDetails;
		status = new boolean[infoDetails.size()];
		// -1 matches no row, so every checkbox starts invisible until a position is set.
		selectedPosition = -1;
	}

	@Override
	public int getCount() {
		return infoDetails.size();
	}

	@Override
	public Object getItem(int arg0) {
		return infoDetails.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.select_rebate_listview_item, null);
			viewHolder = new ViewHolder();
			viewHolder.time = (TextView) arg1.findViewById(R.id.time);
			viewHolder.money = (TextView) arg1.findViewById(R.id.money);
			viewHolder.cb = (CheckBox) arg1.findViewById(R.id.check);
			arg1.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) arg1.getTag();
		}

		RebateInfo info = infoDetails.get(arg0);
		// getValidEndTime needs at least eight characters, or substring throws
		// StringIndexOutOfBoundsException. Characters 0-3, 4-5 and 6-7 are joined with hyphens, so
		// "ABCDEFGH" becomes "ABCD-EF-GH".
		viewHolder.time.setText(info.getValidEndTime().substring(0, 4) + "-"
				+ info.getValidEndTime().substring(4, 6) + "-"
				+ info.getValidEndTime().substring(6, 8));
		viewHolder.money.setText(info.getBalance() + "元");

		if (arg0 == selectedPosition) {
			viewHolder.cb.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the checkbox's space, so rows stay aligned whether
			// or not they are selected.
			viewHolder.cb.setVisibility(View.INVISIBLE);
		}

		return arg1;
	}

	class ViewHolder {
		TextView time;
		TextView money;
		CheckBox cb;

	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}
}
