/*
 * Shows a balance and a list of prepaid-card transaction details, both taken from the launching
 * intent's "detail" and "balance" extras, with a back image that closes the screen.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.DetailAdapter;
import com.telvirex.sdsj.entity.PrepaidTradeDetail;

import java.util.ArrayList;

public class PrepaidCardList extends Activity {
	private TextView mtxt;
	private String balance;
	private ImageView back;
	private ArrayList<PrepaidTradeDetail> details;
	private ListView listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.precard_list);
		// initValue must run first, since initView hands details straight to the adapter.
		initValue();
		initView();
	}

	public void initValue() {
		details = getIntent().getParcelableArrayListExtra("detail");
		balance = getIntent().getStringExtra("balance");
	}

	public void initView() {
		mtxt = (TextView) findViewById(R.id.account_list);
		listview = (ListView) findViewById(R.id.pre_list);
		listview.setAdapter(new DetailAdapter(this, details));
		// The balance string is shown exactly as received, after a currency label; a missing extra
		// appears as "null".
		mtxt.setText("余额:￥" + balance);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				PrepaidCardList.this.finish();
			}
		});
	}
}
