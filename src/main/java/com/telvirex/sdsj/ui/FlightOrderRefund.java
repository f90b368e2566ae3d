/*
 * Shows the refund screen for one flight order and sends the refund request for a chosen ticket.
 * initValue reads the order from the launching intent and splits its ';'/',' segment and passenger
 * strings into tables. initCompent and valueToCompent then build one row per ticket and fill a
 * detail view for the order-info dialog, and initListener wires the buttons. The four onCreate
 * steps must run in that order, because each one reads fields the one before it set. Pressing yes
 * on a row fills mFlightTicketChangeBean and opens FlightRefundSubmit. Back, no, a result of 1
 * from that screen, or a successful queryRefundTicket reply each hand the order back with result
 * code 1.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketChangeBean;
import com.telvirex.sdsj.entity.FlightTicketChangeInfo;
import com.telvirex.sdsj.entity.FlightTicketChangeReturn;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;

import java.util.ArrayList;

/**
 * Relies on setMyContentView and setActivityName from MyActivity to set up the layout and title.
 */
public class FlightOrderRefund extends MyActivity {

	/**
	 * Ids for showDialog and removeDialog, handled in onCreateDialog; REFUND_TICKET is instead the
	 * request code given to startActivityForResult and checked in onActivityResult.
	 */
	private static final int DIALOG_SHOW_CONNECT=0;
	private static final int DIALOG_SHOW_ERROR=1;
	private static final int DIALOG_SHOW_ORDER_INFO_MORE=3;
	private static final int REFUND_TICKET=4;
	private static final int DIALOG_SHOW_REFUND_HELP=5;
	private static final int DIALOG_SHOW_TICKET_INFO=6;
	
	/**
	 * Image from R.id.right_log, turned into the help button in initListener.
	 */
	private ImageView rightImg;
	private AnimationDrawable ad;
	/**
	 * Order being refunded; onReturnSuccess writes new ticket statuses into it before it is
	 * returned to the caller.
	 */
	private FlightOrderInfo mFlightOrderInfo;
	/** 证件类型名称。 */
	private String[] mIdTypeNames;

	/**
	 * Labels for the refund nature, shown by MyArrayAdapter; the chosen position is kept in
	 * mSelectedItem.
	 */
	private String[] mRefundNature;

	/**
	 * Indexed by a ticket's cstatus parsed as an int, so status "2" shows mRefundCstatus[2].
	 */
	private String[] mRefundCstatus;

	private String[] mDeliverys;

	private LinearLayout mFlightInfoLayout;

	private LinearLayout mPassengerLayout;

	private RelativeLayout mRefundDetailList;

	private View mOrderInfoView;

	private TextView mOrderId;

	private TextView mOrderStatus;

	private TextView mOrderPayTimeTitle;

	private TextView mOrderPayTime;

	private TextView mOrderDeliveryTitle;

	private TextView mOrderDelivery;

	private LinearLayout mRefundLayout;

	private LayoutInflater mInflater;

	/**
	 * Ticket ids for the request; refundTicket copies it into the bean and uses its size as the
	 * count, so it must be set before refundTicket runs.
	 */
	private ArrayList<String> mTicketId;

	/**
	 * Passed to the bean as the refund reason by refundTicket.
	 */
	private String mReasonEdit;

	/**
	 * Refund nature position; refundTicket sends it as a decimal string (2 becomes "2") and the
	 * dropdown greys the row at this position.
	 */
	private int mSelectedItem;
	/**
	 * 是否是往返。
	 */
	private Boolean mOrderType=false;
	
	/**
	 * 飞机的行程信息。
	 */
	private String[] segments;
	/** 飞机的行程信息。 */
	private String[][] segmentInfo;
	/** 乘客的基本信息。 */
	private String[] passengers;
	/** 乘客的基本信息。 */
	private String[][] passengerInfo;
	
	/**
	 * Message for DIALOG_SHOW_ERROR, read only when that dialog is created, so it must be set
	 * before showDialog.
	 */
	private String mErrorMessage;

	private ConnectAsyncTask mConAsyTask;
	/**
	 * Server reply whose per-ticket statuses are copied into the order.
	 */
	private FlightTicketChangeInfo mFlightTicketChangeInfo;

	/**
	 * Checkbox last tapped; the refund-help dialog's buttons set its state through this field.
	 */
	private CheckBox mCheckBox;

	/**
	 * Ticket id of the last tapped row, read when DIALOG_SHOW_TICKET_INFO is built.
	 */
	private String mClickTicketId;

	private FlightTicketInfo mFlightTicketInfo;
	
	private ApplicationData mApplicationData;
	/**
	 * Request object filled by refundTicket, then passed to FlightRefundSubmit or to the async
	 * task.
	 */
	private FlightTicketChangeBean mFlightTicketChangeBean;
	private MemberInfo mMemberInfo;
	/**
	 * Holds the first ticket's order code at index 0, followed by the passengerInfo rows when the
	 * first ticket has an e-ticket number.
	 */
	private ArrayList<Object> mObjects;
	
