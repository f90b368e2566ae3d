/*
 * Builds a screen where the user gathers a list of friends and then hands their numbers, with the
 * typed message, to an SMS app. A bottom popup opened from the title row offers three sources, and
 * each one starts another activity for a result. onActivityResult merges the returned contact into
 * friendList, skipping names already present, and showPassenger redraws one row per entry. A row's
 * delete button opens a confirm dialog that removes the entry referenced by viewpeople. friendList
 * and the pending-delete row index survive recreation through the saved-state bundle.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.SmsContent;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

public class FriendSharingActivity extends MyActivity {

	private TextView item1, item2, item3, info_et;
	private RelativeLayout title_et;
	private Button ok;
	private PopupWindow mPopupWindow;
	private LinearLayout mLayout;
	private MemberInfo memberInfo;
	private ApplicationData mAppData;
	private SmsContent smsContent;
	private String[] strArray;
	/**
	 * viewpeople is the row awaiting delete confirmation; the delete button sets it and the dialog
	 * reads it later.
	 */
	private View line,viewpeople;
	private int height;
	/**
	 * friendList is the only source for the rows; showPassenger discards the views and rebuilds
	 * them from this list.
	 */
	private ArrayList<PhoneBook> friendList;
	String SENT_SMS_ACTION = "SENT_SMS_ACTION";
	String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
	public static final Uri SMS_URI = Uri.parse("content://sms/");
	private static final int SHOW_DIALOG_ONE = 1;
	private static final int SHOW_DIALOG_TWO = 2;
	private static final int SHOW_DEL_PEOPLE = 4096 + 35;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.activity_friendsharing);
		setActivityName("好友分享");
		mAppData = (ApplicationData) getApplicationContext();
		// Height in pixels, used to size the popup to a third of the screen.
		height = getWindowManager().getDefaultDisplay().getHeight();
		// init must run first because showPop reads memberInfo, and setOnListener needs the views
		// and the popup.
		init();
		showPop();
		setOnListener();
		// showPassenger must rebuild the rows before getChildAt, or the saved index would point at
		// nothing; with no saved list the layout is empty and getChildAt returns null.
		if (savedInstanceState != null) {
			ArrayList<PhoneBook> saved = savedInstanceState.getParcelableArrayList("friendList");
			if (saved != null) {
				friendList = saved;
				showPassenger();
			}
			int delIndex = savedInstanceState.getInt("delIndex", -1);
			if (delIndex >= 0) {
				viewpeople = mLayout.getChildAt(delIndex);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("friendList", friendList);
		if (viewpeople != null) {
			// An index is stored rather than the view, since the rows are recreated after restore.
			outState.putInt("delIndex", mLayout.indexOfChild(viewpeople));
		}
	}
	
	private void init() {
		memberInfo = mAppData.getMemberInfo();
		title_et = (RelativeLayout) findViewById(R.id.title_et);
		info_et=(TextView) findViewById(R.id.info_et);
		ok = (Button) findViewById(R.id.btn);
		mLayout = (LinearLayout) findViewById(R.id.addLinear_LL);
		friendList=new ArrayList<PhoneBook>(); 

		// An empty user id selects the second string array, and any other id selects the first.
		if (memberInfo.getUserId().equals("")) {
			strArray = getResources().getStringArray(R.array.addPassengers_array_two);
		} else {
			strArray = getResources().getStringArray(R.array.addPassengers_array_one);
		}
	}
	private void showPop() {
		View mPLayout = getLayoutInflater().inflate(R.layout.add_passenger_dialog, null);
		item1 = (TextView) mPLayout.findViewById(R.id.passenger_dialog_item1);
		item1.setText("输入好友手机号码");
		item2 = (TextView) mPLayout.findViewById(R.id.passenger_dialog_item2);
		item3 = (TextView) mPLayout.findViewById(R.id.passenger_dialog_item3);
		line = mPLayout.findViewById(R.id.line2);
		// -1 is MATCH_PARENT width; the height uses integer math, so 1920 gives 640.
		mPopupWindow = new PopupWindow(mPLayout, -1, height * 1 / 3);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// PopupWindow needs a non-null background for outside touches and Back to dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
		Log.i("memberInfo", memberInfo.getUserId());
		// An empty user id hides the saved-contacts entry and its divider.
		if (memberInfo.getUserId().equals("")) {
			item2.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			
		} else {
			item2.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
	}
	private void setOnListener() {
		title_et.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mPopupWindow.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		});	
		ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int count=friendList.size();
				Intent intent2 = null;
				String str="";
				Log.i("friendList.size()", ""+count);
				// Numbers are joined with semicolons, so phones 111 and 222 give "smsto:111;222".
				for (int i = 0; i < count; i++) {
					PhoneBook mBook=friendList.get(i);
					String name=mBook.getName();
					String phone=mBook.getMobile();
					if (i!=0) {
						str+=";"+phone;
					}else{
						str=phone;
					}
					Uri smsToUri = Uri.parse("smsto:" + str);
					// Each pass replaces intent2, and only the last one, holding every number, is
					// sent; an empty list leaves it null.
					intent2 = new Intent(android.content.Intent.ACTION_SENDTO,smsToUri);
				}
				// no friends selected, nothing to send
				if (intent2 == null) {
					return;
				}
				// sms_body pre-fills the message text in the receiving SMS app.
				intent2.putExtra("sms_body", info_et.getText().toString().trim());
				startActivity(intent2);
			}

		});
		
		
		item1.setOnClickListener(new OnClickListener() {//输入好友手机号码

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FriendSharingActivity.this,FriendInfoActivity.class);
				// Request codes 0, 1 and 2 are passed, but onActivityResult dispatches on
				// resultCode, so each target's setResult value picks the branch.
				startActivityForResult(intent, 0);
				mPopupWindow.dismiss();
			}

		});
		item2.setOnClickListener(new OnClickListener() {//选择已保存联系人

			@Override
			public void onClick(View v) {
				// This custom action resolves to whichever activity declares it in an intent
				// filter.
				Intent intent1 = new Intent("telvirex.sdsj.intent.action.SELECT_BOOK_ACTIVITY");
				startActivityForResult(intent1, 1);
				mPopupWindow.dismiss();
			}
		});
		item3.setOnClickListener(new OnClickListener() {//从通讯录导入

			@Override
			public void onClick(View v) {
				Intent intent2 = new Intent("telvirex.sdsj.intent.action.MOBILE_PHONE_DIRECTORY");
				intent2.putExtra("flag", true);
				startActivityForResult(intent2, 2);
				mPopupWindow.dismiss();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			// Results are ignored when data is null, so a cancelled pick adds nothing.
			switch (resultCode) {
			case 0:
				String name=data.getStringExtra("name");
				String phone=data.getStringExtra("phone");
				PhoneBook book=new PhoneBook();
				book.setName(name);
				book.setMobile(phone);
				int n=friendList.size();
				boolean flog=false;
				// Duplicates are matched by name only; a second "Li" with a different number is
				// dropped.
				for (int i = 0; i < n; i++) {
					PhoneBook pb=friendList.get(i);
					if (pb.getName().equals(book.getName())) {
						flog=true;
					}
				}
				if (!flog) {
					friendList.add(book);
					showPassenger();
				}
				break;
			case 1:
				// Only names not already listed are appended, so if friendList holds Li and the
				// result holds Li and Wang, only Wang is added.
				ArrayList<PhoneBook> aList = data.getParcelableArrayListExtra("mNewPhoneList");
				int size = aList.size();
				ArrayList<PhoneBook> newList=new ArrayList<PhoneBook>();
				int num1=friendList.size();
				for (int i = 0; i < size; i++) {
					boolean mBoolean=false;
					PhoneBook pb1=aList.get(i);
					for (int j = 0; j < num1; j++) {
						PhoneBook pb2=friendList.get(j);
						if (pb2.getName().equals(pb1.getName())) {
							mBoolean=true;
						}
					}
					if (!mBoolean) {
						newList.add(pb1);
					}
				}
				int newSize=newList.size();
				for (int a = 0; a < newSize; a++) {
					friendList.add(newList.get(a));
				}
				showPassenger();
				break;
			case 2:
				// The phone-directory result arrives as one SmsContent whose name and number
				// become a PhoneBook.
				smsContent = (SmsContent) data.getParcelableExtra("smscontent");
				Log.i("smsContent", smsContent + "");
				PhoneBook mBook=new PhoneBook();
				mBook.setName(smsContent.getPhoneName());
				mBook.setMobile(smsContent.getPhoneNumber());
				int num=friendList.size();
				boolean mflog=false;
				for (int i = 0; i < num; i++) {
					PhoneBook pb=friendList.get(i);
					if (pb.getName().equals(mBook.getName())) {
						mflog=true;
					}
				}
				if (!mflog) {
					friendList.add(mBook);
					showPassenger();
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	private void showPassenger() {
		mLayout.removeAllViews();
		int count=friendList.size();
		for (int i = 0; i < count; i++) {
			final PhoneBook mBook=friendList.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.activity_friendsharing_item, null);
			// Ids are reset to list positions on every rebuild, so they shift after a deletion.
			mBook.setId(i+"");
			view.setTag(mBook);
			TextView name = (TextView) view.findViewById(R.id.passengers_name);
			TextView idInfo = (TextView) view.findViewById(R.id.phone);
			ImageButton delete = (ImageButton) view.findViewById(R.id.passengers_btn);
			// The delete button's tag is its row, and the row's tag is its PhoneBook, so a click
			// can reach the list entry.
			delete.setTag(view);
			name.setText(mBook.getName());
			idInfo.setText(mBook.getMobile());
			delete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					viewpeople=(View) v.getTag();
					// showDialog caches the dialog by id, and the confirm handler reads viewpeople
					// only when clicked.
					showDialog(SHOW_DEL_PEOPLE);
				}
			});
			mLayout.addView(view);
		}
		
	}
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case SHOW_DEL_PEOPLE:
				return new AlertDialog.Builder(FriendSharingActivity.this)
						.setTitle(R.string.software_notice)
						.setMessage("是否删除此好友？")
						.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// The row's tag is the object taken from friendList, which remove
								// then looks up.
								PhoneBook fBook=(PhoneBook) viewpeople.getTag();
								friendList.remove(fBook);
								showPassenger();
							}
						})
						.setNegativeButton(R.string.software_cancel, new DialogInterface.OnClickListener() {
							
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// removeDialog drops the cached dialog, so the next showDialog
								// builds a fresh one.
								removeDialog(SHOW_DEL_PEOPLE);
							}
						})
						.create();
		}
		return super.onCreateDialog(id);
	}
}
