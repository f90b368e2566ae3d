/*
 * Shows one flight order that is waiting for payment and submits that payment. It offers four ways
 * to pay: full card form, saved card, fast escrow and prepaid. onCreate reads the order from the
 * intent and loads pay products, form fields, banks and channel links through FileTools, then
 * builds the summary, flight and passenger views. The user picks a pay type, bank or rebate in
 * child activities, and the results come back through onActivityResult, which rebuilds the card
 * form. The pay button fills a FlightOrderPayBean and runs it on a ConnectAsyncTask. A matching
 * listener then opens the order info screen, starts escrow or shows an error dialog.
 * mErrorMessage, mFlightOrderPayBean, mConnectAsyncTask and the rebate fields balance, accountID
 * and preferentialtype are shared between these steps, so each must be set before the dialog or
 * request that reads it.
 */
package com.telvirex.sdsj.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chinapnr.payment2.Payment;
import com.chinapnr.payment2.PluginSetting;
import com.telvirex.sdsj.R;
import com.telvirex.sdsj.adapter.PayChannelAdapter;
import com.telvirex.sdsj.adapter.SelectRebateAdapter;
import com.telvirex.sdsj.alipay.BaseHelper;
import com.telvirex.sdsj.alipay.MobileSecurePayHelper;
import com.telvirex.sdsj.alipay.MobileSecurePayer;
import com.telvirex.sdsj.alipay.ResultChecker;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.entity.PayChannel;
import com.telvirex.sdsj.entity.PayChannelLink;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.RebateInfo;
import com.telvirex.sdsj.entity.SalePromotion;
import com.telvirex.sdsj.entity.SaveCardInfo;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.DateUtils;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.JavaUtil;
import com.telvirex.sdsj.widgets.MyEditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

/**
 * Handles clicks for its own widgets in onClick, then passes every click on to MyActivity.onClick.
 */
public class PayForTicket extends MyActivity implements View.OnClickListener {
	private TextView fieldIdType, priceTotal;

	private ImageButton mFlightInfo;


	private TextView mOrderId;
	private TextView mOrderStatus;
	private TextView mOrderPayTime;// 保险购买状态

	private TextView mBankName;
	private View inputLayout;
	
	private TextView mPayTypeGrid;
	/**
	 * Pay products offered to the user. When the order carries sale promotions, only products
	 * whose pay code equals a promotion's pay method are kept. Index 0 is the default choice, so
	 * initViews and valueToView need this list to be non-empty.
	 */
	private ArrayList<PayProduct> mPayTypes;
	private ArrayList<PayChannel> mPayChannels;
	/**
	 * Read once from file. updateBankInfo searches it for the link whose bank code ends with the
	 * selected bank's code.
	 */
	private ArrayList<PayChannelLink> mPayChannelLinks;
	/**
	 * Saved card chosen when the typed last four digits match, set by showEnd.
	 * payForTicketCondense takes bank code, channel, RSA flag and card info from it, so showEnd
	 * must have returned false first.
	 */
	private SaveCardInfo mCardInfo;
	/**
	 * True while the flight and passenger sections are expanded; the summary layout and the arrow
	 * button both toggle it.
	 */
	private boolean IsShow = false;

	private FlightOrderInfo mFlightOrderInfo;
	private BankInfo mSelectedBankInfo;
	private LinearLayout mInputView;

	/**
	 * Banks for the current pay type, one entry per bank code, rebuilt by getAllBanks; bankIndex
	 * points into it.
	 */
	private ArrayList<BankInfo> mBankInfos;
	private int mBankPosition;

	/**
	 * Request from the most recent pay attempt. The status-reset call, code 46, and the card-save
	 * dialog reuse it, so a pay path must have built it before either runs.
	 */
	private FlightOrderPayBean mFlightOrderPayBean;

	/**
	 * The current request task. Most pay paths cancel the previous task before they replace it.
	 */
	private ConnectAsyncTask mConnectAsyncTask;
	/**
	 * Read by connectChangeListener: true shows the save-card prompt after a successful payment,
	 * false goes straight to the order view.
	 */
	private boolean mIsSaveCard = false;
	/**
	 * Every form field definition. addFormViews keeps those whose pay type equals the first two
	 * characters of a pay code.
	 */
	private ArrayList<FieldInfo> payform;
	private final String SRN = "\r\n";
	/**
	 * Message for the error dialogs. It must be assigned before showDialog, because onCreateDialog
	 * reads it when it builds the dialog.
	 */
	private String mErrorMessage;
	private String helpstr;
	private ApplicationData mAppData;
	private SelectRebateAdapter adapter;
	/**
	 * Dialog ids switched on in onCreateDialog; they only need to differ from one another.
	 */
	private static final int SHOW_DIALOG_CARD_SAVE = 0x7F000006;
	private static final int SHOW_DIALOG_REBATE = 0x7F000008;
	private static final int SHOW_DIALOG_BANK = R.anim.progressbar_loading;
	public static final int SHOW_DIALOG_IDTYE = 4133;
	public static final int DIALOG_SHOW_CONNECT = 2130968678;
	public static final int DIALOG_SHOW_CONNECT_ASCOW = 2130968677;
	public static final int DIALOG_SHOW_ERROR = 4131;
	public static final int DIALOG_SHOW_PAY_ERROR = 4132;
	/**
	 * Used as the request code for the payment plugin activity rather than as a dialog id;
	 * onActivityResult tests it before the RESULT_OK branch.
	 */
	public static final int DIALOG_SHOW_CHINAPNR = 100;
	public static final int SHOW_HELP_INFO = 4134;
	/**
	 * Request codes for the pay type picker, the bank picker and the rebate picker, matched in
	 * onActivityResult.
	 */
	public static final int REQUEST_CODE_PAYTYPE = 101;
	public static final int REQUEST_CODE_BANK = 102;
	public static final int REQUEST_CODE_PAYTYPE_REBATE = 103;
	private TextView mEndPayTime;
	/**
	 * Taken from the "bundle" extra. When true, the Back key also reopens the flight query screen
	 * with CLEAR_TOP and finishes this one.
	 */
	private boolean flag = false;
	/**
	 * Passed as the "flag" extra to the order info screen; nothing here changes it.
	 */
	private boolean isflag = true;
	private LinearLayout mPassengerLayout, mFlightInfoLayout;
	private LinearLayout mFlightOrderStatusLayout;
	private LinearLayout mOrderDialogLayout;
	private ImageButton mShButton;
	private ImageView bankLog;
	private PayChannelAdapter mPayChannelAdapter;
	private TextView mPassengerInfoTxt;
	private String[] mIdTypeNames;
	/**
	 * Animation of whichever loading dialog was created last; both loading dialogs assign it.
	 */
	private AnimationDrawable ad;
	private View mFlightOrderEndPayTimeLayout, mOrderInfoView;
	private boolean areButtonsShowing;
	/**
	 * Link picked by updateBankInfo. payForTicketFast and payForTicket read its channel code, so a
	 * bank with a matching link must have been selected first.
	 */
	private PayChannelLink paychannel;
	/**
	 * Number of tickets dated on the first segment's day in a two-segment order, counted while the
	 * passenger rows are added.
	 */
	private int mNumber;
	private int totalMoney;
	/**
	 * segments holds the order's raw segment strings; array holds the options of the most recently
	 * built spinner field, which the id-type dialog lists.
	 */
	private String[] segments,array;
	/**
	 * Three columns per segment. Column 2 must hold a date laid out as yyyy-MM-dd, because
	 * ValueToCompent cuts it by fixed positions.
	 */
	private String[][] segmentInfo;
	/**
	 * Index into mPayTypes of the chosen pay product, taken from the pay type picker's result.
	 */
	private int PayTypeIndex = 0;
	/**
	 * Index into mBankInfos of the chosen bank; reset to 0 whenever the pay type changes.
	 */
	private int bankIndex = 0;
	/**
	 * Insurance money plus order pay money. The displayed total starts from it, and a chosen
	 * rebate balance is subtracted from it.
	 */
	private int money;
	/**
	 * Parsed from the second character of the order type.
	 */
	private int passengerNum;
	private int fromMoney;
	private int toMoney;
	private int index;
	private TextView xuanze;
	private LinearLayout xuanze1;
	private TextView rebate,rebate_money;
	/**
	 * Starts as "1", becomes "2" once a rebate is confirmed, and returns to "1" when the rebate
	 * dialog is cancelled; it is sent in the pay request unchanged.
	 */
	private String preferentialtype = "1";
	/**
	 * Both stay empty until a rebate is chosen. The pay paths check whether balance is empty to
	 * decide whether to subtract it.
	 */
	private String accountID = "",balance = "";

	
	/**
	 * The call order matters. initValues must fill mPayTypes and payform before initViews builds
	 * the form, and initCompent must find the summary views before ValueToCompent writes into
	 * them. valueToView needs bankLog from initViews, and listeners are attached last, once every
	 * view exists.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.pay_for_ticket);
		setActivityName("订单支付");
		
		// Created before any rebate dialog could read it, so the rebate adapter never receives
		// null.
		details = new ArrayList<RebateInfo>();
		initValues();
		initViews();
		initCompent();
		valueToView();
		ValueToCompent();
		initListener();


	}

	/**
	 * When flag is set, Back restarts the query screen and finishes this one. super.onKeyDown
	 * still runs afterwards, so the default Back handling also happens.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (flag) {
				Intent intent = new Intent(
				"telvirex.sdsj.intent.action.QUERY_FLIGHT_ACTIVITY");
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initValues() {
		// Orders may arrive wrapped in a "bundle" extra, which also carries flag, or directly in
		// the extras, in which case flag stays false.
		Bundle bundles = getIntent().getBundleExtra("bundle");
		if(bundles != null){
			mFlightOrderInfo = bundles.getParcelable("flightOrderInfo");
			flag = bundles.getBoolean("flag");
		}else {
			mFlightOrderInfo = getIntent().getExtras().getParcelable("flightOrderInfo");
		}

		
		// Each segment is split on commas and needs at least three parts, otherwise strs[2] throws
		// ArrayIndexOutOfBoundsException.
		segments = mFlightOrderInfo.getSegments().split(";");
		segmentInfo = new String[segments.length][3];
		for (int i = 0; i < segments.length; i++) {
			String[] strs = segments[i].split(",");
			segmentInfo[i][0] = strs[0];
			segmentInfo[i][1] = strs[1];
			segmentInfo[i][2] = strs[2];
		}
		
		mIdTypeNames = getResources().getStringArray(R.array.idType_array);
		mPayChannels = new ArrayList<PayChannel>();
		mPayChannelLinks = FileTools.readPayChannelLinkFileData(this);
		mBankInfos = new ArrayList<BankInfo>();
		
		mAppData = (ApplicationData) getApplicationContext();
		
        // For each promotion, every product with the same pay code is appended in promotion order.
        // A product matching two promotions therefore appears twice, and if none match the list
        // ends up empty.
        ArrayList<SalePromotion> salePromotion = mFlightOrderInfo.getSalePromotions();
		if(salePromotion.size()>0){
	        mPayTypes = FileTools.readPayTypeFileData(this);
	        
			ArrayList<PayProduct> paytypeSub = new ArrayList<PayProduct>();
			for(int i=0;i<salePromotion.size();i++){
				SalePromotion subPro = salePromotion.get(i);
				String payCode = subPro.getPayMethod();
				
		        for (int j = 0; j < mPayTypes.size(); j++) {
		        	PayProduct subProduct = mPayTypes.get(j);
		        	if(subProduct.getPayCode().equals(payCode)){
		        		paytypeSub.add(subProduct);
		        	}
		        }
			}
			mPayTypes = paytypeSub;
		}else{
	        mPayTypes = FileTools.readPayTypeFileData(this);
		}

        // Must be loaded before initViews, whose first addFormViews call reads it.
        payform = FileTools.readFormFileData(this);
		
		
 
	}
	
	/**
	 * Finds the summary views. The flight and passenger sections start hidden and the
	 * end-of-payment-time row starts visible.
	 */
	public void initCompent(){
		priceTotal = (TextView) findViewById(R.id.priceCount);
		xuanze = (TextView)findViewById(R.id.xuanze);
		xuanze1 = (LinearLayout)findViewById(R.id.xuanze1);
		mFlightInfoLayout = (LinearLayout)findViewById(R.id.flight_order_info_layout);
		mPassengerLayout = (LinearLayout)findViewById(R.id.flight_order_passenger_layout);
		mFlightOrderStatusLayout = (LinearLayout)findViewById(R.id.flight_order_status_layout);
		mOrderId = (TextView) findViewById(R.id.flight_order_id);
		mOrderStatus = (TextView) findViewById(R.id.flight_order_status);
		mOrderPayTime = (TextView)findViewById(R.id.baoxian);
		mPassengerInfoTxt =(TextView)findViewById(R.id.passenger_infoTxt);
		mOrderDialogLayout = (LinearLayout)findViewById(R.id.all_layout);
		mShButton=(ImageButton)findViewById(R.id.order_sh_imagebutton);
		mFlightInfoLayout.setVisibility(View.GONE);
		mPassengerLayout.setVisibility(View.GONE);
		mPassengerInfoTxt.setVisibility(View.GONE);
		mShButton.setVisibility(View.VISIBLE);
		

		mEndPayTime = (TextView) findViewById(R.id.flight_order_end_paytime);
		mFlightOrderEndPayTimeLayout = findViewById(R.id.flight_order_end_paytime_layout);
		mFlightOrderEndPayTimeLayout.setVisibility(View.VISIBLE);

	}
	

