/*
 * Holds one flight's status record together with one user's follow and booking state, and carries
 * it between Android components as a Parcelable. The status part covers carrier, flight number,
 * departure and arrival airports, names and terminals, status, and planned and actual times. The
 * booking state pairs an int result code, treadcode, with string codes and a message.
 * writeToParcel and the private Parcel constructor must keep one shared field order. That order
 * follows the declarations, except that backInfo comes before backcode in both methods. isVis is
 * the one field left out of the parcel, so a rebuilt instance starts with it false.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FlightNewsInfo implements Parcelable{
  private String airName;//航空公司
  private String Number;//航班号
  private String aFrom;//起飞机场
  private String aTo;
  private String afromName;//起飞机场名称
  private String atoName;
  private String fromterm;
  private String toterm;
  private String status;
  private String ETD;//计划起飞时间
  private String ETA;//预计到达时间
  private String ATD;//实际起飞时间
  private String ATA;
  private String mtime;
  private boolean isVis;
  private String isCare; //是否被关注Y/N
  private String usertype; //陕西用户关注用到的用户类型，1表示普通用户，2表示内部预约用户
  private String token; //陕西用户Cookie里面传过来的token， 发请求获取预约状态、获取追加航班、保存追加航班用到的参数
  private String userName; //陕西用户Cookie里面传过来的usename， 发请求获取预约状态、获取预约航班、获取追加航班、保存追加航班用到的参数
  /**
   * As an int this field defaults to 0 when never set, a value outside the codes listed beside it;
   * the string code fields default to null instead.
   */
  private int treadcode; //预约请求操作状态：1-功能未开放 2-用户名与密码为空 3-已被预约 4-预约失败 5-重复预约 6-参数不正确 7-登陆超时
  private String backcode; // 追加航班请求操作状态code ,显示的返回信息为backInfo中字段
  private String backInfo; // 其中backcode为：1-未获取内容，可询问客服 2-用户token为空 3-用户名为空 4-未知错误
  private String careType; // 用户身份：0-取消预约或未预约 1-普通预约 2-单位内部预约
  
 
  public boolean isVis() {
    return isVis;
  }

  public void setVis(boolean isVis) {
    this.isVis = isVis;
  }

  public String getIsCare() {
    return isCare;
  }

  public void setIsCare(String isCare) {
    this.isCare = isCare;
  }

  public String getUsertype() {
    return usertype;
  }

  public void setUsertype(String usertype) {
    this.usertype = usertype;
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

  public int getTreadcode() {
    return treadcode;
  }

  public void setTreadcode(int treadcode) {
    this.treadcode = treadcode;
  }

  public String getBackcode() {
    return backcode;
  }

  public void setBackcode(String backcode) {
    this.backcode = backcode;
  }

  public String getBackInfo() {
    return backInfo;
  }

  public void setBackInfo(String backInfo) {
    this.backInfo = backInfo;
  }

  public String getCareType() {
    return careType;
  }

  public void setCareType(String careType) {
    this.careType = careType;
  }

  public String getMtime() {
    return mtime;
  }

  public void setMtime(String mtime) {
    this.mtime = mtime;
  }

  public String getAirName() {
    return airName;
  }

  public void setAirName(String airName) {
    this.airName = airName;
  }

  public String getNumber() {
    return Number;
  }

  /**
   * The field Number is capitalised, so it differs from the lowercase parameter and the assignment
   * needs no this. prefix; the ETD, ETA, ATD and ATA setters rely on the same case difference.
   */
  public void setNumber(String number) {
    Number = number;
  }

  public String getAfromName() {
    return afromName;
  }

  public void setAfromName(String afromName) {
    this.afromName = afromName;
  }

  public String getAtoName() {
    return atoName;
  }

  public void setAtoName(String atoName) {
    this.atoName = atoName;
  }

  public String getFromterm() {
    return fromterm;
  }

  public void setFromterm(String fromterm) {
    this.fromterm = fromterm;
  }

  public String getToterm() {
    return toterm;
  }

  public void setToterm(String toterm) {
    this.toterm = toterm;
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

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getETD() {
    return ETD;
  }

  public void setETD(String eTD) {
    ETD = eTD;
  }

  public String getETA() {
    return ETA;
  }

  public void setETA(String eTA) {
    ETA = eTA;
  }

  public String getATD() {
    return ATD;
  }

  public void setATD(String aTD) {
    ATD = aTD;
  }

  public String getATA() {
    return ATA;
  }

  public void setATA(String aTA) {
    ATA = aTA;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(airName);
    out.writeString(Number);
    out.writeString(aFrom);
    out.writeString(aTo);
    out.writeString(afromName);
    out.writeString(atoName);
    out.writeString(fromterm);
    out.writeString(toterm);
    out.writeString(status);
    out.writeString(ETD);
    out.writeString(ETA);
    out.writeString(ATD);
    out.writeString(ATA);
    out.writeString(mtime);
    out.writeString(isCare);
    out.writeString(usertype);
    out.writeString(token);
    out.writeString(userName);
    // treadcode is the only field written with writeInt; the constructor must read it with readInt
    // at this same position, or every later string would be read out of step.
    out.writeInt(treadcode);
    // backInfo is written before backcode, the reverse of their declaration order, and the
    // constructor reads them in this same order.
    out.writeString(backInfo);
    out.writeString(backcode);
    out.writeString(careType);
    
  }

  /**
   * Android looks up this field by the name CREATOR to rebuild instances; createFromParcel
   * delegates to the private constructor, and newArray only allocates an array of nulls.
   */
  public static final Parcelable.Creator<FlightNewsInfo> CREATOR = new Parcelable.Creator<FlightNewsInfo>() {
    @Override
    public FlightNewsInfo createFromParcel(Parcel in) {
      return new FlightNewsInfo(in);
    }

    @Override
    public FlightNewsInfo[] newArray(int size) {
      return new FlightNewsInfo[size];
    }

  };

  /**
   * Leaves every string null, treadcode 0 and isVis false until the setters fill them.
   */
  public FlightNewsInfo() {
  }

  private FlightNewsInfo(Parcel in) {
    airName = in.readString();
    Number = in.readString();
    aFrom = in.readString();
    aTo = in.readString();
    afromName = in.readString();
    atoName = in.readString();
    fromterm = in.readString();
    toterm = in.readString();
    status = in.readString();
    ETD = in.readString();
    ETA = in.readString();
    ATD = in.readString();
    ATA = in.readString();
    mtime = in.readString();
    isCare = in.readString();
    usertype = in.readString();
    token = in.readString();
    userName = in.readString();
    treadcode = in.readInt();
    backInfo = in.readString();
    backcode = in.readString();
    careType = in.readString();
  }
}
