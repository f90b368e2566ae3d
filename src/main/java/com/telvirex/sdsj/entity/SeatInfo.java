/*
 * Holds one cabin seat option for a flight. It covers seat code and name, discount, several prices
 * (offer, market, sale, difference), the deduction fee and rate with a role id and description,
 * airline and vendor policies with their ids, a policy-violation fee, and rebate details. All
 * values are strings, and only getSeatName and getDecmoney replace null with an empty string. The
 * parcel order starts with seatCode, ends with fanliId and differs from the declaration order, so
 * writeToParcel and the private Parcel constructor must be kept in step.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 舱位信息
 * 
 */
public class SeatInfo implements Parcelable {
	private String zhijianorhoufan;

	public String getZhijianorhoufan() {
		return zhijianorhoufan;
	}

	public void setZhijianorhoufan(String zhijianorhoufan) {
		this.zhijianorhoufan = zhijianorhoufan;
	}

	private String fanliId;

	public String getFanliId() {
		return fanliId;
	}

	public void setFanliId(String fanliId) {
		this.fanliId = fanliId;
	}

	/**
	 * 返利金额
	 */
	private String rebateMoney;

	public String getRebateMoney() {
		return rebateMoney;
	}

	public void setRebateMoney(String rebateMoney) {
		this.rebateMoney = rebateMoney;
	}

	/**
	 * 返利政策
	 */
	private String rebatePolicy;

	public String getRebatePolicy() {
		return rebatePolicy;
	}

	public void setRebatePolicy(String rebatePolicy) {
		this.rebatePolicy = rebatePolicy;
	}

	/**
	 * 仓位代码
	 */
	private String seatCode;

	public String getSeatCode() {
		return seatCode;
	}

	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}

	/**
	 * 仓位名称
	 */
	private String seatName;

	public String getSeatName() {
		return seatName == null ? "" : seatName;
	}

	public void setSeatName(String seatName) {
		this.seatName = seatName;
	}

	private String ticketNumber;

	public String getTicketNumber() {
		return ticketNumber;
	}

	public void setTicketNumber(String ticketNumber) {
		this.ticketNumber = ticketNumber;
	}

	/**
	 * 折扣数 N.Y
	 */
	private String discount;

	/**
	 * Kept as the raw string given, with no parsing or range check here.
	 */
	public String getDiscount() {
		return discount;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	/**
	 * 优惠价
	 */
	private String price;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	/**
	 * 差价
	 */
	private String profit;

	public String getProfit() {
		return profit;
	}

	public void setProfit(String profit) {
		this.profit = profit;
	}

	/**
	 * 折扣ID 扣点类型
	 */
	private String roleId;

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	/**
	 * 折扣名称 扣点类型名称
	 */
	private String roleDesc;

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	/**
	 * 每张票扣点费用
	 */
	private String decmoney;

	/**
	 * A missing fee reads as an empty string rather than null, so any numeric parse of it must
	 * handle the empty case.
	 */
	public String getDecmoney() {
		return decmoney == null ? "" : decmoney;
	}

	public void setDecmoney(String decmoney) {
		this.decmoney = decmoney;
	}

	/**
	 * 扣点比率
	 */
	private String decorate;

	public String getDecorate() {
		return decorate;
	}

	public void setDecorate(String decorate) {
		this.decorate = decorate;
	}

	private String airplcy;

	public String getAirplcy() {
		return airplcy;
	}

	public void setAirplcy(String airplcy) {
		this.airplcy = airplcy;
	}

	private String vendorplcy;

	public String getVendorplcy() {
		return vendorplcy;
	}

	public void setVendorplcy(String vendorplcy) {
		this.vendorplcy = vendorplcy;
	}

	/**
	 * 违反政策费用
	 */
	private String fMoney;

	public String getfMoney() {
		return fMoney;
	}

	public void setfMoney(String fMoney) {
		this.fMoney = fMoney;
	}

	/**
	 * 航空政策ID
	 */
	private String airplcyId;

	public String getAirplcyId() {
		return airplcyId;
	}
	
	public void setAirplcyId(String airplcyId) {
		this.airplcyId = airplcyId;
	}


	/**
	 * 销售折扣政策ID
	 */
	private String vendorplcyId;

	public String getVendorplcyId() {
		return vendorplcyId;
	}

	public void setVendorplcyId(String vendorplcyId) {
		this.vendorplcyId = vendorplcyId;
	}

	/**
	 * 市场价
	 */
	private String pmPrice;

	public String getPmPrice() {
		return pmPrice;
	}

	public void setPmPrice(String pmPrice) {
		this.pmPrice = pmPrice;
	}

	/**
	 * 销售价
	 */
	private String salePrice;

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	/**
	 * Writes twenty values, starting with seatCode. salePrice is written before pmPrice, the
	 * reverse of their declaration order, and the rebate fields plus fanliId come last.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {

		out.writeString(seatCode);
		out.writeString(seatName);
		out.writeString(discount);
		out.writeString(ticketNumber);
		out.writeString(price);
		out.writeString(profit);
		out.writeString(roleId);
		out.writeString(roleDesc);
		out.writeString(decmoney);
		out.writeString(decorate);
		out.writeString(airplcy);
		out.writeString(vendorplcy);
		out.writeString(fMoney);
		out.writeString(airplcyId);
		out.writeString(vendorplcyId);
		out.writeString(salePrice);
		out.writeString(pmPrice);
		out.writeString(rebateMoney);
		out.writeString(rebatePolicy);
		out.writeString(fanliId);

	}

	/**
	 * Used to build an instance field by field through the setters, as opposed to from a Parcel.
	 */
	public SeatInfo() {

	}

	/**
	 * Reads back in writeToParcel's order. Because every value is a string, a mismatch raises no
	 * error. For example, swapping the salePrice and pmPrice reads would silently present the
	 * market price as the sale price.
	 */
	private SeatInfo(Parcel in) {

		seatCode = in.readString();
		seatName = in.readString();
		discount = in.readString();
		ticketNumber = in.readString();
		price = in.readString();
		profit = in.readString();
		roleId = in.readString();
		roleDesc = in.readString();
		decmoney = in.readString();
		decorate = in.readString();
		airplcy = in.readString();
		vendorplcy = in.readString();
		fMoney = in.readString();
		airplcyId = in.readString();
		vendorplcyId = in.readString();
		salePrice = in.readString();
		pmPrice = in.readString();
		rebateMoney = in.readString();
		rebatePolicy = in.readString();
		fanliId = in.readString();
	}

	/**
	 * Parcel unmarshalling looks up this public static field by the name CREATOR. newArray only
	 * allocates, leaving each slot null.
	 */
	public static final Parcelable.Creator<SeatInfo> CREATOR = new Parcelable.Creator<SeatInfo>() {
		@Override
		public SeatInfo createFromParcel(Parcel in) {
			return new SeatInfo(in);
		}

		@Override
		public SeatInfo[] newArray(int size) {
			return new SeatInfo[size];
		}
	};

	/**
	 * A value of 0 means the flattened data holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

}
