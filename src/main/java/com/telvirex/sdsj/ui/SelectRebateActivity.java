/*
 * Shows a list of rebate entries handed over by the calling screen and returns the one the user
 * taps. onCreate reads the "details" parcelable list from the launch intent and wraps it in
 * SelectRebateAdapter, and initView binds that adapter to the list view. A tap marks the row as
 * selected, returns that entry's account id and balance as the "accountID" and "balance" extras
 * with RESULT_OK, and closes the screen.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.SelectRebateAdapter;
import com.telvirex.sdsj.entity.RebateInfo;

import java.util.ArrayList;

public class SelectRebateActivity extends MyActivity {

    private SelectRebateAdapter adapter;

    private ListView mlist;

    private ArrayList<RebateInfo> details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setMyContentView(R.layout.activity_rebate);
        details = new ArrayList<RebateInfo>();
        setActivityName("选择优惠券");
        // The caller must put the list under "details". The adapter and the click handler share
        // this one list object, so a row position indexes it directly.
        details = getIntent().getParcelableArrayListExtra("details");

        adapter = new SelectRebateAdapter(this, details);

        initValue();
        initView();
    }

    private void initValue() {
    }

    private void initView() {
        mlist = (ListView) findViewById(R.id.rebate_list);
        mlist.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                    long arg3) {
                // The selection is set before notifyDataSetChanged so that the redraw can show the
                // highlighted row.
                adapter.setSelectedPosition(arg2);
                RebateInfo info = details.get(arg2);
                String balance = info.getBalance();
                String accountID = info.getAccountId();
                adapter.notifyDataSetChanged();

                // Both values go back as the strings stored in the RebateInfo, without any
                // parsing.
                Intent it = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("accountID", accountID);
                bundle.putString("balance", balance);
                it.putExtras(bundle);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }
}
