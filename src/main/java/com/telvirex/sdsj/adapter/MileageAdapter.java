/*
 * Shows one row inflated from moblie_list_item and caches its listTview text view and llt layout
 * in a Holder kept as the view's tag. The context passed in is used only for inflation, and
 * getView sets no text or data on the row.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.DateBean;

import java.util.ArrayList;

public class MileageAdapter extends BaseAdapter {

	private ArrayList<DateBean> db;
	
	private Context context;
	
    public  MileageAdapter(Context context){
    	this.context=context;
    }
	
	@Override
	public int getCount() {
		// Always one row, whatever data exists.
		return 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself as the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			LayoutInflater inflater=LayoutInflater.from(context);
	    	convertView= inflater.inflate(R.layout.moblie_list_item, null);
	    	Holder mholder=new Holder();
	    	mholder.mText=(TextView) convertView.findViewById(R.id.listTview);
	    	mholder.mLlt=(LinearLayout) convertView.findViewById(R.id.llt);
	    	convertView.setTag(mholder);
		}else{
			Holder mholder=(Holder) convertView.getTag();
		}
		return convertView;
	}
	
	 class Holder{
	    	TextView mText;
	    	LinearLayout mLlt;
	    }

}
