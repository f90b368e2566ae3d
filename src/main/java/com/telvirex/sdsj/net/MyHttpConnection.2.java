package com.telvirex.sdsj.net;

import android.util.Log;

import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirCraft;
import com.telvirex.sdsj.entity.AirLineInfo;
import com.telvirex.sdsj.entity.AirwayInfo;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.FormInfo;
import com.telvirex.sdsj.entity.InitDataBean;
import com.telvirex.sdsj.entity.InsuranceInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PayChannel;
import com.telvirex.sdsj.entity.PayChannelLink;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.SystemDataUpdateInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Reads and writes the server's binary message formats with DataInputStream and DataOutputStream.
 * Every field is positional, so the order and type of each read or write must match the server
 * exactly. One missing or extra call shifts all that follow.
 */
public class MyHttpConnection {

	  /**
	   * Reads an update reply: server date and time, the return code, then a payload chosen by
	   * that code. Values go into systemDataUpdateInfo. The returned ResultInfo holds the code,
	   * plus a code and message only for 4 and 9, and any other code reads nothing after it. A
	   * stream that ends early throws EOFException and leaves systemDataUpdateInfo partly filled.
	   */
	  public ResultInfo systemDataUpdateInStream(DataInputStream in, SystemDataUpdateInfo systemDataUpdateInfo) throws Exception{
    	{
	    	systemDataUpdateInfo.setServerDate(in.readUTF());
			systemDataUpdateInfo.setServerTime(in.readUTF());
    	}

    	ResultInfo resultInfo = new ResultInfo();
    	int iRtn = in.readInt();
        Log.i("44444444444","------------>"+iRtn);
        resultInfo.setiRtn(iRtn);
        // systemDataUpdateInfo gets the code before any payload is read, so it keeps the code even
        // if a later read throws.
        systemDataUpdateInfo.setiRtn(iRtn);

    	switch (iRtn) {
		case 2:
			// Same four fields, in the same order, as the header of case 0, but with no block
			// count or blocks after them.
			systemDataUpdateInfo.setIsUpgrade(in.readInt());
			systemDataUpdateInfo.setUpgradeUrl(in.readUTF());
			systemDataUpdateInfo.setUpgradeDes(in.readUTF());
			systemDataUpdateInfo.setMemberError(in.readInt());
			break;
		case 4:
		    resultInfo.setCode(in.readUTF());
		    resultInfo.setMessage(in.readUTF());
		    break;
		case 9:
		    resultInfo.setCode(in.readUTF());
		    resultInfo.setMessage(in.readUTF());
		    break;
		case 1:
			// Only two strings follow this code, and the first is stored as the upgrade URL.
			String downloadSoftwareVersion = in.readUTF();
			String updateDes = in.readUTF();
			systemDataUpdateInfo.setUpgradeUrl(downloadSoftwareVersion);
			systemDataUpdateInfo.setUpgradeDes(updateDes);
			break;
		case 0:
			 // The block count comes before the four upgrade fields, not after them. A count of 0
			 // or less skips the loop and leaves every list untouched.
			 int num = in.readInt();
			 systemDataUpdateInfo.setIsUpgrade(in.readInt());
			 systemDataUpdateInfo.setUpgradeUrl(in.readUTF());
			 systemDataUpdateInfo.setUpgradeDes(in.readUTF());
			 systemDataUpdateInfo.setMemberError(in.readInt());
			// Every block type the server may send needs a branch below, even one that only
			// discards it. A type with no branch reads no body, so its first bytes would be read
			// as the next type string.
			for (int i = 0; i < num; i++) {
				String updateType = in.readUTF();
				// Each block starts with its version string, a record count and an unused int;
				// blocks whose data is not kept are read and discarded.
				if (updateType.equals("1")) {
					String airWayVersion = in.readUTF();
					systemDataUpdateInfo.setAirwayVersion(airWayVersion);

					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirwayInfo> airwayInfoList = new ArrayList<AirwayInfo>();
					for (int j = 0; j < numUnit; j++) {
						AirwayInfo airwayInfo = new AirwayInfo();
						airwayInfo.setUpdateCode(in.readUTF());
						airwayInfo.setCode(in.readUTF());
						airwayInfo.setsName(in.readUTF());
						airwayInfo.setName(in.readUTF());
						airwayInfoList.add(airwayInfo);
					}
					// Each kept block passes a new list, empty when its count is 0. A type sent
					// twice calls the setter again with the later list.
					systemDataUpdateInfo.setAirwayInfos(airwayInfoList);
				} else if (updateType.equals("2")) {
					in.readUTF();
					int numUnit = in.readInt();
					in.readInt();

					for (int j = 0; j < numUnit; j++) {
						in.readUTF();
						in.readUTF();
						in.readUTF();
					}
				} else if (updateType.equals("3")) {
					String airCityVersion = in.readUTF();
					systemDataUpdateInfo.setAirCityVersion(airCityVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirCityInfo> airCityInfoList = new ArrayList<AirCityInfo>();
					for (int j = 0; j < numUnit; j++) {
						AirCityInfo airCityInfo = new AirCityInfo();
						airCityInfo.setType(in.readUTF());
						airCityInfo.setCode(in.readUTF());
						airCityInfo.setCity(in.readUTF());
						airCityInfo.setpCode(in.readUTF());
						airCityInfo.setQuanPing(in.readUTF());
						airCityInfo.setJianPin(in.readUTF());
						airCityInfo.setAreaCode(in.readUTF());
						airCityInfo.setIsHot(in.readUTF());
						airCityInfoList.add(airCityInfo);
					}
					systemDataUpdateInfo.setAirCityInfos(airCityInfoList);
				} else if (updateType.equals("4")) {
					in.readUTF();
					int numUnit = in.readInt();
					in.readInt();

					for (int j = 0; j < numUnit; j++) {
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
					}
				} else if (updateType.equals("5")) {
					String airlineVersion = in.readUTF();
					systemDataUpdateInfo.setAirlineVersion(airlineVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirLineInfo> airLineInfoList = new ArrayList<AirLineInfo>();
					for (int j = 0; j < numUnit; j++) {
						AirLineInfo airLineInfo = new AirLineInfo();
						airLineInfo.setType(in.readUTF());
						airLineInfo.setFromCity(in.readUTF());
						airLineInfo.setToCity(in.readUTF());
						airLineInfoList.add(airLineInfo);
					}
					systemDataUpdateInfo.setAirLineInfos(airLineInfoList);
				} else if (updateType.equals("6")) {
					String bankListVersion = in.readUTF();
					systemDataUpdateInfo.setBankListVersion(bankListVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<BankInfo> bankInfoList = new ArrayList<BankInfo>();
					for (int j = 0; j < numUnit; j++) {
						BankInfo bankInfo = new BankInfo();
						bankInfo.setType(in.readUTF());
						bankInfo.setBankCode(in.readUTF());
						bankInfo.setBankName(in.readUTF());
						bankInfo.setPayType(in.readUTF());
						bankInfo.setBankImage(in.readUTF());
						bankInfoList.add(bankInfo);
					}
					systemDataUpdateInfo.setBankInfos(bankInfoList);
				} else if (updateType.equals("7")) {
					String payTypeVersion = in.readUTF();
					systemDataUpdateInfo.setPayTypeVersion(payTypeVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PayProduct> payProductList = new ArrayList<PayProduct>();
					for (int j = 0; j < numUnit; j++) {
						PayProduct payProduct = new PayProduct();
						payProduct.setType(in.readUTF());
						payProduct.setPayCode(in.readUTF());
						payProduct.setPayName(in.readUTF());
						payProduct.setStatus(in.readUTF());
						payProductList.add(payProduct);
					}
					systemDataUpdateInfo.setPayProducts(payProductList);
				} else if (updateType.equals("8")) {
					String formVersion = in.readUTF();
					systemDataUpdateInfo.setFormVersion(formVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<FormInfo> formInfoList = new ArrayList<FormInfo>();
					for (int j = 0; j < numUnit; j++) {
						FormInfo formInfo = new FormInfo();
						formInfo.setType(in.readUTF());
						formInfo.setPayType(in.readUTF());
						formInfo.setBankCode(in.readUTF());
						// Each form nests its own counted field list, with its own unused int
						// after the count.
						int numFieldInfo = in.readInt();
						in.readInt();
						ArrayList<FieldInfo> fieldInfoList = new ArrayList<FieldInfo>();
						for (int k = 0; k < numFieldInfo; k++) {
							FieldInfo fieldInfo = new FieldInfo();
							fieldInfo.setFieldName(in.readUTF());
							fieldInfo.setFieldType(in.readUTF());
							fieldInfo.setFieldLength(in.readUTF());
							fieldInfo.setFieldMask(in.readUTF());
							fieldInfo.setFieldIsNull(in.readUTF());
							fieldInfo.setSquence(in.readUTF());
							fieldInfoList.add(fieldInfo);
						}
						formInfo.setFieldInfos(fieldInfoList);
						formInfoList.add(formInfo);
					}
					systemDataUpdateInfo.setFormInfos(formInfoList);
				} else if (updateType.equals("10")) {
					in.readUTF();
					int numUnit = in.readInt();
					in.readInt();

					for (int j = 0; j < numUnit; j++) {
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
					}
				} else if (updateType.equals("11")) {
					in.readUTF();
					int numUnit = in.readInt();
					in.readInt();

					for (int j = 0; j < numUnit; j++) {
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
						in.readUTF();
					}
				} else if (updateType.equals("RSA")) {
					String RSAVersion = in.readUTF();
					systemDataUpdateInfo.setRsaVersion(RSAVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<RSAInfo> rsaInfos = new ArrayList<RSAInfo>();
					for (int k = 0; k < numUnit; k++) {
						RSAInfo rsaInfo = new RSAInfo();
						rsaInfo.setType(in.readUTF());
						rsaInfo.setFlag(in.readUTF());
						rsaInfo.setE(in.readUTF());
						rsaInfo.setN(in.readUTF());
						rsaInfos.add(rsaInfo);
					}
				} else if (updateType.equals("COMMON")) {
					// COMMON and MEMBER carry one record, not a counted list. COMMON has only an
					// unused int after its version, and MEMBER has nothing after it.
					String commonVersion = in.readUTF();
					systemDataUpdateInfo.setCommonVersion(commonVersion);
					in.readInt();
					systemDataUpdateInfo.setSysPrompt(in.readUTF());
					systemDataUpdateInfo.setHotLine(in.readUTF());
					InsuranceInfo insuranceInfo = new InsuranceInfo();
					insuranceInfo.setInsuranceDescription(in.readUTF());
					insuranceInfo.setInsurancePeriod(in.readUTF());
					insuranceInfo.setInsurancePeriodDetail(in.readUTF());
					insuranceInfo.setInsuranceDuty(in.readUTF());
					insuranceInfo.setInsuranceDutyDetail(in.readUTF());
					insuranceInfo.setInsuranceAvoid(in.readUTF());
					insuranceInfo.setInsuranceAvoidDetail(in.readUTF());
					systemDataUpdateInfo.setCardHelp(in.readUTF());
					systemDataUpdateInfo.setCardfalu(in.readUTF());
					systemDataUpdateInfo.setSms_friend(in.readUTF());
					// Set here without reading the stream, so this field takes no bytes in the
					// COMMON layout.
					systemDataUpdateInfo.setSss_info("");
					systemDataUpdateInfo.setInsuranceInfo(insuranceInfo);
				} else if (updateType.equals("MEMBER")) {
					String memberInfoVersion = in.readUTF();
					systemDataUpdateInfo.setMemberInfoVersion(memberInfoVersion);
					MemberInfo memberInfo = new MemberInfo();
					memberInfo.setUserType(in.readUTF());
					memberInfo.setUserId(in.readUTF());
					memberInfo.setPassword(in.readUTF());
					memberInfo.setName(in.readUTF());
					memberInfo.setMobile(in.readUTF());
					memberInfo.setIdType(in.readUTF());
					memberInfo.setIdNumber(in.readUTF());
					memberInfo.setEmail(in.readUTF());
					memberInfo.setMsCode(in.readUTF());
					memberInfo.setUserName(in.readUTF());
					memberInfo.setNickName(in.readUTF());
					// Sex here, and the state, check and flag fields further down, are 4-byte
					// ints, not strings. Reading one with the other method shifts every later
					// field.
					memberInfo.setSex(in.readInt());
					memberInfo.setPubState(in.readInt());
					memberInfo.setPhone(in.readUTF());
					memberInfo.setBirthday(in.readUTF());
					memberInfo.setAddress(in.readUTF());
					memberInfo.setPostCode(in.readUTF());
					memberInfo.setUserLevel(in.readUTF());
					memberInfo.setUserLevelName(in.readUTF());
					memberInfo.setSpName(in.readUTF());
					memberInfo.setCity(in.readUTF());
					memberInfo.setImei(in.readUTF());
					memberInfo.setSim(in.readUTF());
					memberInfo.setUserKey(in.readUTF());
					memberInfo.setGateway(in.readUTF());
					memberInfo.setServerURL(in.readUTF());
					memberInfo.setYdsys(in.readUTF());
					memberInfo.setSetup(in.readUTF());
					memberInfo.setUserAgentId(in.readUTF());
					memberInfo.setVendorType(in.readUTF());
					memberInfo.setVendorId(in.readUTF());
					memberInfo.setVendorStatus(in.readUTF());
					memberInfo.setIntroducer(in.readUTF());
					memberInfo.setParentId(in.readUTF());
					memberInfo.setIdIsChecked(in.readInt());
					memberInfo.setMobileIsChecked(in.readInt());
					memberInfo.setEmailIsChecked(in.readInt());
					
					memberInfo.setCompanyCode(in.readUTF());
					memberInfo.setCompanyName(in.readUTF());
					memberInfo.setStatus(in.readUTF());

					memberInfo.setBalType(in.readUTF());
					memberInfo.setBalance(in.readUTF());
					memberInfo.setCheckCode(in.readUTF());
					memberInfo.setClirsakey(in.readUTF());
					memberInfo.setRandomkey(in.readUTF());
					
					memberInfo.setCardType(in.readUTF());
					memberInfo.setMemberID(in.readUTF());
					memberInfo.setFfppass(in.readUTF());
					memberInfo.setFfpchecked(in.readInt());
					systemDataUpdateInfo.setMemberInfo(memberInfo);
				} else if (updateType.equals("MEMBER_FRIENDS")) {
					String phoneBookVersion = in.readUTF();
					systemDataUpdateInfo.setPhoneBookVersion(phoneBookVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PhoneBook> phoneBookList = new ArrayList<PhoneBook>();
					for (int j = 0; j < numUnit; j++) {
						PhoneBook phoneBook = new PhoneBook();
						phoneBook.setType(in.readUTF());
						phoneBook.setId(in.readUTF());
						phoneBook.setName(in.readUTF());
						phoneBook.setMobile(in.readUTF());
						phoneBook.setIdType(in.readUTF());
						phoneBook.setIdNumber(in.readUTF());
						phoneBookList.add(phoneBook);
					}
					systemDataUpdateInfo.setPhoneBooks(phoneBookList);
				} else if (updateType.equals("PAY_CODE")) {
					String payChannelVersion = in.readUTF();
					systemDataUpdateInfo.setPayChannelVersion(payChannelVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PayChannel> payChannelList = new ArrayList<PayChannel>();
					for (int j = 0; j < numUnit; j++) {
						PayChannel payChannel = new PayChannel();
						payChannel.setUpdateType(in.readUTF());
						payChannel.setChannelCode(in.readUTF());
						payChannel.setChannelName(in.readUTF());
						payChannelList.add(payChannel);
					}
					systemDataUpdateInfo.setPayChannels(payChannelList);
				} else if (updateType.equals("PAY_CODE_METHOD_BANK_REL")) {
					String payChannelLinkVersion = in.readUTF();
					systemDataUpdateInfo.setPayChannelLinkVersion(payChannelLinkVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PayChannelLink> payChannelLinkList = new ArrayList<PayChannelLink>();
					for (int j = 0; j < numUnit; j++) {
						PayChannelLink payChannelLink = new PayChannelLink();
						payChannelLink.setUpdateType(in.readUTF());
						payChannelLink.setPayChannelCode(in.readUTF());
						payChannelLink.setPayMethod(in.readUTF());
						payChannelLink.setBankCode(in.readUTF());
						payChannelLinkList.add(payChannelLink);
					}
					systemDataUpdateInfo.setPayChannelLinks(payChannelLinkList);
				}else if(updateType.equals("AIRPORT_TRANSPORTATION")){
					// Discarded two-level block: for each airport, three strings and a type count,
					// then twelve strings per type.
					in.readUTF();
					int numAirPort=in.readInt();
					in.readInt();
					for(int j=0;j<numAirPort;j++){
						in.readUTF();
						in.readUTF();
						in.readUTF();
						// The inner count has no unused int after it, unlike every outer count, so
						// adding a read here would shift every later field.
						int numAirPortType=in.readInt();
						for(int k=0;k<numAirPortType;k++){
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
							in.readUTF();
						}						
					}
				}else if (updateType.equals("AIRCRAFT_TYPE")) {
					String airCraftVersion = in.readUTF();
					systemDataUpdateInfo.setAirCraftVersion(airCraftVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirCraft> airCraftList = new ArrayList<AirCraft>();
					for (int j = 0; j < numUnit; j++) {
						AirCraft airCraft = new AirCraft();
						airCraft.setUpdateType(in.readUTF());
						airCraft.setId(in.readUTF());
						airCraft.setTypeName(in.readUTF());
						airCraft.setTypeCode(in.readUTF());
						airCraft.setType(in.readUTF());
						airCraft.setMaxSeatCount(in.readUTF());
						airCraft.setMinSeatCOunt(in.readUTF());
						airCraft.setPicturePath(in.readUTF());
						airCraft.setPrompt(in.readUTF());
						airCraft.setWebviewPath(in.readUTF());
						airCraftList.add(airCraft);
					}
					systemDataUpdateInfo.setAirCrafts(airCraftList);
				}
			}
			break;
		default:
			break;
		}
        return resultInfo;
    }

	    /**
	     * Writes the form query request: five fixed header strings, the user type and id, a ':'
	     * separator byte, then the type and code. writeUTF sends a 2-byte length and then the
	     * modified UTF-8 bytes, so "SA1" takes 5 bytes and "hcbe_jnap" takes 11. A null value
	     * makes writeUTF throw NullPointerException, and a string over 65535 encoded bytes throws
	     * UTFDataFormatException.
	     */
	    public void queryFormOutStream(DataOutputStream out, InitDataBean initData) throws IOException {
	        out.writeUTF("hcbe_jnap");
	        out.writeUTF("0");
	        out.writeUTF("TELVIREX");
	        out.writeUTF("DEMOUSER");
	        out.writeUTF("SA1");
	        out.writeUTF(initData.getUserType());
	        out.writeUTF(initData.getUserId());
	        // Written as one raw byte (0x3A) with no length prefix, unlike the strings around it,
	        // so the reader must take it with a byte read.
	        out.writeByte(':');
	        out.writeUTF(initData.getType());
	        out.writeUTF(initData.getCode());
	        // Pushes out the buffered bytes. The stream stays open, and the caller reads the reply
	        // or closes it.
	        out.flush();
	    }

}
