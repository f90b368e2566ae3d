/*
 * Feeds WeatherInfo entries to a PagedAdapter, one inflated item per entry showing temperature,
 * date, weekday text and a labelled weather description. Item views are recycled through a
 * ViewHolder kept in the view's tag.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.WeatherInfo;

import java.util.ArrayList;

public class WeatherPageAdapter extends PagedAdapter {



	private Context context;
	private ArrayList<WeatherInfo> infos;
	private final String SRN = "\r\n";
	
	public WeatherPageAdapter(Context context,ArrayList<WeatherInfo> infos) {
		this.context = context;
		// The list is held directly, so getCount follows its current size.
		this.infos = infos;
	}

	@Override
	public int getCount() {
		return infos.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns the position itself rather than the WeatherInfo at it, the same value getItemId
		// gives.
		return arg0;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.whether_item, null);
			viewHolder = new ViewHolder();
			viewHolder.temp = (TextView) convertView.findViewById(R.id.temp1);
			viewHolder.whether_info = (TextView) convertView
					.findViewById(R.id.whether_info1);
			viewHolder.data_info = (TextView) convertView
					.findViewById(R.id.data_info1);
			viewHolder.data = (TextView) convertView.findViewById(R.id.data1);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		int num = infos.size();
		// A position at or past the list size skips binding, so the view keeps whatever text it
		// already had, which may be stale on a recycled view.
		if(position<num){
			viewHolder.temp.setText(infos.get(position).getTemp());
			viewHolder.data_info.setText(infos.get(position).getData());
			viewHolder.data.setText(infos.get(position).getXingqi());
			// The weather text gets a fixed label prefix before it is shown.
			viewHolder.whether_info.setText("天气情况:"+infos.get(position).getWeather());
		}
		
	

		return convertView;
	}

	private class ViewHolder {
	    TextView temp;
	    TextView whether_info;
	    TextView data_info;
	    TextView data;
	}

}
