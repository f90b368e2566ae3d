/*
 * Shows MileagePeopleBean entries as rows. It keeps no ViewHolder, so both TextViews are looked up
 * on every getView call.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MileagePeopleBean;

import java.util.ArrayList;

/**
 * List of award nominees: each row shows a nominee's name and the number of the id given.
 */
public class RewardAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<MileagePeopleBean> mpbs;

	public RewardAdapter(Context context, ArrayList<MileagePeopleBean> mpbs) {
		this.context = context;
		this.mpbs = mpbs;
	}

	@Override
	public int getCount() {
		return mpbs.size();
	}

	@Override
	public Object getItem(int position) {
		return mpbs.get(position);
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
		// The name line joins xing and ming with no space, then adds a space and
		// lastame/firstName; for example xing A, ming B, lastame C and firstName D give AB C/D.
		// The number line joins idNum, passNum and otherNum with no separator. Java string
		// concatenation prints any null among them as the text null.
		MileagePeopleBean pb = mpbs.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(pb.getXing()
				+ pb.getMing() + " " + pb.getLastame() + "/" + pb.getFirstName());
		((TextView) convertView.findViewById(R.id.number)).setText(pb.getIdNum()
				+ pb.getPassNum() + pb.getOtherNum());
		return convertView;
	}
}
