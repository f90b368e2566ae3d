/*
 * Holds the inputs of a frequent-flyer mileage query and carries them between Android components
 * as a Parcelable. The card password can be stored as given. It can also be passed first through
 * RSA.Enc_RSA, using key values taken from one entry of a list of RSAInfo. Either way, the parcel
 * carries whatever string ends up stored. writeToParcel and the private Parcel constructor must
 * handle the six fields in the same order, because a Parcel keeps no field names.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvirex.sdsj.utils.RSA;

import java.util.ArrayList;

/**
 * 常旅查询模块
 * 
 */
public class FlightMileageQueryBean implements Parcelable {

	private String userType; // 用户类型
	private String userId; // 用户Id
	private String cardCode; // 卡号
	private String cardPassword; // 密码
	private String rsa_flag; // RSA标志
	private ArrayList<DateBean> db;

	/**
	 * Stores the password unchanged; the three-argument overload below stores an encrypted form
	 * instead.
	 */
	public void setCardPassword(String cardPassword) {
		this.cardPassword = cardPassword;
	}

	public ArrayList<DateBean> getDb() {
		return db;
	}

	public void setDb(ArrayList<DateBean> db) {
		this.db = db;
	}

	public String getRsa_flag() {
		return rsa_flag;
	}

	public void setRsa_flag(String rsa_flag) {
		this.rsa_flag = rsa_flag;
	}

	/**
	 * Returns "" rather than null when no user type was set; getUserId does the same, while the
	 * other getters here can return null.
	 */
	public String getUserType() {
		return (userType == null ? "" : userType);
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserId() {
		return (userId == null ? "" : userId);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getCardCode() {
		return cardCode;
	}

	public void setCardCode(String cardCode) {
		this.cardCode = cardCode;
	}

	public String getCardPassword() {
		return cardPassword;
	}

	/**
	 * Takes the RSAInfo at position (ArrayList.get throws IndexOutOfBoundsException when position
	 * is outside the list) and passes the plain password with that entry's getE and getN values to
	 * RSA.Enc_RSA; only the returned string is kept, the plain input is not stored.
	 */
	public void setCardPassword(String cardPassword,
			ArrayList<RSAInfo> rsaInfos, int position) {

		RSAInfo rsaInfo = rsaInfos.get(position);
		String privatekey = rsaInfo.getE();
		String modelstr = rsaInfo.getN();

		this.cardPassword = RSA.Enc_RSA(cardPassword, privatekey, modelstr);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(userType);
		out.writeString(userId);
		out.writeString(cardCode);
		out.writeString(cardPassword);
		out.writeString(rsa_flag);
		out.writeTypedList(db);
	}

	public static final Parcelable.Creator<FlightMileageQueryBean> CREATOR = new Parcelable.Creator<FlightMileageQueryBean>() {
		public FlightMileageQueryBean createFromParcel(Parcel in) {
			return new FlightMileageQueryBean(in);
		}

		public FlightMileageQueryBean[] newArray(int size) {
			return new FlightMileageQueryBean[size];
		}
	};

	public FlightMileageQueryBean() {
	}

	private FlightMileageQueryBean(Parcel in) {
		userType = in.readString();
		userId = in.readString();
		cardCode = in.readString();
		cardPassword = in.readString();
		rsa_flag = in.readString();
		// A fresh list is created before reading, so an instance rebuilt from a parcel never holds
		// a null db.
		db = new ArrayList<DateBean>();
		in.readTypedList(db, DateBean.CREATOR);
	}

}
