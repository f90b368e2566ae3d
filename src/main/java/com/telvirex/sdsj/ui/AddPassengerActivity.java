/*
 * Collects passengers, a contact, an insurance count, an offer choice and a delivery option for
 * one or two flight legs, then submits a booking. onCreate must run initValue, initView,
 * valuetoView, initListener and the two popup builders in that order: initValue sums each leg's
 * price into priceSingle, initView builds the ticket cards that own the offer radio buttons, and
 * valuetoView may add the member as a passenger, which calls ComputeMoney and reads those buttons.
 * friendList holds the passenger state; every add, edit and delete path changes it and then calls
 * showPassenger, which redraws the rows and recomputes the total. The OK button validates the form
 * and calls bookFlight, which writes the choices into the shared FlightTicketQueryBean and hands
 * it to ConnectAsyncTask; connectBookListener then opens payment or shows an error dialog.
 */
package com.telvirex.sdsj.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.Linkinfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PaymentAddress;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.net.ConnectAsyncTask;
import com.telvirex.sdsj.net.ConnectAsyncTaskListener;
import com.telvirex.sdsj.utils.ApplicationData;
import com.telvirex.sdsj.utils.DataTools;
import com.telvirex.sdsj.utils.FileTools;
import com.telvirex.sdsj.utils.ValidateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 填写联系人信息
 * 
 */
public class AddPassengerActivity extends MyActivity implements View.OnClickListener {

    /**
     * Opens the passenger-source popup (mPopupWindow) when tapped.
     */
    private ImageButton mAddBtn;
    private LinearLayout mLayout;
    private ImageButton mOkTxt;
    private TextView mCheckBox;
    /**
     * Passengers on the order. It is saved in onSaveInstanceState, sent as the passenger list by
     * bookFlight, and its size multiplies every total that ComputeMoney shows.
     */
    private ArrayList<PhoneBook> friendList;
    private FlightInfo mFromFlightInfo;
    private FlightInfo mToFlightInfo;
    private ApplicationData mAppData;
    private EditText mLinkName;
    private EditText mLinkPhone;
    /**
     * Air type from the query bean. Zero means one leg only; any other value makes the code read
     * the return leg (mToFlightInfo, toSeat, rbDecomoney_rateway).
     */
    private int fnum;
    private PopupWindow mPopupWindow;
    private TextView item1;
    private TextView item2;
    private TextView item3;

    /**
     * The passenger row whose delete button was tapped last. The SHOW_DEL_PEOPLE dialog reads its
     * tagged PhoneBook, so it must be set before that dialog is shown.
     */
    private View viewpeople;
    private MemberInfo memberInfo;

    /**
     * Dialog ids for the passenger-source chooser: ONE is for a logged-in member (three sources),
     * TWO is for a guest (two sources).
     */
    private static final int SHOW_DIALOG_ONE = 1;
    private static final int SHOW_DIALOG_TWO = 2;

    /**
     * Screen height in pixels, read in onCreate. Both popups use a third of it as their height.
     */
    private int height;
    
    /**
     * Item labels for the chooser dialogs. valuetoView picks the array, and the item positions
     * must match the switch cases in onCreateDialog.
     */
    private String[] strArray;
    
    /**
     * Dialog ids passed to showDialog and resolved in onCreateDialog. SHOW_ERROR_DILOG displays
     * whatever mErrorMessage holds when the dialog is built.
     */
    private static final int SHOW_ERROR_DILOG = 0x1021;

	private static final int SHOW_ERROR_DILOG_ONE =0x1022;
	private static final int SHOW_DEL_PEOPLE =0x1023;
	private static final int SHOW_WAIT_DILOG =0x1025;

	/**
	 * Text for SHOW_ERROR_DILOG. Set it before calling showDialog, because the dialog copies the
	 * message when it is created.
	 */
	private String mErrorMessage;
	 private AnimationDrawable ad;
	 
	private ArrayList<AirCityInfo> airCityInfos;
	
	private Button addBtn;
	private Button lessBtn;
	private TextView mNum;
	private CheckBox bigCodeBtn;
	private EditText mBigEdit;
	
