/*
 * Binds a list of PhoneBook contacts into rows that show a name, a collapsible detail panel
 * (phone, id type, id number) and a selection marker. Selection lives in the public map keyed by
 * row position. The constructor seeds it false for each position, and setMap or a tap on a row
 * changes it, so it survives view recycling. Expand state instead rides on each button's tags and
 * is reset to collapsed whenever getView rebinds a row.
 */
package com.telvirex.sdsj.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.PhoneBook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SelFriendAdapter extends BaseAdapter {

	class ViewHolder {
		TextView friendName;
		Button openBtn;
		View friendLayout;
		View infoLayout;
		TextView mPhone;
		TextView mIdType;
		TextView mIdNum;
		View line;
	}

	private LayoutInflater mLayoutInflater;
	private ArrayList<PhoneBook> mPhoneList;
	/**
	 * Row position to selected flag. Only positions present at construction get entries, and
	 * getView and the row click handler both unbox the value for the shown position.
	 */
	public Map<Integer, Boolean> map;
	private boolean flag;
	private Activity activity;
	private String[] friendIdArray = null;
	private static final int REQUEST_CODE = 1;

	public SelFriendAdapter(Activity activity,
			ArrayList<PhoneBook> PhoneBookList) {
		this.activity = activity;
		mPhoneList = PhoneBookList;
		mLayoutInflater = LayoutInflater.from(activity);
		// Loaded once; getPosition turns a contact's numeric id type into an index of this array.
		friendIdArray = activity.getResources().getStringArray(
				R.array.idType_array);
		map = new HashMap<Integer, Boolean>();
		for (int i = 0; i < PhoneBookList.size(); i++) {
			map.put(i, false);
		}

	}

	@Override
	public int getCount() {

		return mPhoneList.size();
	}

	@Override
	public Object getItem(int position) {

		return mPhoneList.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	/**
	 * Sets the flag only and does not refresh the list, so the marker appears on the next getView
	 * for that position.
	 */
	public void setMap(int position) {
		map.put(position, true);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.select_friend_item,
					null);
			holder = new ViewHolder();
			holder.friendName = (TextView) convertView
					.findViewById(R.id.select_friend_name);
			holder.openBtn = (Button) convertView
					.findViewById(R.id.select_book_open_But);
			holder.friendLayout = convertView
					.findViewById(R.id.friend_layout);
			holder.infoLayout = convertView
					.findViewById(R.id.select_book_item_layout);
			holder.mPhone = (TextView) convertView
					.findViewById(R.id.book_item_phone);
			holder.mIdType = (TextView) convertView
					.findViewById(R.id.book_item_idtype);
			holder.mIdNum = (TextView) convertView
					.findViewById(R.id.book_item_idnum);
			holder.line = convertView
					.findViewById(R.id.friend_selected_log);

			// Keeping the holder on the view lets later binds of a recycled row skip every
			// findViewById lookup.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}

		holder.friendName.setText(mPhoneList.get(position).getName());

		holder.mPhone.setText(mPhoneList.get(position).getMobile());
		holder.mIdNum.setText(mPhoneList.get(position).getIdNumber());
		// getIdType must parse as an int or parseInt throws NumberFormatException; for example,
		// code 4 selects array entry 1.
		holder.mIdType.setText(friendIdArray[getPosition(Integer
				.parseInt(mPhoneList.get(position).getIdType()))]);

		// The button carries its panel and an open/closed flag as tags, so one listener body works
		// for whichever row it is attached to. On every bind the flag restarts from the flag field
		// and the panel starts hidden.
		holder.openBtn.setTag(holder.infoLayout);
		holder.openBtn.setTag(R.anim.popup_exit, flag);
		holder.infoLayout.setVisibility(View.GONE);
		holder.openBtn.setBackgroundResource(R.drawable.more_open_btn);
		holder.openBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View layout = (View) v.getTag();
				boolean isflag = (Boolean) v.getTag(R.anim.popup_exit);
				if (!isflag) {
					layout.setVisibility(View.VISIBLE);
					isflag = true;
					v.setBackgroundResource(R.drawable.more_close_btn);
				} else {
					layout.setVisibility(View.GONE);
					isflag = false;
					v.setBackgroundResource(R.drawable.more_open_btn);
				}
				v.setTag(R.anim.popup_exit, isflag);
			}
		});
		Log.i("map.getPosition", "" + String.valueOf(map.get(position)));
		// Position and marker view are stored on the row so the click handler can find them after
		// recycling.
		holder.friendLayout.setTag(R.anim.progressbar_loading, position);
		holder.friendLayout.setTag(R.drawable.friend_info_explan, holder.line);
		holder.friendLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int index = (Integer) v.getTag(R.anim.progressbar_loading);

				View view = (View) v.getTag(R.drawable.friend_info_explan);

				// Inverts the stored selection and updates the marker at once. A deselected row's
				// marker becomes GONE here, while getView uses INVISIBLE for unselected rows.
				boolean flag = map.get(index);
				map.put(index, !(flag));
				if (flag) {

					view.setVisibility(View.GONE);
				} else {

					view.setVisibility(View.VISIBLE);

				}

			}
		});
		if (map.get(position).booleanValue()) {
			holder.line.setVisibility(View.VISIBLE);
		} else {
			holder.line.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	// Maps an id type code to its index in the id type string array
	public int getPosition(int index) {
		int mIndex = 0;

		// Codes 0, 4 and 5 give 0, 1 and 2; every other code also gives 0, the first array entry.
		switch (index) {
		case 0:
			mIndex = 0;
			break;
		case 4:
			mIndex = 1;
			break;
		case 5:
			mIndex = 2;
			break;
		default:
			break;
		}

		return mIndex;
	}
}