	/**
	 * Back hands the order to the caller under "mFlightOrderInfo", which is not the
	 * "flightOrderInfo" key it arrived under. The no button calls this with a null event, which is
	 * safe because event is never read. It returns false for every key, so the event is never
	 * reported as consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			Intent intent=new Intent();
			Bundle bundle=new Bundle();
			bundle.putParcelable("mFlightOrderInfo", mFlightOrderInfo);
			intent.putExtras(bundle);
			setResult(1, intent);
			finish();
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_order_refund_interface);
		setActivityName("退票");
		// initValue must come first, since the other steps read mFlightOrderInfo, the resource
		// arrays and segmentInfo. initListener comes last because it walks the ticket rows that
		// initCompent adds.
		initValue();
		initCompent();
		valueToCompent();
		initListener();
	}

	/**
	 * 初始化各种值。
	 */
	private void initValue() {
		// The cast assumes the application object is an ApplicationData.
		mApplicationData=(ApplicationData)getApplicationContext();
		mMemberInfo=mApplicationData.getMemberInfo();
		// The order arrives as a Parcelable extra under "flightOrderInfo".
		mFlightOrderInfo=(FlightOrderInfo)getIntent().getExtras().getParcelable("flightOrderInfo");
		mIdTypeNames = getResources().getStringArray(R.array.idtype);
		mRefundNature=getResources().getStringArray(R.array.refund_nature);
		mRefundCstatus=getResources().getStringArray(R.array.refund_cstatus);
		mDeliverys=getResources().getStringArray(R.array.deliverymethod);
		mObjects=new ArrayList<Object>();
		// The first character of the order type decides the trip kind: "0" means one way and
		// anything else means round trip. An empty order type throws at the substring call.
		String orderType=mFlightOrderInfo.getOrderType();
		//如果是往返,则mOrderType为：true;如果是单程,则mOrderType为：false。
		if (orderType.substring(0, 1).equals("0")) {
			mOrderType=false;
		}else {
			mOrderType=true;
		}
		// Requires at least one ticket in the order; index 0 of mObjects is that ticket's order
		// code.
		mObjects.add(mFlightOrderInfo.getFlightTicketInfos().get(0).getOrderCode());
		// 对飞机的行程信息进行解析。
		segments = mFlightOrderInfo.getSegments().split(";");
		// Each ';'-separated segment splits on ',' into route, a middle field and date. The route
		// is later shown with '-' replaced by the "to" text, and the date is read at characters
		// 0-3, 5-6 and 8-9.
		segmentInfo = new String[segments.length][3];
		for (int i = 0; i < segments.length; i++) {
			// A segment with fewer than three comma fields throws ArrayIndexOutOfBoundsException
			// here.
			String[] strs = segments[i].split(",");
			segmentInfo[i][0] = strs[0];
			segmentInfo[i][1] = strs[1];
			segmentInfo[i][2] = strs[2];
		}
		// 对乘客信息进行解析。
		passengers = mFlightOrderInfo.getPassenger().split(";");
		// Each passenger row holds the name, the second comma field or "" when there is none, and
		// an e-ticket number. The number stays null if no ticket's guest name matches.
		passengerInfo = new String[passengers.length][3];
		for (int i = 0; i < passengers.length; i++) {
			String[] strs = passengers[i].split(",");
			passengerInfo[i][0] = strs[0];
			// A passenger string with only a name, such as "X", leaves column 1 empty instead of
			// failing.
			if (strs.length>1) {
				passengerInfo[i][1] = strs[1];
			}else {
				passengerInfo[i][1] ="";
			}
			
			// Matches tickets by guest name and takes the first match, so two passengers with the
			// same name get the same e-ticket number.
			for (int j = 0; j < mFlightOrderInfo.getFlightTicketInfos().size(); j++) {
				if (strs[0].equals(mFlightOrderInfo.getFlightTicketInfos().get(j).getGuestName())) {
					passengerInfo[i][2] =mFlightOrderInfo.getFlightTicketInfos().get(j).geteTicketNO();
					break;
				}
			}
		}
		//将乘机人信息加入到mObjects。
		if (!mFlightOrderInfo.getFlightTicketInfos().get(0).geteTicketNO().equals("")) {
			// Passenger rows are added only when the first ticket already has a non-empty e-ticket
			// number.
			for (int i = 0; i < passengerInfo.length; i++) {
				mObjects.add(passengerInfo[i]);
				
			}
		}

		// Starts empty; refundTicket fills it each time a refund is asked for.
		mFlightTicketChangeBean=new FlightTicketChangeBean();
	}

