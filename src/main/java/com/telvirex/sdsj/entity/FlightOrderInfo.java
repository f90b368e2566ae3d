/*
 * Holds one flight ticket order and carries it between Android components as a Parcelable. The
 * order covers identifiers, status, passengers, delivery and contact details, amounts, available
 * banks, tickets, promotions and quick-pay links. getBankList unpacks the bank string into rows of
 * two cells for display. writeToParcel and the private Parcel constructor share one field order.
 * The three list fields are written with writeTypedList or writeStringList and read back into
 * freshly created lists. Nested FlightTicketInfo and SalePromotion items are rebuilt through their
 * own CREATOR. flag, lockStatus and milesTotal are not parcelled, so they come back null after a
 * round trip.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderInfo implements Parcelable {

  private String orderId;// 订单编号
  private String orderDate;// 订单创建时间
  private String status;// 订单状态
  private String payStatus;// 支付状态
  private String statusName;// 状态名称
  private String userType;// 用户类型
  private String userId;// 用户id
  private String name;// 乘机人姓名
  private String segments;// 航段信息(用户处理查询结果中存放的航班信息(可能会被退改签信息替代,销售状态等信息))
  private String passenger;// 乘机人姓名(多个乘机人用逗号隔开)
  private String endPayTime;// 订单到期时间
  private String orderType;// 下单类型
  private String address;// 地址
  private String postcode;// 邮编
  private String delivery;// 送取方式
  private String orderTime;// 订单创建时间
  private String mobile;// 手机号码
  private String payMoney;// 出票支付金额
  private String bank;// 可用银行, 以|分隔银行(客户端转换为数组),
                      // 每家银行的简称和应付款项以$分隔
  private String describe;// 其他描述(SOAP返回内容)
  private ArrayList<FlightTicketInfo> flightTicketInfos;// 票信息
  private ArrayList<SalePromotion> salePromotions; // 订单用到的所有优惠政策
  /**
   * Declared as List, but the parcel constructor always rebuilds it as an ArrayList.
   */
  private List<String> quickPayUrls;// 快钱支付URL
  private String insuranceMONEY;// 保险总金额
  private String orderCode;
  private String timeMark;
  private String salesStatus;

  public String getSalesStatus() {
    return salesStatus;
  }

  public void setSalesStatus(String salesStatus) {
    this.salesStatus = salesStatus;
  }

  public String getOrderCode() {
    return orderCode;
  }

  public void setOrderCode(String orderCode) {
    this.orderCode = orderCode;
  }

  public String getInsuranceMONEY() {
    return insuranceMONEY;
  }

  public void setInsuranceMONEY(String insuranceMONEY) {
    this.insuranceMONEY = insuranceMONEY;
  }

  private String flag; // 在MYFlight的foreach中，显示该位置是否为机票进销存版改签后的订单，如果是终端显示“进销存改签”
  private String lockStatus; // 3表示该单不可点击

  public String getFlag() {
    return flag;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public String getLockStatus() {
    return lockStatus;
  }

  public void setLockStatus(String lockStatus) {
    this.lockStatus = lockStatus;
  }

  public String getMilesTotal() {
    return milesTotal;
  }

  public void setMilesTotal(String milesTotal) {
    this.milesTotal = milesTotal;
  }

  private String milesTotal; // 里程总和

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public String getOrderDate() {
    return orderDate;
  }

  public void setOrderDate(String orderDate) {
    this.orderDate = orderDate;
  }

  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public String getPayStatus() {
    return payStatus;
  }

  public void setPayStatus(String payStatus) {
    this.payStatus = payStatus;
  }

  public String getStatusName() {
    return statusName;
  }

  public void setStatusName(String statusName) {
    this.statusName = statusName;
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

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getSegments() {
    return segments;
  }

  public void setSegments(String segments) {
    this.segments = segments;
  }

  public String getPassenger() {
    return passenger;
  }

  public void setPassenger(String passenger) {
    this.passenger = passenger;
  }

  public String getEndPayTime() {
    return endPayTime;
  }

  public void setEndPayTime(String endPayTime) {
    this.endPayTime = endPayTime;
  }

  public String getOrderType() {
    return orderType;
  }

  public void setOrderType(String orderType) {
    this.orderType = orderType;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getPostcode() {
    return postcode;
  }

  public void setPostcode(String postcode) {
    this.postcode = postcode;
  }

  public String getDelivery() {
    return delivery;
  }

  public void setDelivery(String delivery) {
    this.delivery = delivery;
  }

  public String getOrderTime() {
    return orderTime;
  }

  public void setOrderTime(String orderTime) {
    this.orderTime = orderTime;
  }

  public String getMobile() {
    return mobile;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public String getPayMoney() {
    return payMoney;
  }

  public void setPayMoney(String payMoney) {
    this.payMoney = payMoney;
  }

  public ArrayList<FlightTicketInfo> getFlightTicketInfos() {
    return flightTicketInfos;
  }

  public void setFlightTicketInfos(ArrayList<FlightTicketInfo> flightTicketInfos) {
    this.flightTicketInfos = flightTicketInfos;
  }

  public String getBank() {
    return bank;
  }

  public void setBank(String bank) {
    this.bank = bank;
  }

  public ArrayList<SalePromotion> getSalePromotions() {
    return salePromotions;
  }

  public void setSalePromotions(ArrayList<SalePromotion> salePromotions) {
    this.salePromotions = salePromotions;
  }

  public List<String> getQuickPayUrls() {
    return quickPayUrls;
  }

  public void setQuickPayUrls(List<String> quickPayUrls) {
    this.quickPayUrls = quickPayUrls;
  }

  /*
   * 按|和$分解后转换为可用的数组，方便显示
   */
  public String[][] getBankList() {
    // bank must be non-null here or split throws NullPointerException; | and $ are regex
    // metacharacters, hence the escapes, since split("|") would cut between every character and
    // split("$") would not cut at all.
    final String[] mBankInfo = bank.split("\\|");
    // One row per bank entry with two cells: index 0 gets the text before the first $, index 1 the
    // text after it; for example "A$120|B$80" gives {{"A","120"},{"B","80"}}.
    final String[][] mBankList = new String[mBankInfo.length][2];
    for (int i = 0; i < mBankInfo.length; i++) {
      // An entry with no $ yields a one-element array, so reading mInfo[1] throws
      // ArrayIndexOutOfBoundsException; text after a second $ is dropped, and a trailing | adds no
      // row because split discards trailing empty strings.
      final String mInfo[] = mBankInfo[i].split("\\$");
      mBankList[i][0] = mInfo[0];
      mBankList[i][1] = mInfo[1];
    }
    return mBankList;
  }

  public String getDescribe() {
    return describe;
  }

  public void setDescribe(String describe) {
    this.describe = describe;
  }

  /**
   * Returns "" when unset, unlike most other getters in this class, which return null.
   */
  public String getTimeMark() {
    return (null == timeMark) ? "" : timeMark;
  }

  public void setTimeMark(String timeMark) {
    this.timeMark = timeMark;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    out.writeString(orderId);
    out.writeString(orderDate);
    out.writeString(status);
    out.writeString(payStatus);
    out.writeString(statusName);
    out.writeString(userType);
    out.writeString(userId);
    out.writeString(name);
    out.writeString(segments);
    out.writeString(passenger);
    out.writeString(endPayTime);
    out.writeString(orderType);
    out.writeString(address);
    out.writeString(postcode);
    out.writeString(delivery);
    out.writeString(orderTime);
    out.writeString(mobile);
    out.writeString(payMoney);
    out.writeString(bank);
    out.writeString(describe);
    // Each FlightTicketInfo and SalePromotion writes itself through writeTypedList; the
    // constructor reads them back with the matching CREATOR, so the ticket list, the promotion
    // list and the URL list must stay in this order on both sides.
    out.writeTypedList(flightTicketInfos);
    out.writeTypedList(salePromotions);
    out.writeStringList(quickPayUrls);
    out.writeString(insuranceMONEY);
    out.writeString(orderCode);
    out.writeString(timeMark);
    out.writeString(salesStatus);
  }

  /**
   * Android finds this static field by the name CREATOR; createFromParcel delegates to the private
   * constructor, and newArray only allocates an array of nulls.
   */
  public static final Parcelable.Creator<FlightOrderInfo> CREATOR = new Parcelable.Creator<FlightOrderInfo>() {
    @Override
    public FlightOrderInfo createFromParcel(Parcel in) {
      return new FlightOrderInfo(in);
    }

    @Override
    public FlightOrderInfo[] newArray(int size) {
      return new FlightOrderInfo[size];
    }
  };

  /**
   * Leaves every field null, including the three lists, until the setters fill them.
   */
  public FlightOrderInfo() {
  }

  private FlightOrderInfo(Parcel in) {
    orderId = in.readString();
    orderDate = in.readString();
    status = in.readString();
    payStatus = in.readString();
    statusName = in.readString();
    userType = in.readString();
    userId = in.readString();
    name = in.readString();
    segments = in.readString();
    passenger = in.readString();
    endPayTime = in.readString();
    orderType = in.readString();
    address = in.readString();
    postcode = in.readString();
    delivery = in.readString();
    orderTime = in.readString();
    mobile = in.readString();
    payMoney = in.readString();
    bank = in.readString();
    describe = in.readString();
    // Each list is created before its read, so a rebuilt instance holds non-null, possibly empty
    // lists, whereas one built with the no-argument constructor may hold null lists.
    flightTicketInfos = new ArrayList<FlightTicketInfo>();
    in.readTypedList(flightTicketInfos, FlightTicketInfo.CREATOR);
    salePromotions = new ArrayList<SalePromotion>();
    in.readTypedList(salePromotions, SalePromotion.CREATOR);
    quickPayUrls = new ArrayList<String>();
    in.readStringList(quickPayUrls);
    insuranceMONEY = in.readString();
    orderCode = in.readString();
    timeMark = in.readString();
    salesStatus = in.readString();

  }
}
