package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.FlightCateGoryQueryBean;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.entity.FlightMileageQueryResult;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberInfoChangeBean;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.RecommendBean;
import com.telvirex.sdsj.entity.ResultInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes request bodies to an output stream and reads the matching responses
 * from an input stream. Its helpers close the streams.
 */
public class MyHttpConnection {

	//memberQueryFlightMileage Receive
	public ResultInfo queryFlightMileageInStream( DataInputStream inStream, FlightMileageQueryResult flightMileageRet)
			throws Exception {

		// Reads a mileage reply: an int status, then nine UTF strings on status 0, or a code and a
		// message on status 4 or 9. The fields carry no tags. They must be read in exactly the
		// order the server writes them, because a skipped or swapped read shifts every later
		// field.
		ResultInfo resultInfo = new ResultInfo();
		Integer iRtn = null;
		iRtn = inStream.readInt();
		Log.v("Dev_Trace", "queryFlightMileageInStream ++++++++ iRtn ="
				+ iRtn + "++++++++");
		resultInfo.setiRtn(iRtn);
		// Any status other than 0, 4 or 9 reads nothing further and returns only iRtn, leaving
		// flightMileageRet untouched.
		switch (iRtn) {
		case 0:
			flightMileageRet.setClubMileage(inStream.readUTF());
			flightMileageRet.setPartnerMileage(inStream.readUTF());
			flightMileageRet.setPromoteMileage(inStream.readUTF());
			flightMileageRet.setBonusMileage(inStream.readUTF());
			flightMileageRet.setConsumptionMileage(inStream.readUTF());
			flightMileageRet.setExpiredMileage(inStream.readUTF());
			flightMileageRet.setBalance(inStream.readUTF());
			flightMileageRet.setTotal(inStream.readUTF());
			flightMileageRet.setFfpSegment(inStream.readUTF());
			break;
		case 4:
		case 9:
			resultInfo.setCode(inStream.readUTF());
			resultInfo.setMessage(inStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		default:
			break;
		}
		// Reached only when every read succeeded. readUTF throws EOFException if the reply ends
		// early, and then this close is skipped.
		closeInputStream(inStream);
		return resultInfo;
	}

	//===========memberQueryBook Send=========
	public void memberQueryBookOutputStream(DataOutputStream outStream, FriendBookBean friendBean)
					throws IOException {
		// Every request starts with the same seven UTF header strings followed by one
		// function-code byte. The server tells operations apart by that byte, so 15 must stay
		// paired with the body layout below. writeUTF throws NullPointerException for a null
		// string and UTFDataFormatException past 65535 encoded bytes, so each getter must return a
		// non-null, short value.
		outStream.writeUTF((String) "hcbe_jnap"); // WebService名称
		outStream.writeUTF((String) "0"); // 服务版本号
		outStream.writeUTF((String) "EXAMPLECORP"); // 公司名称
		outStream.writeUTF((String) "YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF((String) "SA1"); // 系统编号
		outStream.writeUTF((String) friendBean.getUserType()); // 用户类型
		outStream.writeUTF((String) friendBean.getUserId()); // 用户登陆账号
		outStream.writeByte((byte) 15); // 功能标识
		// The user id goes out twice: once in the header as the login account and again as the
		// first body field.
		outStream.writeUTF((String) friendBean.getUserId());
		outStream.writeUTF((String) friendBean.getBookId()); // 通讯录id
		// Flush before close so the buffered request is written. Closing also closes the
		// underlying stream, so nothing more can be sent on it.
		outStream.flush();
		closeOutputStream(outStream);
	}

	//==============memberQueryBook Receive==================	
	public ResultInfo memberQueryBookInputStream(DataInputStream inStream,
			MemberInfo memberInfo) throws Exception {
		// Reads an address-book reply: status, then on 0 an int count followed by that many
		// records of five strings each.
		ResultInfo resultInfo = new ResultInfo();
		Integer iRtn = null;
		int num = 0;
		ArrayList<PhoneBook> bookArrary = new ArrayList<PhoneBook>();
		PhoneBook book;
		iRtn = inStream.readInt();
		Log.v("Dev_Trace", "++++++++ memberQueryBookInputStream  ret = "
				+ iRtn);
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			num = inStream.readInt();
			// A negative count is rejected before any record is read. A count of zero gives an
			// empty list, which still replaces memberInfo's phone books.
			if (num < 0) {
				throw new IOException("Invalid record count: " + num);
			}
			for (int i = 0; i < num; i++) {
				book = new PhoneBook();
				book.setId(inStream.readUTF());
				book.setName(inStream.readUTF());
				book.setMobile(inStream.readUTF());
				book.setIdType(inStream.readUTF());
				book.setIdNumber(inStream.readUTF());
				bookArrary.add(book);
			}
			// The phone books are replaced only on status 0; any other status keeps the previous
			// list.
			memberInfo.setPhoneBooks(bookArrary);
			break;
		case 4:
		case 9:
			resultInfo.setCode(inStream.readUTF());
			resultInfo.setMessage(inStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		default:
			break;
		}
		closeInputStream(inStream);
		return resultInfo;
	}

	//===========memberBookSave Send===========
	public void memberBookSaveOutputStream(DataOutputStream outStream, FriendBookBean friendBean)
					throws IOException {
		outStream.writeUTF((String) "hcbe_jnap"); // WebService名称
		outStream.writeUTF((String) "0"); // 服务版本号
		outStream.writeUTF((String) "EXAMPLECORP"); // 公司名称
		outStream.writeUTF((String) "YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF((String) "SA1"); // 系统编号
		outStream.writeUTF((String) friendBean.getUserType()); // 用户类型
		outStream.writeUTF((String) friendBean.getUserId()); // 用户登陆账号
		outStream.writeByte((byte) 16); // 功能标识
		outStream.writeUTF((String) friendBean.getUserId());
		outStream.writeUTF((String) friendBean.getBookId()); // 通讯录id
		outStream.writeUTF((String) friendBean.getName()); // 姓名
		outStream.writeUTF((String) friendBean.getIdType()); // 证件类型
		outStream.writeUTF((String) friendBean.getIdNumber()); // 证件号码
		outStream.writeUTF((String) friendBean.getMobile()); // 手机号码
		outStream.flush();
		closeOutputStream(outStream);
	}

	//===========memberBookSave Receive===========
	public ResultInfo memberBookSaveInputStream(DataInputStream inStream,
			MemberInfo memberInfo) throws Exception {
		// Same record layout as the book query reply, but two stamps come before the count.
		ResultInfo resultInfo = new ResultInfo();
		Integer iRtn = null;
		int num = 0;
		ArrayList<PhoneBook> bookArrary = new ArrayList<PhoneBook>();
		PhoneBook book;
		iRtn = inStream.readInt();
		Log.v("Dev_Trace", "++++++++ memberBookSaveInputStream  ret = "
				+ iRtn);
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			memberInfo.setTimeStamp(inStream.readUTF());
			memberInfo.setFriendStamp(inStream.readUTF());
			num = inStream.readInt();
			if (num < 0) {
				throw new IOException("Invalid record count: " + num);
			}
			for (int i = 0; i < num; i++) {
				book = new PhoneBook();
				book.setId(inStream.readUTF());
				book.setName(inStream.readUTF());
				book.setMobile(inStream.readUTF());
				book.setIdType(inStream.readUTF());
				book.setIdNumber(inStream.readUTF());
				bookArrary.add(book);
			}
			memberInfo.setPhoneBooks(bookArrary);
			break;
		case 4:
		case 9:
			resultInfo.setCode(inStream.readUTF());
			resultInfo.setMessage(inStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		default:
			break;
		}
		closeInputStream(inStream);
		return resultInfo;
	}

	//===========CategoryQuery send===========
	public void CategoryQueryOutputStream(DataOutputStream outStream,FlightCateGoryQueryBean categoryBean)
					throws IOException {
		outStream.writeUTF((String) "hcbe_jnap"); // WebService名称
		outStream.writeUTF((String) "0"); // 服务版本号
		outStream.writeUTF((String) "EXAMPLECORP"); // 公司名称
		outStream.writeUTF((String) "YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF((String) "SA1"); // 系统编号
		outStream.writeUTF((String) categoryBean.getUserType()); // 用户类型
		outStream.writeUTF((String) categoryBean.getUserId()); // 用户登陆账号
		// 57 selects the category query; its body is the web id followed by the parent code.
		outStream.writeByte((byte) 57); // 功能标识
		outStream.writeUTF((String) categoryBean.getWebId());// 网站ID
		outStream.writeUTF((String) categoryBean.getCode());// 上级代码
		outStream.flush();
		closeOutputStream(outStream);
	}

	//===========CategoryQuery Receive===========
	public ResultInfo CategoryQueryInputStream(DataInputStream inStream,ArrayList<FlightCateGoryResult> CateAlist)
					throws Exception {
		// Results are appended to the caller's list, which is not cleared first, so reusing one
		// list across calls accumulates entries. Each record is four strings.
		ResultInfo resultInfo = new ResultInfo();
		Integer iRtn = null;
		int num = 0;
		FlightCateGoryResult cateResult;
		iRtn = inStream.readInt();
		Log.v("Dev_Trace", "++++++++ CategoryQueryInputStream  ret = "
				+ iRtn);
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			num = inStream.readInt();
			if (num < 0) {
				throw new IOException("Invalid record count: " + num);
			}
			for (int i = 0; i < num; i++) {
				cateResult = new FlightCateGoryResult();
				cateResult.setType(inStream.readUTF());
				cateResult.setId(inStream.readUTF());
				cateResult.setName(inStream.readUTF());
				cateResult.setParentId(inStream.readUTF());
				CateAlist.add(cateResult);
			}
			break;
		case 4:
		case 9:
			resultInfo.setCode(inStream.readUTF());
			resultInfo.setMessage(inStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		default:
			break;
		}
		closeInputStream(inStream);
		return resultInfo;
	}

	//==========关闭输出流===========
	public void closeOutputStream(DataOutputStream outStream)
			throws IOException {
		// A null stream is skipped without error.
		if (outStream != null) {
			outStream.close();
		}
	}
	//==========关闭输入流===========
	public void closeInputStream(DataInputStream inStream)
			throws IOException {
		if (inStream != null) {
			inStream.close();
		}
	}

		//注册 Send
	public void registerOutputStream(DataOutputStream outStream,
								MemberRegisterBean mRegisterBean) throws IOException {
			// Unlike the book and category requests, this flushes but does not close the stream;
			// the caller must close it after reading the reply. The field order after function
			// code 1 must match the server's registration layout. sex, pubState and ffpchecked go
			// out as 4-byte ints, not strings.
			outStream.writeUTF((String) "hcbe_jnap"); // WebService名称
			outStream.writeUTF((String) "0"); // 服务版本号
			outStream.writeUTF((String) "EXAMPLECORP"); // 公司名称
			outStream.writeUTF((String) "YOUR_COMPANY_KEY"); // 公司密钥
			outStream.writeUTF((String) "SA1"); // 系统编号
			// 注册时没有用户名密码
			outStream.writeUTF((String) ""); // 用户类型
			outStream.writeUTF((String) ""); // 用户登陆账号
			outStream.writeByte((byte) 1); // 功能标识
			outStream.writeUTF((String) mRegisterBean.getRrmc());
			outStream.writeUTF((String) mRegisterBean.getRegType()); // 注册类型
			outStream.writeUTF((String) mRegisterBean.getCheckcode());
			outStream.writeUTF((String) mRegisterBean.getMobile()); // 手机号码
			outStream.writeUTF((String) mRegisterBean.getName()); // 姓名
			outStream.writeUTF((String) mRegisterBean.getIdType()); // 证件类型
			outStream.writeUTF((String) mRegisterBean.getIdNumber()); // 证件号码
			// email
			outStream.writeUTF((String) mRegisterBean.getEmail()); // email
			outStream.writeUTF((String) mRegisterBean.getIntroducer()); // 引荐人
			// 密码
			outStream.writeUTF((String) mRegisterBean.getPassword()); // 密码
			// IMEI
			outStream.writeUTF((String) mRegisterBean.getImei()); // IMEI
			outStream.writeUTF((String) mRegisterBean.getSim()); // SIM卡
			outStream.writeUTF((String) mRegisterBean.getUserKey()); // 客户端密钥
			outStream.writeUTF((String) mRegisterBean.getAddress()); // 地址
			outStream.writeUTF((String) mRegisterBean.getPostCode()); // 邮编
			outStream.writeUTF((String) mRegisterBean.getUserName());
			outStream.writeUTF((String) mRegisterBean.getNickName());
			outStream.writeInt(mRegisterBean.getSex());
			outStream.writeInt(mRegisterBean.getPubState());
	
			outStream.writeUTF((String) mRegisterBean.getPhone());
			outStream.writeUTF((String) mRegisterBean.getBirthday());
			outStream.writeUTF((String) mRegisterBean.getVendorType());
			outStream.writeUTF((String) mRegisterBean.getVendorId());
	
			outStream.writeUTF((String) mRegisterBean.getCardType());
			outStream.writeUTF((String) mRegisterBean.getMemberId());
			outStream.writeUTF((String) mRegisterBean.getFfppass());
			outStream.writeInt(mRegisterBean.getFfpchecked());			
			outStream.flush();
	
		}
	
			//注册Receive
	public ResultInfo registerInStream(DataInputStream inStream,
					MemberInfo registerInfo) throws Exception {
				// Reads a registration reply and leaves the stream open; the caller owns it. sex,
				// pubState, the three checked flags and ffpchecked must be read with readInt, and
				// every other field with readUTF.
				ResultInfo resultInfo = new ResultInfo();
				Integer iRtn = null;
				iRtn = inStream.readInt();
				Log.i("iRtn", "" + iRtn);
				resultInfo.setiRtn(iRtn);
				switch (iRtn) {
				case 0:
					registerInfo.setTimeStamp(inStream.readUTF());
					registerInfo.setFriendStamp(inStream.readUTF());
					registerInfo.setUserType(inStream.readUTF());
					registerInfo.setUserId(inStream.readUTF());
					registerInfo.setPassword(inStream.readUTF());
					registerInfo.setName(inStream.readUTF());
					registerInfo.setMobile(inStream.readUTF());
					registerInfo.setIdType(inStream.readUTF());
					registerInfo.setIdNumber(inStream.readUTF());
					registerInfo.setEmail(inStream.readUTF());
					registerInfo.setMsCode(inStream.readUTF());
	
					registerInfo.setUserName(inStream.readUTF());
					registerInfo.setNickName(inStream.readUTF());
					registerInfo.setSex(inStream.readInt());
					registerInfo.setPubState(inStream.readInt());
	
					registerInfo.setPhone(inStream.readUTF());
					registerInfo.setBirthday(inStream.readUTF());
	
					registerInfo.setAddress(inStream.readUTF());
					registerInfo.setPostCode(inStream.readUTF());
					registerInfo.setUserLevel(inStream.readUTF());
					registerInfo.setUserLevelName(inStream.readUTF());
					registerInfo.setSpName(inStream.readUTF());
					registerInfo.setCity(inStream.readUTF());
					registerInfo.setImei(inStream.readUTF());
					registerInfo.setSim(inStream.readUTF());
					registerInfo.setUserKey(inStream.readUTF());
					registerInfo.setGateway(inStream.readUTF());
					registerInfo.setServerURL(inStream.readUTF());
					registerInfo.setYdsys(inStream.readUTF());
					registerInfo.setSetup(inStream.readUTF());
					registerInfo.setUserAgentId(inStream.readUTF());
	
					registerInfo.setVendorType(inStream.readUTF());
					registerInfo.setVendorId(inStream.readUTF());
	
					registerInfo.setVendorStatus(inStream.readUTF());
					registerInfo.setIntroducer(inStream.readUTF());
					registerInfo.setParentId(inStream.readUTF());
					registerInfo.setIdIsChecked(inStream.readInt());
					registerInfo.setMobileIsChecked(inStream.readInt());
					registerInfo.setEmailIsChecked(inStream.readInt());
					registerInfo.setCompanyCode(inStream.readUTF());
					registerInfo.setCompanyName(inStream.readUTF());
					registerInfo.setStatus(inStream.readUTF());
					registerInfo.setBalType(inStream.readUTF());
					registerInfo.setBalance(inStream.readUTF());
					registerInfo.setCheckCode(inStream.readUTF());
					registerInfo.setClirsakey(inStream.readUTF());
					registerInfo.setRandomkey(inStream.readUTF());
	
					registerInfo.setCardType(inStream.readUTF());
					registerInfo.setMemberID(inStream.readUTF());
	
					registerInfo.setFfppass(inStream.readUTF());
					registerInfo.setFfpchecked(inStream.readInt());
					
					// Gives a new member an empty, non-null phone book list instead of keeping
					// whatever registerInfo held before.
					registerInfo
							.setPhoneBooks(new ArrayList<com.telvirex.sdsj.entity.PhoneBook>());
					break;
				case 4:
				case 9:
					resultInfo.setCode(inStream.readUTF());
					resultInfo.setMessage(inStream.readUTF());
					System.out.println(resultInfo.getCode());
					System.out.println(resultInfo.getMessage());
					break;
				default:
					break;
				}
				return resultInfo;
			}



	// 更改信息 send
	public void changeOutputStream(DataOutputStream outStream,
			MemberInfoChangeBean mChangeBean) throws IOException {
		// Change request with function code 3. Like registration, it flushes but leaves the stream
		// open.
		outStream.writeUTF((String) "hcbe_jnap"); // WebService名称
		outStream.writeUTF((String) "0"); // 服务版本号
		outStream.writeUTF((String) "EXAMPLECORP"); // 公司名称
		outStream.writeUTF((String) "YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF((String) "SA1"); // 系统编号
		outStream.writeUTF((String) mChangeBean.getUserType()); // 用户类型
		outStream.writeUTF((String) mChangeBean.getUserid()); // 用户登陆账号
		outStream.writeByte((byte) 3); // 功能标识
		// The version string precedes the user id in the body; the user id also appears in the
		// header.
		outStream.writeUTF((String) mChangeBean.getVersion()); // 版号
		outStream.writeUTF((String) mChangeBean.getUserid()); // 用户ID
		outStream.writeUTF((String) mChangeBean.getRealname()); // 真实姓名
		outStream.writeUTF((String) mChangeBean.getIdtype()); // 证件类型
		outStream.writeUTF((String) mChangeBean.getIdnumber()); // 证件号码
		outStream.writeUTF((String) mChangeBean.getMobile()); // 手机
		outStream.writeUTF((String) mChangeBean.getEmail()); // Email
		outStream.writeUTF((String) mChangeBean.getAddr()); // 地址
		outStream.writeUTF((String) mChangeBean.getPostcode()); // 邮编
		outStream.writeUTF((String) mChangeBean.getSetup());

		outStream.writeUTF((String) mChangeBean.getNickname());
		outStream.writeInt(mChangeBean.getSex());
		outStream.writeInt(mChangeBean.getPubstate());
		outStream.writeUTF((String) mChangeBean.getPhone());
		outStream.writeUTF((String) mChangeBean.getBirthday());
		outStream.writeUTF((String) mChangeBean.getPassword());

		outStream.writeUTF((String) mChangeBean.getCardtype());
		outStream.writeUTF((String) mChangeBean.getMemberId());

		outStream.writeUTF((String) mChangeBean.getFfppass());
		outStream.flush();

	}

	// 更改信息 Receive
	public ResultInfo changInStream(DataInputStream inStream, MemberInfo memInfo)
			throws Exception {
		// Same layout as the registration reply except that no friend stamp follows the time stamp
		// and the phone books are not reset. The two readers cannot share code without handling
		// that gap.
		ResultInfo resultInfo = new ResultInfo();
		Integer iRtn = null;
		iRtn = inStream.readInt();
		Log.i("iRtn", "" + iRtn);
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			memInfo.setTimeStamp(inStream.readUTF());
			memInfo.setUserType(inStream.readUTF());
			memInfo.setUserId(inStream.readUTF());
			memInfo.setPassword(inStream.readUTF());
			memInfo.setName(inStream.readUTF());
			memInfo.setMobile(inStream.readUTF());
			memInfo.setIdType(inStream.readUTF());
			memInfo.setIdNumber(inStream.readUTF());
			memInfo.setEmail(inStream.readUTF());
			memInfo.setMsCode(inStream.readUTF());

			memInfo.setUserName(inStream.readUTF());
			memInfo.setNickName(inStream.readUTF());
			memInfo.setSex(inStream.readInt());
			memInfo.setPubState(inStream.readInt());

			memInfo.setPhone(inStream.readUTF());
			memInfo.setBirthday(inStream.readUTF());

			memInfo.setAddress(inStream.readUTF());
			memInfo.setPostCode(inStream.readUTF());
			memInfo.setUserLevel(inStream.readUTF());
			memInfo.setUserLevelName(inStream.readUTF());
			memInfo.setSpName(inStream.readUTF());
			memInfo.setCity(inStream.readUTF());
			memInfo.setImei(inStream.readUTF());
			memInfo.setSim(inStream.readUTF());
			memInfo.setUserKey(inStream.readUTF());
			memInfo.setGateway(inStream.readUTF());
			memInfo.setServerURL(inStream.readUTF());
			memInfo.setYdsys(inStream.readUTF());
			memInfo.setSetup(inStream.readUTF());
			memInfo.setUserAgentId(inStream.readUTF());
			memInfo.setVendorType(inStream.readUTF());
			memInfo.setVendorId(inStream.readUTF());

			memInfo.setVendorStatus(inStream.readUTF());
			memInfo.setIntroducer(inStream.readUTF());
			memInfo.setParentId(inStream.readUTF());
			memInfo.setIdIsChecked(inStream.readInt());
			memInfo.setMobileIsChecked(inStream.readInt());
			memInfo.setEmailIsChecked(inStream.readInt());
			memInfo.setCompanyCode(inStream.readUTF());
			memInfo.setCompanyName(inStream.readUTF());
			memInfo.setStatus(inStream.readUTF());
			memInfo.setBalType(inStream.readUTF());
			memInfo.setBalance(inStream.readUTF());
			memInfo.setCheckCode(inStream.readUTF());
			memInfo.setClirsakey(inStream.readUTF());
			memInfo.setRandomkey(inStream.readUTF());

			memInfo.setCardType(inStream.readUTF());
			memInfo.setMemberID(inStream.readUTF());

			memInfo.setFfppass(inStream.readUTF());
			memInfo.setFfpchecked(inStream.readInt());
			break;
		case 4:
		case 9:
			resultInfo.setCode(inStream.readUTF());
			resultInfo.setMessage(inStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		default:
			break;
		}
		return resultInfo;
	}

	// ==================推荐方法 Send===========
	public void recommendOutputStream(DataOutputStream outStream,
			RecommendBean rBean) throws IOException {
		// The only request whose function code comes from the bean rather than a constant. The
		// stream is flushed and left open.
		outStream.writeUTF((String) "hcbe_jnap"); // WebService名称
		outStream.writeUTF((String) "0"); // 服务版本号
		outStream.writeUTF((String) "EXAMPLECORP"); // 公司名称
		outStream.writeUTF((String) "YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF((String) "SA1"); // 系统编号
		outStream.writeUTF((String) rBean.getUserType()); // 用户类型
		outStream.writeUTF((String) rBean.getUserId()); // 用户登陆账号
		// The cast keeps only the low 8 bits of the trade code, so values outside -128..127 wrap;
		// for example, 300 is sent as 44.
		outStream.writeByte((byte) rBean.getTradecode()); // 功能标识
		outStream.writeUTF((String) rBean.getUserId()); // 用户号码
		outStream.flush();
	}



}