	/**
	 * 初始化组件
	 */
	private void initCompent() {
		rightImg=(ImageView)findViewById(R.id.right_log);
		mRefundLayout=(LinearLayout)findViewById(R.id.refund_info);
		// Runs before mInflater is set below, but it assigns mInflater itself.
		addRefundInfomation();
		mInflater = getLayoutInflater();
		//初始化订单浮动菜单的各组件。
		mOrderInfoView = mInflater.inflate(R.layout.flight_order_info_view_dialog,
				null);
		// These views live inside mOrderInfoView, which is inflated without a parent and later
		// given to the order-info dialog through setView. valueToCompent fills them.
		mFlightInfoLayout = (LinearLayout) mOrderInfoView
				.findViewById(R.id.flight_order_info_layout);
		mPassengerLayout = (LinearLayout) mOrderInfoView
				.findViewById(R.id.flight_order_passenger_layout);
		
		mOrderId = (TextView) mOrderInfoView
				.findViewById(R.id.flight_order_id);
		mOrderStatus = (TextView) mOrderInfoView
				.findViewById(R.id.flight_order_status);
		mOrderPayTime = (TextView) mOrderInfoView
				.findViewById(R.id.flight_order_pay_time);
		ImageButton orderInfoBtn = (ImageButton)mOrderInfoView.findViewById(R.id.order_sh_imagebutton);
		// The detail view is reused here without its expand button.
		orderInfoBtn.setVisibility(View.GONE);
	}
	/**
	 * 显示退票人信息。
	 */
	private void addRefundInfomation() {
		// Adds one child per ticket in list order, so child i belongs to ticket i. initListener
		// depends on that order to pair each row's buttons with a ticket id.
		LinearLayout layout=mRefundLayout;
		
		for (int i=0;i<mFlightOrderInfo.getFlightTicketInfos().size();i++) {
			FlightTicketInfo flightInfo=mFlightOrderInfo.getFlightTicketInfos().get(i);
			mInflater = getLayoutInflater();
			View mOrderIdView = mInflater.inflate(R.layout.refund_detail_list_info,
					null);
			TextView refundName = (TextView) mOrderIdView.findViewById(R.id.refund_detail_name);
			TextView refundTime = (TextView) mOrderIdView.findViewById(R.id.refund_detail_time);
			TextView refundGocity = (TextView) mOrderIdView.findViewById(R.id.refund_go_city);
			TextView refundGoTime = (TextView) mOrderIdView.findViewById(R.id.refund_go_time);
			TextView refundToCity = (TextView) mOrderIdView.findViewById(R.id.refund_to_city);
			TextView refundToTime = (TextView) mOrderIdView.findViewById(R.id.refund_to_time);
			TextView refundIdtype = (TextView) mOrderIdView.findViewById(R.id.refund_idtype);
			TextView refundIdNumber = (TextView) mOrderIdView.findViewById(R.id.refund_id_number);
			TextView refundOrderNum =(TextView) mOrderIdView.findViewById(R.id.refund_order_number);
			Button refundSureBtn = (Button)mOrderIdView.findViewById(R.id.refund_yes_btn);
			Button refundNoBtn = (Button)mOrderIdView.findViewById(R.id.refund_no_btn);

			refundName.setText(flightInfo.getGuestName());
			refundTime.setText(flightInfo.getfDate());
			refundGocity.setText(flightInfo.getaFrom());
			refundGoTime.setText(flightInfo.getfTime());
			refundToCity.setText(flightInfo.getaTo());
			refundToTime.setText(flightInfo.gettTime());
			refundIdNumber.setText(flightInfo.getGuestIdNumber());
			// Maps the numeric id type to a label: 0 uses mIdTypeNames[0], 4 uses [1], and any
			// other number, such as 1, uses [2]. Non-numeric text throws NumberFormatException.
			switch (Integer.parseInt(flightInfo.getGuestIdType())) {
			case 0:
				refundIdtype.setText(mIdTypeNames[0]);
				break;
			case 4:
				refundIdtype.setText(mIdTypeNames[1]);
				break;

			default:
				refundIdtype.setText(mIdTypeNames[2]);
				break;
			}
			// Groups the order code as 7-6-3 characters and needs at least 16 characters. For
			// example, "AAAAAAABBBBBBCCC" becomes "AAAAAAA-BBBBBB-CCC".
			refundOrderNum.setText(new StringBuilder().append(mFlightOrderInfo.getOrderCode()
					.substring(0, 7)).append("-").append(mFlightOrderInfo.getOrderCode()
							.substring(7, 13)).append("-").append(mFlightOrderInfo.getOrderCode()
									.substring(13, 16)).toString());
		
			layout.addView(mOrderIdView);
		}
		
		
		
		
	}
	
