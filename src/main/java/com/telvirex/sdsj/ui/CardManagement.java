/*
 * Lists the saved member cards read by FileTools, with a notice shown when the list is empty. The
 * add button opens the add-card screen only when at least one pay type other than P3 exists. The
 * card list is re-read and rebound whenever the screen returns to the foreground, so cards added
 * elsewhere appear on return.
 */
package com.telvirex.sdsj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.CardAdapter;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

public class CardManagement extends MyActivity {
	private Button mAddCard;
	private ListView mCardList;
	private CardAdapter mCardAdapter;
	private TextView mNotice;
	
	private ArrayList<SaveCardInfo> mSaveCardInfos;
	private ArrayList<PayProduct> mPayTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.card_management);
		setActivityName("卡号管理");
		initValues();
		initViews();
		valueToView();
		initListener();
	}

	private void initValues() {
		mSaveCardInfos = FileTools.readMemberCardFileData(this);
		mPayTypes = FileTools.readPayTypeFileData(this);
		//去除P3支付方式
		int size = mPayTypes.size();
		for(int i=0;i<size;i++)
		{
			// Removes only the first P3 entry. The break also ends the loop before the shrunken
			// list could be indexed past its end, so [P1,P3,P2] becomes [P1,P2].
			if(mPayTypes.get(i).getPayCode().equals("P3"))
			{
				mPayTypes.remove(i);
				break;
			}
		}
	}

	private void initViews() {
		mAddCard = (Button) findViewById(R.id.add_card);
		mCardList = (ListView) findViewById(R.id.card_list);
		mNotice = (TextView) findViewById(R.id.card_notice);
		// The ListView shows mNotice instead of rows whenever the adapter has no items.
		mCardList.setEmptyView(mNotice);
	}
	
	private void valueToView(){
		mCardAdapter = new CardAdapter(this, mSaveCardInfos);
		mCardList.setAdapter(mCardAdapter);
	}
	
	private void initListener() {
		mAddCard.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mAddCard) {
			changeToAddCard();
		}
		super.onClick(v);
	}
	/*
	 * 切换到添加新卡页面
	 */
	private void changeToAddCard() {
		int size=mPayTypes.size();
		// For example, if the file holds only P3, the list is empty after filtering and a toast is
		// shown instead of opening the add-card screen.
		if(size==0){
			Toast.makeText(this, getString(R.string.new_card_error), Toast.LENGTH_LONG).show();
			
		}else{
			Intent intent =new Intent("telvirex.sdsj.intent.action.ADD_CARD_ACTIVITY");
			startActivity(intent);
		}
		
		
	}
	@Override
	protected void onRestart() {
		// On return from another screen, onRestart and then onResume both run, so the list is read
		// twice.
		refreshList();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		refreshList();
		super.onResume();
	}
	
	private void refreshList(){
		mSaveCardInfos=FileTools.readMemberCardFileData(this);
		// A new adapter is bound each time rather than updating the old one, so the list always
		// matches the file just read.
		mCardAdapter = new CardAdapter(this, mSaveCardInfos);
		mCardList.setAdapter(mCardAdapter);
	}

}
