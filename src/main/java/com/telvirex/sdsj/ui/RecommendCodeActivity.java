/*
 * Sends one of two recommendation-code requests for the current member, depending on which button
 * is tapped, and shows the server's reply as a toast. onClick picks a trade code and a listener.
 * recommend then builds a RecommendBean with that code plus the member id and type and starts a
 * new ConnectAsyncTask. Both listeners toast the returned recommend code on success and the error
 * text on failure; an aborted connection shows nothing.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.RecommendBean;
import com.telvirex.sdsj.entity.RecommendReslut;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

public class RecommendCodeActivity extends Activity implements View.OnClickListener{
	private Button button;
	private Button button1;
	private ConnectAsyncTask mAsyncTask;
	private ApplicationData mAppData;
	private MemberInfo mInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend_code);;
		initValue();
		initView();
		initListener();
	}
	/**
	 * recommend reads mInfo, so this runs in onCreate before the click listeners are attached.
	 */
	private void initValue() {
		mAppData=(ApplicationData)getApplicationContext();
		mInfo=mAppData.getMemberInfo();
	}
	private void initView() {
		button=(Button)findViewById(R.id.btn1);
		button1=(Button)findViewById(R.id.btn2);
	}
	private void initListener() {
		button.setOnClickListener(this);
		button1.setOnClickListener(this);
	}
	ConnectAsyncTaskListener connectdownListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			// A result that arrives after the activity began finishing is ignored; the failure
			// callbacks have no such check and toast regardless.
			if (isFinishing()) {
				return;
			}
			RecommendReslut beanReslut = (RecommendReslut)data;
			Toast.makeText(RecommendCodeActivity.this, beanReslut.getRecommendCode(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onReturnFail(String errorMessage) {
			Toast.makeText(RecommendCodeActivity.this, errorMessage, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onConnectionAborted(int result) {
			
		}
	};
	ConnectAsyncTaskListener connectgetListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
			if (isFinishing()) {
				return;
			}
			RecommendReslut beanReslut = (RecommendReslut)data;
			Toast.makeText(RecommendCodeActivity.this, beanReslut.getRecommendCode(), Toast.LENGTH_LONG).show();
		}

		@Override
		public void onReturnFail(String errorMessage) {
			Toast.makeText(RecommendCodeActivity.this, errorMessage, Toast.LENGTH_LONG).show();
		}

		@Override
		public void onConnectionAborted(int result) {
			
		}
	};
	/**
	 * Each tap creates a fresh task and overwrites mAsyncTask, so quick repeated taps run
	 * concurrently and only the last task stays referenced.
	 */
	private void recommend(int tradecode,ConnectAsyncTaskListener connectListener) {
		RecommendBean rBean=new RecommendBean();
		rBean.setTradecode(tradecode);
		rBean.setUserId(mInfo.getUserId());
		rBean.setUserType(mInfo.getUserType());
		mAsyncTask = new ConnectAsyncTask();
		Object[] objects = new Object[] { this, rBean, connectListener, 24 };
		mAsyncTask.execute(objects);
	}
	@Override
	public void onClick(View arg0) {
		if(arg0==button){
			recommend(64, connectgetListener);
		}else if(arg0==button1){
			recommend(63, connectdownListener);
		}
	}
}
