/*
 * Fills a list of eight living-index rows from one weather result. Each row view is inflated once,
 * and its name, value and icon views are cached in a LivingIndexHolder kept as the view's tag, so
 * recycled views skip the lookups. The row position picks the icon, the label string and the
 * getter on the weather result, so the count and the switch cases must stay in step. Row height is
 * scaled from the height passed in and set again on every bind.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.CityWhetherResult;

public class LivingIndexAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Height in pixels from which every row's height is scaled.
	 */
	private int height;
	/**
	 * Read on every bind, so rows show whatever this object holds when the list next redraws.
	 */
	private CityWhetherResult mCityWhetherResult;

	public LivingIndexAdapter(Context context,
			CityWhetherResult cityWhetherResult, int height) {
		this.context = context;
		this.height = height;
		this.mCityWhetherResult = cityWhetherResult;
	}

	@Override
	public int getCount() {
		// Fixed at eight to match cases 0 to 7 in getView.
		return 8;
	}

	@Override
	public Object getItem(int position) {
		// Rows carry no item object, so callers get null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LivingIndexHolder livingIndexHolder;
		if (null == convertView) {

			livingIndexHolder = new LivingIndexHolder();
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(R.layout.living_index_item, null);
			livingIndexHolder.indexName = (TextView) convertView
					.findViewById(R.id.name);
			livingIndexHolder.indexValue = (TextView) convertView
					.findViewById(R.id.value);
			livingIndexHolder.indexImage = (ImageView) convertView
					.findViewById(R.id.image);
			// The tag keeps the holder, so the else branch below can reuse it without calling
			// findViewById again.
			convertView.setTag(livingIndexHolder);
		} else {
			livingIndexHolder = (LivingIndexHolder) convertView.getTag();
		}
		// Scales the row height by 150/854 in integer math. A height of 1708 gives rows 300 pixels
		// tall, and 1000 gives 175, because 150000/854 is 175.6 and the fraction is truncated.
		AbsListView.LayoutParams param = new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, height * 150 / 854);
		convertView.setLayoutParams(param);

		// Position selects one fixed index. For example, position 1 shows the ziwaixian drawable,
		// the living_index_uv label and the value from getIndex_uv().
		switch (position) {
		case 0:
			livingIndexHolder.indexImage.setImageResource(R.drawable.chuanyi);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_cy));
			livingIndexHolder.indexValue.setText(mCityWhetherResult.getIndex());
			break;
		case 1:
			livingIndexHolder.indexImage.setImageResource(R.drawable.ziwaixian);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_uv));
			livingIndexHolder.indexValue.setText(mCityWhetherResult
					.getIndex_uv());
			break;
		case 2:
			livingIndexHolder.indexImage.setImageResource(R.drawable.xiche);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_xc));
			livingIndexHolder.indexValue.setText(mCityWhetherResult
					.getIndex_xc());
			break;
		case 3:
			livingIndexHolder.indexImage.setImageResource(R.drawable.lvyou);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_tr));
			livingIndexHolder.indexValue.setText(mCityWhetherResult
					.getIndex_tr());
			break;
		case 4:
			livingIndexHolder.indexImage.setImageResource(R.drawable.shushidu);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_co));
			livingIndexHolder.indexValue.setText(mCityWhetherResult
					.getIndex_co());
			break;
		case 5:
			livingIndexHolder.indexImage.setImageResource(R.drawable.chenglian);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_cl));
			livingIndexHolder.indexValue.setText(mCityWhetherResult
					.getIndex_cl());
			break;
		case 6:
			livingIndexHolder.indexImage.setImageResource(R.drawable.liangshai);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_ls));
			livingIndexHolder.indexValue.setText(mCityWhetherResult
					.getIndex_ls());
			break;
		case 7:
			livingIndexHolder.indexImage.setImageResource(R.drawable.qixi);
			livingIndexHolder.indexName.setText(context
					.getString(R.string.living_index_ag));
			livingIndexHolder.indexValue.setText(mCityWhetherResult
					.getIndex_ag());
			break;
		default:
			break;
		}

		return convertView;
	}

}
