package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.AirCraft;
import com.telvirex.sdsj.entity.CheckCodeBean;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.FormInfo;
import com.telvirex.sdsj.entity.InitDataBean;
import com.telvirex.sdsj.entity.InsuranceInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.PasswordBean;
import com.telvirex.sdsj.entity.PayChannel;
import com.telvirex.sdsj.entity.PayChannelLink;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.SystemData;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MyHttpConnection {

	/*
	 * 取表单
	 */
	public ResultInfo queryFormInStream(DataInputStream inputStream,
			SystemData sysbean) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:

			sysbean.setServerDate(inputStream.readUTF());
			sysbean.setServerTime(inputStream.readUTF());
			sysbean.setPayFormVersion(inputStream.readUTF());

			// 表单个数
			int fcount = inputStream.readInt();

			inputStream.readInt();
			// 表单信息
			ArrayList<FormInfo> formInfos = new ArrayList<FormInfo>();
			for (int i = 0; i < fcount; i++) {
				FormInfo formInfo = new FormInfo();
				formInfo.setPayType(inputStream.readUTF());
				// 表单域个数
				int ifcount = inputStream.readInt();
				inputStream.readInt();
				// 表单域信息
				ArrayList<FieldInfo> fieldInfos = new ArrayList<FieldInfo>();
				for (int j = 0; j < ifcount; j++) {
					FieldInfo fieldInfo = new FieldInfo();
					fieldInfo.setFieldName(inputStream.readUTF());
					fieldInfo.setFieldType(inputStream.readUTF());
					fieldInfo.setFieldLength(inputStream.readUTF());
					fieldInfo.setFieldMask(inputStream.readUTF());
					fieldInfo.setFieldIsNull(inputStream.readUTF());
					fieldInfo.setSquence(inputStream.readUTF());
					fieldInfos.add(fieldInfo);
				}
				formInfo.setFieldInfos(fieldInfos);
				formInfos.add(formInfo);
			}
			sysbean.setFormInfos(formInfos);
			break;

		case 4:
		case 9:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		default:
			break;
		}
		return info;
	}

	/*
	 * 取RSA
	 */
	public void queryRSAOutStream(DataOutputStream outputStream,
			InitDataBean InitBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(InitBean.getUserType());
		outputStream.writeUTF(InitBean.getUserId());
		outputStream.writeByte(58);
		outputStream.writeUTF(InitBean.getType());
		outputStream.writeUTF(InitBean.getCode());
		outputStream.flush();
	}

	/*
	 * 取RSA
	 */
	public ResultInfo queryRSAInStream(DataInputStream inputStream,
			SystemData sysbean) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:

			sysbean.setServerDate(inputStream.readUTF());
			sysbean.setServerTime(inputStream.readUTF());
			sysbean.setRsaVersion(inputStream.readUTF());

			int fcount = inputStream.readInt();
			inputStream.readInt();
			ArrayList<RSAInfo> rsaInfos = new ArrayList<RSAInfo>();
			for (int i = 0; i < fcount; i++) {
				RSAInfo rsaInfo = new RSAInfo();
				rsaInfo.setFlag(inputStream.readUTF());
				rsaInfo.setE(inputStream.readUTF());
				rsaInfo.setN(inputStream.readUTF());

				rsaInfos.add(rsaInfo);
			}
			sysbean.setRsaInfos(rsaInfos);
			break;

		case 4:
		case 9:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		default:
			break;
		}
		return info;
	}

	/*
	 * 取通用信息
	 */
	public void queryCommonOutStream(DataOutputStream outputStream,
			InitDataBean InitBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(InitBean.getUserType());
		outputStream.writeUTF(InitBean.getUserId());
		outputStream.writeByte(58);
		outputStream.writeUTF(InitBean.getType());
		outputStream.writeUTF(InitBean.getCode());
		outputStream.flush();
	}

	/*
	 * 取通用信息
	 */
	public ResultInfo queryCommonInStream(DataInputStream inputStream,
			SystemData sysbean) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:

			sysbean.setServerDate(inputStream.readUTF());
			sysbean.setServerTime(inputStream.readUTF());
			sysbean.setCommonVersion(inputStream.readUTF());

			inputStream.readInt();
			sysbean.setSystemPrompt(inputStream.readUTF());
			sysbean.setHotLine(inputStream.readUTF());

			// 读取保险有关的信息
			InsuranceInfo insuranceInfo = new InsuranceInfo();
			insuranceInfo.setInsuranceDescription(inputStream.readUTF());
			insuranceInfo.setInsurancePeriod(inputStream.readUTF());
			insuranceInfo.setInsurancePeriodDetail(inputStream.readUTF());
			insuranceInfo.setInsuranceDuty(inputStream.readUTF());
			insuranceInfo.setInsuranceDutyDetail(inputStream.readUTF());
			insuranceInfo.setInsuranceAvoid(inputStream.readUTF());
			insuranceInfo.setInsuranceAvoidDetail(inputStream.readUTF());
			sysbean.setCardHelp(inputStream.readUTF());
			sysbean.setCardfalu(inputStream.readUTF());
			sysbean.setSms_friend(inputStream.readUTF());
			sysbean.setSss_info("");
			sysbean.setInsuranceInfo(insuranceInfo);
			Log.i("########", sysbean.getSms_friend());
			break;

		case 4:
		case 9:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		default:
			break;
		}
		return info;
	}

	/*
	 * 取支付渠道
	 */
	public void queryPayChannelOutStream(DataOutputStream outputStream,
			InitDataBean InitBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(InitBean.getUserType());
		outputStream.writeUTF(InitBean.getUserId());
		outputStream.writeByte(58);
		outputStream.writeUTF(InitBean.getType());
		outputStream.writeUTF(InitBean.getCode());
		outputStream.flush();
	}

	/*
	 * 取支付渠道
	 */
	public ResultInfo queryPayChannelInStream(DataInputStream inputStream,
			SystemData sysbean) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:

			sysbean.setServerDate(inputStream.readUTF());
			sysbean.setServerTime(inputStream.readUTF());
			sysbean.setPayChannelVersion(inputStream.readUTF());

			int fcount = inputStream.readInt();
			inputStream.readInt();
			ArrayList<PayChannel> payChannels = new ArrayList<PayChannel>();
			for (int i = 0; i < fcount; i++) {
				PayChannel payChannel = new PayChannel();
				payChannel.setChannelCode(inputStream.readUTF());
				payChannel.setChannelName(inputStream.readUTF());

				payChannels.add(payChannel);
			}
			sysbean.setPayChannels(payChannels);
			break;

		case 4:
		case 9:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		default:
			break;
		}
		return info;
	}

	/*
	 * 支付渠道与支付方式和银行关系
	 */
	public void queryPayChannelLinkOutStream(DataOutputStream outputStream,
			InitDataBean InitBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(InitBean.getUserType());
		outputStream.writeUTF(InitBean.getUserId());
		outputStream.writeByte(58);
		outputStream.writeUTF(InitBean.getType());
		outputStream.writeUTF(InitBean.getCode());
		outputStream.flush();
	}

	/*
	 * 支付渠道与支付方式和银行关系
	 */
	public ResultInfo queryPayChannelLinkInStream(DataInputStream inputStream,
			SystemData sysbean) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:

			sysbean.setServerDate(inputStream.readUTF());
			sysbean.setServerTime(inputStream.readUTF());
			sysbean.setPayChannelLinkVersion(inputStream.readUTF());

			int fcount = inputStream.readInt();
			inputStream.readInt();
			ArrayList<PayChannelLink> payChannelLinks = new ArrayList<PayChannelLink>();
			for (int i = 0; i < fcount; i++) {
				PayChannelLink payChannelLink = new PayChannelLink();
				payChannelLink.setPayChannelCode(inputStream.readUTF());
				payChannelLink.setPayMethod(inputStream.readUTF());
				payChannelLink.setBankCode(inputStream.readUTF());

				payChannelLinks.add(payChannelLink);
			}
			sysbean.setPayChannelLinks(payChannelLinks);
			break;

		case 4:
		case 9:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		default:
			break;
		}
		return info;
	}

	/*
	 * 取机型
	 */
	public void queryAirCraftOutStream(DataOutputStream outputStream,
			InitDataBean InitBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(InitBean.getUserType());
		outputStream.writeUTF(InitBean.getUserId());
		outputStream.writeByte(58);
		outputStream.writeUTF(InitBean.getType());
		outputStream.writeUTF(InitBean.getCode());
		outputStream.flush();
	}

	/*
	 * 取机型
	 */
	public ResultInfo queryAirCraftInStream(DataInputStream inputStream,
			SystemData sysbean) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:

			sysbean.setServerDate(inputStream.readUTF());
			sysbean.setServerTime(inputStream.readUTF());
			sysbean.setAirCraftVersion(inputStream.readUTF());

			int fcount = inputStream.readInt();
			inputStream.readInt();
			ArrayList<AirCraft> aircrafts = new ArrayList<AirCraft>();
			for (int i = 0; i < fcount; i++) {
				AirCraft aircraft = new AirCraft();
				aircraft.setId(inputStream.readUTF());
				aircraft.setTypeName(inputStream.readUTF());
				aircraft.setTypeCode(inputStream.readUTF());
				aircraft.setType(inputStream.readUTF());
				aircraft.setMaxSeatCount(inputStream.readUTF());
				aircraft.setMinSeatCOunt(inputStream.readUTF());
				aircraft.setPicturePath(inputStream.readUTF());
				aircraft.setPrompt(inputStream.readUTF());
				aircraft.setWebviewPath(inputStream.readUTF());

				aircrafts.add(aircraft);
			}
			sysbean.setAirCrafts(aircrafts);
			break;

		case 4:
		case 9:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		default:
			break;
		}
		return info;
	}

	/*
	 * 密码找回
	 */
	public void passwordRecoveryOutputStream(DataOutputStream outputStream,
			PasswordBean passwordRecoveryBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(passwordRecoveryBean.getUserType());
		outputStream.writeUTF(passwordRecoveryBean.getUserId());
		outputStream.writeByte(25);
		outputStream.writeInt(passwordRecoveryBean.getType());
		outputStream.writeUTF(passwordRecoveryBean.getAccount());
		outputStream.writeUTF(passwordRecoveryBean.getCheckCode());// 短信验证码
		outputStream.writeUTF(passwordRecoveryBean.getNewPassword());
		outputStream.flush();
		closeOutputStream(outputStream);
	}

	/*
	 * 获取密码找回信息
	 */
	public ResultInfo passwordRecoveryInputStream(DataInputStream inputStream,
			MemberInfo memberInfo) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		Log.v("Dev_Trace", "++++++++ passwordRecoveryInputStream"
				+ "  ret = " + iRtn);
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			memberInfo.setTimeStamp(inputStream.readUTF());
			break;
		case 4:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		case 9:

			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			break;
		default:
			break;
		}
		closeInputStream(inputStream);
		return info;
	}

	/*
	 * 申请短信验证码
	 */
	public void checkCodeOutputStream(DataOutputStream outputStream,
			CheckCodeBean checkCodeBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(checkCodeBean.getUserType());
		outputStream.writeUTF(checkCodeBean.getUserId());
		outputStream.writeByte(18);
		outputStream.writeInt(checkCodeBean.getType());
		outputStream.writeInt(checkCodeBean.getConnectType());
		outputStream.writeUTF(checkCodeBean.getAccount());
		outputStream.flush();
		closeOutputStream(outputStream);
	}

	/*
	 * 申请短信验证码
	 */
	public ResultInfo checkCodeInputStream(DataInputStream inputStream,
			MemberInfo memberInfo) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		Log.v("Dev_Trace", "++++++++ checkInputStream" + "  ret = "
				+ iRtn);
		info.setiRtn(iRtn);
		closeInputStream(inputStream);
		return info;
	}

	/*
	 * 用户激活
	 */
	public void memberActivatedOutputStream(DataOutputStream outputStream,
			PasswordBean activateBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(activateBean.getUserType());
		outputStream.writeUTF(activateBean.getUserId());
		outputStream.writeByte(62);
		outputStream.writeInt(activateBean.getType());
		outputStream.writeUTF(activateBean.getUserId());
		outputStream.writeUTF(activateBean.getCheckCode());// 短信验证码
		outputStream.writeUTF(activateBean.getNewPassword());
		outputStream.writeUTF(activateBean.getAccount());
		outputStream.flush();
		closeOutputStream(outputStream);
	}

	/*
	 * 激活
	 */
	public ResultInfo memberActivatedInputStream(DataInputStream inputStream,
			MemberInfo memberInfo) throws Exception {
		// 返回的结果
		int iRtn;

		ResultInfo info = new ResultInfo();
		iRtn = inputStream.readInt();
		Log.v("Dev_Trace", "++++++++ activatedInputStream" + "  ret = "
				+ iRtn);
		info.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			memberInfo.setTimeStamp(inputStream.readUTF());
			memberInfo.setFriendStamp(inputStream.readUTF());
			memberInfo.setUserType(inputStream.readUTF());
			memberInfo.setUserId(inputStream.readUTF());
			memberInfo.setPassword(inputStream.readUTF());
			memberInfo.setName(inputStream.readUTF());
			memberInfo.setMobile(inputStream.readUTF());
			memberInfo.setIdType(inputStream.readUTF());
			memberInfo.setIdNumber(inputStream.readUTF());
			memberInfo.setEmail(inputStream.readUTF());
			memberInfo.setMsCode(inputStream.readUTF());
			memberInfo.setUserName(inputStream.readUTF());
			memberInfo.setNickName(inputStream.readUTF());
			memberInfo.setSex(inputStream.readInt());
			memberInfo.setPubState(inputStream.readInt());
			memberInfo.setPhone(inputStream.readUTF());
			memberInfo.setBirthday(inputStream.readUTF());
			memberInfo.setAddress(inputStream.readUTF());
			memberInfo.setPostCode(inputStream.readUTF());
			memberInfo.setUserLevel(inputStream.readUTF());
			memberInfo.setUserLevelName(inputStream.readUTF());
			memberInfo.setSpName(inputStream.readUTF());
			memberInfo.setCity(inputStream.readUTF());
			memberInfo.setImei(inputStream.readUTF());
			memberInfo.setSim(inputStream.readUTF());
			memberInfo.setUserKey(inputStream.readUTF());
			memberInfo.setGateway(inputStream.readUTF());
			memberInfo.setServerURL(inputStream.readUTF());
			memberInfo.setYdsys(inputStream.readUTF());
			memberInfo.setSetup(inputStream.readUTF());
			memberInfo.setUserAgentId(inputStream.readUTF());
			memberInfo.setVendorType(inputStream.readUTF());
			memberInfo.setVendorId(inputStream.readUTF());
			memberInfo.setVendorStatus(inputStream.readUTF());
			memberInfo.setIntroducer(inputStream.readUTF());
			memberInfo.setParentId(inputStream.readUTF());
			memberInfo.setIdIsChecked(inputStream.readInt());
			memberInfo.setMobileIsChecked(inputStream.readInt());
			memberInfo.setEmailIsChecked(inputStream.readInt());
			memberInfo.setCompanyCode(inputStream.readUTF());
			memberInfo.setCompanyName(inputStream.readUTF());
			memberInfo.setStatus(inputStream.readUTF());
			memberInfo.setBalType(inputStream.readUTF());
			memberInfo.setBalance(inputStream.readUTF());
			memberInfo.setCheckCode(inputStream.readUTF());
			memberInfo.setClirsakey(inputStream.readUTF());
			memberInfo.setRandomkey(inputStream.readUTF());
			memberInfo.setCardType(inputStream.readUTF());
			memberInfo.setMemberID(inputStream.readUTF());
			memberInfo.setFfppass(inputStream.readUTF());
			memberInfo.setFfpchecked(inputStream.readInt());
			int hint = inputStream.readInt();
			ArrayList<PhoneBook> phoneBooks = new ArrayList<PhoneBook>();
			for (int i = 0; i < hint; i++) {
				PhoneBook pb = new PhoneBook();
				pb.setId(inputStream.readUTF());
				pb.setName(inputStream.readUTF());
				pb.setMobile(inputStream.readUTF());
				pb.setIdType(inputStream.readUTF());
				pb.setIdNumber(inputStream.readUTF());
				phoneBooks.add(pb);
			}
			memberInfo.setPhoneBooks(phoneBooks);
			break;
		case 4:
			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			System.out.println(info.getCode());
			System.out.println(info.getMessage());
			break;
		case 9:

			info.setCode(inputStream.readUTF());
			info.setMessage(inputStream.readUTF());
			System.out.println(info.getCode());
			System.out.println(info.getMessage());
			break;
		default:
			break;
		}
		closeInputStream(inputStream);
		return info;
	}

	/*
	 * 查询里程
	 */
	public void queryFlightMileageOutStream(DataOutputStream outputStream,
			FlightMileageQueryBean flightMileageQueryBean) throws IOException {
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(flightMileageQueryBean.getUserType());
		outputStream.writeUTF(flightMileageQueryBean.getUserId());
		outputStream.writeByte(17);
		outputStream.writeUTF(flightMileageQueryBean.getUserId());
		outputStream.writeUTF(flightMileageQueryBean.getCardCode());// 卡号
		outputStream.writeUTF(flightMileageQueryBean.getCardPassword());// 密码
		outputStream.flush();
		closeOutputStream(outputStream);
	}

}
