/*
 * Fills a popup menu list, binding each `MenuInfo` to a row showing its picture resource, name and
 * info text. Row views are recycled through the `ViewH` holder, so the child views are looked up
 * only once per inflated row.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MenuInfo;

import java.util.ArrayList;

public class PerMenuAdapter extends BaseAdapter {
	private ArrayList<MenuInfo> menus;
	private Context mContext;

	public PerMenuAdapter(Context mContext, ArrayList<MenuInfo> menus) {
		this.mContext = mContext;
		this.menus = menus;
	}

	@Override
	public int getCount() {
		return menus.size();
	}

	@Override
	public Object getItem(int position) {
		return menus.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewH mview;
		if (convertView==null) {
			mview=new ViewH();
			// Inflated without a parent, so the list attaches the row itself.
			convertView=LayoutInflater.from(mContext).inflate(R.layout.mile_popupwindow_item, null);
			mview.mImg=(ImageView) convertView.findViewById(R.id.img);
			mview.mTxt=(TextView) convertView.findViewById(R.id.txt);
			mview.mTxt1=(TextView) convertView.findViewById(R.id.txt1);
			mview.mLayout=(LinearLayout) convertView.findViewById(R.id.llt);
			convertView.setTag(mview);
		}else{
			mview=(ViewH) convertView.getTag();
		}
		// Every bind sets the image and both texts, so a recycled row shows nothing left over from
		// its previous item.
		MenuInfo menu=menus.get(position);
		mview.mImg.setImageResource(menu.getPicId());
		mview.mTxt.setText(menu.getName());
		mview.mTxt1.setText(menu.getInfo());
		return convertView;
	}
	class ViewH{
		ImageView mImg;
		TextView mTxt;
		TextView mTxt1;
		LinearLayout mLayout;
	}

}
