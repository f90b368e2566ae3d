package com.telvirex.sdsj.net;

import android.util.Log;

import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.DateBean;
import com.telvirex.sdsj.entity.DateMilageList;
import com.telvirex.sdsj.entity.FlightAttentionBean;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.MilageInfoBean;
import com.telvirex.sdsj.entity.MileAddBean;
import com.telvirex.sdsj.entity.MileageCityResult;
import com.telvirex.sdsj.entity.MileageDateResult;
import com.telvirex.sdsj.entity.MileagePeopleBean;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.VoiceMessageResult;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Every request is a fixed header of seven UTF strings and one command byte, followed by the
 * command's own fields. Every reply starts with a four-byte status. Nothing here opens or owns a
 * connection: callers pass in the streams, and each *OutStream method pairs with the *InStream
 * method that parses its reply.
 */
public class MyHttpConnection {

	/**
	 * Status 0 carries seven strings, then a record count, then that many five-string records.
	 * Statuses 4 and 9 carry a code and a message, and any other status reads nothing further.
	 * Fields are read strictly in wire order, so one misplaced read shifts every later field.
	 */
	public ResultInfo queryMileageAllInStream(DataInputStream dis, MileageDateResult buc) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 成功
			case 0:
				// 里程详细性息
				buc.setOpeningMiles(dis.readUTF());
				buc.setClosigMiles(dis.readUTF());
				buc.setClubSegments(dis.readUTF());
				buc.setMiles(dis.readUTF());
				buc.setSegments(dis.readUTF());
				buc.setIssuedMiles(dis.readUTF());
				buc.setClosigMiles(dis.readUTF());
				ArrayList<DateMilageList> dlist = new ArrayList<DateMilageList>();
				// A zero or negative count skips the loop, so an empty list is still stored on the
				// bean.
				int num = dis.readInt();
				for (int i = 0; i < num; i++) {
					DateMilageList ds = new DateMilageList();
					ds.setDate(dis.readUTF());
					ds.setActivites(dis.readUTF());
					ds.setDebits(dis.readUTF());
					ds.setCrdits(dis.readUTF());
					ds.setIsClubMiles(dis.readUTF());
					dlist.add(ds);
				}
				buc.setDlist(dlist);
				break;
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	/**
	 * Sends the card code, password and Rsa_flag after command byte 'Q'. writeUTF throws
	 * NullPointerException for a null string, so every getter here must return non-null.
	 */
	public void queryMileageTimeOutStream(DataOutputStream dao, FlightMileageQueryBean fqb) throws IOException {
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
        /*
         * 调用命令
         * 
         * 历史里程查询利用会员信息查询
         */
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'Q';
		// Each writeUTF emits a two-byte length followed by modified UTF-8, so "hcbe_jnap" goes
		// out as 11 bytes.
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		// Only the low eight bits are written, so 'Q' goes out as the single byte 0x51.
		dao.writeByte(cmdCode);
		dao.writeUTF(fqb.getCardCode());
		dao.writeUTF(fqb.getCardPassword());
		dao.writeUTF(fqb.getRsa_flag());
		dao.flush();
	}


	/**
	 * On status 0, reads a count of from/to string pairs. The list replaces the bean's db only on
	 * success, so after an error the previous ranges stay in place.
	 */
	public ResultInfo queryMileageTimeInStream(DataInputStream dis, FlightMileageQueryBean mcr) throws Exception {
		ResultInfo res = new ResultInfo();
		ArrayList<DateBean> dbs = new ArrayList<DateBean>();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 成功
			case 0:
				// 可选查询时间段
				int num = dis.readInt();
				for (int i = 0; i < num; i++) {
					DateBean db = new DateBean();
					db.setOrderDateFrom(dis.readUTF());
					db.setOrderDateTo(dis.readUTF());
					dbs.add(db);
				}
				// 可选时间列表
				mcr.setDb(dbs);
				break;
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}


