/*
 * Collects a user's type, id and password together with a set of version strings, covering items
 * such as RSA keys, phone book, member info, cities, banks, payment channels and aircraft. It is a
 * plain holder: each field has its own accessor pair, nothing is validated or defaulted, and every
 * getter returns null until its setter runs. All of its version fields except
 * airportTransportionVersion share names with fields in SystemData, and unlike that class this
 * bean carries no lists.
 */
package com.telvirex.sdsj.entity;

/**
 * Fields are declared in groups between their accessors; declaration order has no effect, because
 * this class has no ordered serialization of its own.
 */
public class SystemDataUpdateBean {
	/**
	 * Free-form string; this class enforces no set of allowed user types.
	 */
	private String userType;// 用户类型

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	private String userId;// 用户ID
	/**
	 * Kept as an ordinary String and returned as-is by getPassword; nothing here hashes, masks or
	 * clears it.
	 */
	private String password;// 密码

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	private String memberInfoVersion;// 用户信息版本

	public String getMemberInfoVersion() {
		return memberInfoVersion;
	}

	public void setMemberInfoVersion(String memberInfoVersion) {
		this.memberInfoVersion = memberInfoVersion;
	}

	private String phoneBookVersion;// 历史联系人版本

	public String getPhoneBookVersion() {
		return phoneBookVersion;
	}

	public void setPhoneBookVersion(String phoneBookVersion) {
		this.phoneBookVersion = phoneBookVersion;
	}

	/**
	 * A null version here stays null rather than becoming an empty string as with SystemData's
	 * getHotLine, so callers cannot count on a non-null result.
	 */
	private String rsaVersion;// 公钥版本
	private String commonVersion;// 公用version
	private String airwaysVersion;// 航空公司CODE
	private String provinceVersion;// 省份城市
	private String airCityVersion;
	private String hotelCityVersion;// 酒店城市
	private String cityVersion;

	public String getRsaVersion() {
		return rsaVersion;
	}

	public void setRsaVersion(String rsaVersion) {
		this.rsaVersion = rsaVersion;
	}

	public String getCommonVersion() {
		return commonVersion;
	}

	public void setCommonVersion(String commonVersion) {
		this.commonVersion = commonVersion;
	}

	/**
	 * Reads softwareVersion, which is declared further down with the other late fields; Java lets
	 * a method use a field declared after it.
	 */
	public String getSoftwareVersion() {
		return softwareVersion;
	}

	public void setSoftwareVersion(String softwareVersion) {
		this.softwareVersion = softwareVersion;
	}

	public String getAirwaysVersion() {
		return airwaysVersion;
	}

	public void setAirwaysVersion(String airwaysVersion) {
		this.airwaysVersion = airwaysVersion;
	}

	public String getProvinceVersion() {
		return provinceVersion;
	}

	public void setProvinceVersion(String provinceVersion) {
		this.provinceVersion = provinceVersion;
	}

	public String getAirCityVersion() {
		return airCityVersion;
	}

	public void setAirCityVersion(String airCityVersion) {
		this.airCityVersion = airCityVersion;
	}

	public String getHotelCityVersion() {
		return hotelCityVersion;
	}

	public void setHotelCityVersion(String hotelCityVersion) {
		this.hotelCityVersion = hotelCityVersion;
	}

	public String getAirlineVersion() {
		return airlineVersion;
	}

	public void setAirlineVersion(String airlineVersion) {
		this.airlineVersion = airlineVersion;
	}

	public String getBankListVersion() {
		return bankListVersion;
	}

	public void setBankListVersion(String bankListVersion) {
		this.bankListVersion = bankListVersion;
	}

	public String getPayTypeVersion() {
		return payTypeVersion;
	}

	public void setPayTypeVersion(String payTypeVersion) {
		this.payTypeVersion = payTypeVersion;
	}

	public String getPayFormVersion() {
		return payFormVersion;
	}

	public void setPayFormVersion(String payFormVersion) {
		this.payFormVersion = payFormVersion;
	}

	public String getCountryVersion() {
		return countryVersion;
	}

	public void setCountryVersion(String countryVersion) {
		this.countryVersion = countryVersion;
	}

	public String getCityVersion() {
		return cityVersion;
	}

	public void setCityVersion(String cityVersion) {
		this.cityVersion = cityVersion;
	}

	private String softwareVersion;// 更新软件 自动升级

	private String airlineVersion;// 航线退改签
	private String bankListVersion;// 银行列表
	private String payTypeVersion;// 支付方式
	private String payFormVersion;
	private String countryVersion;
	/**
	 * payChannelLinkVersion and payChannelVersion are separate values, each with its own accessor
	 * pair further down.
	 */
	private String payChannelLinkVersion;
	private String payChannelVersion;
	private String airCraftVersion;// 机型库版本
	private String airportTransportionVersion;// 机场交通线版本

	public String getAirportTransportionVersion() {
		return airportTransportionVersion;
	}

	public void setAirportTransportionVersion(String airportTransportionVersion) {
		this.airportTransportionVersion = airportTransportionVersion;
	}

	public String getPayChannelVersion() {
		return payChannelVersion;
	}

	public void setPayChannelVersion(String payChannelVersion) {
		this.payChannelVersion = payChannelVersion;
	}

	public String getPayChannelLinkVersion() {
		return payChannelLinkVersion;
	}

	public void setPayChannelLinkVersion(String payChannelLinkVersion) {
		this.payChannelLinkVersion = payChannelLinkVersion;
	}

	public String getAirCraftVersion() {
		return airCraftVersion;
	}

	public void setAirCraftVersion(String airCraftVersion) {
		this.airCraftVersion = airCraftVersion;
	}
}
