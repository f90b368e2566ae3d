/*
 * Lists saved bank cards with a masked holder name and card number, and deletes a card once the
 * user confirms in a dialog. Each row's delete button carries its card as a tag. A tap stores that
 * card in a field and shows the dialog, whose builder is set up once in the constructor. The
 * confirm button calls deleteCardInfo, which removes the card, rewrites the saved card file
 * through FileTools and refreshes the list.
 */
package com.telvirex.sdsj.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

public class CardAdapter extends BaseAdapter {

	private ArrayList<SaveCardInfo> saveCardInfos;

	private Context context;

	/**
	 * Card picked by the latest delete tap. It is read when the confirm button is pressed, so a
	 * second tap before confirming replaces it.
	 */
	private SaveCardInfo deletedCityWeather;

	private android.app.AlertDialog.Builder mAlertDialog;

	public CardAdapter(Context context, ArrayList<SaveCardInfo> saveCardInfos) {

		this.context = context;

		this.saveCardInfos = saveCardInfos;

		// The builder is kept and show() is called on it for each delete tap, which builds a new
		// dialog every time.
		mAlertDialog = new AlertDialog.Builder(this.context);
		mAlertDialog.setTitle(R.string.software_notice);
		mAlertDialog.setMessage(R.string.are_you_sure_to_delete_this_card_info);
		mAlertDialog.setPositiveButton(R.string.software_enter,

		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				deleteCardInfo();
			}
		});

		mAlertDialog.setNegativeButton(R.string.software_cancel,

		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		}).create();
	}

	@Override
	public int getCount() {

		Log.i("size", saveCardInfos.size() + "");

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
		ChildViewHolder childViewHolder = null;

		if (convertView == null) {
			childViewHolder = new ChildViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.card_list_item, null);
			childViewHolder.bankName = (TextView) convertView.findViewById(R.id.name);
			childViewHolder.delete = (ImageButton) convertView.findViewById(R.id.delete);
			childViewHolder.mLog = (ImageView) convertView.findViewById(R.id.bank_log);
			childViewHolder.name = (TextView) convertView.findViewById(R.id.card_name);
			childViewHolder.cardnum = (TextView) convertView.findViewById(R.id.card_bankname);
			convertView.setTag(childViewHolder);
		} else {

			childViewHolder = (ChildViewHolder) convertView.getTag();
		}

		childViewHolder.bankName.setText(saveCardInfos.get(position).getBankName());
		childViewHolder.mLog.setImageResource(DateUtils.getBankLog(saveCardInfos.get(position).getBankName()));

		// Only names longer than one character are set, showing the first character then "**";
		// e.g. "Anna" becomes "A**".
		if (saveCardInfos.get(position).getName().length() > 1) {

			childViewHolder.name.setText(saveCardInfos.get(position).getName().substring(0, 1) + "**");
		}

		// Numbers of 16 or more characters show the first three, nine stars and characters 13 to
		// 16, so "6222021234567890" shows "622*********7890". Shorter numbers show nothing.
		if (saveCardInfos.get(position).getCarNum().length() >= 16) {

			childViewHolder.cardnum.setText(saveCardInfos.get(position).getCarNum().substring(0, 3) + "*********"
					+ saveCardInfos.get(position).getCarNum().substring(12, 16));
		} else {
			childViewHolder.cardnum.setText("");
		}

		childViewHolder.delete.setTag(saveCardInfos.get(position));

		childViewHolder.delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				deletedCityWeather = (SaveCardInfo) v.getTag();

				mAlertDialog.show();
			}
		});

		return convertView;
	}

	/**
	 * remove(Object) takes out the first card equal to the chosen one. The remaining list is
	 * written to the file before the refresh.
	 */
	void deleteCardInfo() {

		saveCardInfos.remove(deletedCityWeather);

		FileTools.writeMemberCardFileData(context, saveCardInfos);

		notifyDataSetChanged();
	}

	class ChildViewHolder {

		TextView bankName;

		TextView name;

		TextView cardnum;

		ImageButton delete;

		ImageView mLog;

	}
}
