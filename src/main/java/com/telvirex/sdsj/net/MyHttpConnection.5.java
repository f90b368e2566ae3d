package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.ComplaintsBean;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightQueryResult;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.RecommendReslut;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.SeatInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Encodes requests and decodes replies for the server. Every field has a fixed position, so any
 * reorder, insertion or type change here must match the other side exactly. writeUTF/readUTF carry
 * a 2-byte length and modified UTF-8, so a null string throws NullPointerException and a string
 * over 65535 encoded bytes throws UTFDataFormatException.
 */
public class MyHttpConnection {

	/**
	 * 优惠码
	 */
	public ResultInfo recommendInStream(DataInputStream inputStream,
			RecommendReslut recommendReslut) throws Exception {
		
		
		ResultInfo result = new ResultInfo();
		
		// The return code always comes first and decides what follows. 0 fills the caller's
		// recommendReslut, 4 and 9 carry a code and a message, and any other value reads nothing
		// more, so the result then holds only iRtn.
		int iRtn = inputStream.readInt();
		Log.i("iRtn", iRtn + "");
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			recommendReslut.setTimeStamp(inputStream.readUTF());
			recommendReslut.setRecommendCode(inputStream.readUTF());
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			System.out.println(result.getCode());
			System.out.println(result.getMessage());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			System.out.println(result.getCode());
			System.out.println(result.getMessage());
			break;
		}
		return result;
	}

	/**
	 * 投诉建议
	 * 
	 */
	public void complaintsOutputStream(DataOutputStream outputStream,
			ComplaintsBean cBean) throws IOException {
		// These five fields, then user type, user id and a one-byte operation code, open every
		// request built in this class.
		outputStream.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("ACMECORP");
		outputStream.writeUTF("SAMPLECHANNEL");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(cBean.getUsertype());
		outputStream.writeUTF(cBean.getUserid());
		// writeByte keeps only the low 8 bits of the trade code.
		outputStream.writeByte(cBean.getTradecode());
		// User type and id are sent a second time as body fields. Both copies are part of the
		// layout and must stay.
		outputStream.writeUTF(cBean.getUsertype());
		outputStream.writeUTF(cBean.getUserid());
		outputStream.writeUTF(cBean.getName());
		outputStream.writeUTF(cBean.getMobile());
		outputStream.writeUTF(cBean.getEmail());
		outputStream.writeUTF(cBean.getCaption());
		outputStream.writeUTF(cBean.getContent());
		outputStream.flush();
	}

	/**
	 * 投诉建议结果
	 */
	public ResultInfo complaintsInStream(DataInputStream inputStream)
			throws Exception {
		// Success (0) carries no further fields here. Only 4 and 9 are followed by a code and a
		// message.
		ResultInfo result = new ResultInfo();
		
		int iRtn = inputStream.readInt();
		Log.i("iRtn", iRtn + "");
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			System.out.println(result.getCode());
			System.out.println(result.getMessage());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			System.out.println(result.getCode());
			System.out.println(result.getMessage());
			break;
		}
		return result;
	}

	
	/**
	 * 登录
	 */
	public void loginOutputStream(DataOutputStream outputStream,
			MemberLoginBean mMemberLoginBean) throws IOException {
		outputStream.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("ACMECORP");
		outputStream.writeUTF("SAMPLECHANNEL");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(mMemberLoginBean.getUserType());
		outputStream.writeUTF(mMemberLoginBean.getUserId());
		outputStream.writeByte(0x00);
		// 操作码
		outputStream.writeUTF(mMemberLoginBean.getVersion());
		outputStream.writeUTF(mMemberLoginBean.getMobile());
		outputStream.writeUTF(mMemberLoginBean.getPassword());
		outputStream.writeUTF(mMemberLoginBean.getImei());
		outputStream.writeUTF(mMemberLoginBean.getSim());
		outputStream.writeUTF(mMemberLoginBean.getUserKey());
		outputStream.writeUTF(mMemberLoginBean.getYdsys()); // 移动GPRS key默认
		outputStream.writeUTF(mMemberLoginBean.getDate());// 当前日期
		outputStream.writeUTF(mMemberLoginBean.getTime());// 当前时间
		outputStream.flush();
	}

	/**
	 * 航班搜索
	 */
	public void queryFlightOutputStream(DataOutputStream outputStream,
			FlightQueryBean mFlightQueryBean) throws IOException {
			outputStream.writeUTF("hcbe_jnap");
			outputStream.writeUTF("0");
			outputStream.writeUTF("ACMECORP");
			outputStream.writeUTF("SAMPLECHANNEL");
			outputStream.writeUTF("SA1");
			outputStream.writeUTF(mFlightQueryBean.getUserType());
			outputStream.writeUTF(mFlightQueryBean.getUserId());
			// Operation code 20 selects the flight search.
			outputStream.writeByte(20);
			// 操作码
			outputStream.writeUTF("SA1 V3.13.00");
			// 版本
			outputStream.writeInt(mFlightQueryBean.getAirType());
			// 航程类型
			outputStream.writeUTF(mFlightQueryBean.getaChangeCode());
			// 三字码
			outputStream.writeUTF(mFlightQueryBean.getFromCity());
			// Fields follow the wire order, not their meaning: from city comes before the airline
			// and to city comes after the route type.
			outputStream.writeUTF(mFlightQueryBean.getAirName());
			// 指定航空公司
			outputStream.writeUTF(mFlightQueryBean.getAirWays());
			// 航向类型
			outputStream.writeUTF(mFlightQueryBean.getToCity());
			outputStream.writeUTF(mFlightQueryBean.getDiscount());
			outputStream.writeUTF(mFlightQueryBean.getFare());
			// 条件
			outputStream.writeUTF(mFlightQueryBean.getFromDate());
			outputStream.writeUTF(mFlightQueryBean.getfNumber());
			outputStream.writeUTF(mFlightQueryBean.getFromTime());
			outputStream.writeUTF(mFlightQueryBean.getOrderIndex());
			outputStream.writeUTF(mFlightQueryBean.getPlanetType());
			outputStream.writeUTF(mFlightQueryBean.getBackDate());
			// 返程
			outputStream.writeUTF(mFlightQueryBean.getBackTime());
			// 返程
			outputStream.writeUTF(mFlightQueryBean.getChannelId());
			// 渠道号
			outputStream.writeUTF("hcbe_jnap");
			// 签名

			outputStream.writeUTF(mFlightQueryBean.getSeatClassType());// 舱位类型

			// The user id is repeated at the end of the body as well as in the header.
			outputStream.writeUTF(mFlightQueryBean.getUserId());

			outputStream.flush();
			// The stream is closed here, so nothing more can be written to it after this call.
			closeOutputStream(outputStream);
	}

	public ResultInfo queryFlightInputStream(DataInputStream inputStream,FlightQueryResult flightQueryResult) throws Exception {
		ResultInfo result = new ResultInfo();
		
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		Log.v("Dev_Trace", "++++++++ queryFlightInputStream  ret = "+iRtn);
		// 0 carries flight lists, 2 carries city lists for the user to choose from, and 4 and 9
		// carry a code and a message.
		switch (iRtn) {
		case 0:
			flightQueryResult.setaFrom(inputStream.readUTF());
			flightQueryResult.setaTo(inputStream.readUTF());
			flightQueryResult.setaChange(inputStream.readUTF());
			flightQueryResult.setaFromName(inputStream.readUTF());
			flightQueryResult.setaToName(inputStream.readUTF());
			flightQueryResult.setaChangeName(inputStream.readUTF());
			flightQueryResult.setMaxTicketNum(inputStream.readInt());
			// Both leg counts come before any flight record, so all outbound records follow both
			// counts. If either count read throws, the trace is printed and the unread count stays
			// 0, giving that leg an empty list.
			int aFromNumber = 0;
			int aToNumber = 0;
		try {
			aFromNumber = inputStream.readInt();
			aToNumber = inputStream.readInt();
		} catch (Exception e){
			e.printStackTrace();
		}
			ArrayList<FlightInfo> fromFlightInfos = new ArrayList<FlightInfo>();
			// Each flight is 21 strings, then a seat count, then 20 strings per seat. For example,
			// 2 flights with 3 seats each read 2 × (21 + 3 × 20) = 162 strings and 2 seat counts.
			// A count of zero or below yields an empty list.
			for (int i = 0; i < aFromNumber; i++) {
				FlightInfo flightInfo = new FlightInfo();
				flightInfo.setAirName(inputStream.readUTF());
				flightInfo.setfNumber(inputStream.readUTF());
				flightInfo.setfTime(inputStream.readUTF());
				flightInfo.setFare(inputStream.readUTF());
				flightInfo.setPlaneType(inputStream.readUTF());
				flightInfo.settTime(inputStream.readUTF());
				flightInfo.setAirwaysCode(inputStream.readUTF());
				flightInfo.setStandardPrice(inputStream.readUTF());//标准基准价格
				flightInfo.setDiscount(inputStream.readUTF());//折扣
				flightInfo.setFuelTax(inputStream.readUTF());//燃油费
				flightInfo.setAirportTax(inputStream.readUTF());//机建费
				flightInfo.setStop(inputStream.readUTF());//经停
				flightInfo.setMeal(inputStream.readUTF());//餐食
				flightInfo.seteTicket(inputStream.readUTF());//是否电子出票
				flightInfo.setSignature(inputStream.readUTF());
				Log.v("devtrace", "flightInfo.getSignature() ="+flightInfo.getSignature());
				flightInfo.setaFrom(inputStream.readUTF());//机场三字码
				flightInfo.setaTo(inputStream.readUTF());//机场三字码
				flightInfo.setaFromTerm(inputStream.readUTF());//出发航站楼
				flightInfo.setaToTerm(inputStream.readUTF());//到达航站楼
				flightInfo.setSourceId(inputStream.readUTF());
				
				flightInfo.setIsTax(inputStream.readUTF());
				
				ArrayList<SeatInfo> seatInfos = new ArrayList<SeatInfo>();
				int seatNum = inputStream.readInt();
				for (int j = 0; j < seatNum; j++) {
					SeatInfo seatInfo = new SeatInfo();
					seatInfo.setSeatCode(inputStream.readUTF());
					seatInfo.setSeatName(inputStream.readUTF());
					seatInfo.setTicketNumber(inputStream.readUTF());
					seatInfo.setDiscount(inputStream.readUTF());
					seatInfo.setPrice(inputStream.readUTF());
					seatInfo.setProfit(inputStream.readUTF());
					seatInfo.setRoleId(inputStream.readUTF());
					seatInfo.setRoleDesc(inputStream.readUTF());
					seatInfo.setDecmoney(inputStream.readUTF());
					seatInfo.setDecorate(inputStream.readUTF());
					seatInfo.setAirplcy(inputStream.readUTF());
					seatInfo.setVendorplcy(inputStream.readUTF());
					seatInfo.setfMoney(inputStream.readUTF());
					
					seatInfo.setAirplcyId(inputStream.readUTF());
					seatInfo.setVendorplcyId(inputStream.readUTF());
					
					seatInfo.setPmPrice(inputStream.readUTF());
					seatInfo.setSalePrice(inputStream.readUTF());
					
					seatInfo.setRebateMoney(inputStream.readUTF());
					seatInfo.setRebatePolicy(inputStream.readUTF());
					
					seatInfo.setFanliId(inputStream.readUTF());
					
					seatInfos.add(seatInfo);
				}
				flightInfo.setSeatInfos(seatInfos);
				fromFlightInfos.add(flightInfo);
			}
			flightQueryResult.setFromFlightInfos(fromFlightInfos);
			ArrayList<FlightInfo> toFlightInfos = new ArrayList<FlightInfo>();
			// A return-leg record has the same layout as an outbound one, so a field change must
			// be made in both loops.
			for (int i = 0; i < aToNumber; i++) {
				FlightInfo flightInfo = new FlightInfo();
				flightInfo.setAirName(inputStream.readUTF());
				flightInfo.setfNumber(inputStream.readUTF());
				flightInfo.setfTime(inputStream.readUTF());
				flightInfo.setFare(inputStream.readUTF());
				flightInfo.setPlaneType(inputStream.readUTF());
				flightInfo.settTime(inputStream.readUTF());
				flightInfo.setAirwaysCode(inputStream.readUTF());
				flightInfo.setStandardPrice(inputStream.readUTF());//标准基准价格
				flightInfo.setDiscount(inputStream.readUTF());//折扣
				flightInfo.setFuelTax(inputStream.readUTF());//燃油费
				flightInfo.setAirportTax(inputStream.readUTF());//机建费
				flightInfo.setStop(inputStream.readUTF());//经停

				flightInfo.setMeal(inputStream.readUTF());//餐食
				flightInfo.seteTicket(inputStream.readUTF());//是否电子出票
				flightInfo.setSignature(inputStream.readUTF());
				Log.v("devtrace", "flightInfo.getSignature() ="+flightInfo.getSignature());
				flightInfo.setaFrom(inputStream.readUTF());
				flightInfo.setaTo(inputStream.readUTF());
				flightInfo.setaFromTerm(inputStream.readUTF());//出发航站楼
				flightInfo.setaToTerm(inputStream.readUTF());//到达航站楼
				flightInfo.setSourceId(inputStream.readUTF());
				flightInfo.setIsTax(inputStream.readUTF());
			
				ArrayList<SeatInfo> seatInfos = new ArrayList<SeatInfo>();
				int seatNum = inputStream.readInt();
				for (int j = 0; j < seatNum; j++) {
					SeatInfo seatInfo = new SeatInfo();
					seatInfo.setSeatCode(inputStream.readUTF());
					seatInfo.setSeatName(inputStream.readUTF());
					seatInfo.setTicketNumber(inputStream.readUTF());
					seatInfo.setDiscount(inputStream.readUTF());
					seatInfo.setPrice(inputStream.readUTF());
					seatInfo.setProfit(inputStream.readUTF());
					seatInfo.setRoleId(inputStream.readUTF());
					seatInfo.setRoleDesc(inputStream.readUTF());
					Log.i("-------1-------->", seatInfo.getRoleId());
					Log.i("-------2-------->", seatInfo.getRoleDesc());
					seatInfo.setDecmoney(inputStream.readUTF());
					seatInfo.setDecorate(inputStream.readUTF());
					seatInfo.setAirplcy(inputStream.readUTF());
					seatInfo.setVendorplcy(inputStream.readUTF());
					seatInfo.setfMoney(inputStream.readUTF());
					
					seatInfo.setAirplcyId(inputStream.readUTF());
					seatInfo.setVendorplcyId(inputStream.readUTF());
					
					seatInfo.setPmPrice(inputStream.readUTF());
					seatInfo.setSalePrice(inputStream.readUTF());
					
					seatInfo.setRebateMoney(inputStream.readUTF());
					seatInfo.setRebatePolicy(inputStream.readUTF());
					
					seatInfo.setFanliId(inputStream.readUTF());
					
					seatInfos.add(seatInfo);
				}
				flightInfo.setSeatInfos(seatInfos);
				toFlightInfos.add(flightInfo);

			}
			flightQueryResult.setToFlightInfos(toFlightInfos);

			break;
		case 2:	
			
			// Case 2 sends three lists (from, to, change), each with its own count and code/name
			// pairs. Only cityCode and cityName are set on these FlightInfo objects.
			int Num1 = inputStream.readInt();	
			Log.i("Num1", Num1 + "");
			ArrayList<FlightInfo> fromFlitght = new ArrayList<FlightInfo>();
			for (int i = 0; i < Num1; i++) {
				FlightInfo info = new FlightInfo();
				info.setCityCode(inputStream.readUTF());
				info.setCityName(inputStream.readUTF());
				fromFlitght.add(info);
				}
	    	   flightQueryResult.setFromFlightInfos(fromFlitght);
			
			int Num2 = inputStream.readInt();
			Log.i("Num2", Num2 + "");
			ArrayList<FlightInfo> toFlitght = new ArrayList<FlightInfo>();
			for (int i = 0; i < Num2; i++) {
				FlightInfo info = new FlightInfo();
				info.setCityCode(inputStream.readUTF());
				info.setCityName(inputStream.readUTF());
				toFlitght.add(info);
				}
			flightQueryResult.setToFlightInfos(toFlitght);
			
			int Num3 = inputStream.readInt();		
			Log.i("Num3", Num3 + "");
			ArrayList<FlightInfo> changeFlitght = new ArrayList<FlightInfo>();
			for (int i = 0; i < Num3; i++) {
				FlightInfo info = new FlightInfo();
				info.setCityCode(inputStream.readUTF());
				info.setCityName(inputStream.readUTF());
				changeFlitght.add(info);
				}
			flightQueryResult.setChangeFlightInfos(changeFlitght);
			
			// These lists were all just set above, so size() is safe to call here.
			Log.i("from", flightQueryResult.getFromFlightInfos().size()+ "");
			Log.i("from", flightQueryResult.getFromFlightInfos().toString()+ "");
			Log.i("to", flightQueryResult.getToFlightInfos().size()+ "");
			Log.i("change", flightQueryResult.getChangeFlightInfos().size() + "");
	
			break;
		case 4:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			System.out.println(result.getCode());
			System.out.println(result.getMessage());
			break;
		case 9:
			result.setCode(inputStream.readUTF());
			result.setMessage(inputStream.readUTF());
			System.out.println(result.getCode());
			System.out.println(result.getMessage());
			break;
		}
		// Runs for every return code, including unknown ones, but is skipped if an earlier read
		// throws, for example at end of stream.
		closeInputStream(inputStream);
		return result;
	}
}