	public void queryMileageOutStream(DataOutputStream dao, ArrayList<AirCityInfo>  airs) throws IOException {
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
			/*
			 * 获取城市登机命令
			 */
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'P';
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		// Needs at least two entries, and entry 0 is written before entry 1. With fewer entries,
		// IndexOutOfBoundsException is thrown after the header has already gone into dao.
		dao.writeUTF(airs.get(0).getCode());
		dao.writeUTF(airs.get(1).getCode());
		dao.flush();
	}

	/**
	 * Status 0 carries exactly four strings, stored in the order F, C, Y, Z.
	 */
	public ResultInfo queryMileageInStream(DataInputStream dis, MileageCityResult buc) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 成功
			case 0:
				buc.setF_mile(dis.readUTF());
				buc.setC_mile(dis.readUTF());
				buc.setY_mile(dis.readUTF());
				buc.setZ_mile(dis.readUTF());
				break;
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	public void mileageInfoOutStream(DataOutputStream dao, FlightMileageQueryBean fqb) throws IOException {
        /*
         * 调用命令
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'Y';
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF(fqb.getCardCode());
		dao.writeUTF(fqb.getCardPassword());
		dao.writeUTF(fqb.getRsa_flag());
		dao.flush();
	}

	public ResultInfo mileageInfoInStream(DataInputStream dis, MilageInfoBean est) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 成功
			case 0:
				est.setCardLevel(dis.readUTF());
				est.setGender(dis.readUTF());
				est.setLastName(dis.readUTF());
				est.setFirstName(dis.readUTF());
				est.setXing(dis.readUTF());
				est.setMing(dis.readUTF());
				est.setSex(dis.readUTF());
				est.setBirthday(dis.readUTF());
				est.setNotionality(dis.readUTF());
				est.setIdType(dis.readUTF());
				est.setIdNum(dis.readUTF());
				est.setEmailState(dis.readUTF());
				est.setSmsState(dis.readUTF());
				break;
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	/**
	 * Unlike the other requests, this header has nine strings, because an access code and a
	 * channel code sit between the version and the target. The receiver must expect that longer
	 * header, or every later field is misplaced.
	 */
	public void mileageLoginOutStream(DataOutputStream dao, FlightMileageQueryBean fqb) throws IOException {
        /*
         * 调用命令
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接入代码
		String sTranCode = "sdal";
		// 发送端渠道代码
		String sSourceChannelCode = "SC";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'X';
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTranCode);
		dao.writeUTF(sSourceChannelCode);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF(fqb.getCardCode());
		dao.writeUTF(fqb.getCardPassword());
		dao.writeUTF(fqb.getRsa_flag());
		dao.flush();

	}

	/**
	 * Success carries no payload; only statuses 4 and 9 read further.
	 */
	public ResultInfo mileageLoginInStream(DataInputStream dis, FlightMileageQueryBean fqb) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	/**
	 * Sends only the first entry of fqb.getDb(). An empty or null list fails here after the header
	 * has been written.
	 */
	public void mileQueryOutStream(DataOutputStream dao, FlightMileageQueryBean fqb) throws IOException {
        /*
         * 调用命令
         * 里程查询命令字
         * W
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'W';
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF(fqb.getCardCode());
		dao.writeUTF(fqb.getCardPassword());
		dao.writeUTF(fqb.getRsa_flag());
		dao.writeUTF(fqb.getDb().get(0).getOrderDateFrom());
		dao.writeUTF(fqb.getDb().get(0).getOrderDateTo());
		dao.flush();
	}

	/**
	 * Appends to the caller's list without clearing it, so entries from an earlier call remain.
	 */
	public ResultInfo mileQueryInStream(DataInputStream dis, ArrayList<MileAddBean> mabs) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			case 0:
				// 可选里程信息
				int num = dis.readInt();
				for (int i = 0; i < num; i++) {
					MileAddBean mb = new MileAddBean();
					mb.setFlightNo(dis.readUTF());
					mb.setFlightday(dis.readUTF());
					mb.setStart(dis.readUTF());
					mb.setDestination(dis.readUTF());
					mb.setTicketNo(dis.readUTF());
					mb.setSeat(dis.readUTF());
					mb.setStatus(dis.readUTF());
					mabs.add(mb);
				}
				break;
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	/**
	 * After the credentials, the order is ticket, flight number, day, start, destination, seat,
	 * then the two ids. The receiving side depends on that exact order.
	 */
	public void mileAddOutStream(DataOutputStream dao, MileAddBean mab) throws IOException {
        /*
         * 调用命令
         * 飞行飞经绑定
         * V
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'V';
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF(mab.getCode());
		dao.writeUTF(mab.getPwd());
		dao.writeUTF(mab.getRsa_flag());
		dao.writeUTF(mab.getTicketNo());
		dao.writeUTF(mab.getFlightNo());
		dao.writeUTF(mab.getFlightday());
		dao.writeUTF(mab.getStart());
		dao.writeUTF(mab.getDestination());
		dao.writeUTF(mab.getSeat());
		dao.writeUTF(mab.getSourseId());
		dao.writeUTF(mab.getUserId());
		dao.flush();
	}

	public ResultInfo mileAddInStream(DataInputStream dis, MileAddBean mab) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	/**
	 * Only the last name and then the first name follow the credentials.
	 */
	public void delRewardOutStream(DataOutputStream dao, MileagePeopleBean mpb) throws IOException {
        /*
         * 调用命令
         * 删除奖励人
         * U
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'U';
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		// 操作命令
		dao.writeByte(cmdCode);
		dao.writeUTF(mpb.getCode());
		dao.writeUTF(mpb.getPwd());
		dao.writeUTF(mpb.getRas_flag());
		dao.writeUTF(mpb.getLastame());
		dao.writeUTF(mpb.getFirstName());
		dao.flush();
	}

	public ResultInfo delRewardInStream(DataInputStream dis, MileagePeopleBean apb) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	/**
	 * Sends ten member fields after the three credential fields. A null from any getter throws
	 * NullPointerException partway through, leaving a partial request in dao.
	 */
	public void addRewardOutStream(DataOutputStream dao, MileagePeopleBean mpb) throws IOException {
        /*
         * 调用命令
         * 添加奖励人
         * T
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'T';
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF(mpb.getCode());
		dao.writeUTF(mpb.getPwd());
		dao.writeUTF(mpb.getRas_flag());
		dao.writeUTF(mpb.getMemberid());
		dao.writeUTF(mpb.getLastame());
		dao.writeUTF(mpb.getFirstName());
		dao.writeUTF(mpb.getXing());
		dao.writeUTF(mpb.getMing());
		dao.writeUTF(mpb.getSPxing());
		dao.writeUTF(mpb.getSpming());
		dao.writeUTF(mpb.getIdNum());
		dao.writeUTF(mpb.getPassNum());
		dao.writeUTF(mpb.getOtherNum());
		dao.flush();
	}

	public ResultInfo addRewardInStream(DataInputStream dis, ArrayList<MileagePeopleBean> apb) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 服务器返回的错误信息
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}



	/**
	 * 查询类别列表
	 */
	public void CategoryInfoQueryOutputStream(DataOutputStream dao)throws IOException {
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";

		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = '7';
		// The three trailing fields are fixed literals, and the last one repeats the protocol
		// sign.
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF("3");
		dao.writeUTF("");
		dao.writeUTF("hcbe_jnap");
		dao.flush();
		// Runs after flush so the buffered request is pushed out first.
		closeOutputStream(dao);

	}



	/**
	 * Statuses 4 and 9 are handled identically, and records are appended to CateAlist without
	 * clearing it. closeInputStream runs for every status, but an exception from any read
	 * propagates before it.
	 */
	public ResultInfo CategoryInfoQueryInputStream(
			DataInputStream dis, ArrayList<FlightCateGoryResult> CateAlist) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		Log.v("Dev_Trace", "++++++++ CategoryQueryInputStream  ret = " + iRtn);
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 成功
			case 0:
				// 要素个素
				int num = dis.readInt();
				Log.i("shuzhu", "" + num);
				for (int i = 0; i < num; i++) {
					FlightCateGoryResult fcb = new FlightCateGoryResult();
					fcb.setType(dis.readUTF());
					fcb.setId(dis.readUTF());
					fcb.setName(dis.readUTF());
					CateAlist.add(fcb);
				}
				break;
			// 服务器返回的错误信息
			case 4:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				System.out.println(res.getCode());
				System.out.println(res.getMessage());
				break;
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				System.out.println(res.getCode());
				System.out.println(res.getMessage());
				break;
		}
		// 关闭流
		closeInputStream(dis);
		return res;
	}


	/**
	 * The command byte comes from finfo.getCode(), and writeByte keeps only its low eight bits, so
	 * a code of 0x151 goes out as 0x51. The token is sent between the fixed fields "1" and "".
	 */
	public void fltcardOutStream(DataOutputStream dao, FlightAttentionBean finfo) throws IOException {
        /*
         * 调用命令
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";
		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		int cmdCode = finfo.getCode();
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF("1");
		dao.writeUTF(finfo.getToken());
		dao.writeUTF("");
		dao.writeUTF(finfo.getDate());
		dao.writeUTF(finfo.getNumber());
		dao.writeUTF(finfo.getaFrom());
		dao.writeUTF(finfo.getaTo());
		dao.writeUTF(finfo.getCareType());
		dao.flush();

	}

	/**
	 * Only statuses 4 and 9 read further; success carries no payload.
	 */
	public ResultInfo fltcadInfoInStream(DataInputStream dis, FlightAttentionBean finfo) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	// 上传ime
	public void registImeOutStream(DataOutputStream dao, String ime) throws IOException {
        /*
         * 调用命令
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";

		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'c';
		// Sends the given ime as the only field after command byte 'c'.
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF(ime);
		dao.flush();
	}

	public ResultInfo registImeInStream(DataInputStream dis) throws Exception {
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		Log.i("registImeInStream+++++", "" + iRtn);
		res.setiRtn(iRtn);
		switch (iRtn) {
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

	// 客户发送的消息
	public void sendMsgOutStream(DataOutputStream dao, String message) throws IOException {
        /*
         * 调用命令
         */
		// 协议标识
		String sProcSign = "hcbe_jnap";
		// 版本号
		String sProcVer = "0";
		// 接受地址
		String sTarget = "EXAMPLECO";
		// 接受端口
		String sTargetPort = "OPERATOR";

		// 源IP
		String sSourceIp = "SA1";
		// 源端口
		String sSourcePort = "";
		// 游标
		String sCursor = "";
		// 查询命令
		byte cmdCode = 'h';
		// A message longer than 65535 encoded bytes makes writeUTF throw UTFDataFormatException. A
		// Chinese character takes three bytes, so 21845 such characters is the limit.
		dao.writeUTF(sProcSign);
		dao.writeUTF(sProcVer);
		dao.writeUTF(sTarget);
		dao.writeUTF(sTargetPort);
		dao.writeUTF(sSourceIp);
		dao.writeUTF(sSourcePort);
		dao.writeUTF(sCursor);
		dao.writeByte(cmdCode);
		dao.writeUTF(message);
		dao.flush();

	}

	// 客户发送消息后服务器返回的文字消息
	public ResultInfo sendMsgInputStream(DataInputStream dis, VoiceMessageResult result) throws Exception {
		// Status 0 carries a second, string-valued flag. "0" means one skipped field and seven
		// trip fields follow; anything else means a single error string follows.
		ResultInfo res = new ResultInfo();
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		Log.i("send_msg_iRtn", "" + iRtn);

		switch (iRtn) {
			case 0:
				String temp = dis.readUTF();
				if (temp.equals("0")) {
					// 跳过一个未使用的字段
					dis.readUTF();
					result.setFromCode(dis.readUTF());
					result.setFromCity(dis.readUTF());
					result.setToCoe(dis.readUTF());
					result.setToCity(dis.readUTF());
					result.setfDate(dis.readUTF());
					result.setfDate2(dis.readUTF());
					result.setTripType(dis.readUTF());
				} else {
					String error = dis.readUTF();
					result.setError(error);
				}
				break;
			case 4:
			case 9:
				res.setCode(dis.readUTF());
				res.setMessage(dis.readUTF());
				break;
		}
		return res;
	}

}
