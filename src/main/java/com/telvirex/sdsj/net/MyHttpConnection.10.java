package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.CatagoryEntity;
import com.telvirex.sdsj.entity.DateBean;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.FlightSeatBeans;
import com.telvirex.sdsj.entity.IdInfo;
import com.telvirex.sdsj.entity.MileagePeopleBean;
import com.telvirex.sdsj.entity.PrepaidAccount;
import com.telvirex.sdsj.entity.PrepaidAccountInfo;
import com.telvirex.sdsj.entity.PrepaidCardInfo;
import com.telvirex.sdsj.entity.PrepaidCardRules;
import com.telvirex.sdsj.entity.PrepaidTradeDetail;
import com.telvirex.sdsj.entity.QueryFlightTicketBean;
import com.telvirex.sdsj.entity.QueryRouteBean;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.RouteLocation;
import com.telvirex.sdsj.entity.SeatTicketBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Every request starts with the same header written with writeUTF in a fixed order, then one
 * command byte, then the command's own fields. The server reads by position, so reordering, adding
 * or dropping a write shifts every later field. Each reader consumes exactly the fields for the
 * status it sees; a status outside its switch reads nothing more and returns with only iRtn set.
 */
public class MyHttpConnection {
    // Output a query request for routes.
	public void queryRouteOutStream(DataOutputStream outputStream,
			QueryRouteBean route) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		byte sid = 0x30;
		String startLatitute = route.getFromCode();
		String endLatitute = route.getToCode();
		// writeUTF sends a two-byte length and then modified UTF-8, so each string must encode to
		// at most 65535 bytes and must not be null, or the write throws before flush.
		outputStream.writeUTF(content);
		// Byte.toString gives "0", so the reserve field goes out as a one-character UTF string,
		// not a raw byte.
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		// The command byte is written as a single raw byte, not as a UTF string.
		outputStream.writeByte(sid);
		outputStream.writeUTF(startLatitute);
		outputStream.writeUTF(endLatitute);
		outputStream.flush();
		// After this call the stream is closed, so nothing more can be written to it.
		closeOutputStream(outputStream);
	}
    // Read route query results from the input stream.
	public ResultInfo queryRouteInStream(DataInputStream inputStream,
			ArrayList<RouteLocation> list) throws IOException {
		ResultInfo result = new ResultInfo();
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int num = inputStream.readInt();
			Log.v("sampletag", "num =" + num);
			// A count of zero or below leaves the list untouched, since the post-decrement test
			// fails on the first pass.
			while (num-- > 0) {
				RouteLocation r = new RouteLocation();
				// Each route entry is exactly two strings, latitude then longitude.
				r.setLatitute(inputStream.readUTF());
				r.setLongitute(inputStream.readUTF());
				list.add(r);
			}
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		// Status 9 carries the same code-and-message body as status 4.
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		}
		return result;
	}
    // Output a category query request.
	public void queryCatagoryOutStream(DataOutputStream outputStream)
			throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x4b);
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read catagory query results from the input stream.
	public ResultInfo queryCatagoryInStream(DataInputStream inputStream,
			ArrayList<CatagoryEntity> catagoryInfo) throws IOException {
		ResultInfo result = new ResultInfo();
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int num = inputStream.readInt();
			Log.v("sampletag", "num =" + num);
			// Four strings per category, in this order.
			while (num-- > 0) {
				CatagoryEntity catagory = new CatagoryEntity();
				catagory.setId(inputStream.readUTF());
				catagory.setName(inputStream.readUTF());
				catagory.setTag(inputStream.readUTF());
				catagory.setSort(inputStream.readUTF());
				catagoryInfo.add(catagory);
			}
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		}
		return result;
	}
    // Output the selected catagory request to the output stream.
	public void sendCatagoryOutStream(DataOutputStream outputStream,
			CatagoryEntity entity) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x4c);
		// The category is sent by id only.
		outputStream.writeUTF(entity.getId());
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read catagory confirmation result.
	public ResultInfo sendCatagoryInStream(DataInputStream inputStream,
			ResultInfo result) throws IOException {
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		// Success carries no body, so the caller's result only gets iRtn.
		case 0:
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		}
		return result;
	}

	/*
	 * query account balance
	 */
    // Output the account balance query request.
	public void queryAccountOutStream(DataOutputStream outputStream,
			PrepaidCardInfo info) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		// The user type and id fill the msisdn and imsi header slots here and are repeated in the
		// body below.
		String msisdn = info.getUserType();
		String imsi = info.getUserId();
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x6d);
		outputStream.writeUTF(info.getUserType());
		outputStream.writeUTF(info.getUserId());
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read balance inquiry results.
	public ResultInfo queryAccountInStream(DataInputStream inputStream,
			PrepaidAccount preAccount) throws IOException {
		int iRtn = inputStream.readInt();
		ResultInfo result = new ResultInfo();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int cols = inputStream.readInt();
			preAccount.setCols(cols);
			// Balances are read only when exactly one row is announced; with any other count cols
			// is still stored, but no rows are read and no account list is set.
			if (cols == 1) {
				ArrayList<PrepaidAccountInfo> list = new ArrayList<PrepaidAccountInfo>();
				while (cols-- > 0) {
					PrepaidAccountInfo preInfo = new PrepaidAccountInfo();
					preInfo.setBalance(inputStream.readUTF());
					preInfo.setAvailBalance(inputStream.readUTF());
					preInfo.setFreezeBalance(inputStream.readUTF());
					list.add(preInfo);
				}
				preAccount.setAccount(list);
			}
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		}
		return result;
	}

	/*
	 * query prepaid rules
	 */
    // Output the prepaid rules query request.
	public void queryRuleOutStream(DataOutputStream outputStream)
			throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x6b);
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read prepaid rules query results for input streams.
	public ResultInfo queryRuleInStream(DataInputStream inputStream,
			ArrayList<PrepaidCardRules> list) throws IOException {
		int iRtn = inputStream.readInt();
		ResultInfo result = new ResultInfo();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int cols = inputStream.readInt();
			// Three strings per rule.
			while (cols-- > 0) {
				PrepaidCardRules model = new PrepaidCardRules();
				model.setRuleId(inputStream.readUTF());
				model.setPayMoney(inputStream.readUTF());
				model.setAccMoney(inputStream.readUTF());
				list.add(model);
			}
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		}
		return result;
	}

	/*
	 * query prepaid details
	 */
    // Output a query request for prepaid account details.
	public void queryPrepaidDetailOutStream(DataOutputStream outputStream,
			PrepaidCardInfo model) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = model.getUserType();
		String imsi = model.getUserId();
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x6c);
		outputStream.writeUTF(model.getUserType());
		outputStream.writeUTF(model.getUserId());
		// The body is user type, user id, then the start and end time strings.
		outputStream.writeUTF(model.getStartTime());
		outputStream.writeUTF(model.getEndTime());
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read prepaid account details for input streams.
	public ResultInfo queryPrepaidDetailInStream(DataInputStream inputStream,
			ArrayList<PrepaidTradeDetail> list) throws IOException {
		int iRtn = inputStream.readInt();
		ResultInfo result = new ResultInfo();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int cols = inputStream.readInt();
			// Seven strings per trade detail.
			while (cols-- > 0) {
				PrepaidTradeDetail model = new PrepaidTradeDetail();
				model.setTradeRecordId(inputStream.readUTF());
				model.setTradeType(inputStream.readUTF());
				model.setTradeTime(inputStream.readUTF());
				model.setPayMoney(inputStream.readUTF());
				model.setRechargeMoney(inputStream.readUTF());
				model.setBalance(inputStream.readUTF());
				model.setRemark(inputStream.readUTF());
				list.add(model);
			}
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		}
		return result;
	}

	/*
	 * prepaid recharge
	 */
    // Output the prepaid recharge request.
	public void prepaidRechargeOutStream(DataOutputStream outputStream,
			FlightOrderPayBean model) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = model.getUserType();
		String imsi = model.getUserId();
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x6a);
		// The RSA flag leads the body, ahead of user type and id.
		outputStream.writeUTF(model.getRsaFlag());
		outputStream.writeUTF(model.getUserType());
		outputStream.writeUTF(model.getUserId());
		outputStream.writeUTF(model.getPayMoney());
		outputStream.writeUTF(model.getPayType());
		outputStream.writeUTF(model.getBankCode());
		outputStream.writeUTF(model.getPayChannel());
		outputStream.writeUTF(model.getInputType());
		outputStream.writeUTF(model.getCardInfo());
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read the prepaid recharge results from the input stream.
	public ResultInfo prepaidRechargeInStream(DataInputStream inputStream,
			ResultInfo result) throws IOException {
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		// Statuses 0, 1, 2, 3 and 5 carry only a message, while 4 and 9 carry a code before the
		// message; reading the wrong shape misaligns everything after it.
		case 0:
			result.setMessage(inputStream.readUTF());
			break;
		case 1:
			result.setMessage(inputStream.readUTF());
			break;
		case 2:
			result.setMessage(inputStream.readUTF());
			break;
		case 3:
			result.setMessage(inputStream.readUTF());
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		case 5:
			result.setMessage(inputStream.readUTF());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			break;
		}
		return result;
	}

	/*
	 * query seat
	 */
    // Output a seat inquiry request.
	public void seatTicketInfoOutStream(DataOutputStream outputStream,
			IdInfo idInfo) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x4b);
		outputStream.writeUTF(idInfo.getIdtype());
		outputStream.writeUTF(idInfo.getIdnum());
		// Unlike the route, category and prepaid requests, this method flushes but does not close
		// the stream, so the caller owns closing it.
		outputStream.flush();
	}
    // Read seat information from the input stream.
	public ResultInfo seatTicketInfoInStream(DataInputStream in,
			FlightSeatBeans fsb) throws Exception {
		ResultInfo result = new ResultInfo();
		int iRtn = in.readInt();
		Log.i("canshu", iRtn + "");
		result.setiRtn(iRtn);

		switch (iRtn) {
		case 0:
			// SUCCESS
			String code = in.readUTF();
			fsb.setCode(code);
			fsb.setMessage(in.readUTF());
			// readUTF never returns null, so this comparison cannot throw; any code other than "0"
			// means no ticket list follows and setStbs is never called.
			if (code.equals("0")) {
				int num = in.readInt();
				ArrayList<QueryFlightTicketBean> stbs = new ArrayList<QueryFlightTicketBean>();
				while (num-- > 0) {
					QueryFlightTicketBean stb = new QueryFlightTicketBean();
					stb.setTicketNum(in.readUTF());
					stb.setPsrName(in.readUTF());
					stb.setIsReceiptPrinted(in.readUTF());
					// Tour size is a four-byte int, unlike every other field of the record, which
					// is a UTF string.
					stb.setToursSize(in.readInt());
					stb.setAirlineCode(in.readUTF());
					stb.setFlightNum(in.readUTF());
					stb.setfCityCode(in.readUTF());
					stb.setPassByCity(in.readUTF());
					stb.setPNR(in.readUTF());
					stb.setStatus(in.readUTF());
					stb.settCityCode(in.readUTF());
					stb.setTourClass(in.readUTF());
					stb.setTourDate(in.readUTF());
					stb.setTourIndex(in.readUTF());
					stb.setTourTime(in.readUTF());
					stb.setCarrAirlineCode(in.readUTF());
					stbs.add(stb);
				}
				fsb.setStbs(stbs);
			}
			break;
		case 4:
		// Status 4 falls through to 9; both carry a code, then a message.
		case 9:
			result.setCode(in.readUTF());
			result.setMessage(in.readUTF());
		}
		return result;
	}

	/*
	 * query seat details
	 */
    // Output a seat detail query request.
	public void queryPsrOutStream(DataOutputStream outputStream,
			QueryFlightTicketBean fb) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(0x4d);
		outputStream.writeUTF(fb.getTourDate());
		// Airline code and flight number travel as one field. For example, "MU" and "5101" become
		// "MU5101", and a null part becomes the text "null".
		outputStream.writeUTF(fb.getAirlineCode() + fb.getFlightNum());
		outputStream.writeUTF(fb.getfCityCode());
		outputStream.writeUTF(fb.gettCityCode());
		outputStream.writeUTF(fb.getTicketNum());
		outputStream.flush();
	}
    // Read seat details from the input stream.
	public ResultInfo queryPsrInStream(DataInputStream in,
			SeatTicketBean psrbean) throws Exception {
		ResultInfo result = new ResultInfo();
		int iRtn = in.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			String code = in.readUTF();
			psrbean.setCode(code);
			Log.i("code", code);
			psrbean.setMessage(in.readUTF());
			if (code.equals("0")) {
				psrbean.setPsrName(in.readUTF());
				psrbean.setPsrEnName(in.readUTF());
				psrbean.setPstStatus(in.readUTF());
				psrbean.setFfLevel(in.readUTF());
				psrbean.setAsrSrat(in.readUTF());
				psrbean.setCardLevel(in.readUTF());
				psrbean.setCardId(in.readUTF());
				psrbean.setCardAirLINE(in.readUTF());
				psrbean.setCabinType(in.readUTF());
				psrbean.setsTime(in.readUTF());
				psrbean.setDeptAirport(in.readUTF());
				psrbean.setArriveAirport(in.readUTF());
				psrbean.seteTime(in.readUTF());
				psrbean.setbTime(in.readUTF());
				psrbean.setbNum(in.readUTF());
				psrbean.setPlaneType(in.readUTF());
				psrbean.setSequNum(in.readUTF());
				// The bean is attached as return data only when the code is "0".
				result.setReturnData(psrbean);
			}
			break;
		case 4:
		case 9:
			result.setCode(in.readUTF());
			result.setMessage(in.readUTF());
			break;
		}
		return result;
	}

	/*
	 * delete psr
	 */
    // Output a request to delete the seat preorder information.
	public void delPsrOutStream(DataOutputStream outputStream,
			SeatTicketBean seatBean) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		// The char 'L' is written as its low byte, 0x4C.
		outputStream.writeByte('L');
		outputStream.writeUTF(seatBean.getFlightDate());
		outputStream.writeUTF(seatBean.getFlightNum());
		outputStream.writeUTF(seatBean.getCertId());
		// Certificate id goes before certificate type, the reverse of the order the seat query
		// sends idtype and idnum.
		outputStream.writeUTF(seatBean.getCertType());

		outputStream.flush();
	}
    // Read seat preorder information from the input stream to delete the results of the return request.
	public ResultInfo delPsrInStream(DataInputStream in, ResultInfo result)
			throws Exception {
		String resultCode;
		int iRtn = in.readInt();
		result.setiRtn(iRtn);
		Log.i("del_psr_iRtn", iRtn + "");
		switch (iRtn) {
		case 0:
			resultCode = in.readUTF();
			Log.i("resultCode", resultCode);
			if (resultCode.equals("0")) {
				// skip the transaction id
				in.readLong();
				String message1 = in.readUTF();
				result.setMessage(message1);
			}
			// The code is stored whether or not it is "0"; on a nonzero code the message stays as
			// the caller left it.
			result.setCode(resultCode);
			break;
		case 4:
		case 9:
			result.setCode(in.readUTF());
			result.setMessage(in.readUTF());
			break;
		}
		return result;
	}

	/*
	 * query reward
	 */
    // Output a request to query reward information.
	public void queryRewardOutStream(DataOutputStream outputStream,
			FlightMileageQueryBean flb) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		// 'S' goes out as the byte 0x53.
		outputStream.writeByte('S');
		outputStream.writeUTF(flb.getCardCode());
		outputStream.writeUTF(flb.getCardPassword());
		// Card code, password and RSA flag are sent in this order as strings.
		outputStream.writeUTF(flb.getRsa_flag());
		outputStream.flush();
	}
    // Read reward information from the input stream.
	public ResultInfo queryRewardInStream(DataInputStream in,
			ArrayList<MileagePeopleBean> apb) throws Exception {
		ResultInfo result = new ResultInfo();
		int iRtn = in.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			int num = in.readInt();
			while (num-- > 0) {
				MileagePeopleBean pb = new MileagePeopleBean();
				// Thirteen strings per member, in this order.
				pb.setMemberid(in.readUTF());
				pb.setLastame(in.readUTF());
				pb.setFirstName(in.readUTF());
				pb.setXing(in.readUTF());
				pb.setMing(in.readUTF());
				pb.setSPxing(in.readUTF());
				pb.setSpming(in.readUTF());
				pb.setIdNum(in.readUTF());
				pb.setPassNum(in.readUTF());
				pb.setOtherNum(in.readUTF());
				pb.setAllowRedeemStatus(in.readUTF());
				pb.setEnrollmentSource(in.readUTF());
				pb.setRegistaionDate(in.readUTF());
				apb.add(pb);
			}

			break;
		case 4:
		case 9:
			result.setCode(in.readUTF());
			result.setMessage(in.readUTF());
			break;
		}
		return result;
	}

	/*
	 * query mileage
	 */
    // Output the request to query all mileage information.
	public void queryMileageAllOutStream(DataOutputStream outputStream,
			FlightMileageQueryBean flb) throws IOException {
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
		String msisdn = "";
		String imsi = "";
		outputStream.writeUTF(content);
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		// 'R' goes out as the byte 0x52.
		outputStream.writeByte('R');
		outputStream.writeUTF(flb.getCardCode());
		outputStream.writeUTF(flb.getCardPassword());
		outputStream.writeUTF(flb.getRsa_flag());
		// Only the first date range is sent. The list from getDb must hold at least one entry, and
		// that entry must be a DateBean or the cast throws ClassCastException.
		outputStream.writeUTF(((DateBean) flb.getDb().get(0)).getOrderDateFrom());
		outputStream.writeUTF(((DateBean) flb.getDb().get(0)).getOrderDateTo());
		outputStream.flush();
	}
}
