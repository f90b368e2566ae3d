/*
 * Builds a flight booking request when the screen opens. initValue reads the logged-in member from
 * the application object, the outbound and return flight and seat parcels and the original query
 * from the intent's "bundle" extra, and the phone-book entries saved on the device. queryTicket
 * then copies all of these into one FlightTicketQueryBean and hands it to a ConnectAsyncTask
 * together with mQueryListener. initValue must run first, because queryTicket reads every field it
 * sets. The listener only records or clears mErrorMessage.
 */
package com.telvirex.sdsj.ui;

import android.os.Bundle;
import android.view.View;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.Linkinfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PaymentAddress;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.SeatInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.FileTools;

import java.util.ArrayList;

//订购页面
public class FlightTicketBook extends MyActivity{
	
	/**
	 * Set by queryTicket; once it is true, later calls to queryTicket return without sending
	 * anything.
	 */
	private boolean mIsBusy = false;
	private ApplicationData mAppData;
	private FlightTicketQueryBean mTicketBean; // 下单参数
	private MemberInfo memberInfo;
	private ConnectAsyncTask mConnectAsyncTask;
	private String mErrorMessage;
	private FlightInfo FflightInfo; // （dep航段）
	private FlightInfo TflightInfo; // （return航段）
	private SeatInfo FSeatInfo;
	private SeatInfo TSeatInfo;
	private FlightQueryBean fromFlightInfo;
	
	private ArrayList<PhoneBook> pList;

	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_ticket_book);
		initValue();
		queryTicket();
	}
	
	
	
	public void initValue(){
		mTicketBean=new FlightTicketQueryBean();
		
		mAppData=(ApplicationData)getApplicationContext();
		memberInfo=mAppData.getMemberInfo();
		// All five parcels come from this one Bundle extra; the seat keys are spelled "FseatInfo"
		// and "TseatInfo" with a lowercase s, unlike the flight keys.
		Bundle bundle=getIntent().getBundleExtra("bundle");
		
		FflightInfo=(FlightInfo)bundle.getParcelable("FflightInfo");
		TflightInfo=(FlightInfo)bundle.getParcelable("TflightInfo");
		FSeatInfo=(SeatInfo)bundle.getParcelable("FseatInfo");
		TSeatInfo=(SeatInfo)bundle.getParcelable("TseatInfo");
		
		fromFlightInfo=(FlightQueryBean)bundle.getParcelable("fromFlightInfo");
		
		// The passenger list comes from the member data stored in the device files, not from the
		// MemberInfo held by ApplicationData.
		pList=FileTools.readMemberInfoData(this).getPhoneBooks();
		
	}
	public void queryTicket(){
		if (!mIsBusy) {
			mIsBusy = true;
			// An earlier task is cancelled before a new one replaces it in mConnectAsyncTask.
			if (mConnectAsyncTask != null) {
				mConnectAsyncTask.cancel(true);
			}
			mTicketBean.setAgentType("");
			mTicketBean.setAgentId("");
			mTicketBean.setUserType(memberInfo.getUserType());
			mTicketBean.setUserId(memberInfo.getUserId());
			mTicketBean.setPassword(memberInfo.getPassword());
			mTicketBean.setCHKCode("");
			mTicketBean.setAirType(0);
			mTicketBean.setCols(41);
			mTicketBean.setFromFlightInfo(FflightInfo);
			mTicketBean.setToFlightInfo(TflightInfo);
			mTicketBean.setFromSeat(FSeatInfo);
			mTicketBean.setToSeat(TSeatInfo);
			mTicketBean.setFlightQueryBean(fromFlightInfo);
			mTicketBean.setContactName(memberInfo.getName());
			mTicketBean.setContactMobile(memberInfo.getMobile());
			// the booking request reads the contact from a Linkinfo and wants a delivery address
			Linkinfo linkinfo = new Linkinfo();
			linkinfo.setName(mTicketBean.getContactName());
			linkinfo.setPhone(mTicketBean.getContactMobile());
			mTicketBean.setLinkinfo(linkinfo);
			mTicketBean.setPayAddress(new PaymentAddress());
			mTicketBean.setPassengerInfos(pList);
			mConnectAsyncTask = new ConnectAsyncTask();
			// The task receives, in this order, the activity, the filled request bean, the
			// listener for the result, and the number 50.
			Object[] objects = { this, mTicketBean, mQueryListener,
					50 };
			mConnectAsyncTask.execute(objects);
		}
	}
	
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		public void onReturnSuccess(Object data) {
			// Skips the update once the activity is finishing, because the reply can arrive after
			// the screen has closed.
			if (!isFinishing()) {
				mErrorMessage = null;
				
			}
		}

		public void onReturnFail(String errorMessage) {
			
			mErrorMessage = errorMessage;
		}

		public void onConnectionAborted(int errorCode) {

		}
	};
	
	
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}
}
