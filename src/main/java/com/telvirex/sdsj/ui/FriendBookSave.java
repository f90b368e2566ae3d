/*
 * Lets the user add a friend entry, or edit one when the intent carries "modify" true and a
 * "phonebook" parcel, and sends it through ConnectAsyncTask with mSaveListener. onCreate's order
 * matters: initValue loads the member and the id-type labels, initView finds the fields,
 * judgeMethod fills them for an edit, and initListener wires the clicks. The confirm button
 * validates the input and calls saveBook, which fills mFriendBookBean and shows a wait dialog. On
 * success the listener copies the returned data into the shared MemberInfo, writes it to storage,
 * and shows a dialog whose button finishes the activity with result 1; failures and aborts show an
 * error dialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.ValidateUtil;

public class FriendBookSave extends MyActivity implements View.OnClickListener {

	private EditText mFriendName;
	private EditText mFriendMobile;
	private EditText mFriendIdNum;
	private TextView mFriendIdType; //证件类型
	private TextView mEnterBut;// 确定按钮
	private Bundle bundle;
	private ApplicationData mAppData;
	private MemberInfo memberInfo;
	private String[]friendIdArray = null;
	/**
	 * True from saveBook until a listener callback runs, so repeated taps send only one request.
	 */
	private boolean mIsBusy = false;
	private ConnectAsyncTask mConnectAsyncTask;
	private FriendBookBean mFriendBookBean;
	/**
	 * True when editing an existing entry, as read from the "modify" extra.
	 */
	private boolean mFlag;
	private PhoneBook phoneBook;
	/**
	 * Position in friendIdArray of the stored type of the entry being edited; it is set by
	 * getPosition and starts at 0.
	 */
	private int mIndex;
	/**
	 * -1 means nothing was picked in the type dialog, so saveBook keeps the entry's own type.
	 */
	private int mIdPosition = -1;
	private String mErrorMessage;
	private static final int SHOW_DIALOG_CONNECT = 0;// 联网对话框ID
	private static final int SHOW_DIALOG_ERROR = 1;// 错误对话框ID
	private static final int DIALOG_SHOW_SAVE_SUCCESS = 2;// 保存成功标识
	private static final int IDTYPE_DIALOG = 3;// dialog，选择证件集合的dialog
	/**
	 * Kept in a field so the posted Runnable can start the wait animation.
	 */
	private AnimationDrawable ad;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.friend_book_save);
		initValue();
		initView();
		initValueToView();
		judgeMethod();
		initListener();

	}
	
	public void initValue(){
		mAppData=(ApplicationData)getApplicationContext();
		memberInfo=mAppData.getMemberInfo();
		friendIdArray = getResources().getStringArray(
				R.array.idType_array); 
		
		mFriendBookBean=new FriendBookBean();
		
		mFlag = getIntent().getBooleanExtra("modify", false);
	}
	
	public void initView(){
		mFriendName=(EditText)findViewById(R.id.friend_realName);
		mFriendIdNum=(EditText)findViewById(R.id.friend_idnumber);
		mFriendMobile=(EditText)findViewById(R.id.friendMobile);
		mFriendIdType=(TextView)findViewById(R.id.friend_Idtype);
		mEnterBut=(TextView)findViewById(R.id.friend_addBut);
		
		// Limits the mobile field to 11 typed characters.
		mFriendMobile.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
	}
	
	public void initValueToView(){
	
		
	}
	
	public void initListener()
	{
		mFriendIdType.setOnClickListener(this);
		mEnterBut.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if (v == mFriendIdType) {	
			showDialog(IDTYPE_DIALOG);
		}else if(v==mEnterBut){
			// The checks run in order, and the first failure shows a toast and returns: name, then
			// id number, then the mobile only when it is non-empty, then the id-number format for
			// the resident identity card type.
			String name=mFriendName.getText().toString().trim();
			String mobile=mFriendMobile.getText().toString().trim();
			String idMun=mFriendIdNum.getText().toString().trim();
			if(name.equals("")){
				Toast.makeText(this, getString(R.string.add_name), Toast.LENGTH_SHORT).show();
				return;
			}
			else if(idMun.equals("")){
				Toast.makeText(this, getString(R.string.add_idnum), Toast.LENGTH_SHORT).show();
				return;
			}
			else if(mobile.length()!=0&&!ValidateUtil.mobilePhoneValidate(mFriendMobile.getText().toString())){
				Toast.makeText(this, getString(R.string.please_input_mobile), Toast.LENGTH_SHORT).show();
				return;
			}
			else if(mFriendIdType.getText().equals("居民身份证")){
				if(!ValidateUtil.personIdValidation(idMun)){
					Toast.makeText(this, "请输入规范的证件号码！", Toast.LENGTH_SHORT).show();
					return;
				}
			
				saveBook();
			}
			else
			saveBook();
		}
		// Reached only when no validation return fired, so a failed check also skips the base
		// handler.
		super.onClick(v);
	}
	
	//判断是修改还是保存
	public void judgeMethod(){
		if(mFlag){
			setActivityName("修改亲友");
			// Edit mode reads the entry from the "phonebook" extra; its id type is a numeric
			// string, and parseInt throws on anything else.
			phoneBook=(PhoneBook)getIntent().getParcelableExtra("phonebook");
			mFriendName.setText(phoneBook.getName());
			mFriendIdNum.setText(phoneBook.getIdNumber());
			mFriendMobile.setText(phoneBook.getMobile());
			int idType=Integer.parseInt(phoneBook.getIdType());
			// A stored code of "4", for example, gives mIndex 1, so the label shown is
			// friendIdArray[1].
			getPosition(idType);
			mFriendIdType.setText(friendIdArray[mIndex]);
			mFriendBookBean.setBookId(phoneBook.getId());
		}else{
			setActivityName("添加亲友");
			mFriendIdType.setText(friendIdArray[0]);

			
		}
		
		// The 18-character limit and the letter-and-digit watcher are attached once, based on the
		// label shown now; picking another type later in the dialog neither adds nor removes them.
		if(mFriendIdType.getText().equals("居民身份证")){
			mFriendIdNum.setFilters(new InputFilter[] { new InputFilter.LengthFilter(18) });
			
			// 只保留数字和字母，删除新输入的其他字符
			mFriendIdNum.addTextChangedListener(
					new TextWatcher(){
						public void onTextChanged(CharSequence s, int start,int before, int count) {
			
						}
									
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
									
						}
									
						public void afterTextChanged(Editable s) {
						try {
									String temp = s.toString();
									// Only the last character is checked, which is the new one
									// when typing at the end. On empty text, substring(-1, 0)
									// throws and the catch ignores it, for example after the last
									// character is deleted.
									String tem = temp.substring(temp.length() - 1,
											temp.length());
			
									char[] mid = tem.toCharArray();
			
									int mint = (int) mid[0];
			
									// These are the ASCII ranges for 0-9, A-Z and a-z; typing '-'
									// (45), for example, deletes it again.
									if ((mint >= 48 && mint <= 57)
											|| ((mint >= 65 && mint <= 90)
													|| (mint >= 97 && mint <= 122))) {
			
									} else {
										s.delete(temp.length() - 1, temp.length());
									}
								} catch (Exception e) {
			
								}
							}
						}
			);
			
		}
	}
	
	//获得证件类型的位置
	public void getPosition(int index){
		// Codes other than 0, 4 and 5 leave mIndex unchanged, so a fresh activity shows the first
		// label.
		switch (index) {
		case 0:
			mIndex=0;
			break;
		case 4:
			mIndex=1;
			break;
		case 5:
			mIndex=2;
			break;
		default:
			break;
		}
	}
	
	//保存亲友
	public void saveBook(){
		if (!mIsBusy) {
			mIsBusy = true;
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			mFriendBookBean.setUserType(memberInfo.getUserType());
			mFriendBookBean.setUserId(memberInfo.getUserId());
			mFriendBookBean.setName(mFriendName.getText().toString());
			// With no dialog choice, an edit keeps the entry's original code and a new entry sends
			// "0"; a choice sends the code set by the type dialog (0, 4 or 5).
			if(mIdPosition==-1){
				mFriendBookBean.setIdType(mFlag ? phoneBook.getIdType() : "0");
			}else{
				mFriendBookBean.setIdType(mIdPosition+"");
			}
			mFriendBookBean.setIdNumber(mFriendIdNum.getText().toString());
			mFriendBookBean.setMobile(mFriendMobile.getText().toString());
			mConnectAsyncTask = new ConnectAsyncTask();
			Object[] objects = { this, mFriendBookBean, mSaveListener,
					31 };
			mConnectAsyncTask.execute(objects);
			// The wait dialog cannot be cancelled, and each listener callback removes it.
			showDialog(SHOW_DIALOG_CONNECT);
		}
	}
	
	ConnectAsyncTaskListener mSaveListener = new ConnectAsyncTaskListener() {

		public void onReturnSuccess(Object data) {
			// Removed before the finishing check so the wait dialog goes away even while the
			// activity is closing.
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = null;
				mIsBusy = false;
				// 数据刷新
				MemberInfo mInfo = (MemberInfo) data;
				memberInfo.setTimeStamp(mInfo.getTimeStamp());
				memberInfo.setFriendStamp(mInfo.getFriendStamp());
				memberInfo.setPhoneBooks(mInfo.getPhoneBooks());
				FileTools.writeMemberInfoData(FriendBookSave.this, memberInfo);
				showDialog(DIALOG_SHOW_SAVE_SUCCESS);
			}
		}

		public void onReturnFail(String errorMessage) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = errorMessage;
				mIsBusy = false;
				showDialog(SHOW_DIALOG_ERROR);
			}
		}

		public void onConnectionAborted(int errorCode) {
			removeDialog(SHOW_DIALOG_CONNECT);
			if (!isFinishing()) {
				mIsBusy = false;
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(SHOW_DIALOG_ERROR);
			}
		}
	};

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;

		switch (id) {

		case SHOW_DIALOG_CONNECT: {
			View view = LayoutInflater.from(this).inflate(R.layout.loding_wait,
					null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// The animation start is posted to the image's queue so it runs after the view is
			// attached.
			img.post(new Runnable() {

				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			dialog.setCancelable(false);
		}
			break;

		case SHOW_DIALOG_ERROR: {
			// The message is fixed when the dialog is built; both OK and cancel remove the dialog,
			// so the next showDialog rebuilds it with the current mErrorMessage.
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(SHOW_DIALOG_ERROR);
								}
							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(SHOW_DIALOG_ERROR);
								}
							}).create();
		}
			break;

		case DIALOG_SHOW_SAVE_SUCCESS:{
			dialog=new AlertDialog.Builder(this)
			.setTitle(R.string.software_notice)
			.setMessage(getString(R.string.save_sess))
			.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface dialog, int which) {
					removeDialog(DIALOG_SHOW_SAVE_SUCCESS);
					
					// 返回上个界面
					Intent intent = new Intent();
					// Returns result code 1 with an empty intent to the calling activity.
					FriendBookSave.this.setResult(1, intent);
					FriendBookSave.this.finish();
				}
			})
			.create();
		}break;
		
		
		case IDTYPE_DIALOG: {
			dialog = new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.member_id_type))
					.setItems(friendIdArray,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// Maps a list position to the id-type code that saveBook
									// sends: 0 to 0, 1 to 4 and 2 to 5, the reverse of
									// getPosition.
									switch (which) {
									case 0:
										mIdPosition = which;
										break;
									case 1:
										mIdPosition = 4;
										break;
									case 2:
										mIdPosition = 5;
										break;
									}
									mFriendIdType.setText(friendIdArray[which]);
									
								}
							}).create();
		}break;
			
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

}
