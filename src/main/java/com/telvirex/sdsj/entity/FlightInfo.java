/*
 * Holds one flight offer as strings plus its seat options, and carries it through Parcel between
 * screens. Beside the flight fields it keeps the list seatInfos and a single passengerSeat, both
 * SeatInfo objects that are themselves Parcelable, and the searched fromCity and toCity.
 * writeToParcel writes twenty-five strings, then the seat list, then passengerSeat, then the two
 * city strings. The private Parcel constructor, reached through CREATOR, reads them back in that
 * order. Any new field has to be added at the same position in both methods.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FlightInfo implements Parcelable {

    private String airName;
    private String fNumber;
    private String fTime;
    /**
     * Fares, taxes, discount and miles stay strings; this class does no parsing or arithmetic on
     * them, so their number format is set by whoever fills them.
     */
    private String fare;
    private String planeType;
    private String tTime;
    private String airwaysCode;
    private String standardPrice;
    private String discount;
    private String fuelTax;
    private String airportTax;
    private String stop;
    private String meal;
    private String eTicket;
    private String signature; // 航班唯一识别号
    private String aFrom; // 起飞机场
    private String aTo; // 着落机场
    private String aFromTerm; //航站楼
    private String aToTerm; //到达航站楼
    private String sourceId;
    private String miles;
    private String isTax;
    private String isBuy;
    private String cityCode;// 机场三字码
    private String cityName;


    //输入出城市
    private String fromCity;
    /**
     * Parceled last, after the seat data, unlike their declaration position among the other
     * fields.
     */
    private String toCity;
    /**
     * A single SeatInfo kept apart from the seatInfos list; nothing in this class checks that it
     * is one of the list's entries.
     */
    private SeatInfo passengerSeat;
    private ArrayList<SeatInfo> seatInfos;


    public String getFromCity() {
        return fromCity;
    }

    public void setFromCity(String fromCity) {
        this.fromCity = fromCity;
    }

    public String getToCity() {
        return toCity;
    }

    public void setToCity(String toCity) {
        this.toCity = toCity;
    }

    public String getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(String isBuy) {
        this.isBuy = isBuy;
    }

    public String getMiles() {
        // Returns "" instead of null; the other getters here return null when unset.
        return miles == null ? "" : miles;
    }

    public void setMiles(String miles) {
        this.miles = miles;
    }

    public String getAirName() {
        return airName;
    }

    public void setAirName(String airName) {
        this.airName = airName;
    }

    public String getfNumber() {
        return fNumber;
    }

    public void setfNumber(String fNumber) {
        this.fNumber = fNumber;
    }

    public String getfTime() {
        return fTime;
    }

    public void setfTime(String fTime) {
        this.fTime = fTime;
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getPlaneType() {
        return planeType;
    }

    public void setPlaneType(String planeType) {
        this.planeType = planeType;
    }

    public String gettTime() {
        return tTime;
    }

    public void settTime(String tTime) {
        this.tTime = tTime;
    }

    public String getAirwaysCode() {
        return airwaysCode;
    }

    public void setAirwaysCode(String airwaysCode) {
        this.airwaysCode = airwaysCode;
    }

    public String getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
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

    public String geteTicket() {
        return eTicket;
    }

    public void seteTicket(String eTicket) {
        this.eTicket = eTicket;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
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

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getIsTax() {
        return isTax;
    }

    public void setIsTax(String isTax) {
        this.isTax = isTax;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public ArrayList<SeatInfo> getSeatInfos() {
        return seatInfos;
    }

    public void setSeatInfos(ArrayList<SeatInfo> seatInfos) {
        this.seatInfos = seatInfos;
    }

    public SeatInfo getPassengerSeat() {
        return passengerSeat;
    }

    public void setPassengerSeat(SeatInfo passengerSeat) {
        this.passengerSeat = passengerSeat;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {

        // The order of these writes is the Parcel format: the constructor below must read the same
        // 25 strings in the same sequence.
        out.writeString(this.airName);
        out.writeString(this.fNumber);
        out.writeString(this.fTime);
        out.writeString(this.fare);
        out.writeString(this.planeType);
        out.writeString(this.tTime);
        out.writeString(this.airwaysCode);
        out.writeString(this.standardPrice);
        out.writeString(this.discount);
        out.writeString(this.fuelTax);
        out.writeString(this.airportTax);
        out.writeString(this.stop);
        out.writeString(this.meal);
        out.writeString(this.eTicket);
        out.writeString(this.signature);
        out.writeString(this.aFrom);
        out.writeString(this.aTo);
        out.writeString(this.aFromTerm);
        out.writeString(this.aToTerm);
        out.writeString(this.sourceId);
        out.writeString(this.miles);
        out.writeString(this.isTax);
        out.writeString(this.isBuy);
        out.writeString(this.cityCode);
        out.writeString(this.cityName);
        // writeTypedList stores the items without their class names, which is why the reader has
        // to pass SeatInfo.CREATOR explicitly.
        out.writeTypedList(seatInfos);
        // writeParcelable records the class name before the contents, so the reader must resolve
        // it with a class loader; a null passengerSeat is written as a null marker and read back
        // as null.
        out.writeParcelable(passengerSeat, flags);

        // Appended after the seat data, so these two must stay the final reads in the constructor.
        out.writeString(this.fromCity);
        out.writeString(this.toCity);
    }

    public FlightInfo() {
    }

    private FlightInfo(Parcel in) {
        this.airName = in.readString();
        this.fNumber = in.readString();
        this.fTime = in.readString();
        this.fare = in.readString();
        this.planeType = in.readString();
        this.tTime = in.readString();
        this.airwaysCode = in.readString();
        this.standardPrice = in.readString();
        this.discount = in.readString();
        this.fuelTax = in.readString();
        this.airportTax = in.readString();
        this.stop = in.readString();
        this.meal = in.readString();
        this.eTicket = in.readString();
        this.signature = in.readString();
        this.aFrom = in.readString();
        this.aTo = in.readString();
        this.aFromTerm = in.readString();
        this.aToTerm = in.readString();
        this.sourceId = in.readString();
        this.miles = in.readString();
        this.isTax = in.readString();
        this.isBuy = in.readString();
        this.cityCode = in.readString();
        this.cityName = in.readString();

        // A fresh list is created before readTypedList fills it, so seatInfos is never null on an
        // unparceled object, whereas one built with the no-arg constructor starts with it null.
        seatInfos = new ArrayList<SeatInfo>();
        in.readTypedList(seatInfos, SeatInfo.CREATOR);

        // SeatInfo's class loader is passed so the class name written by writeParcelable can be
        // resolved in this process.
        passengerSeat = in.readParcelable(SeatInfo.class.getClassLoader());
        this.fromCity = in.readString();
        this.toCity = in.readString();
    }

    /**
     * Parcel locates this by name through reflection, so it must stay public, static, final and
     * called CREATOR.
     */
    public static final Parcelable.Creator<FlightInfo> CREATOR = new Parcelable.Creator<FlightInfo>() {
        @Override
        public FlightInfo createFromParcel(Parcel in) {
            return new FlightInfo(in);
        }

        @Override
        public FlightInfo[] newArray(int size) {
            return new FlightInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
