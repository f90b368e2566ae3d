/*
 * Holds one ticket order's details as plain String fields, which callers fill through setters and
 * read through getters, and moves them between Android components as a Parcelable. writeToParcel
 * writes the fields one after another, and the private Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence. The two lists must stay aligned entry for entry,
 * because a Parcel holds values by position and not by name. Every field is parceled except miles,
 * which keeps its value only inside the same object. No field is parsed or checked here, so
 * amounts, dates and flags stay text, and any conversion is left to callers.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Setters overwrite fields directly without any checks, and null is accepted for every field. A
 * null survives parceling as null, because Parcel.writeString records it and readString returns
 * it.
 */
public class FlightTicketInfo implements Parcelable {
    
    /**
     * Left out of both writeToParcel and the Parcel constructor, so an instance rebuilt from a
     * Parcel has miles null, whatever the sending instance held.
     */
    private String miles;// 可用里程
    
    private String ticketId;
    
    private String guestName;
    
    private String guestIdType;
    
    private String guestIdNumber;
    
    private String guestMobile;
    
    private String aFrom;
    
    private String aTo;
    
    private String airways;
    
    private String fNumber;
    
    private String fDate;
    
    private String fTime;
    
    private String tTime;
    
    /**
     * Kept as text, like standardPrice, fuelTax, airportTax, fMoney and payMoney; any arithmetic
     * needs parsing by the caller, and a blank or non-numeric value is not rejected here.
     */
    private String fare;
    
    private String discount;
    
    private String planeType;
    
    private String orderDate;
    
    private String orderTime;
    
    private String orderCode;//订单编码
    
    private String PNR;//PNR码
    
    private String eTicketNO;
    
    private String status;
    
    private String orderId;// 订单id
    
    private String standardPrice;// 票面价
    
    private String fuelTax;// 燃油税
    
    private String airportTax;// 机场建设费
    
    private String stop;// 退改签
    
     private String meal;//餐食
    
    /**
     * Reached through getSID and setSID, so the accessor names drop the m prefix the field
     * carries; mChangeType and mCstatus work the same way, through getChangeType/setChangeType and
     * getCstatus/setCstatus.
     */
    private String mSID;
    
    private String seatCode;// 座位
    
    private String delivery;// 是否送票
    
    private String receiver;// 收件人
    
    private String address;// 地址
    
    private String postCode;// 邮编
    
    private String TICType;// 客票类型
    
    private String payStatus;// 支付状态
    
    private String userId;// 用户id
    
    private String userName;
    
    private String mobile;
    
    private String fMoney;// 金猪份额
    
    private String payMoney;// 支付金额
    
    private String airPLCY;// 控政策
    
    private String vendorPLCY; // 退改签
    
    private String endPayTime;// 支付截止时间
    
    private String CHGROLEDESC;// 行李额
    private String airName;
    private String seatName;
    private String aFromTerm;
    private String aToTerm; // 抵达航站楼
    private String mChangeType; //改签的类型 
    private String mCstatus; //是否支持在线改签
    
    /**
     * buyInsuranceStatus and the six fields below it are parceled at the very end of both lists,
     * after mCstatus, in the same order as they are declared here.
     */
    private String buyInsuranceStatus;//保险状态
    
    private String fefund_price;//退款金额
    private String fefund_fee;//退款手续费
    private String fefund_desc;//退款备注
    private String pay_method;//公务或私人账户
    private String pay_channel;//支付企业
    private String bank_code;//支付渠道
    
    
    public String getPay_method() {
		return pay_method;
	}

	public void setPay_method(String pay_method) {
		this.pay_method = pay_method;
	}

	public String getPay_channel() {
		return pay_channel;
	}

	public void setPay_channel(String pay_channel) {
		this.pay_channel = pay_channel;
	}

	public String getBank_code() {
		return bank_code;
	}

	public void setBank_code(String bank_code) {
		this.bank_code = bank_code;
	}

	public String getFefund_price() {
		return fefund_price;
	}

	public void setFefund_price(String fefund_price) {
		this.fefund_price = fefund_price;
	}

	public String getFefund_fee() {
		return fefund_fee;
	}

