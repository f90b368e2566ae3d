/*
 * Holds system configuration data: a type and version, many version strings, prompt and help
 * texts, server time and date, a key string, member and insurance objects, and lists of typed
 * entries such as AirCityInfo, BankInfo, PayChannel and RSAInfo. It is a plain holder with no
 * behaviour beyond getters and setters, and it is not Parcelable. Only getSms_friend and
 * getHotLine map a null field to an empty string; every other getter returns null when its field
 * was never set. Lists are stored and returned by reference, without copying.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

/**
 * Field declarations are spread among the accessors; their order has no effect, because this class
 * has no serialization code of its own.
 */
public class SystemData {
	/**
	 * type and version are plain strings; this class checks them against no set of allowed values.
	 */
	private String type;
	private String version;
	private String commonVersion;
	private String airwaysVersion;
	private String provinceVersion;
	private String hotelCityVersion;
	private String cityVersion;
	private String airCityVersion;
	private String airlineVersion;
	private String bankListVersion;
	private String payTypeVersion;
	private String payFormVersion;
	private String countryVersion;
	private String softwareVersion;
	private String rsaVersion;
	/**
	 * These are two separate text fields, each passed through unchanged; neither getter
	 * substitutes a default for null.
	 */
	private String systemPrompt;
	private String promptMsg;
	private String serverTime;
	private String hotLine;
	private String memberInfoVersion;
	private String phoneBookVersion;
	private String Sms_friend;
	private String cardHelp;// 积分卡功能帮助说明说明
	private String cardfalu;
	private String sss_info;// 精英汇积分卡首页使用说明
	public String getSss_info() {
		return sss_info;
	}

	public void setSss_info(String sss_info) {
		this.sss_info = sss_info;
	}

	public String getCardHelp() {
		return cardHelp;
	}

	public void setCardHelp(String cardHelp) {
		this.cardHelp = cardHelp;
	}

	public String getCardfalu() {
		return cardfalu;
	}

	public void setCardfalu(String cardfalu) {
		this.cardfalu = cardfalu;
	}

	public String getSms_friend() {
		// Substitutes an empty string for null so callers can append or compare without a null
		// check; setting null is allowed and then reads back as an empty string.
		return Sms_friend == null ? "" : Sms_friend;
	}

	public void setSms_friend(String sms_friend) {
		Sms_friend = sms_friend;
	}

	/**
	 * Sits beside phoneBookVersion, but nothing in this class updates one when the other changes,
	 * and the same holds for each list and its version string; a caller that replaces a list must
	 * set the version itself.
	 */
	private ArrayList<PhoneBook> phoneBooks;

	public ArrayList<PhoneBook> getPhoneBooks() {
		return phoneBooks;
	}

	public void setPhoneBooks(ArrayList<PhoneBook> phoneBooks) {
		this.phoneBooks = phoneBooks;
	}

	private MemberInfo memberInfo;

