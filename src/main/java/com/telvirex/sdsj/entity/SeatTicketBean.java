/*
 * Carries one passenger's seat and boarding record as a flat set of strings, plus one int and one
 * byte array, and moves it between Android components through the Parcelable contract. Callers
 * fill it through the setters. writeToParcel then writes every field in a fixed sequence, and
 * CREATOR rebuilds an instance through the private Parcel constructor, which reads the fields back
 * in that same sequence. That shared sequence is the only link between the two sides, so the two
 * methods must always change together. The setters do no checking, so any field may hold null, and
 * code and message sit in the same object as the ticket fields.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SeatTicketBean implements Parcelable {
	private String psrName;
	private String psrEnName;// 乘机人英文姓名
	private String PstStatus;// 入住状态
	private String ffLevel;// 会员级别
	private String asrSrat;// 机票价格
	private String cardLevel;// 舱位等级
	private String cardId;// 会员卡号
	private String cardAirLINE;// 常旅客姓名
	private String cabinType;// 座舱类型
	private String sTime;// 起飞时间
	private String deptAirport;// 起飞机场
	private String arriveAirport;// 目的机场
	private String eTime;// 飞行日期
	private String bTime;// 登机时间
	private String bNum;// 登机口
	private String planeType;// 机型
	private String sequNum;// 序号
	private String flightDate;// 飞行日期
	private String flightNum;// 航班号
	private String fCode;// 出发城市代码
	private String tCode;// 目的城市代码
	private String seatNo;// 座位号
	private String boardingNum;// 登机号
	/**
	 * Kept apart from boards: no method here sets it from boards.length, so whoever fills the bean
	 * must set both; it crosses the parcel as an int.
	 */
	private int byteLength;// 机密长度
	/**
	 * Held by reference: setBoards stores the caller's array and getBoards returns that same
	 * array, so a change made through either side shows in the bean.
	 */
	private byte[] boards;// 加密后密码条
	private String etCode;// 电子客票号
	private String certId;// 身份证号
	private String certType;// 证件类型
	private String fCity;// 出发城市
	private String tCity;// 到达城市
	private String code;// 返回结果代码
	private String message;// 返回结果信息

	public String getPsrName() {
		return psrName;
	}

	public void setPsrName(String psrName) {
		this.psrName = psrName;
	}

	public String getPsrEnName() {
		return psrEnName;
	}

	public void setPsrEnName(String psrEnName) {
		this.psrEnName = psrEnName;
	}

	public String getPstStatus() {
		return PstStatus;
	}

	public void setPstStatus(String pstStatus) {
		PstStatus = pstStatus;
	}

	public String getFfLevel() {
		return ffLevel;
	}

	public void setFfLevel(String ffLevel) {
		this.ffLevel = ffLevel;
	}

	public String getAsrSrat() {
		return asrSrat;
	}

	public void setAsrSrat(String asrSrat) {
		this.asrSrat = asrSrat;
	}

	public String getCardLevel() {
		return cardLevel;
	}

	public void setCardLevel(String cardLevel) {
		this.cardLevel = cardLevel;
	}

	public String getCardId() {
		return cardId;
	}

	public void setCardId(String cardId) {
		this.cardId = cardId;
	}

	public String getCardAirLINE() {
		return cardAirLINE;
	}

	public void setCardAirLINE(String cardAirLINE) {
		this.cardAirLINE = cardAirLINE;
	}

	public String getCabinType() {
		return cabinType;
	}

	public void setCabinType(String cabinType) {
		this.cabinType = cabinType;
	}

	public String getsTime() {
		return sTime;
	}

	public void setsTime(String sTime) {
		this.sTime = sTime;
	}

	public String getDeptAirport() {
		return deptAirport;
	}

	public void setDeptAirport(String deptAirport) {
		this.deptAirport = deptAirport;
	}

	public String getArriveAirport() {
		return arriveAirport;
	}

	public void setArriveAirport(String arriveAirport) {
		this.arriveAirport = arriveAirport;
	}

	public String geteTime() {
		return eTime;
	}

	public void seteTime(String eTime) {
		this.eTime = eTime;
	}

	public String getbTime() {
		return bTime;
	}

	public void setbTime(String bTime) {
		this.bTime = bTime;
	}

	public String getbNum() {
		return bNum;
	}

	public void setbNum(String bNum) {
		this.bNum = bNum;
	}

	public String getPlaneType() {
		return planeType;
	}

	public void setPlaneType(String planeType) {
		this.planeType = planeType;
	}

	public String getSequNum() {
		return sequNum;
	}

	public void setSequNum(String sequNum) {
		this.sequNum = sequNum;
	}

	public String getFlightDate() {
		return flightDate;
	}

	public void setFlightDate(String flightDate) {
		this.flightDate = flightDate;
	}

	public String getFlightNum() {
		return flightNum;
	}

	public void setFlightNum(String flightNum) {
		this.flightNum = flightNum;
	}

	public String getfCode() {
		return fCode;
	}

	public void setfCode(String fCode) {
		this.fCode = fCode;
	}

	public String gettCode() {
		return tCode;
	}

	public void settCode(String tCode) {
		this.tCode = tCode;
	}

	public String getSeatNo() {
		return seatNo;
	}

	public void setSeatNo(String seatNo) {
		this.seatNo = seatNo;
	}

	public String getBoardingNum() {
		return boardingNum;
	}

	public void setBoardingNum(String boardingNum) {
		this.boardingNum = boardingNum;
	}

	public int getByteLength() {
		return byteLength;
	}

	public void setByteLength(int byteLength) {
		this.byteLength = byteLength;
	}

	public byte[] getBoards() {
		return boards;
	}

	public void setBoards(byte[] boards) {
		this.boards = boards;
	}

	public String getEtCode() {
		return etCode;
	}

	public void setEtCode(String etCode) {
		this.etCode = etCode;
	}

	public String getCertId() {
		return certId;
	}

	public void setCertId(String certId) {
		this.certId = certId;
	}

	public String getCertType() {
		return certType;
	}

	public void setCertType(String certType) {
		this.certType = certType;
	}

	public String getfCity() {
		return fCity;
	}

	public void setfCity(String fCity) {
		this.fCity = fCity;
	}

	public String gettCity() {
		return tCity;
	}

	public void settCity(String tCity) {
		this.tCity = tCity;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns 0 because no field is a file descriptor, which is the only case the returned flag
	 * bits mark.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(psrName);
		out.writeString(psrEnName);
		out.writeString(PstStatus);
		out.writeString(ffLevel);
		out.writeString(asrSrat);
		out.writeString(cardLevel);
		out.writeString(cardId);
		out.writeString(cardAirLINE);
		out.writeString(cabinType);
		out.writeString(sTime);
		out.writeString(deptAirport);
		out.writeString(arriveAirport);
		out.writeString(eTime);
		out.writeString(bTime);
		out.writeString(bNum);
		out.writeString(planeType);
		out.writeString(sequNum);
		out.writeString(flightDate);
		out.writeString(flightNum);
		out.writeString(fCode);
		out.writeString(tCode);
		out.writeString(seatNo);
		out.writeString(boardingNum);
		out.writeInt(byteLength);
		out.writeString(etCode);
		out.writeString(certId);
		out.writeString(certType);
		out.writeString(fCity);
		out.writeString(tCity);
		out.writeString(code);
		out.writeString(message);
		// Kept last to mirror createByteArray at the end of the Parcel constructor; moving only
		// one of the two calls would misalign every read after it.
		out.writeByteArray(boards);
	}

	/**
	 * Parcelable requires a field with exactly this name and these modifiers; the framework looks
	 * it up when it rebuilds beans, for example from an Intent extra or a Bundle.
	 */
	public static final Parcelable.Creator<SeatTicketBean> CREATOR = new Parcelable.Creator<SeatTicketBean>() {
		public SeatTicketBean createFromParcel(Parcel in) {
			return new SeatTicketBean(in);
		}

		// Used by the framework to size typed arrays when it unparcels several beans; every slot
		// starts as null.
		public SeatTicketBean[] newArray(int size) {
			return new SeatTicketBean[size];
		}
	};

	/**
	 * Gives an empty bean for callers that fill it through setters; every field starts as null and
	 * byteLength starts at 0.
	 */
	public SeatTicketBean() {
		super();
	}

	/**
	 * Reads each field in the exact order writeToParcel wrote it. The Parcel keeps no field names,
	 * so a mismatch puts values into the wrong fields: swapping the psrName and psrEnName calls on
	 * one side only would exchange the two names after a round trip.
	 */
	private SeatTicketBean(Parcel in) {
		psrName = in.readString();
		psrEnName = in.readString();
		PstStatus = in.readString();
		ffLevel = in.readString();
		asrSrat = in.readString();
		cardLevel = in.readString();
		cardId = in.readString();
		cardAirLINE = in.readString();
		cabinType = in.readString();
		sTime = in.readString();
		deptAirport = in.readString();
		arriveAirport = in.readString();
		eTime = in.readString();
		bTime = in.readString();
		bNum = in.readString();
		planeType = in.readString();
		sequNum = in.readString();
		flightDate = in.readString();
		flightNum = in.readString();
		fCode = in.readString();
		tCode = in.readString();
		seatNo = in.readString();
		boardingNum = in.readString();
		// readInt here matches the writeInt that follows boardingNum; reading this slot as a
		// string would shift every field read after it.
		byteLength = in.readInt();
		etCode = in.readString();
		certId = in.readString();
		certType = in.readString();
		fCity = in.readString();
		tCity = in.readString();
		code = in.readString();
		message = in.readString();
		// createByteArray reads the length that writeByteArray wrote and returns a new array, so
		// the rebuilt bean does not share boards with the sender's instance.
		boards = in.createByteArray();
	}
}
