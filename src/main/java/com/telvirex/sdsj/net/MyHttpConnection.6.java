package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.SalePromotion;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the flight booking request and parses its reply over data streams. Both directions are
 * purely positional: no field carries a name or tag, so the order, count and type of every write
 * and read must match the other end exactly. Adding or dropping one field shifts everything after
 * it.
 */
public class MyHttpConnection {

	// 机票预订
	public void ticketBookOutputStream(DataOutputStream outputStream,
			FlightTicketQueryBean mTicketBean) throws Exception {

		// The header strings and the byte below are fixed values sent unchanged on every booking
		// request; keep them in this order.
		outputStream.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("EXAMPLECO");
		outputStream.writeUTF("YOUR_GATEWAY_PASSWORD");
		outputStream.writeUTF("SA1");
		// writeUTF sends a two-byte length and then modified UTF-8. A value over 65535 encoded
		// bytes throws UTFDataFormatException, and a null from any getter throws
		// NullPointerException. Either leaves the request partly written.
		outputStream.writeUTF(mTicketBean.getUserType());
		outputStream.writeUTF(mTicketBean.getUserId());
		// writeByte sends only the low eight bits as a single byte, unlike the four-byte ints
		// below, so the reader must take exactly one byte here.
		outputStream.writeByte(21);
		outputStream.writeUTF(mTicketBean.getAgentType());// agentType
		outputStream.writeUTF(mTicketBean.getAgentId());// agentId
		// userType and userId go out a second time here; both slots belong to the layout and
		// neither may be dropped.
		outputStream.writeUTF(mTicketBean.getUserType());
		outputStream.writeUTF(mTicketBean.getUserId());
		outputStream.writeUTF(mTicketBean.getPassword());
		outputStream.writeUTF(mTicketBean.getCHKCode());
		// airType also decides whether the return-leg block is written, so the receiver has to
		// apply the same test to find where the trailing fields start.
		outputStream.writeInt(mTicketBean.getAirType());
		outputStream.writeInt(mTicketBean.getCols());
		// 去程航班信息字段
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getAirName());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getfNumber());
		outputStream
				.writeUTF(mTicketBean.getFromFlightInfo().getfTime());
		outputStream.writeUTF(mTicketBean.getFromSeat().getPrice());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getPlaneType());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().gettTime());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getAirwaysCode());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getStandardPrice());
		outputStream.writeUTF(mTicketBean.getFromSeat().getDiscount());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getFuelTax());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getAirportTax());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getStop());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getMeal());
		outputStream.writeUTF(mTicketBean.getFromSeat().getTicketNumber());
		outputStream.writeUTF(mTicketBean.getFromSeat().getSeatCode());
		// Each empty string still takes a two-byte zero-length slot, like the single one further
		// down, so the fields after it keep their positions.
		outputStream.writeUTF("");
		outputStream.writeUTF("");
		outputStream.writeUTF("");
		outputStream.writeUTF(mTicketBean.getFromSeat().getProfit());
		outputStream.writeUTF(mTicketBean.getFromSeat().getRoleId());
		outputStream.writeUTF(mTicketBean.getFromSeat().getRoleDesc());
		outputStream.writeUTF("");
		outputStream.writeUTF(mTicketBean.getFromSeat().getSeatName());
		outputStream.writeUTF(mTicketBean.getFromSeat().getAirplcy());// AirPOLICY
		outputStream.writeUTF(mTicketBean.getFromSeat().getVendorplcy());// VendorPOLICY
		outputStream.writeUTF(mTicketBean.getFromSeat().getDecmoney());
		outputStream.writeUTF(mTicketBean.getFromSeat().getAirplcyId());// AirPOLICYID
		outputStream.writeUTF(mTicketBean.getFromSeat()
				.getVendorplcyId());// VendorPOLICYID
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getSignature());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().geteTicket());
		// The date comes from the query bean, not the flight info, and the same value is sent
		// again in the query block below.
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getFromDate());// 出发日期
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getaFrom());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getaTo());
		outputStream.writeUTF(mTicketBean.getFromSeat().getPmPrice());
		outputStream.writeUTF(mTicketBean.getFromSeat().getSalePrice());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getaFromTerm());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getaToTerm());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getSourceId());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getMiles());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getIsTax());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getIsBuy());
		outputStream.writeUTF(mTicketBean.getFromSeat().getRebateMoney());
		outputStream.writeUTF(mTicketBean.getFromSeat().getFanliId());
		outputStream.writeUTF(mTicketBean.getFromSeat().getZhijianorhoufan());
		// Only a nonzero airType sends the return leg, with the same field order as the outbound
		// block; getToFlightInfo() and getToSeat() must then be non-null. With airType 0 nothing
		// is written here.
		if (mTicketBean.getAirType() != 0) {
			// 返程航班信息
			outputStream.writeUTF(mTicketBean.getToFlightInfo()
					.getAirName());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getfNumber());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getfTime());
			outputStream.writeUTF(mTicketBean.getToSeat().getPrice());
			outputStream.writeUTF(mTicketBean.getToFlightInfo()
					.getPlaneType());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().gettTime());
			outputStream.writeUTF(mTicketBean.getToFlightInfo()
					.getAirwaysCode());
			outputStream.writeUTF(mTicketBean.getToFlightInfo()
					.getStandardPrice());
			outputStream.writeUTF(mTicketBean.getToSeat().getDiscount());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getFuelTax());
			outputStream.writeUTF(mTicketBean.getToFlightInfo()
					.getAirportTax());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getStop());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getMeal());
			outputStream.writeUTF(mTicketBean.getToSeat().getTicketNumber());
			outputStream.writeUTF(mTicketBean.getToSeat().getSeatCode());
			outputStream.writeUTF("");
			outputStream.writeUTF("");
			outputStream.writeUTF("");
			outputStream.writeUTF(mTicketBean.getToSeat().getProfit());
			outputStream.writeUTF(mTicketBean.getToSeat().getRoleId());
			outputStream.writeUTF(mTicketBean.getToSeat().getRoleDesc());
			outputStream.writeUTF("");
			outputStream.writeUTF(mTicketBean.getToSeat().getSeatName());
			outputStream.writeUTF(mTicketBean.getToSeat().getAirplcy());// AirPOLICY
			outputStream.writeUTF(mTicketBean.getToSeat().getVendorplcy());// VendorPOLICY
			outputStream.writeUTF(mTicketBean.getToSeat().getDecmoney());
			outputStream.writeUTF(mTicketBean.getToSeat().getAirplcyId());// AirPOLICYID
			outputStream.writeUTF(mTicketBean.getToSeat().getVendorplcyId());// VendorPOLICYID
			outputStream.writeUTF(mTicketBean.getToFlightInfo()
					.getSignature());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().geteTicket());
			outputStream.writeUTF(mTicketBean.getFlightQueryBean().getBackDate());// 返回日期
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getaFrom());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getaTo());
			outputStream.writeUTF(mTicketBean.getToSeat().getPmPrice());
			outputStream.writeUTF(mTicketBean.getToSeat().getSalePrice());
			outputStream.writeUTF(mTicketBean.getToFlightInfo()
					.getaFromTerm());
			outputStream
					.writeUTF(mTicketBean.getToFlightInfo().getaToTerm());
			outputStream
					.writeUTF(mTicketBean.getToFlightInfo().getSourceId());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getMiles());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getIsTax());
			outputStream.writeUTF(mTicketBean.getToFlightInfo().getIsBuy());
			outputStream.writeUTF(mTicketBean.getToSeat().getRebateMoney());
			outputStream.writeUTF(mTicketBean.getToSeat().getFanliId());
			outputStream.writeUTF(mTicketBean.getToSeat().getZhijianorhoufan());

		}
		// The query block is always sent, whatever airType is.
		outputStream
				.writeUTF(mTicketBean.getFlightQueryBean().getaChangeCode());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getFromCity());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getAirName());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getAirWays());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getToCity());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getDiscount());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getFare());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getFromDate());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getfNumber());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getFromTime());// FromTime
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getOrderIndex());
		outputStream
				.writeUTF(mTicketBean.getFlightQueryBean().getPlanetType());// 机型
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getBackDate());
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getBackTime());// BackTime

		// getPayAddress() is dereferenced without a check, so it must not be null.
		outputStream.writeUTF(mTicketBean.getPayAddress().getMark());// 邮寄地址标识
		outputStream.writeUTF(mTicketBean.getPayAddress().getName());// 配送名称
		outputStream.writeUTF(mTicketBean.getPayAddress().getAddress());// 收件
																		// 地址
		outputStream.writeUTF(mTicketBean.getPayAddress().getpostCode());// 邮编
		// The passenger count goes first as a four-byte int, then four strings per passenger; with
		// an empty list only the zero count is written. Every element must be a PhoneBook, or the
		// cast throws ClassCastException.
		int passengerNum = mTicketBean.getPassengerInfos().size();
		outputStream.writeInt(passengerNum);
		for (int i = 0; i < passengerNum; i++) {
			outputStream.writeUTF(((PhoneBook) mTicketBean.getPassengerInfos().get(i))
					.getName());
			outputStream.writeUTF(((PhoneBook) mTicketBean.getPassengerInfos().get(i))
					.getMobile());
			outputStream.writeUTF(((PhoneBook) mTicketBean.getPassengerInfos().get(i))
					.getIdType());
			outputStream.writeUTF(((PhoneBook) mTicketBean.getPassengerInfos().get(i))
					.getIdNumber());
		}
		// Contact name and phone are written from getLinkinfo(). The log lines around them print
		// getContactName() and getContactMobile(), which are separate getters.
		outputStream.writeUTF(mTicketBean.getLinkinfo().getName());

		Log.v("booktrace", "flightTaxQueryBean.getContactName() ="
				+ mTicketBean.getContactName());
		outputStream.writeUTF(mTicketBean.getLinkinfo().getPhone());
		// The fixed string "0" and the int 0 close every request, and the reader expects both.
		outputStream.writeUTF("0");
		outputStream.writeInt(0);
		Log.v("booktrace", "flightTaxQueryBean.getContactMobile() ="
				+ mTicketBean.getContactMobile());
		// flush runs before closeOutputStream so that every buffered field is pushed out first.
		outputStream.flush();
		closeOutputStream(outputStream);
	}

	// 机票预订
	public ResultInfo ticketBookInputStream(DataInputStream inputStream,
			FlightOrderInfo flightOrderInfo) throws Exception {
		// Reads the reply to the booking request. Only return code 0 fills flightOrderInfo; every
		// other code leaves it untouched and reports through the returned ResultInfo. A read past
		// the end of the stream throws EOFException, which leaves the method before the close call
		// at the end.
		ResultInfo mResultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		Log.v("Dev_Trace", " flightBookInStream ++++++++ iRtn = "
				+ iRtn + "++++++++");
		// iRtn is stored before the switch so the caller sees it even for codes the switch does
		// not handle.
		mResultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// These two values are read and discarded only to hold the stream position; removing
			// either read misaligns every field after it.
			inputStream.readUTF();

			inputStream.readInt();
			// 订单信息
			String orderId = inputStream.readUTF();
			String orderDate = inputStream.readUTF();

			String status = inputStream.readUTF();
			String payStatus = inputStream.readUTF();
			String statusName = inputStream.readUTF();
			String userType = inputStream.readUTF();
			String userId = inputStream.readUTF();

			String name = inputStream.readUTF();
			String segments = inputStream.readUTF();
			String passenger = inputStream.readUTF();
			String endPayTime = inputStream.readUTF();
			String orderType = inputStream.readUTF();
			String address = inputStream.readUTF();
			String postcode = inputStream.readUTF();
			String delivery = inputStream.readUTF();
			String orderTime = inputStream.readUTF();
			String mobile = inputStream.readUTF();
			String payMoney = inputStream.readUTF();
			String insuranceMONEY = inputStream.readUTF();
			String flag = inputStream.readUTF();
			String lockStatus = inputStream.readUTF();
			String milesTotal = inputStream.readUTF();
			String salesStatus = inputStream.readUTF();
			String OrderCode = inputStream.readUTF();
			String TimeMark = inputStream.readUTF();
			flightOrderInfo.setOrderId(orderId);
			flightOrderInfo.setOrderDate(orderDate);
			flightOrderInfo.setStatus(status);
			flightOrderInfo.setPayStatus(payStatus);
			flightOrderInfo.setStatusName(statusName);
			flightOrderInfo.setUserType(userType);
			flightOrderInfo.setUserId(userId);
			flightOrderInfo.setName(name);
			flightOrderInfo.setSegments(segments);
			flightOrderInfo.setPassenger(passenger);
			flightOrderInfo.setEndPayTime(endPayTime);
			flightOrderInfo.setOrderType(orderType);
			flightOrderInfo.setAddress(address);
			flightOrderInfo.setPostcode(postcode);
			flightOrderInfo.setDelivery(delivery);
			flightOrderInfo.setOrderTime(orderTime);
			flightOrderInfo.setMobile(mobile);
			flightOrderInfo.setPayMoney(payMoney);
			flightOrderInfo.setInsuranceMONEY(insuranceMONEY);
			flightOrderInfo.setFlag(flag);
			flightOrderInfo.setLockStatus(lockStatus);
			flightOrderInfo.setMilesTotal(milesTotal);
			flightOrderInfo.setSalesStatus(salesStatus);
			flightOrderInfo.setOrderCode(OrderCode);
			flightOrderInfo.setTimeMark(TimeMark);
			// 订单机票信息
			int ticketNum = inputStream.readInt();

			// The int after the ticket count is skipped, and only the count drives the loop, so a
			// zero or negative count reads no tickets.
			inputStream.readInt();
			ArrayList<FlightTicketInfo> flightTickets = new ArrayList<FlightTicketInfo>();
			for (int i = 0; i < ticketNum; i++) {
				// Each ticket is 49 strings in exactly this order. The setters below may be
				// reordered, but the reads may not.
				FlightTicketInfo flightTicketInfo = new FlightTicketInfo();
				String ticketId = inputStream.readUTF();
				String guestName = inputStream.readUTF();
				String guestIdType = inputStream.readUTF();
				String guestIdNumber = inputStream.readUTF();
				String guestMobile = inputStream.readUTF();
				String aFrom = inputStream.readUTF();
				String aTo = inputStream.readUTF();
				String airways = inputStream.readUTF();
				String fNumber = inputStream.readUTF();
				String fDate = inputStream.readUTF();
				String fTime = inputStream.readUTF();
				String tTime = inputStream.readUTF();
				String fare = inputStream.readUTF();
				String discount = inputStream.readUTF();
				String planeType = inputStream.readUTF();
				String orderDate_ = inputStream.readUTF();
				String orderTime_ = inputStream.readUTF();
				String OrderCode_ = inputStream.readUTF();
				String PNR = inputStream.readUTF();
				String eTicketNO = inputStream.readUTF();

				String status_ = inputStream.readUTF();
				String orderId_ = inputStream.readUTF();
				String standardPrice = inputStream.readUTF();
				String fuelTax = inputStream.readUTF();
				String airportTax = inputStream.readUTF();
				String stop = inputStream.readUTF();
				String meal = inputStream.readUTF();

				String sID = inputStream.readUTF();
				String seatCode = inputStream.readUTF();
				String delivery_ = inputStream.readUTF();
				String receiver = inputStream.readUTF();
				String address_ = inputStream.readUTF();
				String postCode = inputStream.readUTF();
				String TICType = inputStream.readUTF();

				String payStatus_ = inputStream.readUTF();
				String userId_ = inputStream.readUTF();
				String userName = inputStream.readUTF();
				String mobile_ = inputStream.readUTF();
				String fMoney = inputStream.readUTF();
				String payMoney_ = inputStream.readUTF();
				String airPOLICY = inputStream.readUTF();
				String vendorPOLICY = inputStream.readUTF();
				String endPayTime_ = inputStream.readUTF();
				String CHGROLEDESC = inputStream.readUTF();
				String airName = inputStream.readUTF();
				String seatName = inputStream.readUTF();
				String aFromTerm = inputStream.readUTF();
				String aToTerm = inputStream.readUTF();

				String miles = inputStream.readUTF();

				flightTicketInfo.setTicketId(ticketId);
				flightTicketInfo.setGuestName(guestName);
				flightTicketInfo.setGuestIdType(guestIdType);
				flightTicketInfo.setGuestIdNumber(guestIdNumber);
				flightTicketInfo.setGuestMobile(guestMobile);
				flightTicketInfo.setaFrom(aFrom);
				flightTicketInfo.setaTo(aTo);
				flightTicketInfo.setAirways(airways);
				flightTicketInfo.setfNumber(fNumber);
				flightTicketInfo.setfDate(fDate);
				flightTicketInfo.setfTime(fTime);
				flightTicketInfo.settTime(tTime);
				flightTicketInfo.setFare(fare);
				flightTicketInfo.setDiscount(discount);
				flightTicketInfo.setPlaneType(planeType);
				flightTicketInfo.setOrderDate(orderDate_);
				flightTicketInfo.setOrderTime(orderTime_);
				flightTicketInfo.setOrderCode(OrderCode_);
				flightTicketInfo.setPNR(PNR);
				flightTicketInfo.seteTicketNO(eTicketNO);
				flightTicketInfo.setStatus(status_);
				flightTicketInfo.setOrderId(orderId_);
				flightTicketInfo.setStandardPrice(standardPrice);
				flightTicketInfo.setFuelTax(fuelTax);
				flightTicketInfo.setAirportTax(airportTax);
				flightTicketInfo.setStop(stop);
				flightTicketInfo.setMeal(meal);
				flightTicketInfo.setSID(sID);
				flightTicketInfo.setSeatCode(seatCode);
				flightTicketInfo.setDelivery(delivery_);
				flightTicketInfo.setReceiver(receiver);
				flightTicketInfo.setAddress(address_);
				flightTicketInfo.setPostCode(postCode);
				flightTicketInfo.setTICType(TICType);
				flightTicketInfo.setPayStatus(payStatus_);
				flightTicketInfo.setUserId(userId_);
				flightTicketInfo.setUserName(userName);
				flightTicketInfo.setMobile(mobile_);
				flightTicketInfo.setfMoney(fMoney);
				flightTicketInfo.setPayMoney(payMoney_);
				flightTicketInfo.setAirPLCY(airPOLICY);
				flightTicketInfo.setVendorPLCY(vendorPOLICY);
				flightTicketInfo.setEndPayTime(endPayTime_);
				flightTicketInfo.setCHGROLEDESC(CHGROLEDESC);
				flightTicketInfo.setAirName(airName);
				flightTicketInfo.setSeatName(seatName);
				flightTicketInfo.setaFromTerm(aFromTerm);
				flightTicketInfo.setaToTerm(aToTerm);
				flightTicketInfo.setMiles(miles);

				flightTickets.add(flightTicketInfo);
			}
			// 促销信息
			int promotionNum = inputStream.readInt();
			// As with tickets, an ignored int follows the count, and each promotion is nine
			// strings.
			inputStream.readInt();
			Log.v("aaaaaaaaaaaaaaaaaaaaaa", promotionNum + "");
			ArrayList<SalePromotion> salePromotions = new ArrayList<SalePromotion>();
			for (int i = 0; i < promotionNum; i++) {
				SalePromotion salePromotion = new SalePromotion();
				String fNumber = inputStream.readUTF();
				String seat = inputStream.readUTF();
				String payCode = inputStream.readUTF();
				String payMethod = inputStream.readUTF();
				String bankCode = inputStream.readUTF();
				String isBand = inputStream.readUTF();
				String isPromotion = inputStream.readUTF();
				String subject = inputStream.readUTF();
				String description = inputStream.readUTF();
				salePromotion.setfNumber(fNumber);
				salePromotion.setSeat(seat);
				salePromotion.setPayCode(payCode);
				salePromotion.setPayMethod(payMethod);
				salePromotion.setBankCode(bankCode);
				salePromotion.setIsBand(isBand);
				salePromotion.setIsPromotion(isPromotion);
				salePromotion.setSubject(subject);
				salePromotion.setDescription(description);

				salePromotions.add(salePromotion);
			}

			// 快捷支付url串
			int urlNum = inputStream.readInt();
			// Unlike tickets and promotions, the URL count has no extra int after it.
			List<String> quickPayUrls = new ArrayList<String>();
			for (int i = 0; i < urlNum; i++) {
				String url = inputStream.readUTF();

				quickPayUrls.add(url);
			}

			// The lists are attached only after all three sections are read. If a read fails
			// earlier, flightOrderInfo already holds the order fields but none of these lists.
			flightOrderInfo.setFlightTicketInfos(flightTickets);
			flightOrderInfo.setSalePromotions(salePromotions);
			flightOrderInfo.setQuickPayUrls(quickPayUrls);

			break;
		case 4:
			// Codes 4 and 9 carry one code string and one message string.
			String exceptionCode = inputStream.readUTF();
			String errorMessage = inputStream.readUTF();
			mResultInfo.setCode(exceptionCode);
			mResultInfo.setMessage(errorMessage);
			break;
		case 5:
			// Code 5 sends n5 groups of four strings and keeps only the last of each, joined with
			// no separator: two groups ending in "A" and "B" give "AB". Zero groups leave an empty
			// message.
			int n5 = inputStream.readInt();
			String errorMessage5 = "";
			for (int i = 0; i < n5; i++) {
				inputStream.readUTF();
				inputStream.readUTF();
				inputStream.readUTF();
				errorMessage5 = errorMessage5 + inputStream.readUTF();
			}
			mResultInfo.setMessage(errorMessage5);
			break;
		case 6:
			// Code 6 works the same way with groups of three strings, keeping the third.
			int n6 = inputStream.readInt();
			String errorMessage6 = "";
			for (int i = 0; i < n6; i++) {
				inputStream.readUTF();
				inputStream.readUTF();
				errorMessage6 = errorMessage6 + inputStream.readUTF();
			}
			mResultInfo.setMessage(errorMessage6);
			break;
		case 9:
			// These are only assignments, because the variables are declared in case 4; a switch
			// body shares one scope.
			exceptionCode = inputStream.readUTF();
			errorMessage = inputStream.readUTF();
			mResultInfo.setCode(exceptionCode);
			mResultInfo.setMessage(errorMessage);
			System.out.println(mResultInfo.getCode());
			System.out.println(mResultInfo.getMessage());
			break;
		// Any other code reads nothing beyond iRtn, so code and message stay unset, and remaining
		// bytes are left unread.
		default:
			break;
		}
		closeInputStream(inputStream);
		return mResultInfo;
	}
}