	public MemberInfo getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}

	public String getMemberInfoVersion() {
		return memberInfoVersion;
	}

	public void setMemberInfoVersion(String memberInfoVersion) {
		this.memberInfoVersion = memberInfoVersion;
	}

	public String getPhoneBookVersion() {
		return phoneBookVersion;
	}

	public void setPhoneBookVersion(String phoneBookVersion) {
		this.phoneBookVersion = phoneBookVersion;
	}

	/**
	 * Reads airwayInfos, which is declared further down; Java lets a method use a field declared
	 * after it.
	 */
	public ArrayList<AirwayInfo> getAirwayInfos() {
		return airwayInfos;
	}

	public void setAirwayInfos(ArrayList<AirwayInfo> airwayInfos) {
		this.airwayInfos = airwayInfos;
	}

	private String airCraftVersion;// 机型库版本
	private ArrayList<AirCraft> airCrafts;

	public ArrayList<AirCraft> getAirCrafts() {
		return airCrafts;
	}

	public void setAirCrafts(ArrayList<AirCraft> airCrafts) {
		this.airCrafts = airCrafts;
	}

	public String getAirCraftVersion() {
		return airCraftVersion;
	}

	public void setAirCraftVersion(String airCraftVersion) {
		this.airCraftVersion = airCraftVersion;
	}

	private String payChannelLinkVersion;
	private ArrayList<PayChannelLink> payChannelLinks;

	public ArrayList<PayChannelLink> getPayChannelLinks() {
		return payChannelLinks;
	}

	public void setPayChannelLinks(ArrayList<PayChannelLink> payChannelLinks) {
		this.payChannelLinks = payChannelLinks;
	}

	public String getPayChannelLinkVersion() {
		return payChannelLinkVersion;
	}

	public void setPayChannelLinkVersion(String payChannelLinkVersion) {
		this.payChannelLinkVersion = payChannelLinkVersion;
	}

	private String payChannelVersion;
	private ArrayList<PayChannel> payChannels;

	public ArrayList<PayChannel> getPayChannels() {
		return payChannels;
	}

	public void setPayChannels(ArrayList<PayChannel> payChannels) {
		this.payChannels = payChannels;
	}

	public String getPayChannelVersion() {
		return payChannelVersion;
	}

	public void setPayChannelVersion(String payChannelVersion) {
		this.payChannelVersion = payChannelVersion;
	}

	/**
	 * An empty list set here stays empty and a list that was never set stays null, so callers can
	 * tell missing data from a list with no entries by checking for null.
	 */
	private ArrayList<AirCityInfo> airCityInfos;
	private ArrayList<AirLineInfo> airLineInfos;
	private ArrayList<BankInfo> bankInfos;
	private ArrayList<PayProduct> payProducts;
	private ArrayList<FormInfo> formInfos;

	private ArrayList<AirwayInfo> airwayInfos;

	public String getHotLine() {
		// Follows the same null-to-empty rule as getSms_friend: an unset or null hotLine reads
		// back as an empty string, never as null.
		return hotLine == null ? "" : hotLine;
	}

	private ArrayList<RSAInfo> rsaInfos;

	public ArrayList<RSAInfo> getRsaInfos() {
		return rsaInfos;
	}

	public void setRsaInfos(ArrayList<RSAInfo> rsaInfos) {
		this.rsaInfos = rsaInfos;
	}

	private InsuranceInfo insuranceInfo;

	public void setHotLine(String hotLine) {
		this.hotLine = hotLine;
	}

	public String getSystemPrompt() {
		return systemPrompt;
	}

	public void setSystemPrompt(String systemPrompt) {
		this.systemPrompt = systemPrompt;
	}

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
	 * Separate from serverTime; the two strings are set independently, and nothing here parses
	 * them or checks one against the other.
	 */
	private String serverDate;

	public String getServerDate() {
		return serverDate;
	}

	public void setServerDate(String serverDate) {
		this.serverDate = serverDate;
	}

	public String getPromptMsg() {
		return promptMsg;
	}

	public void setPromptMsg(String promptMsg) {
		this.promptMsg = promptMsg;
	}

	/**
	 * Held as a plain string with no parsing or format check; a null or empty value passes through
	 * the accessors unchanged.
	 */
	private String srvrsaKey;

	public String getSrvrsaKey() {
		return srvrsaKey;
	}

	public void setSrvrsaKey(String srvrsaKey) {
		this.srvrsaKey = srvrsaKey;
	}

	public ArrayList<AirCityInfo> getAirCityInfos() {
		return airCityInfos;
	}

	public void setAirCityInfos(ArrayList<AirCityInfo> airCityInfos) {
		this.airCityInfos = airCityInfos;
	}

	public ArrayList<AirLineInfo> getAirLineInfos() {
		return airLineInfos;
	}

	public void setAirLineInfos(ArrayList<AirLineInfo> airLineInfos) {
		this.airLineInfos = airLineInfos;
	}

	public ArrayList<BankInfo> getBankInfos() {
		return bankInfos;
	}

	public void setBankInfos(ArrayList<BankInfo> bankInfos) {
		this.bankInfos = bankInfos;
	}

	public ArrayList<PayProduct> getPayProducts() {
		return payProducts;
	}

	public void setPayProducts(ArrayList<PayProduct> payProducts) {
		this.payProducts = payProducts;
	}

	public ArrayList<FormInfo> getFormInfos() {
		return formInfos;
	}

	public void setFormInfos(ArrayList<FormInfo> formInfos) {
		this.formInfos = formInfos;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public InsuranceInfo getInsuranceInfo() {
		return insuranceInfo;
	}

	public void setInsuranceInfo(InsuranceInfo insuranceInfo) {
		this.insuranceInfo = insuranceInfo;
	}

	public String getServerTime() {
		return serverTime;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
}
