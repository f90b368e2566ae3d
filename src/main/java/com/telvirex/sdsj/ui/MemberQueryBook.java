/*
 * Shows the signed-in member's list of friends' phone entries and lets the member add a new entry.
 * onCreate sets up the member data and an empty list, binds that list to a FriendBookAdapter, then
 * calls queryBook. queryBook fetches the entries through a ConnectAsyncTask behind a wait dialog
 * that cannot be cancelled. On success the listener appends the returned PhoneBook entries to the
 * list the adapter holds and refreshes the view; on failure it shows an error dialog whose OK
 * button closes the activity. The add button opens the save screen for a result. A result of 1
 * reloads the member from the stored file and binds a new adapter to its entries.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.FriendBookAdapter;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

/**
 * 描述：亲友名录界面
 *
 */

public class MemberQueryBook extends MyActivity implements View.OnClickListener {

	//声明好友名录的常量
	private static final int SHOW_DIALOG_CONNECT = 0;
	private static final int SHOW_DIALOG_ERROR = 1;
	/**
	 * Both values are 1, but one is a dialog id and the other is an activity request code, so they
	 * never clash.
	 */
	private static final int REQUEST_CODE = 1;

	//声明UI
	private ListView bookListView;
	/**
	 * Holds the same ArrayList instance as mPhoneList, so adding to that list and calling
	 * notifyDataSetChanged updates the rows.
	 */
	private FriendBookAdapter adapter;
	private TextView mNotice;
	private Button bookaddBut;
	
	//声明当前网络状态
	private boolean mIsBusy = false;
	
	//声明线程和监听
	private ConnectAsyncTask mConnectAsyncTask;
	private AnimationDrawable ad;
	private String mErrorMessage;
	
	//应用全局数据和会员信息
	private ApplicationData mAppData;
	private MemberInfo memberInfo;
	
	//亲友名录的bean和List
	private FriendBookBean mFriendBookBean;
	/**
	 * Filled by the query listener, and replaced by the reloaded member's list in
	 * onActivityResult.
	 */
	private ArrayList<PhoneBook> mPhoneList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Comes before the setup calls, because initView looks up views in this layout.
		setMyContentView(R.layout.mem_query_book);
		setActivityName("亲友名录");
		
		//初始化数据
		initValue();
		
		//设置UI
		initView();
		
		//初始化控件显示的值
		initValueToView();
		
		//从后台获取该用户的亲友名录
		queryBook();
		
		//设置监听器
		initListener();
	}
	
	/**
	 * 初始化数据
	 */
	public void initValue(){
		
		mAppData = (ApplicationData) getApplicationContext();
		memberInfo = mAppData.getMemberInfo();
		
		mFriendBookBean = new FriendBookBean();
		mPhoneList = new ArrayList<PhoneBook>();
	}
	
	/**
	 * 初始化UI
	 */
	public void initView(){

		bookaddBut = (Button) findViewById(R.id.bookaddBut);
		bookListView = (ListView) findViewById(R.id.bookListView);
		mNotice = (TextView) findViewById(R.id.book_notice);
		// mNotice shows whenever the adapter has no rows, for example before the query returns or
		// when the member has no entries.
		bookListView.setEmptyView(mNotice);
	}
	
	/**
	 * setAdapter
	 */
	public void initValueToView(){
		
		adapter = new FriendBookAdapter(this,mPhoneList,memberInfo);
		bookListView.setAdapter(adapter);
	}
	
	/**
	 * 初始化监听
	 */
	public void initListener(){
		
		bookaddBut.setOnClickListener(this);
	}

	/**
	 * 按键监听
	 */
	@Override
	public void onClick(View v) {
		if(v == bookaddBut){
			
			Intent intent = new Intent("telvirex.sdsj.intent.action.BOOK_SAVE_ACTIVITY");
			Bundle bundle = new Bundle();
			bundle.putBoolean("modify", false);
			intent.putExtras(bundle);
			// Starting with REQUEST_CODE is what routes the save screen's result to
			// onActivityResult.
			startActivityForResult(intent, REQUEST_CODE);
		}
		super.onClick(v);
	}
	
	/**
	 * 打开线程从后台获取该用户的亲友名录
	 */
	public void queryBook(){
		
		// queryBook is called only from onCreate. The flag is cleared on every listener outcome.
		if(!mIsBusy){
			mIsBusy = true;
			if(mConnectAsyncTask != null){
				mConnectAsyncTask.cancel(true);
			}
			mFriendBookBean.setUserType(memberInfo.getUserType());
			mFriendBookBean.setUserId(memberInfo.getUserId());
			
			mConnectAsyncTask = new ConnectAsyncTask();
			// 30 is the request id, placed last after the context, bean and listener.
			Object[] objects = { this, mFriendBookBean, mQueryListener, 30 };
			mConnectAsyncTask.execute(objects);
			showDialog(SHOW_DIALOG_CONNECT);
		}
	} 

	//定义线程监听
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {
		
		@Override
		public void onReturnSuccess(Object data) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!(isFinishing())) {
				// Clears any message left from an earlier failure.
				mErrorMessage = null;
				mIsBusy = false;
				MemberInfo mInfo = (MemberInfo) data;
				// Entries are appended, not replaced. Starting from the empty list, a reply with
				// three entries leaves size 3, and notifyDataSetChanged then draws them.
				ArrayList<PhoneBook> phoneBooks = mInfo.getPhoneBooks();
				int num = phoneBooks.size();
				for(int i = 0 ; i < num ; i++){
					mPhoneList.add(phoneBooks.get(i));			
				}
				Log.i("size",""+mPhoneList.size());
				adapter.notifyDataSetChanged();
			}
			
		}
		
		@Override
		public void onReturnFail(String errorMessage) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!(isFinishing())) {
				mErrorMessage = errorMessage;
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
		
		@Override
		public void onConnectionAborted(int result) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!(isFinishing())) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};

	/**
	 *  弹出各种不同的dialog提醒用户
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case SHOW_DIALOG_CONNECT:
			
			View view = LayoutInflater.from(this).inflate(R.layout.loding_wait,null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			img.post(new Runnable() {
				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			// Back cannot dismiss this wait dialog; only one of the listener outcomes removes it.
			dialog.setCancelable(false);
			
			break;
		case SHOW_DIALOG_ERROR:
			dialog = new AlertDialog.Builder(this).setTitle(
					R.string.software_notice).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(SHOW_DIALOG_ERROR);
									// OK closes both the dialog and the activity. Cancelling with
									// back closes only the dialog and leaves the list as it is.
									finish();
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();

			break;
		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}
	
	
    /**
     * 保存亲友后从本地重新读取名录并刷新列表
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	
    	// Only result code 1 from this request triggers a reload; any other result leaves the
    	// current list unchanged.
    	if(requestCode == REQUEST_CODE && resultCode == 1){
    		// The data is reread from the stored member file, not from the server. A new adapter
    		// is built because the old one still holds the previous list object.
    		memberInfo = FileTools.readMemberInfoData(this);
        	mPhoneList =memberInfo.getPhoneBooks();
        Log.i("size2",""+mPhoneList.size());
        	adapter = new FriendBookAdapter(this,mPhoneList,memberInfo);
    		bookListView.setAdapter(adapter);
    	}
    }
}
