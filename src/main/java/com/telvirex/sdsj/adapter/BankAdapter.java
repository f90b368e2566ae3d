/*
 * Lists payment banks with a logo and a check box, keeping a single selection in a boolean array
 * that parallels the bank list. update marks one position and refreshes the list.
 * getSelectedPayType returns the first marked bank, and getView draws each box from the same
 * array.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.utils.DateUtils;

import java.util.ArrayList;

public class BankAdapter extends BaseAdapter {

	private ArrayList<BankInfo> mBankInfos;

	/**
	 * One flag per bank, sized from the list at construction and all false until update is called.
	 */
	public boolean[] status;

	private Context mContext;

	public BankAdapter(Context context, ArrayList<BankInfo> bankInfos) {

		mBankInfos = bankInfos;

		mContext = context;

		status = new boolean[bankInfos.size()];
	}

	@Override
	public int getCount() {

		return mBankInfos.size();
	}

	@Override
	public Object getItem(int position) {

		return mBankInfos.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(mContext).inflate(R.layout.pay_type_list_item, null);

			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(R.id.select_paytype_txt);
			viewHolder.check = (CheckBox) convertView.findViewById(R.id.pay_type);
			viewHolder.log = (ImageView) convertView.findViewById(R.id.bank_item_log);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		viewHolder.check.setChecked(status[position]);
		viewHolder.name.setText(mBankInfos.get(position).getBankName());

		// A result of 0 means no logo resource was found for that bank name, and the icon is
		// hidden.
		int i = DateUtils.getBankLog(mBankInfos.get(position).getBankName());
		Log.i("i", i + "");
		Log.i("bankname", mBankInfos.get(position).getBankName() + "");
		if (i != 0) {

			viewHolder.log.setImageResource(i);
		} else {

			viewHolder.log.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Sets only the given index to true; a position outside the array clears every flag, leaving
	 * no selection.
	 */
	public void update(int position) {

		int length = status.length;

		for (int i = 0; i < length; i++) {

			if (i == position) {

				status[i] = true;
			} else {

				status[i] = false;
			}
		}

		super.notifyDataSetChanged();
	}

	/**
	 * Returns null when nothing is selected, as is the case right after construction.
	 */
	public BankInfo getSelectedPayType() {

		int length = status.length;
		for (int i = 0; i < length; i++) {

			if (status[i]) {

				return mBankInfos.get(i);
			}

		}

		return null;
	}

	class ViewHolder {

		CheckBox check;
		TextView name;

		ImageView log;

	}
}
