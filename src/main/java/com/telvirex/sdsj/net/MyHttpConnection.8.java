package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.FlightTicketChangeBean;
import com.telvirex.sdsj.entity.FlightTicketChangeInfo;
import com.telvirex.sdsj.entity.FlightTicketChangeReturn;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.OrderDeliveryBean;
import com.telvirex.sdsj.entity.RebateInfo;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.SysSmsBean;
import com.telvirex.sdsj.entity.SysSmsGroup;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Every request here has the same shape: header fields 0 to 6, one method byte, then a body whose
 * field order the server reads by position. Every response starts with an int status. Code and
 * message follow only for status 4 or 9.
 */
public class MyHttpConnection {

	/**
	 * Builds the tax query request, method byte 32. Each writeUTF sends a two-byte length and then
	 * modified UTF-8. A null getter result throws NullPointerException, and a string over 65535
	 * encoded bytes throws UTFDataFormatException. Either can leave a partial message already
	 * written.
	 */
	public void queryFlightTaxOutStream(DataOutputStream outputStream,
			FlightTicketQueryBean flightTaxQueryBean) throws IOException {
		// 0、头标识，为hcbe_jnap
		outputStream.writeUTF("hcbe_jnap");
		// 1、版本
		outputStream.writeUTF("0");
		// 2、本系统编号
		outputStream.writeUTF("ACMECORP");
		// 3、目标系统编号
		outputStream.writeUTF("PARTNERCO");
		// 4、应用编号
		outputStream.writeUTF("SA1");
		// 5、用户类型
		outputStream.writeUTF(flightTaxQueryBean.getUserType());
		// 6、用户标识
		outputStream.writeUTF(flightTaxQueryBean.getUserId());

		// 7、报文请求方法
		outputStream.writeByte(32);
		// 8
		outputStream.writeUTF(flightTaxQueryBean.getAgentType());
		// 9
		outputStream.writeUTF(flightTaxQueryBean.getAgentId());
		// 10
		outputStream.writeUTF(flightTaxQueryBean.getUserType());
		// 11 用户ID
		outputStream.writeUTF(flightTaxQueryBean.getUserId());
		// 12 交易密码
		outputStream.writeUTF(flightTaxQueryBean.getPassword());
		// 13
		outputStream.writeUTF(flightTaxQueryBean.getCHKCode());
		// 14 航程类型
		outputStream.writeInt(flightTaxQueryBean.getFlightQueryBean()
				.getAirType());
		// 15
		outputStream.writeInt(flightTaxQueryBean.getCols());
		// 16 航空公司名称
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getAirName());
		// 17 航班号
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getfNumber());
		// 18 起飞时间
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getfTime());
		// 19 销售价
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getPrice());
		// 20 机型
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getPlaneType());
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo().gettTime());
		// 22 航空公司代码
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getAirwaysCode());
		// 23 标准价
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getStandardPrice());
		// 24 打折数
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getDiscount());
		// 25 燃油费
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getFuelTax());
		// 26 机场费
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getAirportTax());
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo().getStop());
		// 餐食标志
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo().getMeal());
		// 28
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat()
				.getTicketNumber());
		// 29 座位码
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getSeatCode());
		// 30
		outputStream.writeUTF("");
		// 反扣点
		outputStream.writeUTF("");
		// 32 动态反点
		outputStream.writeUTF("");
		// 利润
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getProfit());
		// 34
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getRoleId());
		// 35 角色描述
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getRoleDesc());
		// 36 配载号
		outputStream.writeUTF("");
		// 37 舱位名称
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getSeatName());
		// 38 航意险
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getAirplcy());
		// 39 VENDOR险
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getVendorplcy());
		// 40 保险金额
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getfMoney());
		// 41 航意险Id
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getAirplcyId());
		// 42 VENDOR险Id
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat()
				.getVendorplcyId());
		// 签注
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getSignature());
		// 44 是否电子票
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo().geteTicket());
		// 出发日期
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getFromDate());
		// 47 起飞城市
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo().getaFrom());
		// 48 降落城市
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo().getaTo());
		// These five unnumbered fields end the outbound block. The return-leg block ends with the
		// same five, so both blocks have to change together.
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getPmPrice());
		outputStream.writeUTF(flightTaxQueryBean.getFromSeat().getSalePrice());
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getaFromTerm());
		outputStream
				.writeUTF(flightTaxQueryBean.getFromFlightInfo().getaToTerm());
		outputStream.writeUTF(flightTaxQueryBean.getFromFlightInfo()
				.getSourceId());
		outputStream
				.writeUTF(flightTaxQueryBean.getFromFlightInfo().getIsTax());

		// The return-leg block is written only when getAirType() on the bean is non-zero. In that
		// case getToFlightInfo() and getToSeat() must be non-null. When it is zero, the change
		// code follows the outbound block directly.
		if (flightTaxQueryBean.getAirType() != 0) {
			// This block repeats the outbound block field for field and in the same order. The one
			// difference is that the back date replaces the from date. Adding a field to one block
			// without the other shifts every later field.
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getAirName());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getfNumber());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getfTime());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getPrice());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getPlaneType());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().gettTime());
			outputStream
					.writeUTF(flightTaxQueryBean.getToFlightInfo().getAirwaysCode());
			outputStream
					.writeUTF(flightTaxQueryBean.getToFlightInfo().getStandardPrice());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getDiscount());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().getFuelTax());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getAirportTax());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().getStop());

			// 餐食标志
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().getMeal());

			outputStream
					.writeUTF(flightTaxQueryBean.getToSeat().getTicketNumber());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getSeatCode());
			outputStream.writeUTF("");
			outputStream.writeUTF("");
			outputStream.writeUTF("");
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getProfit());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getRoleId());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getRoleDesc());
			outputStream.writeUTF("");
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getSeatName());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getAirplcy());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getVendorplcy());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getfMoney());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getAirplcyId());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat()
					.getVendorplcyId());
			// 签注
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getSignature());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().geteTicket());
			// 返程日期
			outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
					.getBackDate());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().getaFrom());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().getaTo());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getPmPrice());
			outputStream.writeUTF(flightTaxQueryBean.getToSeat().getSalePrice());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getaFromTerm());
			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo()
					.getaToTerm());
			outputStream
					.writeUTF(flightTaxQueryBean.getToFlightInfo().getSourceId());

			outputStream.writeUTF(flightTaxQueryBean.getToFlightInfo().getIsTax());
		}

		// The query conditions come after the leg blocks. The from date and back date appear here
		// again, even though the leg blocks already carry them.
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getaChangeCode());

		// 查询条件
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getFromCity());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getAirName());

		outputStream
				.writeUTF(flightTaxQueryBean.getFlightQueryBean().getAirWays());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean().getToCity());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getDiscount());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean().getFare());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getFromDate());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getfNumber());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getFromTime());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getOrderIndex());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getPlanetType());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getBackDate());
		outputStream.writeUTF(flightTaxQueryBean.getFlightQueryBean()
				.getBackTime());
		// endArray
		outputStream.writeInt(1);
		outputStream.flush();
		closeOutputStream(outputStream);
		Log.v("Alex_Trace", " queryFlightTaxOutStream ++++++++success++++++++");

	}

	/**
	 * Parses the tax response into the same bean that was sent. The taxes, signature, role id,
	 * role description and miles of each leg are overwritten. Any status other than 0, 4 or 9
	 * reads nothing more, so the returned result holds only iRtn.
	 */
	public ResultInfo queryFlightTaxInStream(DataInputStream inputStream,
			FlightTicketQueryBean flightTaxQueryBean) throws Exception {
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		Log.i("iRtn", "" + iRtn);
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// The air type is read from the response before the leg check below. The server's
			// value therefore decides whether a return-leg section is read, whatever was sent.
			flightTaxQueryBean.getFlightQueryBean().setAirType(
					inputStream.readInt());
			flightTaxQueryBean.getFromFlightInfo().setAirportTax(
					inputStream.readUTF());
			flightTaxQueryBean.getFromFlightInfo().setFuelTax(
					inputStream.readUTF());
			flightTaxQueryBean.getFromFlightInfo().setSignature(
					inputStream.readUTF());
			flightTaxQueryBean.getFromSeat().setRoleId(inputStream.readUTF());
			flightTaxQueryBean.getFromSeat()
					.setRoleDesc(inputStream.readUTF());
			flightTaxQueryBean.getFromFlightInfo()
					.setMiles(inputStream.readUTF());

			// Reads the return-leg section only when the air type just read is non-zero. If this
			// disagrees with what the server actually sent, every later read is misaligned.
			if (flightTaxQueryBean.getFlightQueryBean().getAirType() != 0) {
				flightTaxQueryBean.getToFlightInfo().setAirportTax(
						inputStream.readUTF());
				flightTaxQueryBean.getToFlightInfo().setFuelTax(
						inputStream.readUTF());
				flightTaxQueryBean.getToFlightInfo().setSignature(
						inputStream.readUTF());

				flightTaxQueryBean.getToSeat().setRoleId(
						inputStream.readUTF());
				flightTaxQueryBean.getToSeat().setRoleDesc(
						inputStream.readUTF());
				flightTaxQueryBean.getToFlightInfo()
						.setMiles(inputStream.readUTF());

			}
			break;
		// Case 4 is left empty so it falls through to 9, and both read a code and a message.
		// Adding a break here would leave those two strings unread in the stream.
		case 4:

		case 9:
			resultInfo.setCode(inputStream.readUTF());
			resultInfo.setMessage(inputStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		}

		return resultInfo;

	}

	/**
	 * 系统消息发送提出的功能函数
	 */
	public void sysSmsOutStream(DataOutputStream outputStream,
			SysSmsBean sysSmsBean) throws IOException {
		// 0、头标识，为hcbe_jnap
		outputStream.writeUTF("hcbe_jnap");
		// 1、版本
		outputStream.writeUTF("0");
		// 2、本系统编号
		outputStream.writeUTF("ACMECORP");
		// 3、目标系统编号
		outputStream.writeUTF("PARTNERCO");
		// 4、应用编号
		outputStream.writeUTF("SA1");
		// 5、用户类型
		outputStream.writeUTF(sysSmsBean.getUserType());
		// 6、用户标识
		outputStream.writeUTF(sysSmsBean.getUserID());

		// 7、报文请求方法
		outputStream.writeByte(59);

		// 8
		outputStream.writeUTF(sysSmsBean.getUserType());
		// 9
		outputStream.writeUTF(sysSmsBean.getUserID());

		// 10 用户密码
		outputStream.writeUTF(sysSmsBean.getPassword());

		// 11 延迟时间
		outputStream.writeUTF(sysSmsBean.getDelay());

		// 12 发送条数
		outputStream.writeInt(sysSmsBean.getNum());

		// The loop runs getNum() times, not to the list size. If getNum() exceeds the number of
		// groups, get(i) throws after the count and earlier entries are already written. The count
		// written just above must equal the number of pairs that follow.
		for (int i = 0; i < sysSmsBean.getNum(); i++) {
			// 13 手机号码
			outputStream.writeUTF(((SysSmsGroup) sysSmsBean.getSysGroups().get(i)).getMobile());
			// 14 手机消息
			outputStream.writeUTF(((SysSmsGroup) sysSmsBean.getSysGroups().get(i)).getMsg());
		}

		outputStream.flush();
		closeOutputStream(outputStream);

	}

	/**
	 * 处理返回的信息
	 */
	public ResultInfo sysSmsInStream(DataInputStream inputStream)
			throws IOException {
		// This response has no success body. Status 0 returns with only iRtn set.
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 4:

		case 9:
			resultInfo.setCode(inputStream.readUTF());
			resultInfo.setMessage(inputStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());

			break;
		}

		return resultInfo;
	}

	/**
	 * @param outputStream
	 * @param info
	 *            使用返利
	 * @throws IOException
	 */
	public void sysRebateStream(DataOutputStream outputStream, RebateInfo info)
			throws IOException {
		// 0、头标识，为hcbe_jnap
		outputStream.writeUTF("hcbe_jnap");
		// 1、版本
		outputStream.writeUTF("0");
		// 2、本系统编号
		outputStream.writeUTF("ACMECORP");
		// 3、目标系统编号
		outputStream.writeUTF("PARTNERCO");
		// 4、应用编号
		outputStream.writeUTF("SA1");
		// 5、会员类型
		outputStream.writeUTF(info.getMembrType());
		// 6、会员标识
		outputStream.writeUTF(info.getMemberId());

		// 7、报文请求方法
		outputStream.writeByte(112);

		// Rebate use sends only the header and method byte 112, with no body.
		outputStream.flush();

		closeOutputStream(outputStream);
	}

	/**
	 * @param outputStream
	 * @param info
	 *            查看返利消息
	 * @throws IOException
	 */
	public void selectRebateStream(DataOutputStream outputStream,
			RebateInfo info) throws IOException {

		// 0、头标识，为hcbe_jnap
		outputStream.writeUTF("hcbe_jnap");
		// 1、版本
		outputStream.writeUTF("0");
		// 2、本系统编号
		outputStream.writeUTF("ACMECORP");
		// 3、目标系统编号
		outputStream.writeUTF("PARTNERCO");
		// 4、应用编号
		outputStream.writeUTF("SA1");
		// 5、会员类型
		outputStream.writeUTF(info.getMembrType());
		// 6、会员标识
		outputStream.writeUTF(info.getMemberId());

		// 7、报文请求方法
		outputStream.writeByte(111);
		// 8、订单号
		outputStream.writeUTF(info.getOrderId());

		outputStream.flush();

		closeOutputStream(outputStream);

	}

	/**
	 * @param inputStream
	 * @param infoList
	 *            使用返利消息的解析
	 * @throws IOException
	 */
	public ResultInfo sysRabateResultStream(DataInputStream inputStream,
			ArrayList<RebateInfo> infoList) throws IOException {
		// Matching records are appended to the caller's list, which is not cleared first. Calling
		// this twice with the same list doubles the entries.
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		resultInfo.setiRtn(iRtn);

		switch (iRtn) {

		case 0: {
			// 8、结果返回数
			int col = inputStream.readInt();
			// The count comes from the server. Zero or a negative value adds nothing and leaves
			// the list unchanged.
			for (int i = 0; i < col; i++) {
				RebateInfo info = new RebateInfo();
				info.setAccountId(inputStream.readUTF());
				info.setStatus(inputStream.readUTF());
				info.setBalance(inputStream.readUTF());
				info.setValidStartTime(inputStream.readUTF());
				info.setValidEndTime(inputStream.readUTF());
				infoList.add(info);
			}
		}
			break;

		case 4:

		case 9:
			resultInfo.setCode(inputStream.readUTF());
			resultInfo.setMessage(inputStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		}

		return resultInfo;
	}

	/**
	 * @param inputStream
	 * @param infoList
	 *            查看返利解析，不含状态字段
	 * @throws IOException
	 */
	public ResultInfo selectRabateResultStream(DataInputStream inputStream,
			ArrayList<RebateInfo> infoList) throws IOException {
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		resultInfo.setiRtn(iRtn);

		switch (iRtn) {

		case 0: {
			// 8、结果返回数
			int col = inputStream.readInt();
			// Each record here has four strings and no status field, unlike sysRabateResultStream,
			// which reads five. Using the wrong parser misaligns every record after the first.
			for (int i = 0; i < col; i++) {
				RebateInfo info = new RebateInfo();
				info.setAccountId(inputStream.readUTF());
				info.setBalance(inputStream.readUTF());
				info.setValidStartTime(inputStream.readUTF());
				info.setValidEndTime(inputStream.readUTF());
				infoList.add(info);
			}
		}
			break;

		case 4:

		case 9:
			resultInfo.setCode(inputStream.readUTF());
			resultInfo.setMessage(inputStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		}

		return resultInfo;
	}

	/**
	 * @param outputStream
	 * @param mOrderDeliveryBean
	 *            配送处理
	 * @throws IOException
	 */
	public void ticketDeliveryOutStream(DataOutputStream outputStream,
			OrderDeliveryBean mOrderDeliveryBean) throws IOException {
		// 0、头标识，为hcbe_jnap
		outputStream.writeUTF("hcbe_jnap");
		// 1、版本
		outputStream.writeUTF("0");
		// 2、本系统编号
		outputStream.writeUTF("ACMECORP");
		// 3、目标系统编号
		outputStream.writeUTF("PARTNERCO");
		// 4、应用编号
		outputStream.writeUTF("SA1");
		// 5、会员类型
		outputStream.writeUTF(mOrderDeliveryBean.getUserType());
		// 6、会员标识
		outputStream.writeUTF(mOrderDeliveryBean.getUserId());

		// 7、报文请求方法
		outputStream.writeByte(36);
		// 8、用户标识
		outputStream.writeUTF(mOrderDeliveryBean.getUserId());
		// 9、联系人
		outputStream.writeUTF(mOrderDeliveryBean.getUserName());
		// 10
		outputStream.writeUTF(mOrderDeliveryBean.getTelephone());
		// 11、 address
		outputStream.writeUTF(mOrderDeliveryBean.getAddress());
		// 12、邮编
		outputStream.writeUTF(mOrderDeliveryBean.getPostcode());
		// 13
		outputStream.writeUTF(mOrderDeliveryBean.getDelivery());
		// 14
		outputStream.writeUTF(mOrderDeliveryBean.getOrderId());
		// 15、更新标志
		outputStream.writeUTF(mOrderDeliveryBean.getIsUpdate());

		outputStream.flush();

		closeOutputStream(outputStream);
	}

	/**
	 * @param inputStream
	 * @return 配送返回的消息
	 * @throws IOException
	 */
	public ResultInfo ticketDeliveryInStream(DataInputStream inputStream)
			throws IOException {
		ResultInfo resultInfo = new ResultInfo();
		// As with the SMS response, status 0 carries no body.
		int iRtn = inputStream.readInt();
		Log.v("Alex_Trace", " ticketDeliveryInStream ++++++++ iRtn = "
				+ iRtn + "++++++++");
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 4:

		case 9:
			resultInfo.setCode(inputStream.readUTF());
			resultInfo.setMessage(inputStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());

			break;

		}

		return resultInfo;
	}

	/**
	 * 封装退改签请求
	 * 
	 * @param outputStream
	 * @param flightTicketChangeBean
	 * @throws IOException
	 */
	public void flightTicketChangeOutStream(DataOutputStream outputStream,
			FlightTicketChangeBean flightTicketChangeBean) throws IOException {
		// 0、头标识，为hcbe_jnap
		outputStream.writeUTF("hcbe_jnap");
		// 1、版本
		outputStream.writeUTF("0");
		// 2、本系统编号
		outputStream.writeUTF("ACMECORP");
		// 3、目标系统编号
		outputStream.writeUTF("PARTNERCO");
		// 4、应用编号
		outputStream.writeUTF("SA1");
		// 5、会员类型
		outputStream.writeUTF(flightTicketChangeBean.getUserType());
		// 6、会员标识
		outputStream.writeUTF(flightTicketChangeBean.getmUserID());
		// The size is read before the method byte is written. A null ticket list therefore fails
		// after the header has already gone out.
		int size = flightTicketChangeBean.getTicketID().size();

		// 7、报文请求方法

		outputStream.writeByte(37);
		// 用户类型
		outputStream.writeUTF(flightTicketChangeBean.getUserType());
		// 8、用户标识
		outputStream.writeUTF(flightTicketChangeBean.getmUserID());
		// 9、用户的密码
		outputStream.writeUTF(flightTicketChangeBean.getPassWord());
		// 10 变更类型
		outputStream.writeUTF(flightTicketChangeBean.getChangeType());
		// 11 属性
		outputStream.writeUTF(flightTicketChangeBean.getNature());
		// 12 原因
		outputStream.writeUTF(flightTicketChangeBean.getReason());
		// 票号个数
		outputStream.writeInt(size);

		// The count written above must equal the number of ticket strings that follow. Each list
		// element is cast to String, so any other type throws ClassCastException partway through
		// the request.
		for (int i = 0; i < size; i++) {
			// 票号
			outputStream.writeUTF((String) flightTicketChangeBean.getTicketID().get(i));

		}
		closeOutputStream(outputStream);

	}

	/**
	 * 解析订票换开的信息
	 * 
	 * @param inputStream
	 * @param flightTicketChangeInfo
	 */
	public ResultInfo flightTicketChangeInStream(DataInputStream inputStream,
			FlightTicketChangeInfo flightTicketChangeInfo) throws IOException {
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// A new list replaces the one on the info object rather than appending to it, unlike
			// the rebate parsers.
			ArrayList<FlightTicketChangeReturn> flightTicketChangeReturns = new ArrayList<FlightTicketChangeReturn>();
			int num = inputStream.readInt();
			// A zero or negative num reads no records. It is still stored as-is by setNum below.
			for (int i = 0; i < num; i++) {
				FlightTicketChangeReturn flightTicketChangeReturn = new FlightTicketChangeReturn();
				flightTicketChangeReturn.setTicketID(inputStream.readUTF());
				flightTicketChangeReturn.setChangeType(inputStream.readUTF());
				flightTicketChangeReturn.setCstatus(inputStream.readUTF());
				flightTicketChangeReturns.add(flightTicketChangeReturn);
			}

			// The stored num equals the list size only when num is non-negative.
			flightTicketChangeInfo.setNum(num);
			flightTicketChangeInfo
					.setFlightTicketChangeReturns(flightTicketChangeReturns);
			break;

		case 4:

		case 9:
			resultInfo.setCode(inputStream.readUTF());
			resultInfo.setMessage(inputStream.readUTF());
			System.out.println(resultInfo.getCode());
			System.out.println(resultInfo.getMessage());
			break;
		}

		return resultInfo;
	}
}