	public void ValueToCompent(){	
			// Both strings must parse as integers; insurance "20" and pay money "800" give 820.
			money = Integer.parseInt(mFlightOrderInfo.getInsuranceMONEY())+Integer.parseInt(mFlightOrderInfo.getPayMoney());
		priceTotal.setText(getString(R.string.total_ticket_price)+getString(R.string.yuan)+money);
		
		// The order code needs at least 16 characters and is shown in groups of 7, 6 and 3, so
		// "ABCDEFGHIJKLMNOP" becomes "ABCDEFG-HIJKLM-NOP".
		mOrderId.setText(mFlightOrderInfo.getOrderCode().substring(0, 7)+"-"+mFlightOrderInfo.getOrderCode().substring(7, 13)+"-"+mFlightOrderInfo.getOrderCode().substring(13, 16));
		mOrderStatus.setText(mFlightOrderInfo.getStatusName());
		// The order type's second character is the passenger count. A first character of "0"
		// selects the single-segment layout; anything else selects the two-segment layout.
		passengerNum = Integer.parseInt(mFlightOrderInfo.getOrderType().substring(1, 2));
		mEndPayTime.setText(mFlightOrderInfo.getEndPayTime());
		if(mFlightOrderInfo.getOrderType().substring(0, 1).equals("0") ){
				
					// Characters 0–3, 5–6 and 8–9 are joined, so a yyyy-MM-dd value becomes the
					// number yyyyMMdd. Its decimal string then compares equal to a ticket's fDate.
					int DateFirst = Integer.parseInt(segmentInfo[0][2].substring(0,4)+segmentInfo[0][2].substring(5,7)+segmentInfo[0][2].substring(8,10));

						// A single-segment order shows only the first ticket's flight, then one
						// passenger row per ticket dated on that day.
						addFlightInfoView(mFlightOrderInfo.getFlightTicketInfos().get(0),
								getString(R.string.flight_airline));
			
						for(int i=0;i<mFlightOrderInfo
								.getFlightTicketInfos().size();i++){
							if(mFlightOrderInfo
									.getFlightTicketInfos().get(i).getfDate()
									.equals(Integer.toString(DateFirst))){
								
								addPassengerView(mFlightOrderInfo
										.getFlightTicketInfos().get(i));
							}
						}
						
				
			
				
					// Uses the first ticket's price for every passenger: 800 with passengerNum 2
					// gives 1600.
					fromMoney = Integer.parseInt(mFlightOrderInfo
							.getFlightTicketInfos().get(0).getPayMoney());
					
					fromMoney = fromMoney * passengerNum;
				
				
					// A null insurance string or a value of 0 or less counts as not bought.
					String str = mFlightOrderInfo.getInsuranceMONEY();
					if(str != null && Integer.parseInt(str) > 0){
					mOrderPayTime.setText("已购买保险");
					}
					else mOrderPayTime.setText("未购买保险");
				}
				
				else {
					// This path needs at least two segments, or segmentInfo[1] throws.
					int DateFirst = Integer.parseInt(segmentInfo[0][2].substring(0,4)+segmentInfo[0][2].substring(5,7)+segmentInfo[0][2].substring(8,10));
					int DateSecond = Integer.parseInt(segmentInfo[1][2].substring(0,4)+segmentInfo[1][2].substring(5,7)+segmentInfo[1][2].substring(8,10));

					// Only the first ticket matching each date produces a flight view and price,
					// so each leg appears once.
					for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
					
						if(mFlightOrderInfo
								.getFlightTicketInfos().get(i).getfDate()
								.equals(Integer.toString(DateFirst))){
							addFlightInfoView(mFlightOrderInfo.getFlightTicketInfos().get(i),
									getString(R.string.from_flight_number));
							
							fromMoney = Integer.parseInt(mFlightOrderInfo
									.getFlightTicketInfos().get(i).getPayMoney());
							break;
						}
					}
					
					for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
						
						
						if(mFlightOrderInfo
								.getFlightTicketInfos().get(i).getfDate()
								.equals(Integer.toString(DateSecond))){
							addFlightInfoView(mFlightOrderInfo.getFlightTicketInfos().get(i),
									getString(R.string.to_flight_number));
							toMoney = Integer.parseInt(mFlightOrderInfo
									.getFlightTicketInfos().get(i).getPayMoney());
							break;
						}
					}
					
			
					// Passengers are listed and counted from the first date only; mNumber ends as
					// the outbound ticket count.
					for(int i=0;i<mFlightOrderInfo
								.getFlightTicketInfos().size();i++){
							if(mFlightOrderInfo
									.getFlightTicketInfos().get(i).getfDate()
									.equals(Integer.toString(DateFirst))){
								
								addPassengerView(mFlightOrderInfo
										.getFlightTicketInfos().get(i));
							mNumber++;
							}
					}
				

