/*
 * Supplies autocomplete suggestions from a list of maps, matching the typed text against the keys
 * and showing the values. The filter scans every key of every map and keeps a map when the key's
 * leading part contains the upper-cased input. publishResults then turns all values of the kept
 * maps into the displayed list, with duplicates removed. Until a filter result is published the
 * adapter shows nothing, because mStr starts empty.
 */
package com.telvirex.sdsj.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.telvirex.sdsj.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class AutoAdapter extends BaseAdapter implements Filterable {

	private Context context;

	private MyFilter myFilter;

	private ArrayList<HashMap<String, String>> mList;

	/**
	 * Displayed suggestion strings; a non-null filter result replaces this list.
	 */
	private ArrayList<String> mStr;

	public AutoAdapter(ArrayList<HashMap<String, String>> mlist, Context context) {

		this.context = context;

		mList = mlist;

		mStr = new ArrayList<String>();
	}

	@Override
	public int getCount() {

		return mStr.size();
	}

	@Override
	public Object getItem(int position) {

		return mStr.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyHolder mHolder = null;

		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(R.layout.popupwindow, null);

			mHolder = new MyHolder();
			mHolder.mTxt = (TextView) convertView.findViewById(R.id.info);

			convertView.setTag(mHolder);
		} else {

			mHolder = (MyHolder) convertView.getTag();
		}

		mHolder.mTxt.setText(mStr.get(position));

		return convertView;
	}

	@Override
	public Filter getFilter() {

		if (myFilter == null) {

			myFilter = new MyFilter();
		}
		return myFilter;
	}

	class MyFilter extends Filter {

		private ArrayList<HashMap<String, String>> mlist;

		public MyFilter() {

			// Holds the same list reference that was passed to the adapter, so entries added to
			// that list later are also searched.
			mlist = mList;
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {

			FilterResults result = new FilterResults();
			ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();

			if (constraint != null && constraint.length() > 0) {

				int num = mlist.size();

				for (int i = 0; i < num; i++) {

					HashMap<String, String> map = mlist.get(i);

					Set<String> mset = map.keySet();

					Iterator ite = mset.iterator();

					Log.i("contraint", constraint.toString());

					while (ite.hasNext()) {

						String str = ite.next().toString();

						Log.i("str", str);

						int nums = constraint.toString().length();
						int numa = str.length();

						String substr = "";

						// Compares only as many leading characters of the key as the input has.
						// For example, key "BJS" with input "bj" gives "BJ", which contains "BJ",
						// so the map matches. Only the input is upper-cased, not the key.
						if (nums <= numa) {

							substr = str.substring(0, nums);
						} else {

							substr = str;
						}

						if (substr.contains(constraint.toString().toUpperCase())) {

							Log.i("contraint----", constraint.toString().toUpperCase());
							Log.i("substr", substr);

							// A map is added once for each matching key, so the same map can
							// appear in temp more than once.
							temp.add(map);
						}

					}

				}
				result.values = temp;
				result.count = temp.size();
			}
			// With null or empty input, values stays null, so publishResults leaves the previous
			// suggestions in place.
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {

			ArrayList<HashMap<String, String>> tempList = (ArrayList<HashMap<String, String>>) results.values;

			if (tempList != null) {

				mStr = new ArrayList<String>();

				int num = tempList.size();

				for (int i = 0; i < num; i++) {

					HashMap<String, String> map = tempList.get(i);

					Set<String> mset = map.keySet();

					Iterator ite = mset.iterator();

					while (ite.hasNext()) {

						String str = ite.next().toString();

						mStr.add(map.get(str));
					}
				}

				// The HashSet removes duplicate values but does not keep their order, so
				// suggestions appear in the set's iteration order.
				HashSet h = new HashSet(mStr);
				mStr.clear();
				mStr.addAll(h);
				notifyDataSetChanged();

			}

		}

	}

	class MyHolder {

		TextView mTxt;
	}
}
