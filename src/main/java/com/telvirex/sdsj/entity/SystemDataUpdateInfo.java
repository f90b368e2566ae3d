/*
 * Holds one batch of system data as plain mutable fields: version strings, lists of records,
 * member and insurance objects, server time and date text, prompts, upgrade details and integer
 * codes. The class has no logic of its own, and every method is either a getter that returns a
 * field as stored or a setter that overwrites it. Nothing is validated, copied or defaulted. A
 * field that was never set reads as null, or 0 for the int fields. The lists handed out are the
 * same objects held inside.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

/**
 * Only the implicit no-argument constructor exists, so an instance starts empty and is filled
 * field by field through the setters; no setter depends on another, so call order does not matter.
 */
public class SystemDataUpdateInfo {
	
	private InsuranceInfo insuranceInfo;
	
	private String cardHelp;
	
	private String cardfalu;
	
	private String sms_friend;
	
	private String sss_info;
	
	/**
	 * Kept beside airwayInfos, but the class does not tie the two together: setting the list
	 * leaves this version unchanged, and the reverse holds too.
	 */
	private String airwayVersion;
	
	private ArrayList<AirwayInfo> airwayInfos;
	
	private ArrayList<PayChannel> payChannels;
	
	private ArrayList<PayChannelLink> payChannelLinks;
	
	private ArrayList<AirCraft> airCrafts;
	
	private String payChannelVersion;
	
	private String payChannelLinkVersion;
	
	private String airCraftVersion;

	/**
	 * Server time is kept as text next to serverDate; neither is parsed here, so any format check
	 * falls to whoever reads them.
	 */
	private String serverTime;
	
	/**
	 * An int, so it reads 0 until set; a caller cannot tell an unset value from an explicit 0.
	 */
	private int    memberError;
	
	/**
	 * 版本升级说明
	 */
	private String upgradeDes;
	
	private MemberInfo memberInfo;
	
	private String memberInfoVersion;
	
	private String phoneBookVersion;
	
	/**
	 * 系统提示信息
	 */
	private String sysPrompt;
	
	/**
	 * 指定为是否要升级
	 */
	private int isUpgrade;

	/**
	 * 客户端升级路径
	 */
	private String upgradeUrl; 
	
	/**
	 * 客户热线
	 */
	private String hotLine;
	
	private String commonVersion;
	
	private String rsaVersion;
	
    private String downloadUrl;

	/**
	 * Also an int that defaults to 0; its accessors are spelled getiRtn and setiRtn, keeping the
	 * lower-case i.
	 */
	private int iRtn;
	
	private String serverDate;
	
	private String promptMsg;
	
	/**
	 * Held only as a string; this class neither decodes nor checks it.
	 */
	private String srvrsakey;
	
	private String airCityVersion;
	
	private String airlineVersion;
	
	private String bankListVersion;
	
	private String payTypeVersion;
	
	private String formVersion;
	
	/**
	 * The list fields are typed as ArrayList rather than List, so their setters accept only
	 * ArrayList instances.
	 */
	private ArrayList<AirCityInfo>   airCityInfos;
	
	private ArrayList<AirLineInfo>   airLineInfos;
	
	private ArrayList<BankInfo>      bankInfos;
	
	private ArrayList<PayProduct>    payProducts;
	
	private ArrayList<FormInfo>      formInfos;
	
	private ArrayList<RSAInfo>       rsaInfos;
	