	/**
	 * Builds a selectable row for one ticket that shows its refund status, leg, prices and fees.
	 * Tapping the row opens that ticket's detail dialog, and checking its box opens the refund
	 * notice.
	 */
	private View addRefundPeopleList(FlightTicketInfo flightTicketInfo) {
		mInflater = getLayoutInflater();
		LinearLayout lili = (LinearLayout) mInflater.inflate(R.layout.refund_detail_list_row,
				null);

		String status=flightTicketInfo.getCstatus();
		LinearLayout statusLayout=(LinearLayout)lili.findViewById(R.id.refund_detail_status_layout);
		TextView statusText=(TextView)lili.findViewById(R.id.refund_detail_status_name);
		//设置选择框。
		CheckBox checkBox=(CheckBox)lili.findViewById(R.id.flight_list_row_go);
		View view = lili.findViewById(R.id.view1);
		// The checkbox carries its row as its tag, so the click handler finds the checkbox through
		// the row.
		checkBox.setTag(lili);
		View llt = lili.findViewById(R.id.llt1);
		View llt1 = lili.findViewById(R.id.llt2);
		// Status "4" shows the two extra blocks llt1 and llt2.
		if (status.equals("4")) {
			llt.setVisibility(View.VISIBLE);
			llt1.setVisibility(View.VISIBLE);
		}
		// Only tickets with status "0" keep a checkbox; every other status hides it and shows
		// view1 instead.
		if (!status.equals("0")) {
			checkBox.setVisibility(View.GONE);
			view.setVisibility(View.VISIBLE);
		}
		checkBox.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Checking the box only opens the refund notice; the notice's agree and disagree
				// buttons then set the final checked state through mCheckBox.
				View view=(View)v.getTag();
				mCheckBox = (CheckBox)view.findViewById(R.id.flight_list_row_go);
				if (mCheckBox.isChecked()) {
					showDialog(DIALOG_SHOW_REFUND_HELP);
				}
			}
		});
		LinearLayout checkBoxLayout=(LinearLayout)lili.findViewById(R.id.flight_list_row_layout);
		// Status "0" hides the status line; any other status shows its label in red and hides the
		// checkbox block.
		if (status.equals("0")) {
			statusLayout.setVisibility(View.GONE);
		}else {
			statusLayout.setVisibility(View.VISIBLE);
			//如果退票的状态不为0，则设置退票状态的文字信息。
			statusText.setText(mRefundCstatus[Integer.parseInt(status)]);
			statusText.setTextColor(android.graphics.Color.RED);
			checkBoxLayout.setVisibility(View.GONE);
		}
		//设置姓名。
		String name=flightTicketInfo.getGuestName();
		TextView refundName=(TextView)lili.findViewById(R.id.refund_detail_name_name);
		refundName.setText(name);
		
		TextView mRePrice=(TextView)lili.findViewById(R.id.refund_price);
		TextView mReSh=(TextView)lili.findViewById(R.id.refund_shouxufei);
		mRePrice.setText(getString(R.string.yuan)+flightTicketInfo.getFefund_price());
		mReSh.setText(getString(R.string.yuan)+flightTicketInfo.getFefund_fee());
		//设置起降地点和起飞时间。
		TextView legTitile = (TextView) lili
				.findViewById(R.id.refund_detail_leg_titile);
		TextView legName = (TextView) lili.findViewById(R.id.refund_detail_leg_name);
		TextView timeName = (TextView)lili.findViewById(R.id.refund_detail_time_name);
		String SID=flightTicketInfo.getSID();
		// mOrderType is set to false here, so the else branch runs and SID picks the leg. This
		// also overwrites the value initValue stored.
		mOrderType=false;
		if (mOrderType) {
			legTitile.setText(R.string.refund_detail_one_way);
			legName.setText(segmentInfo[0][0].replace("-",
					" " + getString(R.string.system_to) + " "));
			timeName.setText(segmentInfo[0][2]);
		}else {
			// SID "1" shows the outbound segment 0; any other SID shows segment 1, which needs a
			// second segment.
			if (SID.equals("1")) {
				legTitile.setText(R.string.refund_detail_go);
				legName.setText(segmentInfo[0][0].replace("-",
						" " + getString(R.string.system_to) + " "));
				timeName.setText(segmentInfo[0][2]);
			}else {
				legTitile.setText(R.string.refund_detail_come);
				legName.setText(segmentInfo[1][0].replace("-",
						" " + getString(R.string.system_to) + " "));
				timeName.setText(segmentInfo[1][2]);
			}
		}
		//设置机票价格。
		View mRefundView=lili.findViewById(R.id.refund_line);
		TextView fareName=(TextView)lili.findViewById(R.id.refund_detail_fare_name);
		fareName.setText(getString(R.string.yuan)+flightTicketInfo.getPayMoney());
		//将机票ID加入到lili的tag中。
		ArrayList<Object> list=new ArrayList<Object>();
		list.add(flightTicketInfo.getTicketId());
		list.add(mRefundView);
		lili.setTag(list);
		
		//给lili添加点击事件。显示机票的详细信息。
		lili.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ArrayList<Object> list=(ArrayList<Object>)v.getTag();
				mClickTicketId=(String)list.get(0);
				Log.i("id", mClickTicketId);
				// Removing first makes onCreateDialog rebuild the dialog with the new
				// mClickTicketId; a cached dialog would still show the previous ticket.
				removeDialog(DIALOG_SHOW_TICKET_INFO);
				showDialog(DIALOG_SHOW_TICKET_INFO);
			}
		});
		return lili;
		
	}

	/**
	 * 将值，放到各组件。
	 */
	private void valueToCompent() {
		// The header groups the 16-character order code as 7-9 characters.
		mOrderId.setText(new StringBuilder().append(mFlightOrderInfo.getOrderCode()
				.substring(0, 7)).append("-").append(mFlightOrderInfo.getOrderCode()
						.substring(7, 16)).toString());
		mOrderStatus.setText(mFlightOrderInfo.getStatusName());
		// The pay-time field is filled with the first ticket's pay money.
		mOrderPayTime.setText(getString(R.string.yuan)+mFlightOrderInfo.getFlightTicketInfos().get(0).getPayMoney());
		int DateFirst = 0;
		int DateSecond = 0;
		//如果为单程
		if (mFlightOrderInfo.getOrderType().substring(0, 1).equals("0")) {
			// Turns the segment date into an int such as yyyyMMdd, then compares it with each
			// ticket's fDate through Integer.toString. A match therefore needs fDate to be exactly
			// those eight digits.
			DateFirst = Integer.parseInt(new StringBuilder()
					.append(segmentInfo[0][2].substring(0, 4)).append(
							segmentInfo[0][2].substring(5, 7)).append(
							segmentInfo[0][2].substring(8, 10)).toString());
			// One way: the flight view comes from ticket 0, and every ticket dated on that day
			// adds a passenger.
			addFlightInfoView(mFlightOrderInfo.getFlightTicketInfos().get(0),
					getString(R.string.flight_airline));
			
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
				if (mFlightOrderInfo.getFlightTicketInfos().get(i)
						.getfDate().equals(Integer.toString(DateFirst))) {
					addPassengerView(mFlightOrderInfo.getFlightTicketInfos().get(i));
				}
			}
		}else {
			// A round trip reads segments 0 and 1, so it needs two segments with dates.
			DateFirst = Integer.parseInt(new StringBuilder()
					.append(segmentInfo[0][2].substring(0, 4)).append(
							segmentInfo[0][2].substring(5, 7)).append(
							segmentInfo[0][2].substring(8, 10)).toString());
		
			DateSecond = Integer.parseInt(new StringBuilder()
					.append(segmentInfo[1][2].substring(0, 4)).append(
							segmentInfo[1][2].substring(5, 7)).append(
							segmentInfo[1][2].substring(8, 10)).toString());
	
			// The first ticket dated on the outbound day gives the outbound flight view, and break
			// keeps it to one. If both legs share a date, both loops pick the same ticket.
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
				if (mFlightOrderInfo.getFlightTicketInfos().get(i).getfDate()
						.equals(Integer.toString(DateFirst))) {
					addFlightInfoView(mFlightOrderInfo.getFlightTicketInfos().get(i),
							getString(R.string.from_flight_number));
					break;
				}
			}
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
				if (mFlightOrderInfo.getFlightTicketInfos().get(i).getfDate()
						.equals(Integer.toString(DateSecond))) {
					addFlightInfoView(mFlightOrderInfo.getFlightTicketInfos().get(i),
							getString(R.string.to_flight_number));
					break;
				}
			}
			// 添加乘机人信息。
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
				// Passengers are listed from outbound-day tickets only, so each passenger appears
				// once instead of once per leg.
				if (mFlightOrderInfo.getFlightTicketInfos().get(i)
						.getfDate().equals(Integer.toString(DateFirst))) {
					addPassengerView(mFlightOrderInfo.getFlightTicketInfos().get(i));
				}
			}
		}
	}

	/**
	 * 初始化事件监听器。
	 */
	private void initListener() {
		// Each ticket row's yes asks the refund of that ticket on the submit screen; no leaves as
		// Back does. The title bar's right button opens the refund notice.
		for (int i = 0; i < mRefundLayout.getChildCount(); i++) {
			// Reads ticket i for row i, which holds only because addRefundInfomation added rows in
			// ticket order.
			final String ticketId = mFlightOrderInfo.getFlightTicketInfos().get(i).getTicketId();
			View row = mRefundLayout.getChildAt(i);
			row.findViewById(R.id.refund_yes_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A new one-item list on each press, so only the row's own ticket is
					// requested.
					mTicketId = new ArrayList<String>();
					mTicketId.add(ticketId);
					// Fills the bean before it is put in the intent, so the submit screen receives
					// the completed request.
					refundTicket();
					Intent intent = new Intent(FlightOrderRefund.this, FlightRefundSubmit.class);
					intent.putExtra("mFlightOrderInfo", mFlightOrderInfo);
					intent.putExtra("mFlightTicketChangeBean", mFlightTicketChangeBean);
					startActivityForResult(intent, REFUND_TICKET);
				}
			});
			row.findViewById(R.id.refund_no_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// No takes the same path as Back and returns the order with result code 1.
					onKeyDown(KeyEvent.KEYCODE_BACK, null);
				}
			});
		}
		// Turns the title-bar image into the help button.
		rightImg.setBackgroundResource(R.drawable.help_icon);
		rightImg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(FlightOrderRefund.this, FlightRefundRequirement.class));
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The submit screen answers 1 with the order and its new refund status, which goes on to
		// the caller as a refund sent from here does.
		if (requestCode == REFUND_TICKET && resultCode == 1 && data != null) {
			setResult(1, data);
			finish();
		}
		// The superclass is called for every result, including the one just forwarded.
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 填写退票请求参数。
	 */
	private void refundTicket() {
		// Copies the member's type, id and password into the request and sets change type "1".
		// Nature is mSelectedItem as text, and Num is the size of mTicketId, which throws if
		// mTicketId was never set.
		mFlightTicketChangeBean.setUserType(mMemberInfo.getUserType());
		mFlightTicketChangeBean.setUserID(mMemberInfo.getUserId());
		mFlightTicketChangeBean.setPassWord(mMemberInfo.getPassword());
		mFlightTicketChangeBean.setChangeType("1");
		mFlightTicketChangeBean.setNature(""+mSelectedItem);
		mFlightTicketChangeBean.setReason(mReasonEdit);
		mFlightTicketChangeBean.setNum(mTicketId.size());
		mFlightTicketChangeBean.setTicketID(mTicketId);
	}
	
	/**
	 * 拨打客服热线。
	 */
	void callHotPhone() {
		// ACTION_CALL dials at once instead of opening the dialer, and needs the CALL_PHONE
		// permission.
		Intent mIntent = new Intent("android.intent.action.CALL", Uri
				.parse("tel:" + mApplicationData.getHotPhone()));
		startActivity(mIntent);
	}
	/**
	 * 添加乘机人信息。
	 * 
	 * @param flightTicketInfo
	 */
	private void addPassengerView(FlightTicketInfo flightTicketInfo) {

		// Uses the same id-type mapping as the ticket rows and appends the result to the passenger
		// list in the order-info view.
		View mView = LayoutInflater.from(this).inflate(
				R.layout.passenger_info, null);
		TextView mName = (TextView) mView
				.findViewById(R.id.passenger_row_name);
		TextView mIdType = (TextView) mView
				.findViewById(R.id.passenger_row_id_type);
		TextView mIdNumber = (TextView) mView
				.findViewById(R.id.passenger_row_id_number);

		mName.setText(flightTicketInfo.getGuestName());
		switch (Integer.parseInt(flightTicketInfo.getGuestIdType())) {
		case 0:
			mIdType.setText(mIdTypeNames[0]);
			break;
		case 4:
			mIdType.setText(mIdTypeNames[1]);
			break;

		default:
			mIdType.setText(mIdTypeNames[2]);
			break;
		}
		mIdNumber.setText(flightTicketInfo.getGuestIdNumber());
		mPassengerLayout.addView(mView);
	}
	
	/**
	 * 添加机票信息。
	 * 
	 * @param flightTicketInfo
	 * @param flightType
	 *            航程标题
	 */
	private void addFlightInfoView(FlightTicketInfo flightTicketInfo, String flightType) {

		// Uses the mInflater field set in initCompent, so it must run after initCompent. fDate
		// needs at least eight characters, read as yyyyMMdd and shown as yyyy-MM-dd.
		View mView = mInflater.inflate(R.layout.flight_info, null);
		TextView mAirLineTitle = (TextView) mView
				.findViewById(R.id.flight_info_row_airline_title);
		TextView mAirLine = (TextView) mView
				.findViewById(R.id.flight_info_row_airline);
		TextView mFlightNumber = (TextView) mView
				.findViewById(R.id.flight_info_row_number);
		TextView mFlightModel = (TextView) mView
				.findViewById(R.id.flight_info_row_model);
		TextView mDate = (TextView) mView
				.findViewById(R.id.flight_info_row_date);
		TextView mLand = (TextView) mView.findViewById(R.id.flight_info_row_time);
		TextView mSeatInfo = (TextView) mView
				.findViewById(R.id.flight_info_row_seat);
		TextView mFare = (TextView) mView.findViewById(R.id.flight_info_row_fare);
		TextView mFuelTax = (TextView) mView
				.findViewById(R.id.flight_info_row_fuel_tax);
		TextView mAirportTax = (TextView) mView
				.findViewById(R.id.flight_info_row_airport_tax);
		TextView mTotalPrice = (TextView) mView
				.findViewById(R.id.flight_info_row_total_price);
		TextView mExplain = (TextView) mView
				.findViewById(R.id.flight_info_row_explain);

		mAirLineTitle.setText(flightType);
		mAirLine.setText(new StringBuilder().append(flightTicketInfo.getaFrom())
				.append(" ").append(getString(R.string.system_to)).append(" ")
				.append(flightTicketInfo.getaTo()).toString());
		
		mFlightNumber.setText(flightTicketInfo.getfNumber());
		mFlightModel.setText(flightTicketInfo.getPlaneType());
		mDate.setText(new StringBuilder().append(
				flightTicketInfo.getfDate().substring(0, 4)).append("-")
				.append(flightTicketInfo.getfDate().substring(4, 6)).append(
						"-").append(
						flightTicketInfo.getfDate().substring(6, 8)).toString());
		mLand.setText(new StringBuilder().append(flightTicketInfo.getfTime())
				.append("->").append(flightTicketInfo.gettTime())
				.toString());
		mSeatInfo.setText(new StringBuilder().append(
				flightTicketInfo.getSeatName()).append("/").append(
				flightTicketInfo.getSeatCode()).toString());
		mFare.setText(new StringBuilder().append(getString(R.string.yuan))
				.append(flightTicketInfo.getFare()).toString());
		mFuelTax.setText(new StringBuilder().append(getString(R.string.yuan)).append(
				flightTicketInfo.getFuelTax()).toString());
		mAirportTax.setText(new StringBuilder().append(getString(R.string.yuan))
				.append(flightTicketInfo.getAirportTax()).toString());
		mTotalPrice.setText(new StringBuilder().append(getString(R.string.yuan))
				.append(flightTicketInfo.getPayMoney()).toString());
		mExplain.setText(flightTicketInfo.getCHGROLEDESC());
		mFlightInfoLayout.addView(mView);

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// onCreateDialog runs only the first time an id is shown, and later calls reuse that
		// dialog until removeDialog. That is why the dialogs that depend on changing state are
		// removed before being shown again.
		Dialog mDialog = null;
		AlertDialog.Builder mDialogBuilder;
		switch (id) {
		case DIALOG_SHOW_CONNECT:
			View v=LayoutInflater.from(this).inflate(R.layout.loding_wait, null);
			ImageView img=(ImageView)v.findViewById(R.id.animImg);
			// The loading animation is the image's background, and starting it is posted so it
			// runs after the view is attached.
			ad=(AnimationDrawable)img.getBackground();
			img.post(new Runnable() {
				@Override
				public void run() {
					ad.start();
				}
			});
			
			mDialog=new Dialog(this, R.style.dialog);
			mDialog.setContentView(v);
			// The loading dialog cannot be cancelled; only the network listener removes it.
			mDialog.setCancelable(false);
			return mDialog;
		case DIALOG_SHOW_ERROR:
			// The message comes from mErrorMessage when the dialog is built. Retry resends the
			// same request through queryRefundTicket.
			mDialogBuilder = new AlertDialog.Builder(this).setTitle(
					R.string.flight_error_message).setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_retry,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Every button and cancel path removes the dialog, so the next
									// error rebuilds it with a new message.
									removeDialog(DIALOG_SHOW_ERROR);
									queryRefundTicket();
								}
							}).setNeutralButton(R.string.flight_hotline,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_ERROR);
									callHotPhone();
								}
							}).setNegativeButton(R.string.flight_cancel,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							})
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							removeDialog(DIALOG_SHOW_ERROR);
						}
					});
			mDialog = mDialogBuilder.create();
			return mDialog;
		// Wraps the shared mOrderInfoView; OK has no action beyond closing the dialog.
		case DIALOG_SHOW_ORDER_INFO_MORE:
			AlertDialog mOrderInfoDialog = new AlertDialog.Builder(this)
					.create();
			mOrderInfoDialog.setTitle(getString(R.string.flight_order_info_title));
			mOrderInfoDialog.setView(mOrderInfoView);
			mOrderInfoDialog.setButton(getString(R.string.software_enter),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});

			mDialog = mOrderInfoDialog;
			return mDialog;
		// Refund notice tied to mCheckBox. Agree keeps the box checked, disagree unchecks it and
		// removes the dialog, and hotline removes it and places the call.
		case DIALOG_SHOW_REFUND_HELP:
			mDialogBuilder = new AlertDialog.Builder(this).setTitle(
					R.string.refund_help).setMessage(getString(R.string.refund_detail))
					.setPositiveButton(R.string.refund_agree,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// Agree does not remove the dialog, so the cached dialog is
									// reused and still reaches the current box through the
									// mCheckBox field.
									mCheckBox.setChecked(true);
								}
							}).setNeutralButton(R.string.flight_hotline,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_REFUND_HELP);
									callHotPhone();
								}
							}).setNegativeButton(R.string.refund_disagree,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_SHOW_REFUND_HELP);
									mCheckBox.setChecked(false);
								}
							});
			mDialog = mDialogBuilder.create();
			return mDialog;
		case DIALOG_SHOW_TICKET_INFO:
			// 显示被点击机票的详细信息。
			FlightTicketInfo flightTicketInfo=new FlightTicketInfo();
			// Looks up the tapped ticket by id. If none matches, the empty FlightTicketInfo above
			// stays in place.
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
				if (mFlightOrderInfo.getFlightTicketInfos().get(i).getTicketId()
						.equals(mClickTicketId)) {
					flightTicketInfo=mFlightOrderInfo.getFlightTicketInfos().get(i);
					break;
				}
			}
			View view = mInflater.inflate(R.layout.flight_order_ticket_refund_info, null);
			TextView mGuestName = (TextView) view.findViewById(R.id.flight_info_row_guest_name);
			TextView mETicket = (TextView) view.findViewById(R.id.flight_info_row_ticket_id);
			TextView mAirLine = (TextView) view.findViewById(R.id.flight_info_row_airline);

			TextView mFlightNumber = (TextView) view.findViewById(R.id.flight_info_row_number);
			TextView mFlightModel = (TextView) view.findViewById(R.id.flight_info_row_model);
			TextView mDate = (TextView) view.findViewById(R.id.flight_info_row_date);
			TextView mLand = (TextView) view.findViewById(R.id.flight_info_row_time);

			TextView mFare = (TextView) view.findViewById(R.id.flight_info_row_ticket_fare);
			TextView mFuelTax = (TextView) view.findViewById(R.id.flight_info_row_fuel_tax);
			TextView mAirportTax = (TextView) view.findViewById(R.id.flight_info_row_airport_tax);
			TextView mSeatInfo = (TextView) view.findViewById(R.id.flight_info_row_seat);
			TextView mTotalPrice = (TextView) view.findViewById(R.id.flight_info_row_total_price);
			TextView mExplain = (TextView) view.findViewById(R.id.flight_info_row_explain);

			mGuestName.setText(flightTicketInfo.getGuestName());
			mETicket.setText(flightTicketInfo.geteTicketNO());
			mAirLine.setText(new StringBuilder().append(
					flightTicketInfo.getaFrom()).append(" ").append(
					getString(R.string.system_to)).append(" ")
					.append(flightTicketInfo.getaTo()).toString());

			mFlightNumber.setText(flightTicketInfo.getfNumber());
			mFlightModel.setText(flightTicketInfo.getPlaneType());
			mDate.setText(new StringBuilder().append(
					flightTicketInfo.getfDate().substring(0, 4)).append("-")
					.append(flightTicketInfo.getfDate().substring(4, 6))
					.append("-").append(
							flightTicketInfo.getfDate().substring(6, 8)).toString());
			mLand.setText(new StringBuilder().append(
					flightTicketInfo.getfTime()).append(" -> ").append(
					flightTicketInfo.gettTime()).toString());

			mFare.setText(new StringBuilder().append(getResources().getString(R.string.yuan))
					.append(flightTicketInfo.getFare()).toString());
			mFuelTax.setText(new StringBuilder().append(getResources().getString(R.string.yuan))
					.append(flightTicketInfo.getFuelTax()).toString());
			mAirportTax.setText(new StringBuilder().append(getResources().getString(R.string.yuan))
					.append(flightTicketInfo.getAirportTax()).toString());
			mSeatInfo.setText(new StringBuilder().append(
					flightTicketInfo.getSeatCode()).append(
					getResources().getString(R.string.cang)).append("(").append(
							flightTicketInfo.getSeatName()).append(")")
					.toString());
			// The total is computed as fare plus airport tax plus fuel tax as ints, so "800", "50"
			// and "60" show 910. Any non-integer value throws NumberFormatException.
			mTotalPrice.setText(new StringBuilder().append(getResources().getString(R.string.yuan)).append(
					Integer.parseInt(flightTicketInfo.getFare())
							+ Integer.parseInt(flightTicketInfo.getAirportTax())
							+ Integer.parseInt(flightTicketInfo.getFuelTax()))
					.toString());
			mExplain.setText(flightTicketInfo.getCHGROLEDESC());

			mDialog = new AlertDialog.Builder(this).setTitle(
					getString(R.string.flight_order_ticket_info_title))
					.setView(view).setPositiveButton(
							getString(R.string.software_enter),
							null).create();
			return mDialog;
		}
		return super.onCreateDialog(id);
	}

	/**
	 * 提交退票请求。
	 */
	private void queryRefundTicket() {
		// Rebuilds the bean from the current mTicketId, so a retry from the error dialog sends the
		// last chosen ticket again.
		refundTicket();
		mConAsyTask = new ConnectAsyncTask();
		// The task is given this activity, the request bean, mListener and the value 43.
		Object[] objects={FlightOrderRefund.this,mFlightTicketChangeBean,mListener,
				43};
		mConAsyTask.execute(objects);
		// Cleared so that only the coming reply's failure can set a message.
		mErrorMessage = null;
		removeDialog(REFUND_TICKET);
		// The loading dialog stays up until one of mListener's callbacks removes it.
		showDialog(DIALOG_SHOW_CONNECT);
	}

	
	/**
	 * Handles the refund reply; each callback does nothing once the activity is finishing, so no
	 * dialog is shown on a closing screen.
	 */
	ConnectAsyncTaskListener mListener = new ConnectAsyncTaskListener() {

		@Override
		public void onConnectionAborted(int result) {
			if (!isFinishing()) {
				// The loading dialog is removed before the error dialog is shown, and the message
				// is set first so the new dialog shows it.
				removeDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = FlightOrderRefund.this
						.getString(R.string.connect_abnormal);
				showDialog(DIALOG_SHOW_ERROR);
			
			}
		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
				
			}
		}

		@Override
		public void onReturnSuccess(Object data) {
			if (!isFinishing()) {
				// Casts the reply to FlightTicketChangeInfo; the task must deliver that type for
				// this request.
				mFlightTicketChangeInfo=(FlightTicketChangeInfo)data;
				removeDialog(DIALOG_SHOW_CONNECT);
				int num=mFlightTicketChangeInfo.getFlightTicketChangeReturns().size();
				int size=mFlightOrderInfo.getFlightTicketInfos().size();
				// 用返回的退票状态更新订单中对应机票的状态。
				for (int i = 0; i < num; i++) {
					String ticket=mFlightTicketChangeInfo.getFlightTicketChangeReturns().get(i).getTicketID();
					for (int j = 0; j < size; j++) {
						String ticekId=mFlightOrderInfo.getFlightTicketInfos().get(j).getTicketId();
						if (ticekId.equals(ticket)) {
							mFlightOrderInfo.getFlightTicketInfos().get(j).
							setCstatus(mFlightTicketChangeInfo.getFlightTicketChangeReturns().get(i).getCstatus());
						}
					}
				}
				
				// Hands the updated order back the same way Back does, with result code 1.
				Intent intent=new Intent();
				Bundle bundle=new Bundle();
				bundle.putParcelable("mFlightOrderInfo", mFlightOrderInfo);
				intent.putExtras(bundle);
				setResult(1, intent);
				finish();
			}
		}
	};
	
	/**
	 * ListAdapter to display refund nature
	 * 
	 */
	public class MyArrayAdapter extends BaseAdapter {

		/**
		 * Separate from the activity's mInflater and set again on every getView and
		 * getDropDownView call.
		 */
		private LayoutInflater mInflater;

		private Context mContext;

		public MyArrayAdapter(Context context) {
			this.mContext = context;
		}

		@Override
		public int getCount() {
			// One entry per refund nature label.
			return mRefundNature.length;
		}

		@Override
		public Object getItem(int position) {
			return mRefundNature[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored, so a new item view is inflated for every call; the closed
			// spinner shows the label on a single line.
			mInflater = LayoutInflater.from(mContext);
			View v = mInflater.inflate(R.layout.spinner_item_show, null);
			TextView mTypeName = (TextView) v
					.findViewById(R.id.spinner_row_show_item);
			mTypeName.setSingleLine();
			mTypeName.setText(mRefundNature[position]);

			return v;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			mInflater = LayoutInflater.from(mContext);
			View v = mInflater.inflate(R.layout.spinner_row_show, null);
			TextView mTypeName = (TextView) v
					.findViewById(R.id.spinner_row_show_item);
			mTypeName.setText(mRefundNature[position]);
			// Marks the entry at mSelectedItem with a gray background in the drop-down list.
			if (position == mSelectedItem) {
				v.setBackgroundColor(Color.GRAY);
			}
			return v;
		}
	}

}
