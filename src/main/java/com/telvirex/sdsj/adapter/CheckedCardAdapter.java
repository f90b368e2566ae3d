/*
 * Shows saved cards as check boxes with a single selection held in a parallel boolean array; the
 * first card is preselected when the list is not empty. Each row view also carries its card under
 * a secondary tag key, so code holding the row can read the card from it. update moves the
 * selection, and getSelectedSaveCardInfo returns the selected card.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.SaveCardInfo;

import java.util.ArrayList;

public class CheckedCardAdapter extends BaseAdapter {

	private ArrayList<SaveCardInfo> saveCardInfos;

	private boolean[] status;

	private Context context;

	/**
	 * Serves only as a tag key. View.setTag with a key requires a resource id, and an anim
	 * resource id meets that requirement.
	 */
	public static final int OBJECT_KEY = R.anim.popup_exit;

	public CheckedCardAdapter(Context context, ArrayList<SaveCardInfo> saveCardInfos) {
		this.context = context;
		this.saveCardInfos = saveCardInfos;
		status = new boolean[saveCardInfos.size()];

		if (saveCardInfos.size() > 0) {

			status[0] = true;
		}
	}

	@Override
	public int getCount() {

		return saveCardInfos.size();
	}

	@Override
	public Object getItem(int position) {

		return saveCardInfos.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.checked_card_item, null);

			viewHolder = new ViewHolder();

			viewHolder.name = (CheckBox) convertView.findViewById(R.id.bank_name);

			convertView.setTag(viewHolder);
		} else {

			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, not only when the row is inflated, so a recycled row always carries
		// the card it currently shows.
		convertView.setTag(OBJECT_KEY, saveCardInfos.get(position));

		viewHolder.name.setChecked(status[position]);
		viewHolder.name.setText(saveCardInfos.get(position).getBankName());

		return convertView;
	}

	/**
	 * Marks only the given index; an index outside the array clears every flag, and
	 * getSelectedSaveCardInfo then returns null.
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

	public SaveCardInfo getSelectedSaveCardInfo() {

		int length = status.length;
		for (int i = 0; i < length; i++) {

			if (status[i]) {

				return saveCardInfos.get(i);
			}

		}

		return null;
	}

	class ViewHolder {

		CheckBox name;
	}

}