	private ArrayList<PhoneBook>     phoneBooks;

	
	public InsuranceInfo getInsuranceInfo() {
		return insuranceInfo;
	}

	
	/**
	 * Stores the reference as given; null is accepted and simply clears the field.
	 */
	public void setInsuranceInfo(InsuranceInfo insuranceInfo) {
		this.insuranceInfo = insuranceInfo;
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

	
	/**
	 * Underscored field names carry straight into the accessor names, as in getSms_friend.
	 */
	public String getSms_friend() {
		return sms_friend;
	}

	
	public void setSms_friend(String sms_friend) {
		this.sms_friend = sms_friend;
	}

	
	public String getSss_info() {
		return sss_info;
	}

	
	public void setSss_info(String sss_info) {
		this.sss_info = sss_info;
	}

	
	public String getAirwayVersion() {
		return airwayVersion;
	}

	
	public void setAirwayVersion(String airwayVersion) {
		this.airwayVersion = airwayVersion;
	}

	
	/**
	 * Returns the stored list itself, so adding or removing entries through the result changes
	 * this object; null if setAirwayInfos was never called.
	 */
	public ArrayList<AirwayInfo> getAirwayInfos() {
		return airwayInfos;
	}

	
	/**
	 * Keeps the caller's list reference, so later edits the caller makes to that list show up
	 * here; passing null clears the field.
	 */
	public void setAirwayInfos(ArrayList<AirwayInfo> airwayInfos) {
		this.airwayInfos = airwayInfos;
	}

	
	public ArrayList<AirCraft> getAirCrafts() {
		return airCrafts;
	}


	
	public void setAirCrafts(ArrayList<AirCraft> airCrafts) {
		this.airCrafts = airCrafts;
	}


	
	public ArrayList<PayChannelLink> getPayChannelLinks() {
		return payChannelLinks;
	}


	
	public void setPayChannelLinks(ArrayList<PayChannelLink> payChannelLinks) {
		this.payChannelLinks = payChannelLinks;
	}


	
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


	public String getServerTime() {
		return serverTime;
	}


	
	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}


	public int getMemberError() {
		return memberError;
	}


	
	public void setMemberError(int memberError) {
		this.memberError = memberError;
	}


	public String getUpgradeDes() {
		return upgradeDes;
	}


	
	public void setUpgradeDes(String upgradeDes) {
		this.upgradeDes = upgradeDes;
	}


	/**
	 * Returns the stored MemberInfo object, not a copy; null until setMemberInfo runs.
	 */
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


	public String getSysPrompt() {
		return sysPrompt;
	}

	
	public void setSysPrompt(String sysPrompt) {
		this.sysPrompt = sysPrompt;
	}

	
	/**
	 * An int flag that reads 0 when never set; the class itself gives no meaning to any value.
	 */
	public int getIsUpgrade() {
		return isUpgrade;
	}

	
	public void setIsUpgrade(int isUpgrade) {
		this.isUpgrade = isUpgrade;
	}

	
	public String getUpgradeUrl() {
		return upgradeUrl;
	}

	
	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}

	
	public String getHotLine() {
		return hotLine;
	}


	
	public void setHotLine(String hotLine) {
		this.hotLine = hotLine;
	}
	
	public String getCommonVersion() {
		return commonVersion;
	}


	
	public void setCommonVersion(String commonVersion) {
		this.commonVersion = commonVersion;
	}


	
	public String getRsaVersion() {
		return rsaVersion;
	}


	
	public void setRsaVersion(String rsaVersion) {
		this.rsaVersion = rsaVersion;
	}


	public String getDownloadUrl() {
		return downloadUrl;
	}

	
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	
	public int getiRtn() {
		return iRtn;
	}

	
	public void setiRtn(int iRtn) {
		this.iRtn = iRtn;
	}

	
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

	
	public String getSrvrsakey() {
		return srvrsakey;
	}

	
	public void setSrvrsakey(String srvrsakey) {
		this.srvrsakey = srvrsakey;
	}

	
	public String getAirCityVersion() {
		return airCityVersion;
	}

	
	public void setAirCityVersion(String airCityVersion) {
		this.airCityVersion = airCityVersion;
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

	
	public String getFormVersion() {
		return formVersion;
	}

	
	public void setFormVersion(String formVersion) {
		this.formVersion = formVersion;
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


	
	/**
	 * Like the other list getters, hands back the live list stored by setRsaInfos.
	 */
	public ArrayList<RSAInfo> getRsaInfos() {
		return rsaInfos;
	}


	
	public void setRsaInfos(ArrayList<RSAInfo> rsaInfos) {
		this.rsaInfos = rsaInfos;
	}


	
	public ArrayList<PhoneBook> getPhoneBooks() {
		return phoneBooks;
	}


	
	/**
	 * Replaces the whole reference in one step; entries from a previous list are not merged in.
	 */
	public void setPhoneBooks(ArrayList<PhoneBook> phoneBooks) {
		this.phoneBooks = phoneBooks;
	}	
	
}