	public void setFefund_fee(String fefund_fee) {
		this.fefund_fee = fefund_fee;
	}

	public String getFefund_desc() {
		return fefund_desc;
	}

	public void setFefund_desc(String fefund_desc) {
		this.fefund_desc = fefund_desc;
	}

	public String getBuyInsuranceStatus() {
		return buyInsuranceStatus;
	}

	public void setBuyInsuranceStatus(String buyInsuranceStatus) {
		this.buyInsuranceStatus = buyInsuranceStatus;
	}

	public String getMiles() {
		return miles;
	}

	public void setMiles(String miles) {
		this.miles = miles;
	}

	public String getTicketId() {
        return ticketId;
    }
    
    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }
    
    public String getGuestName() {
        return guestName;
    }
    
    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }
    
    public String getGuestIdType() {
        return guestIdType;
    }
    
    public void setGuestIdType(String guestIdType) {
        this.guestIdType = guestIdType;
    }
    
    public String getGuestIdNumber() {
        return guestIdNumber;
    }
    
    public void setGuestIdNumber(String guestIdNumber) {
        this.guestIdNumber = guestIdNumber;
    }
    
    public String getGuestMobile() {
        return guestMobile;
    }
    
    public void setGuestMobile(String guestMobile) {
        this.guestMobile = guestMobile;
    }
    
    public String getaFrom() {
        return aFrom;
    }
    
    public void setaFrom(String aFrom) {
        this.aFrom = aFrom;
    }
    
    public String getaTo() {
        return aTo;
    }
    
    public void setaTo(String aTo) {
        this.aTo = aTo;
    }
    
    public String getAirways() {
        return airways;
    }
    
    public void setAirways(String airways) {
        this.airways = airways;
    }
    
    public String getfNumber() {
        return fNumber;
    }
    
    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }
    
    public String getfDate() {
        return fDate;
    }
    
    public void setfDate(String fDate) {
        this.fDate = fDate;
    }
    
    public String getfTime() {
        return fTime;
    }
    
    public void setfTime(String fTime) {
        this.fTime = fTime;
    }
    
    public String gettTime() {
        return tTime;
    }
    
    public void settTime(String tTime) {
        this.tTime = tTime;
    }
    
    public String getFare() {
        return fare;
    }
    
    public void setFare(String fare) {
        this.fare = fare;
    }
    
    public String getDiscount() {
        return discount;
    }
    
    public void setDiscount(String discount) {
        this.discount = discount;
    }
    
    public String getPlaneType() {
        return planeType;
    }
    
    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }
    
    public String getOrderDate() {
        return orderDate;
    }
    
    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }
    
    public String getOrderTime() {
        return orderTime;
    }
    
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }
    
    public String getOrderCode() {
        return orderCode;
    }
    
    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
    
    public String getPNR() {
        return PNR;
    }
    
    /**
     * The parameter differs from the field only in letter case, so the plain assignment reaches
     * the field without needing this.
     */
    public void setPNR(String pNR) {
        PNR = pNR;
    }
    
    public String geteTicketNO() {
        return eTicketNO;
    }
    
    public void seteTicketNO(String eTicketNO) {
        this.eTicketNO = eTicketNO;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public String getOrderId() {
        return orderId;
    }
    
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    
    public String getStandardPrice() {
        return standardPrice;
    }
    
    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }
    
    public String getFuelTax() {
        return fuelTax;
    }
    
    public void setFuelTax(String fuelTax) {
        this.fuelTax = fuelTax;
    }
    
    public String getAirportTax() {
        return airportTax;
    }
    
    public void setAirportTax(String airportTax) {
        this.airportTax = airportTax;
    }
    
    public String getStop() {
        return stop;
    }
    
    public void setStop(String stop) {
        this.stop = stop;
    }
    
    public String getMeal() {
		return meal;
	}

	public void setMeal(String meal) {
		this.meal = meal;
	}

	public String getSID() {
        return mSID;
    }
    
    public void setSID(String SID) {
        mSID = SID;
    }
    
    public String getSeatCode() {
        return seatCode;
    }
    
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }
    
    public String getDelivery() {
        return delivery;
    }
    
    public void setDelivery(String delivery) {
		this.delivery = delivery;
	}
	
	public String getReceiver() {
        return receiver;
    }
    
    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
    
    public String getAddress() {
        return address;
    }
    
    public void setAddress(String address) {
        this.address = address;
    }
    
    public String getPostCode() {
        return postCode;
    }
    
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
    
    public String getTICType() {
        return TICType;
    }
    
    public void setTICType(String tICType) {
        TICType = tICType;
    }
    
    public String getPayStatus() {
        return payStatus;
    }
    
    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public String getUserName() {
        return userName;
    }
    
    public void setUserName(String userName) {
        this.userName = userName;
    }
    
    public String getMobile() {
        return mobile;
    }
    
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
    
    public String getfMoney() {
        return fMoney;
    }
    
    public void setfMoney(String fMoney) {
        this.fMoney = fMoney;
    }
    
    public String getPayMoney() {
        return payMoney;
    }
    
    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }
    
    public String getAirPLCY() {
        return airPLCY;
    }
    
    public void setAirPLCY(String airPLCY) {
        this.airPLCY = airPLCY;
    }
    
    public String getVendorPLCY() {
        return vendorPLCY;
    }
    
    public void setVendorPLCY(String vendorPLCY) {
        this.vendorPLCY = vendorPLCY;
    }
    
    public String getEndPayTime() {
        return endPayTime;
    }
    
    public void setEndPayTime(String endPayTime) {
        this.endPayTime = endPayTime;
    }
    
    public String getCHGROLEDESC() {
        return CHGROLEDESC;
    }
    
    public void setCHGROLEDESC(String cHGROLEDESC) {
        CHGROLEDESC = cHGROLEDESC;
    }
    
    public String getAirName() {
        return airName;
    }
    
    public void setAirName(String airName) {
        this.airName = airName;
    }
    
    public String getSeatName() {
        return seatName;
    }
    
    public void setSeatName(String seatName) {
        this.seatName = seatName;
    }
    
    public String getaFromTerm() {
        return aFromTerm;
    }
    
    public void setaFromTerm(String aFromTerm) {
        this.aFromTerm = aFromTerm;
    }
    
    public String getaToTerm() {
        return aToTerm;
    }
    
    public void setaToTerm(String aToTerm) {
        this.aToTerm = aToTerm;
    }
    
    public String getChangeType() {
        return mChangeType;
    }
    
    public void setChangeType(String changeType) {
        mChangeType = changeType;
    }
    
    public String getCstatus() {
        return mCstatus;
    }
    
    public void setCstatus(String cstatus) {
        mCstatus = cstatus;
    }
    
    /**
     * Android looks up this public static CREATOR field to rebuild instances, for example from an
     * Intent extra or from a nested readParcelable call. createFromParcel hands the Parcel to the
     * private constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FlightTicketInfo> CREATOR = new Parcelable.Creator<FlightTicketInfo>() {
                                                                         public FlightTicketInfo createFromParcel(Parcel in) {
                                                                             return new FlightTicketInfo(in);
                                                                         }
                                                                         
                                                                         public FlightTicketInfo[] newArray(int size) {
                                                                             return new FlightTicketInfo[size];
                                                                         }
                                                                     };
    
    /**
     * Returns 0 because every parceled value is a String and none is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Leaves every field null; callers fill in what they need through the setters before using or
     * parceling the object.
     */
    public FlightTicketInfo() {
    }
    
    /**
     * Reads in exactly the order writeToParcel writes. Moving, adding or dropping one read without
     * the matching write shifts every later value into the wrong field. For example, swapping the
     * first two reads would put the sender's guestName into ticketId and its ticketId into
     * guestName. miles is never read, so it stays null.
     */
    private FlightTicketInfo(Parcel in) {
        this.ticketId = in.readString();
        this.guestName = in.readString();
        this.guestIdType = in.readString();
        this.guestIdNumber = in.readString();
        this.guestMobile = in.readString();
        this.aFrom = in.readString();
        this.aTo = in.readString();
        this.airways = in.readString();
        this.fNumber = in.readString();
        this.fDate = in.readString();
        this.fTime = in.readString();
        this.tTime = in.readString();
        this.fare = in.readString();
        this.discount = in.readString();
        this.planeType = in.readString();
        this.orderDate = in.readString();
        this.orderTime = in.readString();
        this.orderCode = in.readString();
        this.PNR = in.readString();
        this.eTicketNO = in.readString();
        this.status = in.readString();
        this.orderId = in.readString();
        this.standardPrice = in.readString();
        this.fuelTax = in.readString();
        this.airportTax = in.readString();
        this.stop = in.readString();
        // meal and mSID sit between stop and seatCode, both here and in writeToParcel, so these
        // two positions must move together if either list is reordered.
        this.meal = in.readString();
        this.mSID = in.readString();
        this.seatCode = in.readString();
        this.delivery = in.readString();
        this.receiver = in.readString();
        this.address = in.readString();
        this.postCode = in.readString();
        this.TICType = in.readString();
        this.payStatus = in.readString();
        this.userId = in.readString();
        this.userName = in.readString();
        this.mobile = in.readString();
        this.fMoney = in.readString();
        this.payMoney = in.readString();
        this.airPLCY = in.readString();
        this.vendorPLCY = in.readString();
        this.endPayTime = in.readString();
        this.CHGROLEDESC = in.readString();
        this.airName = in.readString();
        this.seatName = in.readString();
        this.aFromTerm = in.readString();
        this.aToTerm = in.readString();
        // mChangeType and mCstatus follow aToTerm, and the insurance, refund and payment fields
        // come after them; writeToParcel uses the same sequence.
        this.mChangeType = in.readString();
        this.mCstatus = in.readString();
        this.buyInsuranceStatus = in.readString();
        this.fefund_price = in.readString();
        this.fefund_fee = in.readString();
        this.fefund_desc = in.readString();
        this.pay_method = in.readString();
        this.pay_channel = in.readString();
        this.bank_code = in.readString();
    }
    
    /**
     * Writes each field with writeString, which also records nulls so the reader gets them back as
     * null. flags goes unused because no nested Parcelable is written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        // ticketId is the first value written and the first value the constructor reads; miles
        // appears nowhere in this sequence.
        out.writeString(ticketId);
        out.writeString(guestName);
        out.writeString(guestIdType);
        out.writeString(guestIdNumber);
        out.writeString(guestMobile);
        out.writeString(aFrom);
        out.writeString(aTo);
        out.writeString(airways);
        out.writeString(fNumber);
        out.writeString(fDate);
        out.writeString(fTime);
        out.writeString(tTime);
        out.writeString(fare);
        out.writeString(discount);
        out.writeString(planeType);
        out.writeString(orderDate);
        out.writeString(orderTime);
        out.writeString(orderCode);
        out.writeString(PNR);
        out.writeString(eTicketNO);
        out.writeString(status);
        out.writeString(orderId);
        out.writeString(standardPrice);
        out.writeString(fuelTax);
        out.writeString(airportTax);
        out.writeString(stop);
        out.writeString(meal);
        out.writeString(mSID);
        out.writeString(seatCode);
        out.writeString(delivery);
        out.writeString(receiver);
        out.writeString(address);
        out.writeString(postCode);
        out.writeString(TICType);
        out.writeString(payStatus);
        out.writeString(userId);
        out.writeString(userName);
        out.writeString(mobile);
        out.writeString(fMoney);
        out.writeString(payMoney);
        out.writeString(airPLCY);
        out.writeString(vendorPLCY);
        out.writeString(endPayTime);
        out.writeString(CHGROLEDESC);
        out.writeString(airName);
        out.writeString(seatName);
        out.writeString(aFromTerm);
        out.writeString(aToTerm);
        out.writeString(mChangeType);
        out.writeString(mCstatus);
        out.writeString(buyInsuranceStatus);
        out.writeString(fefund_price);
        out.writeString(fefund_fee);
        out.writeString(fefund_desc);
        out.writeString(pay_method);
        out.writeString(pay_channel);
        // bank_code is the last value written, so anything appended after it must also be read
        // last in the Parcel constructor.
        out.writeString(bank_code);
    }
    
}