	private View deliveryLayout;
	private EditText mDeliveryName;
 	private EditText mPost;
	private EditText mAddress;
	private CheckBox mDeliveryCheck;
	private TextView mPayMentTxt;
	/**
	 * Running total that only getInsure adjusts; showPassenger resets it to 0 when the last
	 * passenger is removed.
	 */
	private int priceCount = 0;
	/**
	 * Per-passenger price before offers and insurance: the sum of seat price, airport tax and fuel
	 * tax of every leg, built once in initValue.
	 */
	private int priceSingle = 0;
	private boolean mSura = false;
	private FlightTicketQueryBean flightTaxQueryBean;
	private ConnectAsyncTask mAsyncTask;
	/**
	 * Insurance units per passenger per leg, kept between 0 and 2 by the plus and minus buttons;
	 * each unit costs 20.
	 */
	private int insureNum = 0;
	/**
	 * True only after the delivery option item5 is picked. bookFlight then fills pa from the
	 * delivery name, post code and address fields.
	 */
	private boolean isDelivery = false;
	private PopupWindow dPopupWindow;
	private TextView item4;
	private TextView item5;
	private ScrollView myscroll;
	/**
	 * Payment address sent with the booking. Its mark is "0" before any choice or after the
	 * delivery box is cleared, "1" after item4 and "2" after item5; result code 3 can replace it
	 * entirely.
	 */
	private PaymentAddress pa;
	private View insureAddLayout;
	private View insureId;
	private boolean isAdd;
	
	
	private TextView info;
	private ViewGroup mTicketLayout;
	private ArrayList<FlightInfo> flightInfos;
	//存减与返的值
	private ArrayList<String> decs;
	private LinearLayout ll_title;
	private LinearLayout ll_detail;
	private ArrayList<View> views;
	private TextView mPriceCount;
	private LinearLayout ll_detailD;
	private LinearLayout ll_detailD_rateway;
	private LinearLayout ll_titleD;
	private LinearLayout ll_titleD_rateway;
	/**
	 * Direct-reduction buttons of the first and second ticket cards. ComputeMoney and bookFlight
	 * read their checked state to choose between the reduction and the rebate for each leg.
	 */
	RadioButton rbDecomoney;
	RadioButton rbDecomoney_rateway;
	/**
	 * Rebate amounts captured in initValue. bookFlight zeroes the seat's rebate when the reduction
	 * is chosen, so these copies let a later attempt restore it.
	 */
	private String fromRebateMoney;
	private String toRebateMoney;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.add_passengers);
		// Read before showPop and showDevliyPop, which size their popups from it.
		height = getWindowManager().getDefaultDisplay().getHeight();
		setActivityName("填写订单");
		// Order matters: initView needs flightInfos from initValue, valuetoView may call
		// ComputeMoney, which needs the radio buttons from initView, and showPop reads memberInfo.
		initValue();
		initView();
		valuetoView();
		initListener();
		showPop();
		showDevliyPop();
		// Restores passengers after a configuration change and redraws them. The saved row index
		// re-points viewpeople so that a delete dialog restored by the system removes the right
		// passenger.
		if (savedInstanceState != null) {
			ArrayList<PhoneBook> saved = savedInstanceState.getParcelableArrayList("friendList");
			if (saved != null) {
				friendList = saved;
				showPassenger();
			}
			int delIndex = savedInstanceState.getInt("delIndex", -1);
			if (delIndex >= 0) {
				// getChildAt returns null if the index is past the rebuilt rows, for example when
				// no list was saved.
				viewpeople = mLayout.getChildAt(delIndex);
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelableArrayList("friendList", friendList);
		if (viewpeople != null) {
			// Stores the row position rather than the View, because the rows are re-inflated by
			// showPassenger after restore.
			outState.putInt("delIndex", mLayout.indexOfChild(viewpeople));
		}
	}

	/**
	 * Takes the query bean from the launching Intent and derives the leg list and priceSingle.
	 * Integer.parseInt throws on a price or tax that is not a whole number, so a value such as
	 * "680.0" stops the screen. Example: price 680, airport tax 50 and fuel 110 give priceSingle
	 * 840 for one leg; a return leg adds its own three values.
	 */
	private void initValue() {
		mAppData = (ApplicationData) getApplicationContext();
		airCityInfos = FileTools.readAirCityFileData(this);
		flightTaxQueryBean = getIntent().getParcelableExtra("flightTaxQueryBean");
		mFromFlightInfo = flightTaxQueryBean.getFromFlightInfo();
		fnum = flightTaxQueryBean.getFlightQueryBean().getAirType();
		friendList = new ArrayList<PhoneBook>();
		
		flightInfos = new ArrayList<FlightInfo>();
		
		double mD = 0.00;
		// The first leg is added only when its departure code is present; initTicket later picks
		// the one-card or two-card layout from the size of flightInfos.
		if (mFromFlightInfo.getaFrom() != null) {
			flightInfos.add(mFromFlightInfo);
			priceSingle = priceSingle +  Integer.parseInt(mFromFlightInfo.getPassengerSeat().getPmPrice());
			priceSingle = priceSingle +  Integer.parseInt(mFromFlightInfo.getAirportTax());
			priceSingle = priceSingle +  Integer.parseInt(mFromFlightInfo.getFuelTax());
			String decmoney = mFromFlightInfo.getPassengerSeat().getDecmoney().trim();
			if (!decmoney.equals("0")) {
				mD = mD + Double.parseDouble(decmoney);
			}
			// 0-未购买 1-购买 默认未购买
			flightTaxQueryBean.getFromFlightInfo().setIsBuy("0");
			// Keeps the original reduction in fMoney, because bookFlight may overwrite decmoney
			// with "0" and later needs to restore it.
			flightTaxQueryBean.getFromSeat().setfMoney(mFromFlightInfo.getPassengerSeat().getDecmoney());
			fromRebateMoney = flightTaxQueryBean.getFromSeat().getRebateMoney();

		}
		// Any non-zero air type reads the return leg; getToFlightInfo must then be non-null or the
		// next lines throw.
		if (fnum != 0) {
			mToFlightInfo = flightTaxQueryBean.getToFlightInfo();
			flightInfos.add(mToFlightInfo);
			priceSingle = priceSingle +  Integer.parseInt(mToFlightInfo.getPassengerSeat().getPmPrice());
			priceSingle = priceSingle +  Integer.parseInt(mToFlightInfo.getAirportTax());
			priceSingle = priceSingle +  Integer.parseInt(mToFlightInfo.getFuelTax());
			String decmoney = mToFlightInfo.getPassengerSeat().getDecmoney().trim();
			if (!decmoney.equals("0")) {
				mD = mD + Double.parseDouble(decmoney);
			}
			// 0-未购买 1-购买 默认未购买
			flightTaxQueryBean.getToFlightInfo().setIsBuy("0");
			flightTaxQueryBean.getToSeat().setfMoney(mToFlightInfo.getPassengerSeat().getDecmoney());
			toRebateMoney = flightTaxQueryBean.getToSeat().getRebateMoney();

		}
		// memberInfo is read by later setup steps (initView, valuetoView, showPop), so it must be
		// set here first.
		memberInfo = mAppData.getMemberInfo();
	}

	private void initView() {
		myscroll = (ScrollView) findViewById(R.id.myscrollview);
		mLayout = (LinearLayout) findViewById(R.id.addLinear);
		mAddBtn = (ImageButton) findViewById(R.id.add_btn);
		mLinkName = (EditText) findViewById(R.id.name_edt);
		mLinkPhone = (EditText) findViewById(R.id.phone_edt);
		mCheckBox = (TextView) findViewById(R.id.sureCheckBox);
		mPayMentTxt = (TextView) findViewById(R.id.payment_text);
		mOkTxt = (ImageButton) findViewById(R.id.okText);
		insureId = findViewById(R.id.insure_id);
		mTicketLayout = (ViewGroup) findViewById(R.id.ticketLayout);
		
		mPriceCount = (TextView) findViewById(R.id.priceCount);
		
		
		// The tag is later replaced by the mark of an address returned with result code 3.
		mPayMentTxt.setTag("0");

		// Starts with the "no order" label and mark "0"; the delivery checkbox and the popup items
		// change both.
		pa = new PaymentAddress();
		pa.setAddress(getString(R.string.noOrder));
		pa.setMark("0");
		
		insureAddLayout = findViewById(R.id.insure_addLayout);
		lessBtn = (Button) findViewById(R.id.insure_less_btn);
		addBtn = (Button) findViewById(R.id.insure_add_btn);
		mNum = (TextView) findViewById(R.id.insure_num);
		bigCodeBtn = (CheckBox) findViewById(R.id.bigcode_btn);
		mBigEdit = (EditText) findViewById(R.id.bigcode);
		mDeliveryCheck = (CheckBox) findViewById(R.id.select_address);
		
		deliveryLayout = findViewById(R.id.add_pass_delivery_layout);
		mDeliveryName = (EditText) findViewById(R.id.delivery_nam);
		mPost = (EditText) findViewById(R.id.delivery_post);
		mAddress = (EditText) findViewById(R.id.delivery_address);
		
		// Must run after mTicketLayout is found, because it adds the ticket cards to it.
		initTicket();
		info = (TextView) findViewById(R.id.info);


		// Pre-fills the delivery fields from the member profile; they are only sent when
		// isDelivery is true.
		mDeliveryName.setText(memberInfo.getName());
		mPost.setText(memberInfo.getPostCode());
		mAddress.setText(memberInfo.getAddress());
		mPost.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) }); // 最大输入长度
	}

	/**
	 * Inflates one ticket card per leg into mTicketLayout and wires each card's offer radio group
	 * and expand toggles. One leg uses the first branch; otherwise the else branch builds a first
	 * card from flightInfos.get(0), labelled the same way as the one-leg card, plus a return card
	 * from flightInfos.get(1) with the back date. rbDecomoney, ll_detail and ll_title hold the
	 * views of the last first-leg card built.
	 */
	private void initTicket() {
		 decs = new ArrayList<String>();
		views = new ArrayList<View>();
		// 判断单程还是往返
		int num = flightInfos.size();
		if (num == 1) {// 单程
			View ticketView = LayoutInflater.from(this).inflate(R.layout.viewpager_item_one, null);

			TextView image = (TextView) ticketView.findViewById(R.id.flight_image_logo);
			TextView goWay = (TextView) ticketView.findViewById(R.id.go_way);
			TextView goWay1 = (TextView) ticketView.findViewById(R.id.go_way1);
			TextView goDate = (TextView) ticketView.findViewById(R.id.go_air);
			TextView goAir = (TextView) ticketView.findViewById(R.id.pay_go_city);
			TextView toAir = (TextView) ticketView.findViewById(R.id.pay_to_city);
			TextView price = (TextView) ticketView.findViewById(R.id.ticket_price);
			TextView seatInfo = (TextView) ticketView.findViewById(R.id.seatInfo);
			
			RadioGroup favorable = (RadioGroup) ticketView.findViewById(R.id.gf_favorable);
			TextView priceInfo = (TextView) ticketView.findViewById(R.id.priceInfo);
			rbDecomoney = (RadioButton) ticketView.findViewById(R.id.decomoney);
			RadioButton rbRatemoney = (RadioButton) ticketView.findViewById(R.id.ratemoney);
			
			ImageView iv_next = (ImageView) ticketView.findViewById(R.id.iv_next);
			ll_detail = (LinearLayout) ticketView.findViewById(R.id.ll_detail);
			ImageView iv_detail_next = (ImageView) ticketView.findViewById(R.id.iv_detail_next);
			ll_title = (LinearLayout) ticketView.findViewById(R.id.title);
			
			FlightInfo flightInfo = flightInfos.get(0);
			// trim() guards against spaces around the price, which Integer.parseInt would reject.
			int oldprice = Integer.parseInt(flightInfo.getPassengerSeat().getPmPrice().trim());
			String decmoney = flightInfo.getPassengerSeat().getDecmoney();
			// decs gets the whole part of a non-zero reduction, then the rebate. Example: "30.5"
			// splits on the dot into "30" and "5", so "30" is stored.
			if(!decmoney.equals("") && !decmoney.equals("0")){
				String[] arrary =  (decmoney.split("\\."));
				
				decs.add(arrary[0]); 
			}
			decs.add(flightInfo.getPassengerSeat().getRebateMoney()); 
			priceInfo.setText("票价" + getString(R.string.yuan) + oldprice);
			price.setText(getString(R.string.yuan) + oldprice + "/" + flightInfo.getAirportTax() + "/" + flightInfo.getFuelTax());
			// 折扣计算
			String discountStr;
			
			String sprice = flightInfo.getStandardPrice();
			// "-1" as the standard price means no reference fare, so the full-rate label is shown
			// without dividing.
			if (sprice.equals("-1")) {
				discountStr = getString(R.string.full_rate);
			} else {
				double pprice = Double.parseDouble(flightInfo.getPassengerSeat().getPmPrice());
				double rateprice = Double.parseDouble(flightInfo.getStandardPrice());
				// Discount in tenths of the full fare. Example: 680 / 1000 * 10 = 6.8, formatted
				// as "6.8" plus the discount suffix; a result of 10 or more shows the full-price
				// text.
				double pp = pprice / rateprice * 10;
				DecimalFormat dcmFmt = new DecimalFormat("0.0");
				discountStr = dcmFmt.format(pp);

				if (pp < 10) {
					discountStr = discountStr + getString(R.string.discount);
				} else {
					discountStr = "全价";
				}
			}
			seatInfo.setText(flightInfo.getPassengerSeat().getSeatName() + " " + discountStr);
			// The date string is read as four-digit year, two-digit month and two-digit day at its
			// start; a string shorter than eight characters throws
			// StringIndexOutOfBoundsException.
			String time = flightTaxQueryBean.getFlightQueryBean().getFromDate();
			String year = time.substring(0, 4);
			String month = time.substring(4, 6);
			String day = time.substring(6, 8);
			String newtime = year + "-" + month + "-" + day + "  " + flightInfo.getfTime() + "-" + flightInfo.gettTime();

			goDate.setText(newtime);
			goWay.setText(getString(R.string.flight_num) + flightInfo.getfNumber());
			goWay1.setText(getString(R.string.flight_num) + flightInfo.getfNumber());

			goAir.setText(getCityName(flightInfo.getaFrom()));
			toAir.setText(getCityName(flightInfo.getaTo()));

			image.setText("单程");

			// Refund rules from the seat, or a placeholder when the text is empty.
			TextView mNotice = (TextView) ticketView.findViewById(R.id.add_refund_notice);
			String dest = flightInfo.getPassengerSeat().getRoleDesc();
			if (dest.equals("")) {
				mNotice.setText("暂无");
			} else {
				mNotice.setText(dest);
			}
			
			mTicketLayout.setTag(views);
			mTicketLayout.addView(ticketView);
			rbDecomoney.setText("直减" + flightInfo.getPassengerSeat().getDecmoney() + "元");
			rbRatemoney.setText("后返" + flightInfo.getPassengerSeat().getRebateMoney() + "元");
			favorable.setTag(flightInfo);
			favorable.setTag(flightInfo);
			// Either offer choice recomputes the total; ComputeMoney reads the buttons' checked
			// state rather than checkedId.
			favorable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.decomoney) {
						ComputeMoney();
					} else if (checkedId == R.id.ratemoney) {
						ComputeMoney();
					}
				}
			});
			// Swaps the card between its collapsed title row and its detail panel; iv_detail_next
			// below toggles the same pair from the detail side.
			iv_next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("shifo",">>>>>>>>>>");
					if (ll_detail.isShown()) {
						ll_detail.setVisibility(View.GONE);
						ll_title.setVisibility(View.VISIBLE);
					} else {
						ll_detail.setVisibility(View.VISIBLE);
						ll_title.setVisibility(View.GONE);
					}
				}
			});

			iv_detail_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ll_title.isShown()) {
						ll_title.setVisibility(View.GONE);
						ll_detail.setVisibility(View.VISIBLE);
					} else {
						ll_title.setVisibility(View.VISIBLE);
						ll_detail.setVisibility(View.GONE);
					}
				}
			});
		} else {
			View ticketView = LayoutInflater.from(this).inflate(R.layout.viewpager_item_one, null);

			TextView image = (TextView) ticketView.findViewById(R.id.flight_image_logo);
			TextView goWay = (TextView) ticketView.findViewById(R.id.go_way);
			TextView goWay1 = (TextView) ticketView.findViewById(R.id.go_way1);
			TextView goDate = (TextView) ticketView.findViewById(R.id.go_air);
			TextView goAir = (TextView) ticketView.findViewById(R.id.pay_go_city);
			TextView toAir = (TextView) ticketView.findViewById(R.id.pay_to_city);
			TextView price = (TextView) ticketView.findViewById(R.id.ticket_price);
			TextView seatInfo = (TextView) ticketView.findViewById(R.id.seatInfo);
			RadioGroup favorable = (RadioGroup) ticketView.findViewById(R.id.gf_favorable);
			TextView priceInfo = (TextView) ticketView.findViewById(R.id.priceInfo);
			rbDecomoney = (RadioButton) ticketView.findViewById(R.id.decomoney);
			RadioButton rbRatemoney = (RadioButton) ticketView.findViewById(R.id.ratemoney);
			
			ImageView iv_next = (ImageView) ticketView.findViewById(R.id.iv_next);
			ll_detail = (LinearLayout) ticketView.findViewById(R.id.ll_detail);
			ImageView iv_detail_next = (ImageView) ticketView.findViewById(R.id.iv_detail_next);
			ll_title = (LinearLayout) ticketView.findViewById(R.id.title);
			
			// First card of a two-leg order: same construction as the one-leg branch, including
			// the decs entries.
			FlightInfo flightInfo = flightInfos.get(0);
			int oldprice = Integer.parseInt(flightInfo.getPassengerSeat().getPmPrice().trim());
			String decmoney = flightInfo.getPassengerSeat().getDecmoney();
			if(!decmoney.equals("") && !decmoney.equals("0")){
				String[] arrary =  (decmoney.split("\\."));
				
				decs.add(arrary[0]); 
			}
			decs.add(flightInfo.getPassengerSeat().getRebateMoney()); 
			priceInfo.setText("票价" + getString(R.string.yuan) + oldprice);
			price.setText(getString(R.string.yuan) + oldprice + "/" + flightInfo.getAirportTax() + "/" + flightInfo.getFuelTax());
			// 折扣计算
			String discountStr;
			
			String sprice = flightInfo.getStandardPrice();
			if (sprice.equals("-1")) {
				discountStr = getString(R.string.full_rate);
			} else {
				double pprice = Double.parseDouble(flightInfo.getPassengerSeat().getPmPrice());
				double rateprice = Double.parseDouble(flightInfo.getStandardPrice());
				double pp = pprice / rateprice * 10;
				DecimalFormat dcmFmt = new DecimalFormat("0.0");
				discountStr = dcmFmt.format(pp);

				if (pp < 10) {
					discountStr = discountStr + getString(R.string.discount);
				} else {
					discountStr = getString(R.string.full_rate);
				}
			}
			seatInfo.setText(flightInfo.getPassengerSeat().getSeatName() + " " + discountStr);
			String time = flightTaxQueryBean.getFlightQueryBean().getFromDate();
			String year = time.substring(0, 4);
			String month = time.substring(4, 6);
			String day = time.substring(6, 8);
			String newtime = year + "-" + month + "-" + day + "  " + flightInfo.getfTime() + "-" + flightInfo.gettTime();

			goDate.setText(newtime);
			goWay.setText(getString(R.string.flight_num) + flightInfo.getfNumber());
			goWay1.setText(getString(R.string.flight_num) + flightInfo.getfNumber());

			goAir.setText(getCityName(flightInfo.getaFrom()));
			toAir.setText(getCityName(flightInfo.getaTo()));

			image.setText("单程");

			TextView mNotice = (TextView) ticketView.findViewById(R.id.add_refund_notice);
			String dest = flightInfo.getPassengerSeat().getRoleDesc();
			if (dest.equals("")) {
				mNotice.setText("暂无");
			} else {
				mNotice.setText(dest);
			}
			
			mTicketLayout.setTag(views);
			mTicketLayout.addView(ticketView);
			rbDecomoney.setText("直减" + flightInfo.getPassengerSeat().getDecmoney() + "元");
			rbRatemoney.setText("后返" + flightInfo.getPassengerSeat().getRebateMoney() + "元");
			favorable.setTag(flightInfo);
			favorable.setTag(flightInfo);
			favorable.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.decomoney) {
						ComputeMoney();
					} else if (checkedId == R.id.ratemoney) {
						ComputeMoney();
					}
				}
			});
			iv_next.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("shifo",">>>>>>>>>>");
					if (ll_detail.isShown()) {
						ll_detail.setVisibility(View.GONE);
						ll_title.setVisibility(View.VISIBLE);
					} else {
						ll_detail.setVisibility(View.VISIBLE);
						ll_title.setVisibility(View.GONE);
					}
				}
			});

			iv_detail_next.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ll_title.isShown()) {
						ll_title.setVisibility(View.GONE);
						ll_detail.setVisibility(View.VISIBLE);
					} else {
						ll_title.setVisibility(View.VISIBLE);
						ll_detail.setVisibility(View.GONE);
					}
				}
			});

			//往返
			View ticketView_rateway = LayoutInflater.from(this).inflate(R.layout.viewpager_item_one_rateway, null);

			TextView image_rateway = (TextView) ticketView_rateway.findViewById(R.id.flight_image_logo);
			TextView goWay_rateway = (TextView) ticketView_rateway.findViewById(R.id.go_way);
			TextView goWay2 = (TextView) ticketView_rateway.findViewById(R.id.go_way1);
			TextView goDate_rateway = (TextView) ticketView_rateway.findViewById(R.id.go_air);
			TextView goAir_rateway = (TextView) ticketView_rateway.findViewById(R.id.pay_go_city);
			TextView toAir_rateway = (TextView) ticketView_rateway.findViewById(R.id.pay_to_city);
			TextView price_rateway = (TextView) ticketView_rateway.findViewById(R.id.ticket_price);
			TextView seatInfo_rateway = (TextView) ticketView_rateway.findViewById(R.id.seatInfo);
			RadioGroup favorable_rateway = (RadioGroup) ticketView_rateway.findViewById(R.id.gf_favorable);
			TextView priceInfo_rateway = (TextView) ticketView_rateway.findViewById(R.id.priceInfo);
			rbDecomoney_rateway = (RadioButton) ticketView_rateway.findViewById(R.id.decomoney);
			RadioButton rbRatemoney_rateway = (RadioButton) ticketView_rateway.findViewById(R.id.ratemoney);
					
			ImageView iv_detail_next_rateway = (ImageView) ticketView_rateway.findViewById(R.id.iv_detail_next);
			
			ImageView iv_next_rateway = (ImageView) ticketView_rateway.findViewById(R.id.iv_next);
			ll_detailD_rateway = (LinearLayout) ticketView_rateway.findViewById(R.id.ll_detail);
			
			
			ll_titleD_rateway = (LinearLayout) ticketView_rateway.findViewById(R.id.title);
	
			// Return card. Only the rebate goes into decs here; the return reduction is read
			// directly from the seat by ComputeMoney and bookFlight.
			FlightInfo reflightInfo = flightInfos.get(1);
			int oldprice_rateway = Integer.parseInt(reflightInfo.getPassengerSeat().getPmPrice().trim());
			decs.add(reflightInfo.getPassengerSeat().getRebateMoney()); 
			priceInfo_rateway.setText("票价" + getString(R.string.yuan) + oldprice_rateway);
			price_rateway.setText(getString(R.string.yuan) + oldprice_rateway + "/" + reflightInfo.getAirportTax() + "/" + reflightInfo.getFuelTax());
			// 折扣计算
			
			
			
			String sprice_ = reflightInfo.getStandardPrice();
			if (sprice_.equals("-1")) {
				discountStr = getString(R.string.full_rate);
			} else {
				double pprice = Double.parseDouble(reflightInfo.getPassengerSeat().getPmPrice());
				double rateprice = Double.parseDouble(reflightInfo.getStandardPrice());
				double pp = pprice / rateprice * 10;
				DecimalFormat dcmFmt = new DecimalFormat("0.0");
				discountStr = dcmFmt.format(pp);

				if (pp < 10) {
					discountStr = discountStr + getString(R.string.discount);
				} else {
					discountStr = "全价";
				}
			}
			seatInfo_rateway.setText(reflightInfo.getPassengerSeat().getSeatName() + " " + discountStr);
			// Uses the back date, read in the same eight-character layout as the departure date.
			String time_rateway = flightTaxQueryBean.getFlightQueryBean().getBackDate();
			String year_rateway = time_rateway.substring(0, 4);
			String month_rateway = time_rateway.substring(4, 6);
			String day_rateway = time_rateway.substring(6, 8);
			String newtime_rateway = year_rateway + "-" + month_rateway + "-" + day_rateway + " " + reflightInfo.getfTime() + "-" + reflightInfo.gettTime();

			goDate_rateway.setText(newtime_rateway);
			goWay_rateway.setText(getString(R.string.flight_num) + reflightInfo.getfNumber());
			goWay2.setText(getString(R.string.flight_num) + reflightInfo.getfNumber());

			goAir_rateway.setText(getCityName(reflightInfo.getaFrom()));
			toAir_rateway.setText(getCityName(reflightInfo.getaTo()));

			image_rateway.setText("往返");
		
			TextView mNotice_rateway = (TextView) ticketView_rateway.findViewById(R.id.add_refund_notice);
			String dest_rateway = reflightInfo.getPassengerSeat().getRoleDesc();
			if (dest_rateway.equals("")) {
				mNotice_rateway.setText("暂无");
			} else {
				mNotice_rateway.setText(dest_rateway);
			}
				
			mTicketLayout.setTag(views);
			mTicketLayout.addView(ticketView_rateway);
			rbDecomoney_rateway.setText("直减" + reflightInfo.getPassengerSeat().getDecmoney() + "元");
			rbRatemoney_rateway.setText("后返" + reflightInfo.getPassengerSeat().getRebateMoney() + "元");
			favorable_rateway.setTag(reflightInfo);
			favorable_rateway.setTag(reflightInfo);
			// The return card's offer choice feeds ComputeMoney through rbDecomoney_rateway.
			favorable_rateway.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					if (checkedId == R.id.decomoney) {
						ComputeMoney();
					} else if (checkedId == R.id.ratemoney) {
						ComputeMoney();
					}
				}
			});
	
			// Toggles for the return card use their own layouts, so the first card's panels are
			// not affected.
			iv_next_rateway.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("shifo",">>>>>>>>>>");
					if (ll_detailD_rateway.isShown()) {
						ll_detailD_rateway.setVisibility(View.GONE);
						ll_titleD_rateway.setVisibility(View.VISIBLE);
					} else {
						ll_detailD_rateway.setVisibility(View.VISIBLE);
						ll_titleD_rateway.setVisibility(View.GONE);
					}
				}
			});

			iv_detail_next_rateway.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (ll_titleD_rateway.isShown()) {
						ll_titleD_rateway.setVisibility(View.GONE);
						ll_detailD_rateway.setVisibility(View.VISIBLE);
					} else {
						ll_titleD_rateway.setVisibility(View.VISIBLE);
						ll_detailD_rateway.setVisibility(View.GONE);
					}
				}
			});
		}

	}
	
	/**
	 * Linear scan of the city file for an airport code. If several entries match, the last one
	 * wins; if none match, the empty string is returned and the card shows a blank city.
	 */
	private String getCityName(String str) {
		String newCity ="";
		int size = airCityInfos.size();
		for (int i = 0; i < size; i++) {
			AirCityInfo acInfo = airCityInfos.get(i);
			if (acInfo.getCode().equals(str)) {
				newCity = acInfo.getCity();
			}
		}
		return newCity;
	}

	/**
	 * Chooses the chooser items by login state. A logged-in member of user type "0" or "1" is
	 * added as the first passenger and fills the contact fields.
	 */
	private void valuetoView() {
		if (memberInfo.getUserId().equals("")) {
			strArray = getResources().getStringArray(R.array.addPassengers_array_two);
		} else {
			strArray = getResources().getStringArray(R.array.addPassengers_array_one);
			if(memberInfo.getUserType().equals("0") || memberInfo.getUserType().equals("1")) {
				PhoneBook phoneBook = new PhoneBook();
				 phoneBook.setName(memberInfo.getName());
				 phoneBook.setIdNumber(memberInfo.getIdNumber());
				 phoneBook.setMobile(memberInfo.getMobile());
				 phoneBook.setIdType(memberInfo.getIdType());
				friendList.add(phoneBook);
				showPassenger();
			}
			mLinkName.setText(memberInfo.getName());
			mLinkPhone.setText(memberInfo.getMobile());
		}
		
		// Runs after any showPassenger call above, so the first label is priceSingle times the
		// passenger count with no offer, insurance or head count; the first ComputeMoney call
		// replaces it.
		mPriceCount.setText(getString(R.string.total_ticket_price) + getString(R.string.yuan) + priceSingle * friendList.size());
		
	}

	/**
	 * Plain buttons go through this class's onClick; the two checkboxes get their own listeners.
	 */
	private void initListener() {
		mAddBtn.setOnClickListener(this);
		mPayMentTxt.setOnClickListener(this);
		mOkTxt.setOnClickListener(this);
		mLayout.setOnClickListener(this);
		lessBtn.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		info.setOnClickListener(this);
		bigCodeBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mBigEdit.setVisibility(View.VISIBLE);
				} else {
					mBigEdit.setVisibility(View.GONE);
				}
			}
		});

		// Ticking opens the delivery popup, where item4 or item5 sets the address mode. Unticking
		// resets pa to "no order" with mark "0" and hides the delivery fields.
		mDeliveryCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					dPopupWindow.showAtLocation((View) findViewById(R.id.passenger_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					isDelivery = false;
					pa.setAddress(getResources().getString(R.string.noOrder));
					pa.setMark("0");
					mPayMentTxt.setText(getResources().getString(R.string.noOrder));
					dPopupWindow.dismiss();
					deliveryLayout.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * Builds, without showing, the passenger-source popup. Guests (empty user id) lose item2 and
	 * its divider, so only item1 and item3 can be picked.
	 */
	private void showPop() {
		View mPLayout = getLayoutInflater().inflate(R.layout.add_passenger_dialog, null);
		item1 = (TextView) mPLayout.findViewById(R.id.passenger_dialog_item1);
		item2 = (TextView) mPLayout.findViewById(R.id.passenger_dialog_item2);
		item3 = (TextView) mPLayout.findViewById(R.id.passenger_dialog_item3);
		View line2 = mPLayout.findViewById(R.id.line2);
		if (memberInfo.getUserId().equals("")) {
			item2.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
		}
		item1.setOnClickListener(this);
		item2.setOnClickListener(this);
		item3.setOnClickListener(this);
		mPopupWindow = new PopupWindow(mPLayout, ViewGroup.LayoutParams.FILL_PARENT, height * 1 / 3);
		mPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		// A background drawable is set so that, on older PopupWindow versions, touches outside the
		// popup dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
	}

	/**
	 * Builds the delivery-mode popup with two choices, item4 and item5, handled in onClick.
	 */
	private void showDevliyPop() {
		View mPLayout = getLayoutInflater().inflate(R.layout.delivery_dialog, null);
		item4 = (TextView) mPLayout.findViewById(R.id.delivery_dialog_item1);
		item5 = (TextView) mPLayout.findViewById(R.id.delivery_dialog_item2);
		item4.setOnClickListener(this);
		item5.setOnClickListener(this);
		dPopupWindow = new PopupWindow(mPLayout, ViewGroup.LayoutParams.FILL_PARENT, height * 1 / 3);
		dPopupWindow.setAnimationStyle(R.style.PopupAnimation);
		dPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		dPopupWindow.setOutsideTouchable(true);
		dPopupWindow.setFocusable(true);
	}

	/**
	 * Dispatches every click registered with this class by comparing the view with the stored
	 * widgets; only the first match runs, and each click is also passed to MyActivity.
	 */
	@Override
	public void onClick(View v) {
		if (v == mAddBtn) {
			mPopupWindow.showAtLocation((View) findViewById(R.id.passenger_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else if (v == mPayMentTxt) {
			dPopupWindow.showAtLocation((View) findViewById(R.id.passenger_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			// Ticking the box also triggers its listener, which shows the same popup again.
			mDeliveryCheck.setChecked(true);
		} else if (v == mOkTxt) {
			// Checks in order: at least one passenger, a non-empty contact name, then a valid
			// mobile number per ValidateUtil. Only when all three pass does bookFlight run.
			int num = friendList.size();
			if (num == 0) {
				Toast.makeText(this, getString(R.string.add_no_people), Toast.LENGTH_SHORT).show();
			} else if (mLinkName.getText().toString().equals("")) {
				Toast.makeText(this, getString(R.string.add_no_linkname), Toast.LENGTH_SHORT).show();
			} else {
				if(ValidateUtil.mobilePhoneValidate(mLinkPhone.getText().toString())){
					bookFlight();
				}else{   
					mErrorMessage = getString(R.string.please_input_mobile);
					showDialog(SHOW_ERROR_DILOG);
				}
			}
		} else if (v == mLayout) {
			// Tapping the empty passenger area opens the chooser dialog that fits the login state;
			// with passengers present it does nothing.
			if (friendList.size() == 0) {
				if (mAppData.getMemberInfo().getUserId().equals("")) {
					showDialog(SHOW_DIALOG_TWO);
				} else {
					showDialog(SHOW_DIALOG_ONE);
				}
			}
		} else if (v == addBtn) {
			// Caps insurance at 2 units. ComputeMoney runs only when the count actually changes.
			if (insureNum >= 2) {
				insureNum = 2;
			} else {
				insureNum++;
				ComputeMoney();
			}

			isAdd = true;
			mNum.setText("" + insureNum);
		} else if (v == lessBtn) {
			isAdd = false;
			// Floors insurance at 0, mirroring the cap above.
			if (insureNum <= 0) {
				insureNum = 0;
			} else {
				insureNum--;
				ComputeMoney();
			}
			mNum.setText("" + insureNum);
		} else if (v == item1) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.ADD_FRIEND_BOOK_ACTIVITY");
			Bundle bundle = new Bundle();
			intent.putExtras(bundle);
			startActivityForResult(intent, 0);
			mPopupWindow.dismiss();
		} else if (v == item2) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.SELECT_BOOK_ACTIVITY");
			startActivityForResult(intent, 1);
			mPopupWindow.dismiss();
		} else if (v == item3) {
			Intent intent = new Intent("telvirex.sdsj.intent.action.MOBILE_PHONE_DIRECTORY");
			intent.putExtra("from", true);
			startActivityForResult(intent, 2);
			mPopupWindow.dismiss();
		} else if (v == item4) {
			isDelivery = false;
			pa.setAddress(item4.getText().toString());
			pa.setMark("1");
			mPayMentTxt.setText(item4.getText().toString());

			dPopupWindow.dismiss();
			deliveryLayout.setVisibility(View.GONE);
			sliderButtom();
		} else if (v == item5) {
			isDelivery = true;
			pa.setMark("2");
			mPayMentTxt.setText(item5.getText().toString());

			dPopupWindow.dismiss();
			deliveryLayout.setVisibility(View.VISIBLE);
			sliderButtom();
		} else if (v == info) {
			Intent intent = new Intent(this, InsureActivity.class);
			startActivity(intent);
		}
		super.onClick(v);
	}

	/**
	 * Posting defers the scroll until the layout change from the visibility toggle has been
	 * applied, so the bottom of the scroll view is reached.
	 */
	protected void sliderButtom() {
		myscroll.post(new Runnable() {
			public void run() {
				myscroll.fullScroll(ScrollView.FOCUS_DOWN);
			}
		});
	}

	/**
	 * Recomputes the total label. Insurance is 20 per unit per passenger per leg, and a direct
	 * reduction is subtracted only for a leg whose reduction button is checked. Example, one leg:
	 * priceSingle 840, reduction "30.5" read as 30, one unit, two passengers: (840 - 30 + 20) * 2
	 * = 1660.
	 */
	protected void ComputeMoney() {

		
		int count = friendList.size();
		
		 int baoxiao  = insureNum * 20;
		// Only the whole part of decmoney is used.
		int danzhi =  (int) Double.parseDouble(mFromFlightInfo.getPassengerSeat().getDecmoney());
		 int fanzhi =0;
		if (fnum != 0) {
			fanzhi =  (int) Double.parseDouble(mToFlightInfo.getPassengerSeat().getDecmoney());
			// Doubling covers the second leg. Example: 2 units give 40, then 80 per passenger.
			baoxiao += baoxiao;
		}
		int money ;
		if (fnum == 0) {
			if(rbDecomoney.isChecked()){
				money = (priceSingle - danzhi + baoxiao) * count;
			}else{
				money = (priceSingle + baoxiao) * count;
			}
		} else {
			// The four branches cover every pairing of the two legs' offer buttons; a leg with the
			// rebate chosen adds nothing back, since the rebate is not taken off the price.
			if (rbDecomoney.isChecked() && rbDecomoney_rateway.isChecked()) {
				money = (priceSingle - danzhi - fanzhi + baoxiao) * count;
			}else if(!rbDecomoney.isChecked() && rbDecomoney_rateway.isChecked()){
				money = (priceSingle - fanzhi + baoxiao) * count;
			}else if(rbDecomoney.isChecked() && !rbDecomoney_rateway.isChecked()){
				money = (priceSingle - danzhi + baoxiao) * count;
			}else{
				money = (priceSingle  + baoxiao) * count;
			}

		}
		mPriceCount.setText(getString(R.string.total_ticket_price) + getString(R.string.yuan)  + money + getString(R.string.gong) +  count + getString(R.string.ren));
	}

	/**
	 * Adds or removes 20 * num on priceCount for each leg whose airline code equals "SC", flags
	 * that leg's isBuy as "1" or "0", and writes priceCount into the total label using num as the
	 * head count. With num 0 or below nothing changes.
	 */
	public void getInsure(boolean isAdd, int num) {
		int sura = 20;
		if (num > 0) {
			if (isAdd) {
				if (mFromFlightInfo.getAirwaysCode().equals("SC")) {
					flightTaxQueryBean.getFromFlightInfo().setIsBuy("1");
					priceCount = priceCount + sura * num;
					mPriceCount.setText(getString(R.string.total_ticket_price) + getString(R.string.yuan)  + priceCount + getString(R.string.gong) +  num + getString(R.string.ren));
				}
				if (fnum != 0) {
					if (mToFlightInfo.getAirwaysCode().equals("SC")) {
						flightTaxQueryBean.getToFlightInfo().setIsBuy("1");
						priceCount = priceCount + sura * num;
						mPriceCount.setText(getString(R.string.total_ticket_price) + getString(R.string.yuan)  + priceCount + getString(R.string.gong) +  num + getString(R.string.ren));
					}
				}

			} else {
				if (mFromFlightInfo.getAirwaysCode().equals("SC")) {
					
					priceCount = priceCount - sura * num;
					mPriceCount.setText(getString(R.string.total_ticket_price) + getString(R.string.yuan)  + priceCount + getString(R.string.gong) + num + getString(R.string.ren));
					flightTaxQueryBean.getFromFlightInfo().setIsBuy("0");
				}
				if (fnum != 0) {
					if (mToFlightInfo.getAirwaysCode().equals("SC")) {
						flightTaxQueryBean.getToFlightInfo().setIsBuy("0");
						priceCount = priceCount - sura * num;
						mPriceCount.setText(getString(R.string.total_ticket_price) + getString(R.string.yuan)  + priceCount + getString(R.string.gong) + num + getString(R.string.ren));
					}
				}
			}
		}
	}

	/**
	 * Writes the form state into the query bean and starts the booking request. The wait dialog is
	 * shown first so that its cancel listener can stop mAsyncTask.
	 */
	private void bookFlight() {
		showDialog(SHOW_WAIT_DILOG);
		// Same object as flightTaxQueryBean, not a copy, so these edits persist for a later
		// attempt on this screen.
		FlightTicketQueryBean flightTicket = flightTaxQueryBean;
		if (insureNum == 0) {
			flightTicket.getFromFlightInfo().setIsBuy("0");
			if (fnum != 0) {
				flightTicket.getToFlightInfo().setIsBuy("0");
			}
		} else {
			// isBuy carries the total insurance amount as text. Example: 2 units, 3 passengers
			// gives "120" on each leg.
			flightTicket.getFromFlightInfo().setIsBuy(insureNum * 20 * friendList.size() + "");
			if (fnum != 0) {
				flightTicket.getToFlightInfo().setIsBuy(insureNum * 20 * friendList.size() + "");
			}
		}
		
		   
		// Only one offer per leg is sent. Choosing the direct reduction restores it, zeroes the
		// rebate and marks the leg "0"; choosing the rebate restores it, zeroes the reduction and
		// marks it "1", so a second try after a failed booking still carries the chosen offer.
		if(rbDecomoney.isChecked()){
			flightTicket.getFromSeat().setDecmoney(flightTicket.getFromSeat().getfMoney());
			flightTicket.getFromSeat().setRebateMoney("0");
			flightTicket.getFromSeat().setZhijianorhoufan("0");
		}else{
			flightTicket.getFromSeat().setRebateMoney(fromRebateMoney);
			flightTicket.getFromSeat().setDecmoney("0");
			flightTicket.getFromSeat().setZhijianorhoufan("1");
		} 
		if (fnum != 0) {
			if(rbDecomoney_rateway.isChecked()){
				flightTicket.getToSeat().setDecmoney(flightTicket.getToSeat().getfMoney());
				flightTicket.getToSeat().setRebateMoney("0");
				flightTicket.getToSeat().setZhijianorhoufan("0");
			}else{
				flightTicket.getToSeat().setRebateMoney(toRebateMoney);
				flightTicket.getToSeat().setDecmoney("0");
				flightTicket.getToSeat().setZhijianorhoufan("1");
			} 
		}

		Linkinfo linkinfo = new Linkinfo();
		linkinfo.setName(mLinkName.getText().toString());
		linkinfo.setPhone(mLinkPhone.getText().toString());
		flightTicket.setLinkinfo(linkinfo);
		flightTicket.setCols(44);
		// A guest (empty user id) is sent with user type "6"; a member keeps the type already in
		// the bean.
		if (memberInfo.getUserId().equals("")) {
			flightTicket.setUserType("6");
		}
		flightTicket.setPassengerInfos(friendList);

		// With delivery chosen, pa is rebuilt from the form with mark "2"; otherwise pa goes as it
		// stands, with mark "0" or "1" or whatever result code 3 returned.
		if (isDelivery) {
			pa.setName(mDeliveryName.getText().toString());
			pa.setAddress(mAddress.getText().toString());
			pa.setMark("2");
			pa.setpostCode(mPost.getText().toString());
			flightTicket.setPayAddress(pa);
			Log.i("postcode", pa.getpostCode());
		} else {
			flightTicket.setPayAddress(pa);
		}
		mAsyncTask = new ConnectAsyncTask();
		// ConnectAsyncTask takes its inputs as one Object array: the context, the request bean,
		// the listener that receives the outcome, and a request code.
		Object[] objects = { this, flightTicket, connectBookListener, 50 };
		mAsyncTask.execute(objects);

	}

	/**
	 * Builds the dialogs for showDialog. Because the activity keeps a built dialog until
	 * removeDialog, each handler that needs fresh content calls removeDialog so the next
	 * showDialog rebuilds it.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case SHOW_DIALOG_ONE:
			AlertDialog mDialog = new AlertDialog.Builder(this).setTitle(R.string.add_passenger_choice).setItems(strArray,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// Removed right away so the next showing is rebuilt from the current
							// strArray.
							removeDialog(SHOW_DIALOG_ONE);
							switch (arg1) {
							// Item positions follow the three-entry member array and match the
							// request codes used by item1 to item3.
							case 0:
								Intent intent = new Intent("telvirex.sdsj.intent.action.ADD_FRIEND_BOOK_ACTIVITY");
								Bundle bundle = new Bundle();
								intent.putExtras(bundle);
								startActivityForResult(intent, 0);
								break;
							case 1:
								Intent intent1 = new Intent("telvirex.sdsj.intent.action.SELECT_BOOK_ACTIVITY");
								startActivityForResult(intent1, 1);
								break;
							case 2:
								Intent intent2 = new Intent("telvirex.sdsj.intent.action.MOBILE_PHONE_DIRECTORY");
								startActivityForResult(intent2, 2);
								break;
							default:
								break;
							}
						}
					}).create();

			dialog = mDialog;
			break;
		case SHOW_DIALOG_TWO:
			AlertDialog mDialog1 = new AlertDialog.Builder(this).setTitle(R.string.add_passenger_choice).setItems(strArray,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							removeDialog(SHOW_DIALOG_TWO);
							switch (arg1) {
							case 0:
								Intent intent = new Intent("telvirex.sdsj.intent.action.ADD_FRIEND_BOOK_ACTIVITY");
								Bundle bundle = new Bundle();
								intent.putExtras(bundle);
								startActivityForResult(intent, 0);
								break;
							// The guest array has only two entries, so its second item opens the
							// phone directory with request code 2.
							case 1:
								Intent intent2 = new Intent("telvirex.sdsj.intent.action.MOBILE_PHONE_DIRECTORY");
								startActivityForResult(intent2, 2);
								break;
							default:
								break;
							}
						}
					}).create();

			dialog = mDialog1;
			break;
			 // Removed on cancel and on OK so that the next error shows the current mErrorMessage
			 // rather than the text baked into the cached dialog.
			 case SHOW_ERROR_DILOG:
	             dialog=new AlertDialog.Builder(this).setTitle(R.string.software_notice).setMessage(mErrorMessage)
	             .setOnCancelListener(new DialogInterface.OnCancelListener() {
	                 @Override
	                 public void onCancel(DialogInterface arg0) {
	                     removeDialog(SHOW_ERROR_DILOG);
	                 }
	             })
	             .setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
	                 @Override
	                 public void onClick(DialogInterface arg0, int arg1) {
	                     removeDialog(SHOW_ERROR_DILOG);
	                     mErrorMessage = "";
	                     
	                 }
	             }).create();
			break;
		 case SHOW_DEL_PEOPLE:
             dialog=new AlertDialog.Builder(this).setTitle(R.string.software_notice).setMessage(getString(R.string.del_people))
             .setPositiveButton(R.string.software_enter, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface arg0, int arg1) {
                     // ArrayList.remove(Object) drops the first element equal to the row's tagged
                     // PhoneBook; showPassenger then redraws and recomputes the total.
                     PhoneBook fBook =(PhoneBook) viewpeople.getTag();
                     friendList.remove(fBook);
                     showPassenger();
                 }
             })
             .setNegativeButton(R.string.software_cancel, new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int which) {
                     removeDialog(SHOW_DEL_PEOPLE);
                 }
             }).create();
             break;
		case SHOW_WAIT_DILOG:
	            
			// Loading dialog with a frame animation. start() is posted so that it runs after the
			// image is attached and the animation can play.
			View view = LayoutInflater.from(this).inflate(R.layout.loding_wait, null);

            ImageView img = (ImageView) view.findViewById(R.id.animImg);
            ad = (AnimationDrawable) (img.getBackground());

            img.post(new Runnable() {
                public void run() {
                    ad.start();
                }
            });

            dialog = new Dialog(this, R.style.dialog);

            dialog.setContentView(view);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
              // Cancelling the dialog cancels the booking task, stops the animation and discards
              // the dialog so a later request gets a new one.
              if(mAsyncTask.isCancelled()==false){
                 mAsyncTask.cancel(true);
                 ad.stop();
                 removeDialog(SHOW_WAIT_DILOG);
               }
               }});
            break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}

	/**
	 * Redraws every passenger row from friendList. It renumbers each PhoneBook id to its list
	 * position, which the edit result (code 4) uses to find the entry to replace. A non-empty list
	 * recomputes the total; an empty list clears the label and priceCount.
	 */
	private void showPassenger() {
		mLayout.removeAllViews();
		int count = friendList.size();
		
		Log.i("friend_____size", count + "");
		
		if(count >0){
			ComputeMoney();
		}else{
			priceCount = 0;
			mPriceCount.setText("");
		}
		
		for (int i = 0; i < count; i++) {
			PhoneBook mBook = friendList.get(i);
			View view = LayoutInflater.from(this).inflate(R.layout.passengers_list_item, null);
			// The id is the current position, so it changes whenever an earlier passenger is
			// removed.
			mBook.setId("" + i);
			view.setTag(mBook);
			
			TextView name = (TextView) view.findViewById(R.id.passengers_name);
			TextView idInfo = (TextView) view.findViewById(R.id.passengers_text);
			TextView idtyInfo=(TextView) view.findViewById(R.id.pass_idtype_txt);
			ImageButton delete = (ImageButton) view.findViewById(R.id.passengers_btn);
			delete.setTag(view);
			// Tapping a row opens the add screen in edit mode with this PhoneBook; the edited
			// entry returns under result code 4.
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					PhoneBook fBook =(PhoneBook) v.getTag();
					Intent intent = new Intent("telvirex.sdsj.intent.action.ADD_FRIEND_BOOK_ACTIVITY");
					Bundle bundle = new Bundle();
					bundle.putBoolean("newInfo", true);
					bundle.putParcelable("newbook", fBook);
					intent.putExtras(bundle);
					startActivityForResult(intent, 0);
				}
			});
			// Only the id types "0", "4" and "5" have a label; any other value shows an empty
			// type.
			String idType=mBook.getIdType();
            String idTy="";
            if(idType.equals("0")){
                idTy="身份证";
            }else if(idType.equals("4")){
                idTy="有效护照";
            }else if(idType.equals("5")){
                idTy="其他";
            }
			name.setText(mBook.getName());
			idtyInfo.setText(idTy);
			idInfo.setText(mBook.getIdNumber());
			// The delete button carries its row as a tag, so viewpeople can be set before the
			// confirmation dialog opens.
			delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				    viewpeople=(View) v.getTag();
				    showDialog(SHOW_DEL_PEOPLE);
				}
			});
			mLayout.addView(view);
		}
	}
	
	/**
	 * Dispatches on the result code set by the child screen; results without data are ignored.
	 * Cases 0 to 2 add passengers, 3 replaces the payment address and 4 replaces an edited
	 * passenger.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			switch (resultCode) {
			case 0:
				PhoneBook mPhoneBook = (PhoneBook) data.getParcelableExtra("phoneBook");
				friendList.add(mPhoneBook);
				showPassenger();
				break;
			case 1:
				// Adds returned passengers whose names are not already in friendList. Names are
				// compared only with entries present before this merge, so two returned entries
				// with the same name are both added.
				ArrayList<PhoneBook> aList = data.getParcelableArrayListExtra("mNewPhoneList");
				int size = aList.size();
				ArrayList<PhoneBook> newList = new ArrayList<PhoneBook>();
				int num1 = friendList.size();

				for (int i = 0; i < size; i++) {
					boolean mBoolean = false;
					PhoneBook pb1 = aList.get(i);
					for (int j = 0; j < num1; j++) {
						PhoneBook pb2 = friendList.get(j);
						if (pb2.getName().equals(pb1.getName())) {
							mBoolean = true;
						}
					}
					if (!mBoolean) {
						newList.add(pb1);
					}
				}
				int newSize = newList.size();
				for (int a = 0; a < newSize; a++) {
					friendList.add(newList.get(a));

				}
				showPassenger();
				break;
			case 2:
				// A directory pick is added only if no current passenger has the same name.
				PhoneBook mBook = (PhoneBook) data.getParcelableExtra("phoneBook");
				int num = friendList.size();
				boolean mflog = false;
				for (int i = 0; i < num; i++) {
					PhoneBook pb = friendList.get(i);
					if (pb.getName().equals(mBook.getName())) {
						mflog = true;
					}
				}
				if (!mflog) {
					friendList.add(mBook);
					showPassenger();
				}
				break;
			case 3:
				// Replaces pa entirely and stores its mark as the tag of the payment text.
				pa = (PaymentAddress) data.getParcelableExtra("payment");
				mPayMentTxt.setText(pa.getAddress());
				mPayMentTxt.setTag(pa.getMark());
				break;
			case 4:
				// Swaps the passenger with the matching id for the edited copy. The copy goes to
				// the end of the list, and showPassenger then renumbers every id.
				PhoneBook mphoneBook =(PhoneBook) data.getParcelableExtra("Book");
				int length = friendList.size();
				for(int i = 0;i<length;i++) {
				  PhoneBook pk = friendList.get(i);
				  if(pk.getId().equals(mphoneBook.getId())) {
					  friendList.remove(pk);
					  friendList.add(mphoneBook);
				  }
				}
				showPassenger();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Receives the outcome of the booking task. Each callback first checks isFinishing so that
	 * dialogs are not touched once the activity is closing.
	 */
	ConnectAsyncTaskListener connectBookListener = new ConnectAsyncTaskListener() {

		@Override
		public void onReturnSuccess(Object data) {
            if (!AddPassengerActivity.this.isFinishing()) {
                removeDialog(SHOW_WAIT_DILOG);
                
                FlightOrderInfo forderInfo = (FlightOrderInfo) data;
				// Stores the order id with its time mark through DataTools, then opens the payment
				// screen with the order and closes this one, so back does not return to the filled
				// form.
				DataTools.saveOrderMark(AddPassengerActivity.this, forderInfo.getOrderId(), forderInfo.getTimeMark());
				Bundle bundle = new Bundle();
				bundle.putParcelable("flightOrderInfo", (FlightOrderInfo)data);
				Intent intent = new Intent("telvirex.sdsj.intent.action.PAY_FOR_TICKET_ACTIVITY");
				bundle.putBoolean("flag", true);
				intent.putExtra("bundle", bundle);
				startActivity(intent);

				finish();
            }

		}

		@Override
		public void onReturnFail(String errorMessage) {
			if (!AddPassengerActivity.this.isFinishing()) {
                removeDialog(SHOW_WAIT_DILOG);
                // The server's message becomes the text of the error dialog, which is rebuilt
                // because it was removed when last dismissed.
                mErrorMessage = errorMessage;
                 showDialog(SHOW_ERROR_DILOG);
            }
                
		}

		@Override
		public void onConnectionAborted(int result) {
			if (!AddPassengerActivity.this.isFinishing()) {
                removeDialog(SHOW_WAIT_DILOG);
                // A dropped connection shows a fixed message instead of the server's text.
                mErrorMessage = getString(R.string.connect_abnormal_all);
                 showDialog(SHOW_ERROR_DILOG);
            }
		} 
		
		 
	};

}