					// Tickets not on the first date are priced at toMoney. With 4 tickets, mNumber
					// 2, fromMoney 800 and toMoney 700, the result is 2×800 + 2×700 = 3000.
					totalMoney = mNumber * fromMoney
							+ ((mFlightOrderInfo.getFlightTicketInfos().size() - mNumber))
							* toMoney;
				

					String str = mFlightOrderInfo.getInsuranceMONEY();
					if(str != null && Integer.parseInt(str) > 0){
					mOrderPayTime.setText("已购买保险");
					}
					else mOrderPayTime.setText("未购买保险");
				}
				
			

		}

	/**
	 * Inflates one flight row and appends it to mFlightInfoLayout; ValueToCompent calls it once
	 * per leg.
	 */
	void addFlightInfoView(FlightTicketInfo flightTicketInfo, String flightType) {
		View mView = getLayoutInflater().inflate(R.layout.flight_info, null);
		TextView goCity = (TextView) mView
				.findViewById(R.id.flight_pay_go_city);
		TextView toCity = (TextView) mView
				.findViewById(R.id.flight_pay_to_city);
		TextView mFlightNumber = (TextView) mView
				.findViewById(R.id.flight_info_row_number);
		TextView goTime = (TextView) mView.findViewById(R.id.flight_pay_go_time);
		TextView toTime = (TextView) mView.findViewById(R.id.flight_pay_to_time);
		TextView mSeatInfo = (TextView) mView
				.findViewById(R.id.flight_info_row_seat);
		TextView mFare = (TextView) mView
				.findViewById(R.id.flight_info_row_fare);
		TextView mFuelTax = (TextView) mView
				.findViewById(R.id.flight_info_row_fuel_tax);
		TextView mAirportTax = (TextView) mView
				.findViewById(R.id.flight_info_row_airport_tax);
		TextView mExplain = (TextView) mView
				.findViewById(R.id.flight_info_row_explain);

		ImageView iv = (ImageView) mView.findViewById(R.id.jiantou);

		
		// The arrow image is visible only for single-segment orders.
		if(!mFlightOrderInfo.getOrderType().substring(0, 1).equals("0")){
			iv.setVisibility(View.GONE);
		}else {
			iv.setVisibility(View.VISIBLE);
		}
		
		TextView time = (TextView) mView.findViewById(R.id.time);
		TextView week = (TextView) mView.findViewById(R.id.week);

		mExplain.setCompoundDrawables(null, null, null, null);
		goCity.setText(flightTicketInfo.getaFrom());
		toCity.setText(flightTicketInfo.getaTo());
		mFlightNumber.setText(flightTicketInfo.getfNumber());
		goTime.setText(flightTicketInfo.getfTime());
		toTime.setText(flightTicketInfo.gettTime());
		// fDate must have at least eight characters laid out as yyyyMMdd; it is shown as
		// yyyy-MM-dd.
		time.setText(flightTicketInfo.getfDate().subSequence(0, 4)+"-"+flightTicketInfo.getfDate().subSequence(4, 6)+"-"+flightTicketInfo.getfDate().subSequence(6, 8));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		
		Date date = null;
		// If parsing fails, date stays null and the getDay call below throws NullPointerException.
		try {
			date = sdf.parse(flightTicketInfo.getfDate());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		 
		// Date.getDay returns 0 for Sunday through 6 for Saturday; DateUtils turns that into the
		// weekday label.
		String dayOfWeekString = DateUtils.getDayOfWeek(date.getDay(), PayForTicket.this);
		 
		 
		 
		 week.setText(dayOfWeekString);
		
		mSeatInfo.setText(flightTicketInfo.getSeatCode());
		mFare.setText(getString(R.string.yuan) + flightTicketInfo.getFare()
				+ "/");
		mFuelTax.setText(getString(R.string.yuan)
				+ flightTicketInfo.getFuelTax());
		mAirportTax.setText(getString(R.string.yuan)
				+ flightTicketInfo.getAirportTax() + "/");
		String ss = getString(R.string.yuan)+flightTicketInfo.getPayMoney();
		SpannableStringBuilder s2 = new SpannableStringBuilder(ss);
		s2.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		mExplain.setText(flightTicketInfo.getCHGROLEDESC());

		mFlightInfoLayout.addView(mView);
	}

	/**
	 * Inflates one passenger row and appends it to mPassengerLayout. The ticket-number block and
	 * the more-info arrow are always hidden here.
	 */
	void addPassengerView(FlightTicketInfo flightTicketInfo) {
		View mView = LayoutInflater.from(this).inflate(R.layout.passenger_info,
				null);
		
		LinearLayout piao = (LinearLayout)mView.findViewById(R.id.piaohao);
		piao.setVisibility(View.GONE);
		ImageView iv = (ImageView)mView.findViewById(R.id.more_info);
		iv.setVisibility(View.GONE);
		
		LinearLayout ll = (LinearLayout)mView.findViewById(R.id.ll);
		ll.setVisibility(View.VISIBLE);
		
		TextView mName = (TextView) mView.findViewById(R.id.passenger_row_name);
		TextView mIdType = (TextView) mView
				.findViewById(R.id.passenger_row_id_type);
		TextView mIdNumber = (TextView) mView
				.findViewById(R.id.passenger_row_id_number);
		mName.setText(flightTicketInfo.getGuestName());
		TextView phoneNumber = (TextView) mView.findViewById(R.id.passenger_row_id_phone);
		TextView ticketType = (TextView) mView.findViewById(R.id.piaohaoType);
		// The e-ticket number is written only when the ticket status is "2".
		if("2".equals(flightTicketInfo.getStatus())){
			ticketType.setText(flightTicketInfo.geteTicketNO());
		}
		// The guest id type must be numeric. 0 maps to the first name in idType_array, 4 to the
		// second, and any other value to the third.
		int type = Integer.parseInt(flightTicketInfo.getGuestIdType());
		switch (type) {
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
		phoneNumber.setText(flightTicketInfo.getMobile());
		mPassengerLayout.addView(mView);
	}

	/**
	 * Builds the card form for the default pay product (index 0) before the bank list is loaded.
	 */
	private void initViews() {
		mPayTypeGrid = (TextView) findViewById(R.id.pay_type);
		mFlightInfo = (ImageButton) findViewById(R.id.pay_btn);
		mBankName = (TextView) findViewById(R.id.pay_bank);
		inputLayout = findViewById(R.id.inputLayout);

		mInputView = (LinearLayout) findViewById(R.id.add_card_info);
		
		addFormViews(mPayTypes.get(0).getPayCode());

		bankLog = (ImageView) findViewById(R.id.icon_bank_log);
		rebate =(TextView)findViewById(R.id.rebate);
		rebate_money = (TextView)findViewById(R.id.rebate_money);
	}
	
	/**
	 * Replaces the card form with one row per field of the given pay code.
	 */
	void addFormViews(String payCode) {
		mInputView.removeAllViews();
		int num = payform.size();
		ArrayList<FieldInfo> filds = new ArrayList<FieldInfo>();
		for (int i = 0; i < num; i++) {
			FieldInfo fieldInfo = payform.get(i);
			// Only the first two characters are compared, so a bank pay type carrying a "-" suffix
			// picks the same fields as its base code.
			String bankPaytype = payCode.substring(0, 2);
			if (fieldInfo.getPayType().equals(bankPaytype)) {
				filds.add(fieldInfo);
			}
		}
		// The field list is kept as the container's tag; payForTicket reads it back to know how
		// many rows to read.
		mInputView.setTag(filds);
		int length = filds.size();

		
		if (length > 0) {
			int curentNum = 0;
			// The inner loop adds every field and raises curentNum to length, so the while body
			// runs exactly once.
			while (curentNum < length) {
				for (int i = 0; i < length; i++) {

					FieldInfo fd = filds.get(i);
					View view;
					// For an "S" field the options come from the mask split on commas, and the
					// first one is shown. fieldIdType and array always refer to the last spinner
					// built.
					if (fd.getFieldType().equals("S")) {
						view = getLayoutInflater().inflate(
								R.layout.card_info_spinner, null);
						TextView fieldName = (TextView) view
								.findViewById(R.id.field_name);
						fieldIdType = (TextView) view
								.findViewById(R.id.field_spinner);
						fieldIdType.setOnClickListener(this);
						fieldName.setText(fd.getFieldName());
						array = fd.getFieldMask().split(",");
						fieldIdType.setText(array[0]);
					} else {
						view = getLayoutInflater().inflate(
								R.layout.card_info_row, null);
						TextView fieldName = (TextView) view
								.findViewById(R.id.field_name);
						MyEditText fieldValue = (MyEditText) view
								.findViewById(R.id.field_value);
						View layout = view
								.findViewById(R.id.card_input_layout);
						String name = fd.getFieldName();
						// Text before "(" becomes the label, and the text inside the brackets,
						// minus the final character, becomes the hint: "有效期(格式MMYY)" gives label
						// "有效期" and hint "格式MMYY". name itself is unchanged, so the checks below
						// still compare against the full text.
						if(name.contains("(")){
							int position = name.indexOf("(");
							int size = name.length();
							String subString = name.substring(0, position);
							String notice = name.substring(position+1, size-1);
							fieldName.setText(subString);
							fieldValue.setHint(notice);
						}else {
							fieldName.setText(name);
						}
						
						if(name.equals("验证码")){
							layout.setBackgroundResource(R.drawable.input_bg_2);
						}else {
							layout.setBackgroundResource(R.drawable.input_bg);
						}
						// -1 and -2 are MATCH_PARENT and WRAP_CONTENT; each input row gets a
						// 5-pixel top and bottom margin.
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,-2);
						lp .setMargins(0, 5, 0, 5);
						layout.setLayoutParams(lp);
						if(name.equals("密码")){
							fieldValue.setTransformationMethod(PasswordTransformationMethod.getInstance());
						}
						// Length caps by field name: 19 for 卡号, 5 for 有效期(格式MMYY), 3 for 验证码 and
						// 11 for 电话.
						if(name.equals("卡号")){
							fieldValue.setInputType(InputType.TYPE_CLASS_NUMBER);
							fieldValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
							FileTools.bankCardNumAddSpace(fieldValue);
						}else if(name.equals("有效期(格式MMYY)")){
							fieldValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
							fieldValue.setInputType(InputType.TYPE_CLASS_NUMBER);
							fieldValue.setHint("MMYY(如:09/15)");
							FileTools.availableNumAddSpace(fieldValue);
						}else if(name.equals("验证码")){
								fieldValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
								fieldValue.setInputType(InputType.TYPE_CLASS_NUMBER);
						}else if(name.equals("电话")){
							fieldValue.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
							fieldValue.setInputType(InputType.TYPE_CLASS_PHONE);
					}
					}
					// Each row is tagged with its FieldInfo for payForTicket. Adding at index i
					// keeps rows in field order, which checkPayNormalInfo relies on when it reads
					// fixed positions.
					view.setTag(fd);
					mInputView.addView(view, i);
					curentNum++;
				}
			}
		}
	}

	private void valueToView() {
		// Shows the default product and loads its banks. P1 shows the input layout, P5 hides it,
		// and other codes leave it unchanged.
		mPayTypeGrid.setText(mPayTypes.get(0).getPayName());
		getAllBanks(mPayTypes.get(0).getPayCode());
		if(mPayTypes.get(0).getPayCode().equals("P1")){
			inputLayout.setVisibility(View.VISIBLE);
		}else if(mPayTypes.get(0).getPayCode().equals("P5")){
			inputLayout.setVisibility(View.GONE);
		}
		
	}

	private void initListener() {
        mFlightInfo.setOnClickListener(this);
        mBankName.setOnClickListener(this);
		mOrderDialogLayout.setOnClickListener(this);
		mShButton.setOnClickListener(this);
		mPayTypeGrid.setOnClickListener(this);
		rebate.setOnClickListener(this);


	}

	public void collapseSoftInputMethod() {
		// toggleSoftInput flips the keyboard state rather than forcing it hidden; it is only
		// called when the input method manager reports active.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm.isActive()) {
			imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 2);
		}
	}

	//获取指定支付类型的所有可用银行
	private void getAllBanks(String payType) {
		// Rebuilds mBankInfos from the bank file for one pay type.
		mBankInfos.clear();
		ArrayList<BankInfo> bankInfos = FileTools.readBankFileData(this);
		
		int size = bankInfos.size();
		for (int i = 0; i < size; i++) {
			
			String checkPayCode = bankInfos.get(i).getPayType();
			// A bank pay type such as "P1-x" is cut to "P1" before comparison. A dash at position
			// 0 is not cut, because position must be greater than 0.
			int position = checkPayCode.indexOf("-");
			if(position>0){
				checkPayCode = checkPayCode.substring(0, position);
			}
			if(!checkPayCode.equals(payType)){
				continue;
			}
			
			// Duplicates are detected by bank code, and the first bank seen with a code is kept.
			boolean isRepeat = false;
			int bankSelected = mBankInfos.size();
			for (int k = 0; k < bankSelected; k++) {
				if (mBankInfos.get(k).getBankCode()
						.equals(bankInfos.get(i).getBankCode())) {
					isRepeat = true;
					break;
				}
			}

			if (!isRepeat) {
				mBankInfos.add(bankInfos.get(i));
			}
		}
		
		// The first bank becomes the selection, which also rebuilds the form. With no banks, the
		// previous selection and paychannel stay as they were.
		if(mBankInfos.size()>0){
			updateBankInfo(mBankInfos.get(0));
		}
		

	}
	
    /**
     * Shows the bank's name and logo, picks its channel link, then chooses between the saved-card
     * shortcut and the full form.
     */
    private void updateBankInfo(BankInfo bank){
    	mSelectedBankInfo = bank;
		mBankName.setText(mSelectedBankInfo.getBankName());
		int r = DateUtils.getBankLog(bank.getBankName());
		// getBankLog returns 0 when there is no logo; the name's left margin is then set to 0
		// instead of 10.
		if (r != 0) {
			bankLog.setImageResource(r);
			bankLog.setVisibility(View.VISIBLE);
			((LinearLayout.LayoutParams) mBankName.getLayoutParams()).leftMargin = 10;
		} else {
			bankLog.setVisibility(View.GONE);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBankName
					.getLayoutParams();
			lp.leftMargin = 0;
		}

		int num = mPayChannelLinks.size();
		String bankcode = bank.getBankCode();
		// The loop does not stop at a match, so the last link whose bank code ends with this code
		// wins. If none match, paychannel keeps its previous value.
		for (int i = 0; i < num; i++) {
			PayChannelLink pcl = mPayChannelLinks.get(i);
			if (pcl.getBankCode().endsWith(bankcode)) {
				paychannel = pcl;
			}
		}
		if(showEndFour(bank)){
			addFormViews(bank.getPayType());
		}else {
			addFastView(bank.getPayType());
		}
    }
    
    /**
     * Replaces the card form with a single last-four-digits row and sets isFast. Its change button
     * clears isFast and restores the full form for the same pay code.
     */
    private void addFastView(final String paycode){
    	isFast = true;
    	mInputView.removeAllViews();
    	View view = getLayoutInflater().inflate(R.layout.lastfourcard, null);
    	TextView fieldName = (TextView)view.findViewById(R.id.field_name);
		MyEditText fieldValue = (MyEditText)view.findViewById(R.id.field_value);
		Button  mChange = (Button)view.findViewById(R.id.changeCard);
		
		fieldName.setText(getString(R.string.card_number));
		fieldValue.setHint("卡号后四位");
		mChange.setTag(paycode);
		mChange.setOnClickListener(new View.OnClickListener(){

			
			public void onClick(View v) {
				String str=v.getTag().toString();
				isFast=false;
				addFormViews(str);
			}
			
		});
    	
    	mInputView.addView(view);
    }
    
    /**
     * A true result means no saved card has this bank name, and the full form is built. A match
     * sets isFast and returns false.
     */
    private boolean showEndFour(BankInfo bank) {
    	ArrayList<SaveCardInfo> saveCardInfos = FileTools.readMemberCardFileData(this);
    	int num = saveCardInfos.size();
    	for(int i=0;i<num;i++){
    		SaveCardInfo  scInfo = saveCardInfos.get(i);
    		if(scInfo.getBankName().equals(bank.getBankName())){
    			isFast = true;
    			return false;
    		}
    	}
    	isFast = false;
    	return true;
	}
    /**
     * True while the last-four shortcut is shown; it decides which pay path the pay button takes.
     */
    private boolean isFast = false;

    /**
     * Rebate entries returned by the rebate query; shown by the rebate dialog and passed to
     * SelectRebateActivity.
     */
    private ArrayList<RebateInfo> details;

    
	public void onClick(View v) {
		if(v == fieldIdType){
			showDialog(SHOW_DIALOG_IDTYE);		
		}
		else if (v == mBankName) {
			Intent intent = new Intent(
					"telvirex.sdsj.intent.action.SELECT_BANK_ACTIVITY");
			intent.putParcelableArrayListExtra("bank", mBankInfos);
			intent.putExtra("position", bankIndex);
			startActivityForResult(intent, REQUEST_CODE_BANK);
		} else if (v == mFlightInfo) {
			// In shortcut mode, row 0 holds the last-four input. showEnd returns false and fills
			// mCardInfo when a saved card matches, and only then is the saved-card payment sent.
			if(isFast){
				View cardNumberView = mInputView.getChildAt(0);
				MyEditText cardNumberEdit = (MyEditText) cardNumberView.findViewById(R.id.field_value);
				String card = cardNumberEdit.getText().toString().trim();
				if(showEnd(card)){
					cardNumberEdit.setError("后四位不正确！");
				}else {

					payForTicketCondense();
					
				}
				
				
			}else{
				// P3 goes to fast payment, P5 to prepaid, and every other code to the full card
				// form after validation.
				if (mPayTypes.get(PayTypeIndex).getPayCode().equals("P3")) {
					payForTicketFast();
				} else if(mPayTypes.get(PayTypeIndex).getPayCode().equals("P5")){
					payForTicketPrepaid();
				}else {
					if(checkPayNormalInfo()){
						payForTicket();
					}
				}
			}
			
		} else if(v == mOrderDialogLayout){
			if(!IsShow){
				IsShow = true;
				mShButton.setBackgroundResource(R.drawable.more_open_btn);
				mFlightInfoLayout.setVisibility(View.VISIBLE);
				mPassengerLayout.setVisibility(View.VISIBLE);
				mPassengerInfoTxt.setVisibility(View.VISIBLE);
			}else {
				IsShow = false;
				mShButton.setBackgroundResource(R.drawable.more_close_btn);
				mFlightInfoLayout.setVisibility(View.GONE);
				mPassengerLayout.setVisibility(View.GONE);
				mPassengerInfoTxt.setVisibility(View.GONE);
			}
		}else if(v == mShButton){
			if(!IsShow){
				IsShow = true;
				mShButton.setBackgroundResource(R.drawable.more_open_btn);//展开时显示 more_open_btn
				mFlightInfoLayout.setVisibility(View.VISIBLE);
				mPassengerLayout.setVisibility(View.VISIBLE);
				mPassengerInfoTxt.setVisibility(View.VISIBLE);
			}else {
				IsShow = false;
				mShButton.setBackgroundResource(R.drawable.more_close_btn);//收起时显示 more_close_btn
				mFlightInfoLayout.setVisibility(View.GONE);
				mPassengerLayout.setVisibility(View.GONE);
				mPassengerInfoTxt.setVisibility(View.GONE);
			}
		}else if (v == mPayTypeGrid) {
			Intent intent = new Intent(
					"telvirex.sdsj.intent.action.SELECT_PAYTYPE_ACTIVITY");
			intent.putParcelableArrayListExtra("payType", mPayTypes);
			intent.putExtra("index", PayTypeIndex);
			startActivityForResult(intent, REQUEST_CODE_PAYTYPE);
		}else if(v == rebate){
			selectRebate();
		}
		
		
		// Runs after this class's own handling for every click, including the views matched above.
		super.onClick(v);

	}
	
	/**
	 * Compares the typed digits with every saved card whatever its bank and stores the first match
	 * in mCardInfo. true means nothing matched.
	 */
	private boolean showEnd(String card) {
		ArrayList<SaveCardInfo> saveCardInfos = FileTools.readMemberCardFileData(this);
    	int num = saveCardInfos.size();
    	for(int i=0;i<num;i++){
    		SaveCardInfo  scInfo = saveCardInfos.get(i);
    		if(scInfo.getFourNumber().equals(card)){
    			mCardInfo = scInfo;
    			return false;
    		}
    	}
    	return true;
	}

	private void changeToCardManagement() {
		Intent intent = new Intent(
				"telvirex.sdsj.intent.action.CARD_MANAGEMENT");
		startActivity(intent);
		
	}
	
	/**
	 * Asks the server, with task code 112, for rebates on this order and member. mQueryListener
	 * handles the reply while the non-cancelable loading dialog waits.
	 */
	private void selectRebate(){
			RebateInfo info = new RebateInfo();
			ConnectAsyncTask mConnectMange = new ConnectAsyncTask();
			
			info.setOrderId(mFlightOrderInfo.getOrderId());
			info.setMemberId(mAppData.getMemberInfo().getUserId());
			info.setMembrType(mAppData.getMemberInfo().getUserType());

			Object[] objects = { this, info, mQueryListener, 112 };
			mConnectMange.execute(objects);

			mErrorMessage = null;

			showDialog(DIALOG_SHOW_CONNECT);
			
			
	}
	
	/**
	 * Success opens SelectRebateActivity with the returned list, whose choice returns under
	 * REQUEST_CODE_PAYTYPE_REBATE. removeDialog makes the next loading dialog be rebuilt.
	 */
	ConnectAsyncTaskListener mQueryListener = new ConnectAsyncTaskListener() {

		public void onReturnSuccess(Object data) {
			removeDialog(DIALOG_SHOW_CONNECT);
			if (!isFinishing()) {
				
				details = (ArrayList<RebateInfo>)data;
				
				Intent intent = new Intent(PayForTicket.this,
						SelectRebateActivity.class);
				intent.putParcelableArrayListExtra("details", details);
				startActivityForResult(intent, REQUEST_CODE_PAYTYPE_REBATE);
			}
		}

		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}

		public void onConnectionAborted(final int what) {
				removeDialog(DIALOG_SHOW_CONNECT);
			if (!isFinishing()) {
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}

		}
	};
	
	
	

	

	/**
	 * Reads rows by fixed position: 0 card, 1 expiry, 2 code, 3 phone. The card needs 16 or more
	 * characters after removing "-", the expiry 4 after removing "/", the code 3 and the phone 11.
	 * The last step reads row 6 without using its text, so the form needs at least seven rows for
	 * the check to finish.
	 */
	private boolean checkPayNormalInfo(){
		View cardNumberView = mInputView.getChildAt(0);
		MyEditText cardNumberEdit = (MyEditText) cardNumberView.findViewById(R.id.field_value);
		
		if(cardNumberEdit.getText().toString().replace("-", "").length()<16){
			showNotice(getString(R.string.please_input_card_number));
			return false;
		}else{
			
			View view1 = mInputView.getChildAt(1);
			MyEditText edit = (MyEditText) view1.findViewById(R.id.field_value);
			if(edit.getText().toString().replace("/", "").length()<4){
				showNotice("有效期为4位，请填写完整");
				return false;
			}else {
				View view2 = mInputView.getChildAt(2);
				MyEditText edit2 = (MyEditText) view2.findViewById(R.id.field_value);
				if(edit2.getText().toString().replace("/", "").length()<3){
					showNotice("验证码为3位，请填写完整");
					return false;
				}else {
					View view3 = mInputView.getChildAt(3);
					MyEditText edit3 = (MyEditText) view3.findViewById(R.id.field_value);
					if(edit3.getText().toString().length()<11){
					showNotice("电话为11位，请填写完整");
					return false;
				}else {
					View view6 = mInputView.getChildAt(6);
					MyEditText edit6 = (MyEditText) view6.findViewById(R.id.field_value);
					edit6.getText().toString();
				}
				}
				
			}
			

		}
		return true;

	}

	private void showNotice(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * With a rebate balance, the actual pay amount is pay money minus balance: "800" and "50" give
	 * "750". Without one it equals pay money. Insurance money is not part of this figure.
	 */
	private void setRebate() {
		mFlightOrderPayBean.setPreferentialtype(preferentialtype);
		mFlightOrderPayBean.setActualpaymoney(balance.length() > 0 ? Integer.parseInt(mFlightOrderInfo
				.getPayMoney()) - Integer.parseInt(balance) + "" : mFlightOrderInfo.getPayMoney());
		mFlightOrderPayBean.setRebateids(accountID);
	}

    /**
     * Pays with the saved card in mCardInfo, sending its stored card info with input type "0". It
     * shares task code 44 and connectChangeListener with the full-form payment.
     */
    private void payForTicketCondense(){
    	mIsSaveCard = false;
		mFlightOrderPayBean = new FlightOrderPayBean();
		
		mFlightOrderPayBean.setUserType(mAppData.getMemberInfo()
				.getUserType());
		mFlightOrderPayBean.setUserId(mAppData.getMemberInfo().getUserId());
		mFlightOrderPayBean
				.setPassword(mAppData.getMemberInfo().getPassword());
		mFlightOrderPayBean.setPayMoney(mFlightOrderInfo.getPayMoney());
		setRebate();
		mFlightOrderPayBean.setPayType(mPayTypes.get(PayTypeIndex)
				.getPayCode());
		mFlightOrderPayBean.setBankCode(mCardInfo.getBankCode());
		mFlightOrderPayBean.setInputType("0"); 
		mFlightOrderPayBean.setPayChannel(mCardInfo.getPayChannel());
		mFlightOrderPayBean.setRsaFlag(mCardInfo.getRsaFlag());
		mFlightOrderPayBean.setCardinfo(mCardInfo.getCardInfo());
	 
		mFlightOrderPayBean.setOrderId(mFlightOrderInfo.getOrderId());
		mFlightOrderPayBean.setTimeMark(mFlightOrderInfo.getTimeMark());
		showDialog(DIALOG_SHOW_CONNECT);
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}
		mConnectAsyncTask = new ConnectAsyncTask();
		Object[] objects = { this, mFlightOrderPayBean,
				connectChangeListener,
				44 };
		mConnectAsyncTask.execute(objects);
    }
    
	/**
	 * Sends only the pay type and the channel from paychannel, with empty card fields.
	 * payFastListener then hands the result to the escrow step.
	 */
	private void payForTicketFast() {
		mFlightOrderPayBean = new FlightOrderPayBean();
		mFlightOrderPayBean.setUserType(mAppData.getMemberInfo()
				.getUserType());
		mFlightOrderPayBean.setUserId(mAppData.getMemberInfo().getUserId());
		mFlightOrderPayBean
				.setPassword(mAppData.getMemberInfo().getPassword());
		mFlightOrderPayBean.setPayMoney(mFlightOrderInfo.getPayMoney());
		setRebate();
		mFlightOrderPayBean.setPayType(mPayTypes.get(PayTypeIndex)
				.getPayCode());
		mFlightOrderPayBean.setBankCode("");
		mFlightOrderPayBean.setInputType("");
		mFlightOrderPayBean.setPayChannel(paychannel.getPayChannelCode());
		mFlightOrderPayBean.setRsaFlag("");
		mFlightOrderPayBean.setCardinfo("");
	 
		mFlightOrderPayBean.setOrderId(mFlightOrderInfo.getOrderId());
		mFlightOrderPayBean.setTimeMark(mFlightOrderInfo.getTimeMark());
		showDialog(DIALOG_SHOW_CONNECT);
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}
		mConnectAsyncTask = new ConnectAsyncTask();
		Object[] objects = { this, mFlightOrderPayBean,
				payFastListener,
				44 };
		mConnectAsyncTask.execute(objects);
	}
	
	/**
	 * Row 0's trimmed text is passed through JavaUtil.toMD5 and sent as card info. Task code 106
	 * reports to payPrepaidListener.
	 */
	private void payForTicketPrepaid(){
		Log.v("cemlyzone", "------------------payForTicketFast------------------");
		mFlightOrderPayBean = new FlightOrderPayBean();
		
		mFlightOrderPayBean.setUserType(mAppData.getMemberInfo()
				.getUserType());
		mFlightOrderPayBean.setUserId(mAppData.getMemberInfo().getUserId());
		mFlightOrderPayBean
				.setPassword(mAppData.getMemberInfo().getPassword());
		mFlightOrderPayBean.setPayMoney(mFlightOrderInfo.getPayMoney());
		setRebate();
		mFlightOrderPayBean.setPayType(mPayTypes.get(PayTypeIndex)
				.getPayCode());
		mFlightOrderPayBean.setBankCode("");
		mFlightOrderPayBean.setInputType("");
		mFlightOrderPayBean.setPayChannel("");
		mFlightOrderPayBean.setRsaFlag("");

		MyEditText cardNumberEdit = (MyEditText) mInputView.getChildAt(0).findViewById(R.id.field_value);
		 String s = JavaUtil.toMD5(cardNumberEdit.getText().toString().trim());
		mFlightOrderPayBean.setCardinfo(s);
		
		mFlightOrderPayBean.setOrderId(mFlightOrderInfo.getOrderId());
		mFlightOrderPayBean.setTimeMark(mFlightOrderInfo.getTimeMark());
		// An empty time mark from the order is replaced by DataTools.getOrderMark for this order
		// id.
		if(mFlightOrderPayBean.getTimeMark().equals("")){
			mFlightOrderPayBean.setTimeMark(DataTools.getOrderMark(this, mFlightOrderInfo.getOrderId()));
		}
		showDialog(DIALOG_SHOW_CONNECT);
		if (mConnectAsyncTask != null) {
			mConnectAsyncTask.cancel(true);
		}
		mConnectAsyncTask = new ConnectAsyncTask();
		Object[] objects = { this, mFlightOrderPayBean,
				payPrepaidListener,
				106 };
		mConnectAsyncTask.execute(objects);
	}
	
    ConnectAsyncTaskListener payFastListener = new ConnectAsyncTaskListener() {
		
		// The returned order replaces mFlightOrderInfo, so the quick-pay URLs and promotions of
		// the old order are copied onto it first; the escrow step reads the URLs from
		// mFlightOrderInfo.
		public void onReturnSuccess(Object data) {
			if(!isFinishing()){
				dismissDialog(DIALOG_SHOW_CONNECT);
				FlightOrderInfo flightOrderInfo = (FlightOrderInfo) data;
		
				flightOrderInfo.setQuickPayUrls(mFlightOrderInfo.getQuickPayUrls());
				flightOrderInfo.setSalePromotions(mFlightOrderInfo.getSalePromotions());
				mFlightOrderInfo = flightOrderInfo;

				changeToEscrow();
			}
			
		}
		
		public void onReturnFail(String errorMessage) {
			if(!isFinishing()){
				dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
		
		public void onConnectionAborted(final int what) {
			if(!isFinishing()){
				dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};
	
	
	ConnectAsyncTaskListener payPrepaidListener = new ConnectAsyncTaskListener() {
		
		// A successful prepaid payment goes straight to the order view with the returned order.
		public void onReturnSuccess(Object data) {
			if(!isFinishing()){
				dismissDialog(DIALOG_SHOW_CONNECT);
				mFlightOrderInfo = (FlightOrderInfo) data;
				changeToPaySuccess();
			}
			
		}
		
		public void onReturnFail(String errorMessage) {
			if(!isFinishing()){
				dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
		
		public void onConnectionAborted(final int what) {
			if(!isFinishing()){
				dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};
	
	/**
	 * Every fast payment continues in changeToAlipayEscrow.
	 */
	private void changeToEscrow() {		
			changeToAlipayEscrow();
	}
	/**
	 * Starts the Payment activity with the first quick-pay URL. Its result returns in
	 * onActivityResult under DIALOG_SHOW_CHINAPNR.
	 */
	private void changeToChinapnrEscrow() {
		PluginSetting pluginSetting = new PluginSetting(
				mFlightOrderInfo.getQuickPayUrls().get(0), null);
		Intent intent = new Intent();
		intent.setClass(this, Payment.class);
		intent.putExtra("chinapnr", pluginSetting);
		startActivityForResult(intent, DIALOG_SHOW_CHINAPNR);
	}
	private void changeToAlipayEscrow() {
		MobileSecurePayHelper mspHelper = new MobileSecurePayHelper(this);
		// Continues only if detectMobile_sp reports true. The second quick-pay URL goes to
		// MobileSecurePayer, whose reply reaches mHandler as message 1.
		boolean isMobile_spExist = mspHelper.detectMobile_sp();
		if (isMobile_spExist) {
			try {
				String info = mFlightOrderInfo.getQuickPayUrls().get(1);
				MobileSecurePayer msp = new MobileSecurePayer();
				boolean bRet = msp.pay(info, mHandler, 1, this);
				// The wait dialog is shown only when pay reports it started; mHandler dismisses
				// it.
				if (bRet) {
					showDialog(DIALOG_SHOW_CONNECT_ASCOW);
				}
			} catch (Exception e) {
				Toast.makeText(PayForTicket.this, R.string.remote_call_failed,
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Builds the full-form payment. The rebate subtraction below follows the same rule as
	 * setRebate.
	 */
	private void payForTicket() {
		mFlightOrderPayBean = new FlightOrderPayBean();
		mFlightOrderPayBean.setUserType(mAppData.getMemberInfo()
				.getUserType());
		mFlightOrderPayBean.setUserId(mAppData.getMemberInfo().getUserId());
		mFlightOrderPayBean
				.setPassword(mAppData.getMemberInfo().getPassword());
		
		
		/* 判断返利 begin*/
		String money = mFlightOrderInfo.getPayMoney();
		mFlightOrderPayBean.setPayMoney(money);
		Log.i("balance", balance);
		if(balance.length()>0){
			mFlightOrderPayBean.setActualpaymoney(Integer.parseInt(money)-Integer.parseInt(balance)+"");
		}else {
			mFlightOrderPayBean.setActualpaymoney(money);
		}
		/* 判断返利 end*/
		Log.i("accountID", accountID);
		mFlightOrderPayBean.setRebateids(accountID);
		mFlightOrderPayBean.setPayType(mPayTypes.get(PayTypeIndex)
				.getPayCode());
		// The bank code is taken from mBankInfos at bankIndex, so bankIndex must be in range for
		// the current list.
		mFlightOrderPayBean.setBankCode(mBankInfos.get(bankIndex)
				.getBankCode());
			mFlightOrderPayBean.setInputType("0");
		
		mFlightOrderPayBean.setPayChannel(paychannel.getPayChannelCode());
		Log.i("preferentialtype", preferentialtype);
		mFlightOrderPayBean.setPreferentialtype(preferentialtype);
		
		View cardNumberView = mInputView.getChildAt(0);
		MyEditText cardNumberEdit = (MyEditText) cardNumberView.findViewById(R.id.field_value);
		// Spaces are removed from row 0 before it is stored as the card number. The card-save
		// dialog later takes its last four characters.
		String cardNumber = cardNumberEdit.getText().toString().replace(" ", "");
		mFlightOrderPayBean.setCardNumber(cardNumber );

		ArrayList<FieldInfo> filds = (ArrayList<FieldInfo>) mInputView
				.getTag();
		int count = filds.size();
		// Rows are read in the order JavaUtil.getRandomInts gives. Each value is followed by "|",
		// and its squence is appended in the same order. Fields with squence "1" and "2" and
		// values a and b, read in order 1, 0, give "21|b|a|".
		int[] randoms = JavaUtil.getRandomInts(count);
		String cardInfo = "";
		String squence = "";
		// 以随机顺序拼接各输入项，并记录对应的字段序号
		for (int i = 0; i < count; i++) {
			View view = mInputView.getChildAt(randoms[i]);
			FieldInfo fieldInfo = (FieldInfo) view.getTag();

			if (!fieldInfo.getFieldType().equals("S")) {
				MyEditText editText = (MyEditText) view
						.findViewById(R.id.field_value);
				cardInfo += editText.getText().toString().replace(" ", "").replace("/", "") + "|";
				squence += fieldInfo.getSquence();
			} else {
				// Spinner rows contribute fieldIdType's text, which belongs to the last spinner
				// built.
				cardInfo += fieldIdType.getText().toString() + "|";
				squence += fieldInfo.getSquence();
			}

		}
		cardInfo = squence + "|" + cardInfo;
		Random rsaRandom = new Random();
		ArrayList<RSAInfo> rsaInfos = FileTools.readRsaFileData(this);
		// One RSA entry is picked at random; its flag is sent, and setCardinfo receives the whole
		// list with the chosen index. An empty list makes nextInt throw IllegalArgumentException.
		int rsaInt = rsaRandom.nextInt(rsaInfos.size());

		mFlightOrderPayBean.setRsaFlag(rsaInfos.get(rsaInt).getFlag());
		mFlightOrderPayBean.setCardinfo(cardInfo, rsaInfos, rsaInt);

		mFlightOrderPayBean.setOrderId(mFlightOrderInfo.getOrderId());
		mFlightOrderPayBean.setTimeMark(mFlightOrderInfo.getTimeMark());
		if(mFlightOrderPayBean.getTimeMark().equals("")){
			mFlightOrderPayBean.setTimeMark(DataTools.getOrderMark(this, mFlightOrderInfo.getOrderId()));
		}
		
		showDialog(DIALOG_SHOW_CONNECT);
		// Unlike the other pay paths, this one starts a new task without cancelling the previous
		// one.
		mConnectAsyncTask = new ConnectAsyncTask();
		Object[] objects = { this, mFlightOrderPayBean,
				connectChangeListener,
				44 };
		mConnectAsyncTask.execute(objects);
		

	}

	/**
	 * Each id is built once and then reused until removeDialog. The error dialogs call
	 * removeDialog when closed, so the next showDialog reads the current mErrorMessage.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case DIALOG_SHOW_ERROR:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_SHOW_ERROR);
								}

							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_ERROR);
								}
							}).create();
			break;
		case DIALOG_SHOW_PAY_ERROR:
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(mErrorMessage)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									removeDialog(DIALOG_SHOW_PAY_ERROR);
								}

							})
							.setOnCancelListener(new DialogInterface.OnCancelListener() {
								public void onCancel(DialogInterface dialog) {
									removeDialog(DIALOG_SHOW_PAY_ERROR);
								}
							}).create();
			break;
		case SHOW_HELP_INFO:		
			View view2 = LayoutInflater.from(this).inflate(R.layout.dialog_text,null);
			TextView tv = (TextView)view2.findViewById(R.id.diaog_txt);
			tv.setText(helpstr);
			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.help)
			.setView(view2)
			.setPositiveButton(R.string.software_enter,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int which) {
							removeDialog(SHOW_HELP_INFO);
						}

					}).create();
			break;
		case SHOW_DIALOG_IDTYE:
			dialog = new AlertDialog.Builder(this)
					.setTitle(
							getResources().getString(R.string.member_id_type))
					.setItems(array, new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							fieldIdType.setText(array[which]);
							removeDialog(SHOW_DIALOG_IDTYE);
						}
					}).setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							removeDialog(SHOW_DIALOG_IDTYE);
						}
					}).create();
			break;
		case SHOW_DIALOG_CARD_SAVE:
			// The last four characters of the sent card number are used. The message changes when
			// a saved entry already has these digits and this bank code.
			final String fourNumber = mFlightOrderPayBean.getCardNumber().substring(
					mFlightOrderPayBean.getCardNumber().length() - 4,
					mFlightOrderPayBean.getCardNumber().length());
			String message;
			if (checkCardInfo(fourNumber, mFlightOrderPayBean.getBankCode()) != null) {
				message = getString(R.string.update_save_card_notice);
			} else {
				message = getString(R.string.save_card_info_notice);
			}
			dialog = new AlertDialog.Builder(this)
					.setTitle(R.string.software_notice)
					.setMessage(message)
					.setPositiveButton(R.string.software_enter,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dismissDialog(SHOW_DIALOG_CARD_SAVE);
									// Confirming overwrites or adds the saved card before moving
									// on; both buttons end on the order view.
									saveCardInfo(mFlightOrderPayBean.getPayType(),
											mFlightOrderPayBean.getPayChannel(),
											mSelectedBankInfo.getBankName(),
											mFlightOrderPayBean.getBankCode(),
											mFlightOrderPayBean.getRsaFlag(),
											mFlightOrderPayBean.getCardInfo(), fourNumber);
									changeToPaySuccess();
								}

							})
					.setNegativeButton(R.string.software_cancel,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									dismissDialog(SHOW_DIALOG_CARD_SAVE);
									changeToPaySuccess();
								}

							}).create();
			break;
		case DIALOG_SHOW_CONNECT:
			View view = LayoutInflater.from(this).inflate(R.layout.loding_wait,
					null);
			ImageView img = (ImageView) view.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img.getBackground();
			// The animation is started from a posted Runnable so it runs after the view has been
			// attached.
			img.post(new Runnable() {

				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view);
			// Loading dialogs cannot be cancelled, so only a listener can close them.
			dialog.setCancelable(false);
			break;
		case DIALOG_SHOW_CONNECT_ASCOW:
			View view1 = LayoutInflater.from(this).inflate(R.layout.loding_wait,
					null);
			ImageView img1 = (ImageView) view1.findViewById(R.id.animImg);
			ad = (AnimationDrawable) img1.getBackground();
			img1.post(new Runnable() {

				public void run() {
					ad.start();
				}
			});
			dialog = new Dialog(this, R.style.dialog);
			dialog.setContentView(view1);
			dialog.setCancelable(false);
			break;
		case SHOW_DIALOG_REBATE:
			View viewRebate = LayoutInflater.from(this).inflate(R.layout.activity_rebate, null);
			ListView listview = (ListView)viewRebate.findViewById(R.id.rebate_list);

			adapter = new SelectRebateAdapter(this, details);
			listview.setAdapter(adapter);
			adapter.notifyDataSetChanged();
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				// Tapping an entry marks it selected and records its balance and account id, which
				// the next pay request uses.
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					adapter.setSelectedPosition(arg2);	
					RebateInfo info = details.get(arg2);
					balance = info.getBalance();
					accountID = info.getAccountId();
					adapter.notifyDataSetChanged();
				}
				
			});
			
			dialog = new AlertDialog.Builder(this)
			.setTitle("选择返利")
			.setView(viewRebate)
			.setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
				
				// Confirming sets preferentialtype to "2" and shows the chosen balance.
				public void onClick(DialogInterface dialog, int which) {
					preferentialtype = "2";
					rebate_money.setText(balance+"元");
					if(balance.length() > 0){
						removeDialog(SHOW_HELP_INFO);
					}
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				
				public void onClick(DialogInterface arg0, int arg1) {
					preferentialtype = "1";
					removeDialog(SHOW_DIALOG_REBATE);
				}
			}).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	/**
	 * Returns the first saved card whose last four digits and bank code both match, or null.
	 */
	private SaveCardInfo checkCardInfo(String fourNumber, String bankCode) {
		ArrayList<SaveCardInfo> saveCardInfos = FileTools
				.readMemberCardFileData(this);
		int size = saveCardInfos.size();
		for (int i = 0; i < size; i++) {
			if (!saveCardInfos.get(i).getFourNumber().equals(fourNumber)) {
				continue;
			}
			if (!saveCardInfos.get(i).getBankCode().equals(bankCode)) {
				continue;
			}

			return saveCardInfos.get(i);
		}
		return null;
	}
	/**
	 * Reads the whole saved-card list and removes the first entry with the same last four digits
	 * and bank code. It then appends the new entry and writes the list back.
	 */
	private void saveCardInfo(String payType, String payChannel,
			String bankName, String bankCode, String rsaFlag, String cardInfo,
			String fourNumber) {
		ArrayList<SaveCardInfo> saveCardInfos = FileTools
				.readMemberCardFileData(this);
		
		int size = saveCardInfos.size();
		for (int i = 0; i < size; i++) {
			if ((saveCardInfos.get(i).getFourNumber().equals(fourNumber))
					&&(saveCardInfos.get(i).getBankCode().equals(bankCode))
					) {
				saveCardInfos.remove(i);
				break;
			}
		}
		SaveCardInfo saveCardInfo = new SaveCardInfo();
		saveCardInfo.setBankCode(bankCode);
		saveCardInfo.setBankName(bankName);
		saveCardInfo.setCardInfo(cardInfo);
		saveCardInfo.setPayChannel(payChannel);
		saveCardInfo.setPayType(payType);
		saveCardInfo.setRsaFlag(rsaFlag);
		saveCardInfo.setFourNumber(fourNumber);
		saveCardInfos.add(saveCardInfo);

		FileTools.writeMemberCardFileData(this, saveCardInfos);
	}
	
	ConnectAsyncTaskListener connectChangeListener = new ConnectAsyncTaskListener() {
		
		// The server's order replaces mFlightOrderInfo. Depending on mIsSaveCard, the save-card
		// prompt or the order view follows.
		public void onReturnSuccess(Object data) {
			if (!isFinishing()) {
				dismissDialog(DIALOG_SHOW_CONNECT);
				mFlightOrderInfo = (FlightOrderInfo) data;
				if (mIsSaveCard) {
					showDialog(SHOW_DIALOG_CARD_SAVE);
				} else {
					changeToPaySuccess();
				}

			}
		}
		
		// Failures use removeDialog, so the next loading dialog is created again; they then show
		// the pay error dialog.
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				removeDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_PAY_ERROR);
			}
		}
		
		public void onConnectionAborted(final int what) {
			if (!isFinishing()) {
				dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_PAY_ERROR);
			}
		}
	};

	/**
	 * Opens the order info screen with the current order and isflag, then finishes, so Back does
	 * not return here.
	 */
	private void changeToPaySuccess() {
		Intent intent = new Intent("telvirex.sdsj.intent.action.ORDER_INFO_VIEW_ACTIVITY");
		Bundle bundle = new Bundle();
		bundle.putParcelable("flightOrderInfo", mFlightOrderInfo);
		bundle.putBoolean("flag", isflag);
		intent.putExtras(bundle);
		startActivity(intent);
		finish();
	}
	
    @Override
    protected void onRestart() {
    	super.onRestart();
    }
    @Override
    protected void onResume() {
    	super.onResume();

    }
	/**
	 * Handles MobileSecurePayer's reply on the UI thread; only what == 1 is acted on.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 1:
					dismissDialog(DIALOG_SHOW_CONNECT_ASCOW);		
					BaseHelper.log("Telvirex", strRet);
					try{
						
						// resultStatus is the text between "resultStatus={" and "};memo=", and
						// memo is the text between "memo=" and ";result=".
						// "resultStatus={X};memo={Y};result={Z}" gives "X". A missing marker makes
						// substring throw, which lands in the catch below.
						String resultStatus = "resultStatus={";
						int resultStatusStart = strRet.indexOf(resultStatus);
						resultStatusStart += resultStatus.length();
						int resultStatusEnd = strRet.indexOf("};memo=");
						resultStatus = strRet.substring(resultStatusStart, resultStatusEnd);	
						String memo = "memo=";
						int imemoStart = strRet.indexOf("memo=");
						imemoStart += memo.length();
						int imemoEnd = strRet.indexOf(";result=");
						String imemo = strRet.substring(imemoStart, imemoEnd);
						
						ResultChecker resultChecker = new ResultChecker(strRet);
						boolean isPayOk = resultChecker.isPayOk();
						// Success needs resultStatus "9000" and ResultChecker.isPayOk. Any other
						// outcome sends task code 46 with the last mFlightOrderPayBean through
						// resetPaystatusListener.
						if (resultStatus.equals("9000") && isPayOk) {
							changeToPaySuccess();
						}else{
							if (mConnectAsyncTask != null) {
								mConnectAsyncTask.cancel(true);
							}
							mConnectAsyncTask = new ConnectAsyncTask();
							Object[] objects = { PayForTicket.this, mFlightOrderPayBean,
									resetPaystatusListener,
									46 };
							mConnectAsyncTask.execute(objects);
						}
					}catch(Exception e){
						e.printStackTrace();
						if (mConnectAsyncTask != null) {
							mConnectAsyncTask.cancel(true);
						}
						mConnectAsyncTask = new ConnectAsyncTask();
						Object[] objects = { PayForTicket.this, mFlightOrderPayBean,
								resetPaystatusListener,
								46 };
						mConnectAsyncTask.execute(objects);
					}
					
					break;
				}
				super.handleMessage(msg);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	/**
	 * A successful reset does nothing, and the user stays on this screen. Failures show the
	 * general error dialog.
	 */
	ConnectAsyncTaskListener resetPaystatusListener = new ConnectAsyncTaskListener() {

		
		public void onReturnSuccess(Object data) {
			
		}
		
		public void onReturnFail(String errorMessage) {
			if (!isFinishing()) {
				dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = errorMessage;
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
		
		public void onConnectionAborted(final int what) {
			if (!isFinishing()) {
				dismissDialog(DIALOG_SHOW_CONNECT);
				mErrorMessage = getString(R.string.connect_abnormal_all);
				showDialog(DIALOG_SHOW_ERROR);
			}
		}
	};
	
	/**
	 * The plugin result is checked first: 10 opens the order view, and every other code sends the
	 * status reset with code 46. The RESULT_OK block below is still evaluated afterwards.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == DIALOG_SHOW_CHINAPNR){
			removeDialog(DIALOG_SHOW_CONNECT_ASCOW);
			if (resultCode == 10) {
				changeToPaySuccess();
			} else if (resultCode == 11) {
				if (mConnectAsyncTask != null) {
					mConnectAsyncTask.cancel(true);
				}
				mConnectAsyncTask = new ConnectAsyncTask();
				Object[] objects = { PayForTicket.this, mFlightOrderPayBean,
						resetPaystatusListener,
						46 };
				mConnectAsyncTask.execute(objects);
			} else {
				if (mConnectAsyncTask != null) {
					mConnectAsyncTask.cancel(true);
				}
				mConnectAsyncTask = new ConnectAsyncTask();
				Object[] objects = { PayForTicket.this, mFlightOrderPayBean,
						resetPaystatusListener,
						46 };
				mConnectAsyncTask.execute(objects);
			}
		}
		if (resultCode == RESULT_OK) {
			if(requestCode == REQUEST_CODE_PAYTYPE){
				PayProduct product = (PayProduct) data.getParcelableExtra("paytype");
				PayTypeIndex = data.getIntExtra("index", 0);
				String payTypeCode = product.getPayCode();
				Log.i("code--", payTypeCode);
				mPayTypeGrid.setText(mPayTypes.get(PayTypeIndex).getPayName());
				
				// For P3 the form and bank list are left as they are. P5 hides the xuanze rows,
				// and other codes show them before reloading banks.
				if(!payTypeCode.equals("P3")){
					addFormViews(payTypeCode.trim());
					if(payTypeCode.equals("P5")){
						xuanze.setVisibility(View.GONE);
						xuanze1.setVisibility(View.GONE);
					}else {
						xuanze.setVisibility(View.VISIBLE);
						xuanze1.setVisibility(View.VISIBLE);
					}
					getAllBanks(payTypeCode);
					
				}

				bankIndex = 0;
			}else if(requestCode == REQUEST_CODE_BANK){		
				// The picker's index and name are shown directly. updateBankInfo runs only when
				// there is more than one bank, since a single bank was already applied by
				// getAllBanks.
				bankIndex = data.getIntExtra("index", 0);
				mBankName.setText(data.getStringExtra("bank"));
				int r = DateUtils.getBankLog(mBankName.getText().toString());
				if (r != 0) {
					bankLog.setImageResource(r);
					bankLog.setVisibility(View.VISIBLE);
					((LinearLayout.LayoutParams) mBankName.getLayoutParams()).leftMargin = 10;
				} else {
					bankLog.setVisibility(View.GONE);
					LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mBankName
							.getLayoutParams();
					lp.leftMargin = 0;
				}
				
				if(mBankInfos.size()>1){
					updateBankInfo(mBankInfos.get(bankIndex));
				}		
			}else if(requestCode == REQUEST_CODE_PAYTYPE_REBATE){
				Log.i("datd",data+"");
				// balance must parse as an integer. The shown total becomes money minus balance:
				// 820 and "50" give 770.
				accountID = data.getStringExtra("accountID");
				balance = data.getStringExtra("balance");
				Log.i("accountID>>>>>", accountID);
				Log.i("balance>>>>>", balance);
				preferentialtype = "2";
				rebate_money.setText(balance+"元");	
				priceTotal.setText(getString(R.string.total_ticket_price)+getString(R.string.yuan)+(money-Integer.parseInt(balance)));
			}
			
			
			
		}
		
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    /**
     * Turns a dialog cancel into a Back key press with a null event on the given activity.
     */
    public static class AlixOnCancelListener implements
    DialogInterface.OnCancelListener
	{
		Activity mcontext;
	
		public AlixOnCancelListener(Activity context)
		{
			mcontext = context;
		}
	
		public void onCancel(DialogInterface dialog)
		{
			mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		}
	}


}
