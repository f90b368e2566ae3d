/*
 * Bundles the data gathered for one ticket request so it can travel between Android components as
 * a single Parcelable: account and agent strings, two int settings, the outbound and return flight
 * and seat objects, the earlier query object, the contact and payment address objects, and the
 * passenger list. writeToParcel writes the strings, then the ints, then the nested Parcelables,
 * then the passenger list, then the two contact strings. The private Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Nested objects carry their own class name
 * through writeParcelable, while the list is written with writeTypedList and rebuilt with
 * PhoneBook.CREATOR.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FlightTicketQueryBean implements Parcelable {
    
    private String agentType;
    
    private String agentId;
    
    private String userType;
    
    private String userId;
    
    private String password;
    
    private String CHKCode;
    
    /**
     * airType and cols are plain ints, so the no-arg constructor leaves them at 0, and parceling
     * never produces null for them.
     */
    private int airType;
    
    private int cols;
    
    /**
     * A null outbound or return object is allowed: writeParcelable records a null marker, and
     * readParcelable then returns null for that field.
     */
    private FlightInfo fromFlightInfo;//去程航班信息
    
    private FlightInfo toFlightInfo;// 返程航班信息
    
    private FlightQueryBean flightQueryBean;
    
    private SeatInfo fromSeat;// 去程座位信息
    
    private SeatInfo toSeat;// 返程座位信息
    
    /**
     * After unparceling this is never null, because the constructor creates a fresh ArrayList
     * before readTypedList fills it; elements are rebuilt by PhoneBook.CREATOR.
     */
    private ArrayList<PhoneBook> passengerInfos;
    
    private String contactName;
    
    private String contactMobile;
    
    /**
     * payAddress and linkinfo are declared last but are parceled right after toSeat, ahead of
     * passengerInfos. Only the matching positions in writeToParcel and the constructor matter, not
     * the order of declaration.
     */
    private PaymentAddress payAddress;//默认支付地址
    
    private Linkinfo linkinfo;//联系信息

    public Linkinfo getLinkinfo() {
		return linkinfo;
	}

	public void setLinkinfo(Linkinfo linkinfo) {
		this.linkinfo = linkinfo;
	}

	public PaymentAddress getPayAddress() {
		return payAddress;
	}

	public void setPayAddress(PaymentAddress payAddress) {
		this.payAddress = payAddress;
	}

	public String getAgentType() {
        return agentType;
    }
    
    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }
    
    public String getAgentId() {
        return agentId;
    }
    
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }
    
    public String getUserType() {
        return userType;
    }
    
    public void setUserType(String userType) {
        this.userType = userType;
    }
    
    public String getUserId() {
        return userId;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public String getPassword() {
        return password;
    }
    
    public void setPassword(String password) {
        this.password = password;
    }
    
    public String getCHKCode() {
        return CHKCode;
    }
    
    public void setCHKCode(String cHKCode) {
        CHKCode = cHKCode;
    }
    
    public int getAirType() {
        return airType;
    }
    
    public void setAirType(int airType) {
        this.airType = airType;
    }
    
    public int getCols() {
        return cols;
    }
    
    public void setCols(int cols) {
        this.cols = cols;
    }
    
    public FlightInfo getFromFlightInfo() {
        return fromFlightInfo;
    }
    
    public void setFromFlightInfo(FlightInfo fromFlightInfo) {
        this.fromFlightInfo = fromFlightInfo;
    }
    
    public FlightInfo getToFlightInfo() {
        return toFlightInfo;
    }
    
    public void setToFlightInfo(FlightInfo toFlightInfo) {
        this.toFlightInfo = toFlightInfo;
    }
    
    public FlightQueryBean getFlightQueryBean() {
        return flightQueryBean;
    }
    
    public void setFlightQueryBean(FlightQueryBean flightQueryBean) {
        this.flightQueryBean = flightQueryBean;
    }
    
    public SeatInfo getFromSeat() {
        return fromSeat;
    }
    
    public void setFromSeat(SeatInfo fromSeat) {
        this.fromSeat = fromSeat;
    }
    
    public SeatInfo getToSeat() {
        return toSeat;
    }
    
    public void setToSeat(SeatInfo toSeat) {
        this.toSeat = toSeat;
    }
    
    public ArrayList<PhoneBook> getPassengerInfos() {
        return passengerInfos;
    }
    
    public void setPassengerInfos(ArrayList<PhoneBook> passengerInfos) {
        this.passengerInfos = passengerInfos;
    }
    
    public String getContactName() {
        return contactName;
    }
    
    public void setContactName(String contactName) {
        this.contactName = contactName;
    }
    
    public String getContactMobile() {
        return contactMobile;
    }
    
    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }
    
    /**
     * Android uses this static field to rebuild the bean, for example from an Intent extra;
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<FlightTicketQueryBean> CREATOR = new Parcelable.Creator<FlightTicketQueryBean>() {
                                                                             public FlightTicketQueryBean createFromParcel(
                                                                                     Parcel in) {
                                                                                 return new FlightTicketQueryBean(in);
                                                                             }
                                                                             
                                                                             public FlightTicketQueryBean[] newArray(
                                                                                     int size) {
                                                                                 return new FlightTicketQueryBean[size];
                                                                             }
                                                                         };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    public FlightTicketQueryBean() {
    }
    
    /**
     * Reads in the order writeToParcel writes. Each readParcelable gets the class loader of the
     * expected type so that the class named in the Parcel can be loaded.
     */
    private FlightTicketQueryBean(Parcel in) {
        this.agentType = in.readString();
        this.agentId = in.readString();
        this.userType = in.readString();
        this.userId = in.readString();
        this.password = in.readString();
        this.CHKCode = in.readString();
        this.airType = in.readInt();
        this.cols = in.readInt();
        this.fromFlightInfo = in.readParcelable(FlightInfo.class.getClassLoader());
        this.toFlightInfo = in.readParcelable(FlightInfo.class.getClassLoader());
        this.flightQueryBean = in.readParcelable(FlightQueryBean.class.getClassLoader());
        this.fromSeat = in.readParcelable(SeatInfo.class.getClassLoader());
        this.toSeat = in.readParcelable(SeatInfo.class.getClassLoader());
        this.payAddress = in.readParcelable(PaymentAddress.class.getClassLoader());
        this.linkinfo = in.readParcelable(Linkinfo.class.getClassLoader());
        // The list is created first because readTypedList fills a list that the caller supplies
        // instead of returning a new one.
        this.passengerInfos = new ArrayList<PhoneBook>();
        in.readTypedList(this.passengerInfos, PhoneBook.CREATOR);
        this.contactName = in.readString();
        this.contactMobile = in.readString();
    }
    
    /**
     * flags is passed on to each nested writeParcelable, so every nested object is written under
     * the same flags as this one.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(agentType);
        out.writeString(agentId);
        out.writeString(userType);
        out.writeString(userId);
        out.writeString(password);
        out.writeString(CHKCode);
        out.writeInt(airType);
        out.writeInt(cols);
        out.writeParcelable(fromFlightInfo, flags);
        out.writeParcelable(toFlightInfo, flags);
        out.writeParcelable(flightQueryBean, flags);
        out.writeParcelable(fromSeat, flags);
        out.writeParcelable(toSeat, flags);
        out.writeParcelable(payAddress, flags);
        out.writeParcelable(linkinfo, flags);
        // writeTypedList writes the element count and then each element's own fields without a
        // class name, which is why the reader must name PhoneBook.CREATOR.
        out.writeTypedList(passengerInfos);
        out.writeString(contactName);
        out.writeString(contactMobile);
    }
    
}
