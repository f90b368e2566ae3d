/*
 * Shows the payment options passed in under "payType" and marks the one at "index" as checked.
 * Tapping a row returns that option under "paytype", with its row under "index", and closes the
 * screen. initValue builds the adapter from the extras, and initView attaches it, presets the flag
 * and sets the click listener.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.PayTypeAdapter;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

public class SelectPayType extends MyActivity {

	private PayTypeAdapter mAdapter;
	private ArrayList<PayProduct> payType;
	private ListView mlist;
	private TextView mTitle;
	private ApplicationData mAppData;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.select_all);
		setActivityName("支付方式");
		initValue();
		initView();
	}

	private void initValue() {
		payType = getIntent().getParcelableArrayListExtra("payType");
		Log.i("payType",payType.size()+"");
		// The same key "index" is read here and written back in the result, so a caller can pass
		// the returned value straight in next time.
		index = getIntent().getIntExtra("index", 0);
		mAdapter = new PayTypeAdapter(this, payType);
		mAppData = (ApplicationData) getApplicationContext();
	}

	private void initView() {
		mlist = (ListView) findViewById(R.id.paytype_airway_list);
		mTitle = (TextView) findViewById(R.id.title_txt);
		mTitle.setText("请选择支付方式");
		mlist.setAdapter(mAdapter);
		
		// index must lie inside the list, because it indexes the adapter's status array directly.
		mAdapter.status[index] = true;
		mAdapter.notifyDataSetChanged();

		mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				boolean ischeck = mAdapter.status[position];
				mAdapter.status[position] = !ischeck;
				mAdapter.notifyDataSetChanged();
				Bundle bundle = new Bundle();
				Intent intent = new Intent();
				// The whole PayProduct is returned as a parcelable, not just its name.
				bundle.putParcelable("paytype", payType.get(position));
				bundle.putInt("index", position);
				intent.putExtras(bundle);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}
}
