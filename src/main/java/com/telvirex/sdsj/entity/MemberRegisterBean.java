/*
 * Holds every value of one member registration: rrmc, the registration type and check code,
 * identity and contact data, device values, an introducer, vendor values, and card values such as
 * cardType, memberId, ffppass and ffpchecked. It stores and returns them with no checks or
 * defaults.
 */
package com.telvirex.sdsj.entity;

/**
 * Member registration request.
 */
public class MemberRegisterBean {

	private String rrmc;

	private String regType;

	private String checkcode;

	private String mobile;

	/**
	 * name, userName and nickName are three separate fields. Setting one does not fill the others.
	 */
	private String name;

	private String idType;

	private String idNumber;

	private String email;

	private String introducer;

	private String password;

	private String imei;

	private String sim;

	private String userKey;

	private String address;

	private String postCode;

	private String userName;

	private String nickName;

	/**
	 * sex, pubState and ffpchecked are ints, so they read as 0 when unset. Every String field
	 * reads as null until it is set.
	 */
	private int sex;

	/**
	 * Spelled pubState here but pubstate in MemberInfoChangeBean, so the accessor names differ
	 * between the two beans: getPubState here and getPubstate there.
	 */
	private int pubState;

	private String phone;

	private String birthday;

	/**
	 * vendorType and vendorId are independent strings. Nothing here requires both to be set, or
	 * neither.
	 */
	private String vendorType;

	private String vendorId;

	private String cardType;

	private String memberId;

	private String ffppass;

	private int ffpchecked;

	public String getRrmc() {
		return rrmc;
	}

	public void setRrmc(String rrmc) {
		this.rrmc = rrmc;
	}

	public String getRegType() {
		return regType;
	}

	public void setRegType(String regType) {
		this.regType = regType;
	}

	public String getCheckcode() {
		return checkcode;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getIntroducer() {
		return introducer;
	}

	public void setIntroducer(String introducer) {
		this.introducer = introducer;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getSim() {
		return sim;
	}

	public void setSim(String sim) {
		this.sim = sim;
	}

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getPubState() {
		return pubState;
	}

	public void setPubState(int pubState) {
		this.pubState = pubState;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getVendorType() {
		return vendorType;
	}

	public void setVendorType(String vendorType) {
		this.vendorType = vendorType;
	}

	public String getVendorId() {
		return vendorId;
	}

	public void setVendorId(String vendorId) {
		this.vendorId = vendorId;
	}

	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getFfppass() {
		return ffppass;
	}

	public void setFfppass(String ffppass) {
		this.ffppass = ffppass;
	}

	public int getFfpchecked() {
		return ffpchecked;
	}

	public void setFfpchecked(int ffpchecked) {
		this.ffpchecked = ffpchecked;
	}
}
