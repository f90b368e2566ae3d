/*
 * Builds a read-only summary of a flight order: one card per flight and one row per passenger.
 * initValue reads the order from the intent and splits its segment string into rows of three
 * fields; the third field of each row is a hyphenated date. valueToView turns those dates into
 * yyyyMMdd numbers and matches them against each ticket's fDate. It picks which tickets get a
 * flight card and which give passenger rows. An order type starting with "0" gets a single card;
 * any other type gets an outbound and a return card.
 */
package com.telvirex.sdsj.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvirex.sdsj.R;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;

public class FlightOrderInfoNotification extends MyActivity  {

	private FlightOrderInfo mFlightOrderInfo;
	private String[] mIdTypeNames;
	private ViewGroup mFlightInfoLayout;
	private ViewGroup mPassengerLayout;
	private String[] segments;
	/**
	 * There is one row per ';'-separated segment, holding that segment's first three ','-separated
	 * fields.
	 */
	private String[][] segmentInfo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMyContentView(R.layout.flight_order_info_notification);
		initValue();
		initView();
		valueToView();
		
	}
	public void initValue(){
		mFlightOrderInfo = (FlightOrderInfo) getIntent().getExtras().getParcelable("flightOrderInfo");
		mIdTypeNames = getResources().getStringArray(R.array.idType_array);
		segments=mFlightOrderInfo.getSegments().split(";");
		segmentInfo=new String[segments.length][3];
		for(int i=0;i<segments.length;i++){
			// Each segment must have at least three comma fields, or strs[2] throws.
			String[] strs=segments[i].split(",");
			segmentInfo[i][0]=strs[0];
			segmentInfo[i][1]=strs[1];
			segmentInfo[i][2]=strs[2];
		}
		
	}
	public void initView(){
		mFlightInfoLayout = (ViewGroup)findViewById(R.id.flight_order_info_noti_layout);
		mPassengerLayout = (ViewGroup)findViewById(R.id.flight_order_passenger_noti_layout);
	}
	public void valueToView(){
		// An order type whose first character is "0" takes the single-flight branch.
		if (mFlightOrderInfo.getOrderType().substring(0, 1).equals("0")){
			// This needs a date shaped yyyy-MM-dd: the digits at 0–3, 5–6 and 8–9 join into
			// yyyyMMdd. That number is compared as a string with each ticket's fDate.
			int DateFirst=Integer.parseInt(segmentInfo[0][2].substring(0,4)+
    				segmentInfo[0][2].substring(5,7)+segmentInfo[0][2].substring(8,10));
			// The first ticket gives the single card. Then every ticket dated on the first segment
			// adds a passenger row.
			addFlightInfoView((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(0),getString(R.string.flight_airline),"0");
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
        		if(((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i)).getfDate().equals(Integer.toString(DateFirst)))
        			addPassengerView((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i));
    		}
		}else{
			// This branch needs at least two segments, or segmentInfo[1] throws.
			int DateFirst=Integer.parseInt(segmentInfo[0][2].substring(0,4)+
    				segmentInfo[0][2].substring(5,7)+segmentInfo[0][2].substring(8,10));
			int DateSecond=Integer.parseInt(segmentInfo[1][2].substring(0,4)+
    				segmentInfo[1][2].substring(5,7)+segmentInfo[1][2].substring(8,10));
			// Only the first ticket matching each date gets a card, because of the break. If no
			// ticket matches, no card is added for that leg.
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
        		if(((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i)).getfDate().equals(Integer.toString(DateFirst))){
        			addFlightInfoView((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i),getString(R.string.from_flight_number),"1");
        		    break;
        		}
    		}
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
        		if(((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i)).getfDate().equals(Integer.toString(DateSecond))){
        			addFlightInfoView((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i),getString(R.string.to_flight_number),"2");
        		    break;
        		}
    		}
			// Passengers are taken only from tickets on the first date, so a passenger holding
			// both legs is listed once.
			for (int i = 0; i < mFlightOrderInfo.getFlightTicketInfos().size(); i++) {
        		if(((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i)).getfDate().equals(Integer.toString(DateFirst)))
        			addPassengerView((FlightTicketInfo) mFlightOrderInfo.getFlightTicketInfos().get(i));
    		}
		}
	}
	/**
	 * Inflates one flight card, fills it from the ticket, and appends it to mFlightInfoLayout.
	 * fDate must hold at least 8 characters in yyyyMMdd form for the date line.
	 */
	void addFlightInfoView(FlightTicketInfo flightTicketInfo,String flightType,String index) {
        View mView = getLayoutInflater().inflate(R.layout.flight_info, null);
        LinearLayout layout = (LinearLayout) mView.findViewById(R.id.flight_info_row_linearlayout);
        TextView mAirLineTitle = (TextView) mView.findViewById(R.id.flight_info_row_airline_title);
        TextView mAirLine = (TextView) mView.findViewById(R.id.flight_info_row_airline);
        TextView mFlightNumber = (TextView) mView.findViewById(R.id.flight_info_row_number);
        TextView mFlightModel = (TextView) mView.findViewById(R.id.flight_info_row_model);
        TextView mDate = (TextView) mView.findViewById(R.id.flight_info_row_date);
        TextView mLand = (TextView) mView.findViewById(R.id.flight_info_row_time);
        TextView mSeatInfo = (TextView) mView.findViewById(R.id.flight_info_row_seat);
        TextView mFare = (TextView) mView.findViewById(R.id.flight_info_row_fare);
        TextView mFuelTax = (TextView) mView.findViewById(R.id.flight_info_row_fuel_tax);
        TextView mAirportTax = (TextView) mView.findViewById(R.id.flight_info_row_airport_tax);
		TextView mTotalPrice = (TextView) mView.findViewById(R.id.flight_info_row_total_price);
		TextView mExplain = (TextView) mView.findViewById(R.id.flight_info_row_explain);

		mAirLineTitle.setText(flightType);
        mAirLine.setText(flightTicketInfo.getaFrom() + " " + getResources().getString(R.string.system_to) + " " + flightTicketInfo.getaTo());
        mFlightNumber.setText(flightTicketInfo.getfNumber());
        mFlightModel.setText(flightTicketInfo.getPlaneType());
        mDate.setText(flightTicketInfo.getfDate().substring(0,4)+"-"+flightTicketInfo.getfDate().substring(4,6)+"-"+flightTicketInfo.getfDate().substring(6,8));
        mLand.setText(flightTicketInfo.getfTime()+"->"+flightTicketInfo.gettTime());
        mSeatInfo.setText(flightTicketInfo.getSeatName());
        mFare.setText(getString(R.string.yuan)+flightTicketInfo.getFare());
        mFuelTax.setText(getString(R.string.yuan)+flightTicketInfo.getFuelTax());
        mAirportTax.setText(getString(R.string.yuan)+flightTicketInfo.getAirportTax());
        mTotalPrice.setText(getString(R.string.yuan)+flightTicketInfo.getPayMoney());
        mAirportTax.setText(getString(R.string.yuan)+flightTicketInfo.getAirportTax());
        // The final total text is the currency label plus payMoney, coloured red by one span over
        // the whole string. It replaces the plain text set earlier.
        String ss=getString(R.string.yuan)+flightTicketInfo.getPayMoney();
        SpannableStringBuilder s2=new SpannableStringBuilder(ss);
        s2.setSpan(new ForegroundColorSpan(Color.RED), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTotalPrice.setText(s2);
        // An empty description hides the explanation line. The value must not be null, or equals
        // throws.
        if(flightTicketInfo.getCHGROLEDESC().equals(""))
        	mExplain.setVisibility(View.GONE);
        else
        	mExplain.setText(flightTicketInfo.getCHGROLEDESC());
        flightTicketInfo.getfMoney();
        mFlightInfoLayout.addView(mView);
    }
	void addPassengerView(FlightTicketInfo flightTicketInfo) {
    	View mView = LayoutInflater.from(this).inflate(R.layout.passenger_info, null);
    	TextView mName = (TextView) mView.findViewById(R.id.passenger_row_name);
    	TextView mIdType = (TextView) mView.findViewById(R.id.passenger_row_id_type);
    	TextView mIdNumber = (TextView) mView.findViewById(R.id.passenger_row_id_number);
    	mName.setText(flightTicketInfo.getGuestName());
    	mIdNumber.setText(flightTicketInfo.getGuestIdNumber());
    	// The ID type must be numeric, or parseInt throws. Code 0 maps to the first name, 4 to the
    	// second, and any other code to the third, so idType_array needs at least three entries.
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
    	mPassengerLayout.addView(mView);
    }
	
}
