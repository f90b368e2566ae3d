/*
 * Shows a list of banks received from the caller and marks the row at the passed "position" as
 * checked. Tapping a row returns that bank's name and row index to the caller and closes the
 * screen. Data moves in one direction: initValue reads the extras, initView builds the adapter
 * from them and presets its status flags, and the click listener sends the result.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.BankAdapter;
import com.telvirex.sdsj.entity.BankInfo;

import java.util.ArrayList;

public class SelectBankActivity extends MyActivity{

	private ListView bankListView;
	/**银行适配器*/ 
	private BankAdapter mAdapter;
	/**银行信息列表*/
	private ArrayList<BankInfo> mBankInfos;
	private int index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.select_bank);
		setActivityName("银行选择");
		initValue();
		initView();
	}

	public void initValue() {
		
		// The list and the start index both come from the launching intent, and the list is handed
		// straight to the adapter.
		mBankInfos = getIntent().getParcelableArrayListExtra("bank");
		index = getIntent().getIntExtra("position", 0);
		
	}

	public void initView() {
		
		bankListView = (ListView)findViewById(R.id.bank_list);
		
		mAdapter = new BankAdapter(this, mBankInfos);
		
		bankListView.setAdapter(mAdapter);
		
		// Presets the previous choice so it shows as checked; index must be a valid row, because
		// it indexes the adapter's status array directly.
		mAdapter.status[index] = true;
		mAdapter.notifyDataSetChanged();
		
		bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				boolean ischeck = mAdapter.status[position];
				// Flipping the flag only changes what is drawn in the moment before finish(); the
				// result sent below does not depend on it.
				mAdapter.status[position] = !ischeck; 
				mAdapter.notifyDataSetChanged();
				
				Bundle bundle = new Bundle();
		        Intent intent = new Intent();
		        // The caller receives the name under "bank" and the row under "index", not under
		        // "position" as it was sent.
		        bundle.putString("bank", mBankInfos.get(position).getBankName());
		        bundle.putInt("index", position);
		        intent.putExtras(bundle);
		        setResult(RESULT_OK, intent);
		        finish();
				
			}
		});
		
	}
	
	

}
