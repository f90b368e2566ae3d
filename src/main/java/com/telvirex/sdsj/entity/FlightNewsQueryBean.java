/*
 * Holds the parameters of a flight status query and carries them between Android components as a
 * Parcelable. The parameters are user, departure date, flight number, origin, destination, carrier
 * code, login token, user name and device type. All nine values are strings that stay null until
 * set, and no getter substitutes a default. writeToParcel and the private Parcel constructor
 * handle the fields in one shared order, which must be kept in step when a field is added or
 * moved.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightNewsQueryBean implements Parcelable {
  private String userId; // 用户Id
  private String fDate;//出发日期
  private String fNumber;
  private String aFrom;
  private String aTo;
  private String airlineCode;// 航空公司代码
  private String token; // 陕西用户在预约和取消预约时、获取预约状态、获取预约航班和追加航班状态用到的参数token， 由登陆接口返回到客户端
  private String userName;// 陕西用户在预约和取消预约时、获取预约状态、获取预约航班和追加航班状态用到的参数userName， 由登陆接口返回到客户端
  /**
   * Stored as text with no check on its value here, so comparisons against "0", "1" or "2" are
   * string comparisons.
   */
  private String deviceType; // 0或1：手机，2：pad

  public String getAirlineCode() {
    return airlineCode;
  }

  public void setAirlineCode(String airlineCode) {
    this.airlineCode = airlineCode;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getfDate() {
    return fDate;
  }

  public void setfDate(String fDate) {
    this.fDate = fDate;
  }

  public String getfNumber() {
    return fNumber;
  }

  public void setfNumber(String fNumber) {
    this.fNumber = fNumber;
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
  
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public String getUserName() {
    return userName;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public String getDeviceType() {
    return deviceType;
  }

  public void setDeviceType(String deviceType) {
    this.deviceType = deviceType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Field order here is the wire format: the constructor below reads the same nine strings in the
   * same sequence, since a Parcel stores values only by position.
   */
  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(userId);
    out.writeString(fDate);
    out.writeString(fNumber);
    out.writeString(aFrom);
    out.writeString(aTo);
    out.writeString(airlineCode);
    out.writeString(token);
    out.writeString(userName);
    out.writeString(deviceType);
  }

  /**
   * Android finds this static field by the name CREATOR; createFromParcel delegates to the private
   * constructor, and newArray returns an array of nulls of the requested size.
   */
  public static final Parcelable.Creator<FlightNewsQueryBean> CREATOR = new Parcelable.Creator<FlightNewsQueryBean>() {
    @Override
    public FlightNewsQueryBean createFromParcel(Parcel in) {
      return new FlightNewsQueryBean(in);
    }

    @Override
    public FlightNewsQueryBean[] newArray(int size) {
      return new FlightNewsQueryBean[size];
    }
  };

  /**
   * Leaves all nine fields null, for code that fills the query through the setters before use.
   */
  public FlightNewsQueryBean() {
  }

  private FlightNewsQueryBean(Parcel in) {
    userId = in.readString();
    fDate = in.readString();
    fNumber = in.readString();
    aFrom = in.readString();
    aTo = in.readString();
    airlineCode = in.readString();
    token = in.readString();
    userName = in.readString();
    deviceType = in.readString();
  }

}
