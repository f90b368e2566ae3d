/*
 * Holds every value sent in one member profile change: user type and ids, real name, nickname,
 * sex, birthday, ID data, contact data, address and postcode, and the values setup, pubstate,
 * cardtype, password, ffppass and version. It only stores and returns them, with no checks or
 * defaults.
 */
package com.telvirex.sdsj.entity;

/**
 * Request to change a member's profile.
 */
public class MemberInfoChangeBean {

	private String userType;

	/**
	 * Spelled userid in lower case here, while other request beans use userId. getUserid and
	 * setUserid follow this spelling.
	 */
	private String userid;

	/**
	 * A plain string. Nothing here compares or updates it.
	 */
	private String version;

	private String realname;

	private String idtype;

	private String idnumber;

	private String mobile;

	private String email;

	private String addr;

	private String postcode;

	private String setup;

	private String nickname;

	/**
	 * sex and pubstate are ints, so they read as 0 when unset. Every other field is a String and
	 * starts as null.
	 */
	private int sex;

	private int pubstate;

	private String phone;

	private String birthday;

	/**
	 * password and ffppass are returned exactly as stored. This class does not change them.
	 */
	private String password;

	private String cardtype;

	private String memberId;

	private String ffppass;

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getIdnumber() {
		return idnumber;
	}

	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getSetup() {
		return setup;
	}

	public void setSetup(String setup) {
		this.setup = setup;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getPubstate() {
		return pubstate;
	}

	public void setPubstate(int pubstate) {
		this.pubstate = pubstate;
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

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getCardtype() {
		return cardtype;
	}

	public void setCardtype(String cardtype) {
		this.cardtype = cardtype;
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
}
