/*
 * Gathers app and device details with the member's id and type for one request: trade code,
 * source, software version, mobile, IMEI, phone system type and flag. Only the usrIp and errorUrl
 * getters replace null with an empty string. Every other getter returns exactly what was set.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for the server address, also used to report an error page. errorUrl and
 * usrIp are not always set and then go out as "".
 */
public class GetServerUrlBean {

	/**
	 * tradecode is an int, so an unset value reads as 0 rather than null.
	 */
	private int tradecode;

	private String sourceId;

	private String softwareVersion;

	private String mobile;

	/**
	 * The device identifier is held as a plain string, and nothing here checks its format or
	 * length.
	 */
	private String imei;

	private String flag;

	private String phoneSystemType;

	private String usrIp;

	private String errorUrl;

	private String userId;

	private String userType;

	public int getTradecode() {
		return tradecode;
	}

	public void setTradecode(int tradecode) {
		this.tradecode = tradecode;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getPhoneSystemType() {
		return phoneSystemType;
	}

	public void setPhoneSystemType(String phoneSystemType) {
		this.phoneSystemType = phoneSystemType;
	}

	public String getUsrIp() {
		return usrIp == null ? "" : usrIp;
	}

	public void setUsrIp(String usrIp) {
		this.usrIp = usrIp;
	}

	public String getErrorUrl() {
		return errorUrl == null ? "" : errorUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}
}
