/*
 * Lists the phone's contacts and hands the one the user picks on to another screen or back to the
 * caller. A modal loading dialog is shown first, and the contact query runs on a background
 * thread. When the query ends, the list adapter and click listener are set up. Whether a tap
 * returns a result at once or first opens the add-friend screen depends on the "flag" extra. A
 * result from that add-friend screen is passed back to this activity's own caller.
 */
package com.telvirex.sdsj.ui;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.MoblieAdapter;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.SmsContent;

import java.util.ArrayList;

public class MobilePhoneDirectory extends MyActivity {
    private ListView mListView;// 列表组件

    private ArrayList<SmsContent> aContents; // 保存通讯录联系人

    private MoblieAdapter moblieAdapter;
    
    private ContentResolver resolver;
    
    /**
     * Read from the "flag" extra. When true, a tapped contact is returned to the caller at once
     * instead of opening the add-friend screen.
     */
    private boolean flag ;
    
    /**
     * Read from the "from" extra and passed on unchanged in every bundle built on a tap.
     */
    private Boolean from;
    
    /**
     * Removed from every place it occurs in a number once spaces are gone, so "+86 123 4567"
     * becomes "1234567".
     */
    private String phoneT = "+86";//号码中的+86需要去掉
    
    private static final int DIALOG_SHOW_CONNECT= 2;
    
    private AnimationDrawable ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setMyContentView(R.layout.mobile_phone);
	// Both extras default to false, so a plain launch opens the add-friend screen on a tap.
	flag = getIntent().getBooleanExtra("flag", false);
	this.from = getIntent().getBooleanExtra("from", false);
	setActivityName("通讯录");
	initValue();
	initView();
    }
    
    private void initValue() {
      resolver = getContentResolver();
      aContents = new ArrayList<SmsContent>();
      // The dialog is not cancelable, so it stays up until onPostExecute removes it.
      showDialog(DIALOG_SHOW_CONNECT);
      // The query runs off the UI thread. aContents is filled there and read only after
      // onPostExecute.
      new ContactAsyncTask().execute();
    }
    
    /**
     *  获得手机通讯录中的联系人
     */
    private void queryContacts() {
	// Runs on the AsyncTask worker thread. It does one extra phone query per contact.
	Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
	while(cursor.moveToNext()){//Cursor循环读出所有系统联系人
	    //取联系人名字 
	    int nameField = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);  
	    String contactName = cursor.getString(nameField);  
	    //取联系人ID 
	    String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));  
           //--------------------读取联系人的电话号码信息---------------------------------  
	    Cursor phone = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId + " AND " + ContactsContract.CommonDataKinds.Phone.TYPE +"=" + ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE, null, null);//调用ContentResolver的query（）方法获得查询结果 cursor
	    String phoneNumber = "";
	    // Each row overwrites phoneNumber, so a contact with several mobile numbers keeps only the
	    // last one.
	    while (phone.moveToNext()){//Cursor对象循环取得一个手机号 
		  int numberField = phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);  
		  phoneNumber = phone.getString(numberField);
	    } 
	    if(phone!=null){
		phone.close();
            }
            // A contact with no mobile number still gets an entry, with an empty number.
            phoneNumber = phoneNumber.replace(" ", "");
            phoneNumber = phoneNumber.replace(phoneT, "");
            // Contacts without a display name are skipped, so list positions match aContents
            // indexes only for named contacts.
            if(!TextUtils.isEmpty(contactName)){
                SmsContent smsContent = new SmsContent();
		smsContent.setPhoneName(contactName);
		smsContent.setPhoneNumber(phoneNumber);
		aContents.add(smsContent);
            }
	}
	cursor.close();
  }
    
    /**
     * 初始化view
     */
    private void initView() {
	mListView = (ListView) findViewById(R.id.mobile);
    }

    /**
     * 显示内容
     */
    private void ValueToView() {
	// Called only after the background query, so the adapter sees the full list.
	moblieAdapter = new MoblieAdapter(this, aContents);
	mListView.setAdapter(moblieAdapter);
    }

    /**
     * 初始化事件
     */
    private void initListener() {
	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

	    @Override
	    public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
		// arg2 is the list position, which indexes aContents directly because the adapter is built
		// on the same list.
		SmsContent smsContent = aContents.get(arg2);
		Bundle bundle = new Bundle();
		bundle.putParcelable("smscontent", smsContent);//将smsContent对象传递
		bundle.putBoolean("mobile", true);
		bundle.putBoolean("from", from);
		if(flag){
		    Intent intent = new Intent();
		    intent.putExtras(bundle);
                   // Result code 2 hands the chosen contact back to whoever started this screen
                   // with flag set.
                   setResult(2, intent);
                   finish();
                } else {
		    Intent	intent = new Intent("telvirex.sdsj.intent.action.ADD_FRIEND_BOOK_ACTIVITY"); 
		    intent.putExtras(bundle);
		    // Request code 1; the reply is handled in onActivityResult by result code alone.
		    startActivityForResult(intent, 1);
		}
	    }
	});
    }

    public void onClick(View v) {
	super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (data != null) {
	    // Only result code 0 with data is acted on; any other reply leaves this screen open.
	    switch (resultCode) {
	    case 0:
		PhoneBook phoneBook = data.getParcelableExtra("phoneBook");
		Intent intent = new Intent();// 初始化intent
		Bundle bundle = new Bundle();
		bundle.putParcelable("phoneBook", phoneBook);// 将phoneBook对象传递
		intent.putExtras(bundle);
		// The phoneBook from the add-friend screen is forwarded with the same result code 2 used
		// for a direct pick.
		setResult(2, intent);// 设置结果为2
		finish();
		break;
	    }
	}
	super.onActivityResult(requestCode, resultCode, data);
    }

    
    public class ContactAsyncTask extends AsyncTask<Object, Object, Object>{
	
	@Override
	protected void onPostExecute(Object result) {
	    // Skips touching views if the user left while the query ran.
	    if (!isFinishing()) {
		removeDialog(DIALOG_SHOW_CONNECT);
		ValueToView();// 展示内容
		// The listener is attached only now, so taps cannot reach an empty list.
		initListener();// 初始化监听器
	    }
	    super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object...param) {	     
	    queryContacts();				
	    return null;
	}
    
    }
    
    protected Dialog onCreateDialog(int id) {
	Dialog dialog = null;
	switch (id) {
	case DIALOG_SHOW_CONNECT:
		View layout = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
		ImageView animImg = (ImageView) layout.findViewById(R.id.animImg);
		ad =(AnimationDrawable)animImg.getBackground();
		// Posting defers ad.start() to a later turn of the UI thread instead of running it inside
		// onCreateDialog.
		animImg.post(new Runnable() {
					public void run() {
					    ad.start();
						}
			        });
	           dialog = new Dialog(this, R.style.dialog);
	           dialog.setContentView(layout);
	           dialog.setCancelable(false);
	           break;	    
	    default:
		dialog = super.onCreateDialog(id);
		break;
	}
	return dialog;
    }
    
}
