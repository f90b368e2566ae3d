/*
 * Base activity that gives each screen a shared frame: a title bar with back and home buttons and
 * a container for the screen's own layout. Each instance registers with MyActivityManager on
 * create and unregisters on destroy. App-wide member and connection values in ApplicationData are
 * saved with the instance state and restored after the process is recreated. Subclasses call
 * super.onCreate first, then setMyContentView, because the container is looked up in onCreate.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mapapi.MapActivity;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.MyActivityManager;
import com.telvirex.sdsj.utils.ShakeListener;

public class MyActivity extends MapActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
	
	private ShakeListener mShakeListener =null;
	private TextView mName;
	private FrameLayout mContainer;
	private ImageButton mLeftMenu;
	private ImageButton home;
	
	private ApplicationData mAppData;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyActivityManager.getScreenManager().pushActivity(this);
		mAppData = (ApplicationData)getApplicationContext();
		// Restores the four values only when a member was saved, so a bundle without one leaves
		// ApplicationData untouched.
		if(savedInstanceState != null){
			MemberInfo member = savedInstanceState.getParcelable("memberInfo");
			String connURL = savedInstanceState.getString("connURL");
			String version = savedInstanceState.getString("version");
			String hotPhone = savedInstanceState.getString("hotPhone");
			if(member != null){
				mAppData.setMemberInfo(member);
				mAppData.setConnURL(connURL);
				mAppData.setVersion(version);
				mAppData.setHotPhone(hotPhone);
			}
		}
		// Must come before myInitViews, which looks up the frame views in this layout.
		setContentView(R.layout.common_layout);
		myInitValue();
		myInitViews();
		myValueToViews();
		myInitListener();
	}
	
	/**
	 * 为他添加自己的页面
	 * **/
	public void setMyContentView(int layout){
		// Inflated without a parent, then added to the container below the shared title bar.
		View inflater = getLayoutInflater().inflate(layout, null);
		mContainer.addView(inflater);
	}
	
	/**
	 * 设置view界面
	 * @param layout
	 */
	public void setMyContentView(View layout){
		mContainer.addView(layout);
	}
	/**
	 * 此方法为设置通知页面的
	 * @param view
	 */
	public void setNotificationContentView(View view){
		mContainer.addView(view);
		// Notification screens always get this fixed title, overriding any earlier setActivityName
		// call.
		setActivityName("济南机场推送！");
	}
	
	/**
	 * 设置栏中名字
	 * @param name
	 */
	public void setActivityName(String name){
		mName.setText(name);
	}
	private void myInitListener() {
		getWindowManager().getDefaultDisplay().getWidth();
		mLeftMenu.setOnClickListener(this);
		home.setOnClickListener(this);
	}

	private void myInitValue() {

	}

	private void myValueToViews() {

	}

	private void myInitViews() {
		mLeftMenu = (ImageButton) findViewById(R.id.left_menu);
		mName = (TextView) findViewById(R.id.mName);
		mContainer = (FrameLayout) findViewById(R.id.include_layout);
		home = (ImageButton) findViewById(R.id.right_log);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	public void onClick(View v) {
		// Subclasses that override onClick must call super for back and home to keep working.
		if(v == mLeftMenu){
			this.finish();
		}else if(  v == home){
			MyActivityManager.getScreenManager().backhomeActivity(MyActivity.this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Written before super so these values travel with the saved state.
		outState.putParcelable("memberInfo", mAppData.getMemberInfo());
		outState.putString("connURL", mAppData.getConnURL());
		outState.putString("version", mAppData.getVersion());
		outState.putString("hotPhone", mAppData.getHotPhone());
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before destruction so the manager no longer holds this activity.
		MyActivityManager.getScreenManager().removeActivity(this);
		super.onDestroy();
	    System.gc();
	}

	@Override
	protected boolean isRouteDisplayed() {
		// Returns false, telling the map base class that no route is displayed.
		return false;
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
    protected void onPause() {
	 // mShakeListener is null unless set, and then nothing is stopped.
	 if(mShakeListener != null){
	  mShakeListener.stop();
	 }
	 super.onPause();
    }
}
