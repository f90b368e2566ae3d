package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.FlightTicketChangeInfo;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.entity.GetServerUrlBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.OAuthCard;
import com.telvirex.sdsj.entity.OAuthCardQueryBean;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.ServiceUrlBean;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class MyHttpConnection {
    /**
     * 修改支付单状态的输出流
     *
     * @throws IOException
     */
    public void resetPayStatusOutStream(DataOutputStream dos, FlightOrderPayBean obj)
            throws IOException {
        // Every request except SendErrorStream starts with the same five fixed strings, then user
        // type, user id and a one-byte operation value, so keep this order identical in all
        // writers. Each writeUTF sends a two-byte length and then modified UTF-8 bytes. A null
        // getter result throws NullPointerException. A value over 65535 encoded bytes throws
        // UTFDataFormatException. Either one stops the request partway through.
        dos.writeUTF("hcbe_jnap");//hcbe_jnap
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");

        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
        // writeByte sends only the low eight bits of its argument, so the operation value must fit
        // in one byte.
        dos.writeByte(66);

        dos.writeUTF(obj.getOrderId());

        dos.flush();
        closeOutputStream(dos);
    }

    /**
     * 修改支付单状态的输入流
     */
    public ResultInfo resetPayStatusInStream(DataInputStream dis,
                                                FlightTicketChangeInfo obj) throws IOException {
        ResultInfo resultInfo = new ResultInfo();
        // Only codes 4 and 9 carry a code and message. Any other value reads nothing more and
        // leaves both unset, so callers must decide by iRtn alone.
        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);
        switch (rtnCode) {
            case 4:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;

            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;
        }
        return resultInfo;
    }

    public void payForTicketOutStream(DataOutputStream dos, FlightOrderPayBean obj)
            throws IOException {

        dos.writeUTF("hcbe_jnap");//hcbe_jnap
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");

        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
        dos.writeByte(39);
        //报文体
        dos.writeUTF(obj.getRsaFlag());
        // The body repeats the user type and id already sent in the header. Both copies are part
        // of the layout, so removing either shifts every later field.
        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
        dos.writeUTF(obj.getPassword());
        dos.writeUTF(obj.getPayMoney());
        dos.writeUTF(obj.getPayType());
        dos.writeUTF(obj.getBankCode());
        dos.writeUTF(obj.getPayChannel());
        dos.writeUTF(obj.getInputType());
        dos.writeUTF(obj.getCardInfo());
        dos.writeUTF(obj.getOrderId());
        dos.writeUTF(obj.getTimeMark());
        dos.writeUTF(obj.getPreferentialtype());
        dos.writeUTF(obj.getActualpaymoney());
        dos.writeUTF(obj.getRebateids());

        // This writer only flushes and does not close the stream, unlike the others, so the stream
        // is still open after return.
        dos.flush();


    }

    public ResultInfo payForTicketInStream(DataInputStream dis, FlightOrderInfo obj) throws Exception {

        ResultInfo resultInfo = new ResultInfo();
        int rtnCode = dis.readInt();
        Log.v("sampledev", "iRtn = " + rtnCode);
        resultInfo.setiRtn(rtnCode);
        switch (rtnCode) {

            // Codes 0, 5 and 10 share one layout: message, a skipped int, order fields, then the
            // ticket list. Any code other than these and 4 or 9 returns with only iRtn set.
            case 0:
            case 5:
            case 10:
                resultInfo.setMessage(dis.readUTF());
                // 跳过未使用的计数字段
                dis.readInt();
                // Order fields go straight into the caller's obj. If a read throws partway
                // through, obj is left half filled.
                obj.setOrderId(dis.readUTF());
                obj.setOrderDate(dis.readUTF());
                obj.setStatus(dis.readUTF());
                obj.setPayStatus(dis.readUTF());
                obj.setStatusName(dis.readUTF());

                obj.setUserType(dis.readUTF());
                obj.setUserId(dis.readUTF());
                obj.setName(dis.readUTF());
                obj.setSegments(dis.readUTF());
                obj.setPassenger(dis.readUTF());
                obj.setEndPayTime(dis.readUTF());
                obj.setOrderType(dis.readUTF());
                obj.setAddress(dis.readUTF());
                obj.setPostcode(dis.readUTF());
                obj.setDelivery(dis.readUTF());
                obj.setOrderTime(dis.readUTF());
                obj.setMobile(dis.readUTF());

                obj.setPayMoney(dis.readUTF());
                obj.setInsuranceMONEY(dis.readUTF());
                obj.setFlag(dis.readUTF());
                obj.setLockStatus(dis.readUTF());
                obj.setMilesTotal(dis.readUTF());
                obj.setOrderCode(dis.readUTF());
                // Only segCount bounds the ticket loop below. A count of zero or less gives an
                // empty ticket list, not null.
                int segCount = dis.readInt();
                // 跳过未使用的计数字段
                dis.readInt();
                ArrayList<FlightTicketInfo> flightTicketInfoList = new ArrayList<FlightTicketInfo>();
                for (int i = 0; i < segCount; i++) {
                    FlightTicketInfo flightTicketInfo = new FlightTicketInfo();
                    flightTicketInfo.setTicketId(dis.readUTF());
                    flightTicketInfo.setGuestName(dis.readUTF());
                    flightTicketInfo.setGuestIdType(dis.readUTF());
                    flightTicketInfo.setGuestIdNumber(dis.readUTF());
                    flightTicketInfo.setGuestMobile(dis.readUTF());
                    flightTicketInfo.setaFrom(dis.readUTF());
                    flightTicketInfo.setaTo(dis.readUTF());
                    flightTicketInfo.setAirways(dis.readUTF());
                    flightTicketInfo.setfNumber(dis.readUTF());
                    flightTicketInfo.setfDate(dis.readUTF());
                    flightTicketInfo.setfTime(dis.readUTF());
                    flightTicketInfo.settTime(dis.readUTF());
                    flightTicketInfo.setFare(dis.readUTF());
                    flightTicketInfo.setDiscount(dis.readUTF());
                    flightTicketInfo.setPlaneType(dis.readUTF());
                    flightTicketInfo.setOrderDate(dis.readUTF());
                    flightTicketInfo.setOrderTime(dis.readUTF());
                    flightTicketInfo.setOrderCode(dis.readUTF());
                    flightTicketInfo.setPNR(dis.readUTF());
                    flightTicketInfo.seteTicketNO(dis.readUTF());
                    flightTicketInfo.setStatus(dis.readUTF());
                    flightTicketInfo.setOrderId(dis.readUTF());

                    flightTicketInfo.setStandardPrice(dis.readUTF());
                    flightTicketInfo.setFuelTax(dis.readUTF());
                    flightTicketInfo.setAirportTax(dis.readUTF());
                    flightTicketInfo.setStop(dis.readUTF());
                    flightTicketInfo.setMeal(dis.readUTF());
                    flightTicketInfo.setSID(dis.readUTF());
                    flightTicketInfo.setSeatCode(dis.readUTF());
                    flightTicketInfo.setDelivery(dis.readUTF());
                    flightTicketInfo.setReceiver(dis.readUTF());
                    flightTicketInfo.setAddress(dis.readUTF());
                    flightTicketInfo.setPostCode(dis.readUTF());
                    flightTicketInfo.setTICType(dis.readUTF());
                    flightTicketInfo.setPayStatus(dis.readUTF());

                    flightTicketInfo.setUserId(dis.readUTF());
                    flightTicketInfo.setUserName(dis.readUTF());
                    flightTicketInfo.setMobile(dis.readUTF());
                    flightTicketInfo.setfMoney(dis.readUTF());
                    flightTicketInfo.setPayMoney(dis.readUTF());
                    flightTicketInfo.setAirPLCY(dis.readUTF());
                    flightTicketInfo.setVendorPLCY(dis.readUTF());
                    flightTicketInfo.setEndPayTime(dis.readUTF());
                    flightTicketInfo.setCHGROLEDESC(dis.readUTF());
                    flightTicketInfo.setAirName(dis.readUTF());
                    flightTicketInfo.setSeatName(dis.readUTF());
                    flightTicketInfo.setaFromTerm(dis.readUTF());
                    flightTicketInfo.setaToTerm(dis.readUTF());
                    flightTicketInfo.setMiles(dis.readUTF());

                    // If the stream ends inside this loop, EOFException is thrown and the list is
                    // never attached to obj.
                    flightTicketInfoList.add(flightTicketInfo);
                }

                obj.setFlightTicketInfos(flightTicketInfoList);
                break;
            case 4:
            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                System.out.println(resultInfo.getCode());
                System.out.println(resultInfo.getMessage());
                break;
        }
        return resultInfo;
    }


    public void oAuthLoginOutStream(DataOutputStream dos, MemberLoginBean obj) throws IOException {
        dos.writeUTF("hcbe_jnap");
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");
        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
        dos.writeByte(71);
        dos.writeUTF(obj.getoAuthType());
        dos.writeUTF(obj.getoAuthId());
        Log.i("aAuthId", obj.getoAuthId());
        dos.writeUTF(obj.getoAuthName());
        dos.flush();
        closeOutputStream(dos);
    }

    public ResultInfo oAuthLoginInStream(DataInputStream dis,
                                            MemberInfo obj) throws IOException {
        ResultInfo resultInfo = new ResultInfo();
        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);
        // On code 0 the member record is read as a fixed sequence of strings and ints. Any read of
        // the wrong type or out of order misaligns everything after it.
        switch (rtnCode) {
            case 0:
                obj.setTimeStamp(dis.readUTF());
                obj.setFriendStamp(dis.readUTF());
                obj.setUserType(dis.readUTF());
                obj.setUserId(dis.readUTF());
                obj.setPassword(dis.readUTF());
                obj.setName(dis.readUTF());
                obj.setMobile(dis.readUTF());
                obj.setIdType(dis.readUTF());
                obj.setIdNumber(dis.readUTF());

                obj.setEmail(dis.readUTF());
                obj.setMsCode(dis.readUTF());
                obj.setUserName(dis.readUTF());
                obj.setNickName(dis.readUTF());
                // Sex and pubState are four-byte ints on the wire, unlike the strings around them.
                // Reading them with readUTF would take two bytes as a length and misalign every
                // later field.
                obj.setSex(dis.readInt());
                obj.setPubState(dis.readInt());
                obj.setPhone(dis.readUTF());
                obj.setBirthday(dis.readUTF());
                obj.setAddress(dis.readUTF());

                obj.setPostCode(dis.readUTF());
                obj.setUserLevel(dis.readUTF());
                obj.setUserLevelName(dis.readUTF());
                obj.setSpName(dis.readUTF());
                obj.setCity(dis.readUTF());
                obj.setImei(dis.readUTF());
                obj.setSim(dis.readUTF());
                obj.setUserKey(dis.readUTF());
                obj.setGateway(dis.readUTF());

                obj.setServerURL(dis.readUTF());
                obj.setYdsys(dis.readUTF());
                obj.setSetup(dis.readUTF());
                obj.setUserAgentId(dis.readUTF());
                obj.setVendorType(dis.readUTF());
                obj.setVendorId(dis.readUTF());
                obj.setVendorStatus(dis.readUTF());
                obj.setIntroducer(dis.readUTF());
                obj.setParentId(dis.readUTF());

                // These three check flags are ints, not strings. Their reads must keep readInt.
                obj.setIdIsChecked(dis.readInt());
                obj.setMobileIsChecked(dis.readInt());
                obj.setEmailIsChecked(dis.readInt());
                obj.setCompanyCode(dis.readUTF());
                obj.setCompanyName(dis.readUTF());
                obj.setStatus(dis.readUTF());
                obj.setBalType(dis.readUTF());
                obj.setBalance(dis.readUTF());
                obj.setCheckCode(dis.readUTF());

                obj.setClirsakey(dis.readUTF());
                obj.setRandomkey(dis.readUTF());
                obj.setCardType(dis.readUTF());
                obj.setMemberID(dis.readUTF());//会员id
                obj.setFfppass(dis.readUTF());
                // The ffp flag is an int, and the next int is the phone book count, so the two
                // reads must stay in this order.
                obj.setFfpchecked(dis.readInt());
                // The phone book list replaces any list obj already held. A count of zero or less
                // gives an empty list.
                int phoneBookCount = dis.readInt(); //聯係人信息
                ArrayList<PhoneBook> phoneBookList = new ArrayList<PhoneBook>();
                for (int i = 0; i < phoneBookCount; i++) {
                    PhoneBook phoneBook = new PhoneBook();
                    phoneBook.setId(dis.readUTF());
                    phoneBook.setName(dis.readUTF());
                    phoneBook.setMobile(dis.readUTF());
                    phoneBook.setIdType(dis.readUTF());
                    phoneBook.setIdNumber(dis.readUTF());
                    phoneBookList.add(phoneBook);
                }
                obj.setPhoneBooks(phoneBookList);
                break;
            case 4:
            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;
        }
        return resultInfo;
    }

    //查询开放权限
    public void queryOAuthCardsOutStream(DataOutputStream dos, OAuthCardQueryBean obj) throws IOException {
        dos.writeUTF("hcbe_jnap");
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");
        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
        dos.writeByte(74);
        dos.writeUTF(obj.getMemberId());

        dos.flush();
        closeOutputStream(dos);
    }

    public ResultInfo queryOAuthCardsInStream(DataInputStream dis,
                                                 ArrayList<OAuthCard> obj) throws IOException {
        ResultInfo resultInfo = new ResultInfo();

        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);
        switch (rtnCode) {
            case 0:
                // Only the card count is read on code 0. There is no message, so resultInfo
                // carries just iRtn.
                OAuthCard oAuthCard = null;
                int num = dis.readInt();
                Log.v("sampledev", "num =" + num);
                for (int i = 0; i < num; i++) {
                    oAuthCard = new OAuthCard();
                    oAuthCard.setoAuthType(dis.readUTF());
                    oAuthCard.setId(dis.readUTF());
                    // 跳过未使用的字段
                    dis.readUTF();
                    oAuthCard.setoAuthName(dis.readUTF());
                    oAuthCard.setoAuthId(dis.readUTF());
                    // Cards are appended to the caller's list without clearing it. Reusing one
                    // list across calls keeps earlier cards and can hold duplicates.
                    obj.add(oAuthCard);
                }
                break;

            case 4:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;

            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;
        }

        return resultInfo;

    }

    //解除开放权限
    public void unbindOAuthCardsOutStream(DataOutputStream dos, OAuthCard obj) throws IOException {
        dos.writeUTF("hcbe_jnap");
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");
        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
        dos.writeByte(73);
        dos.writeUTF(obj.getoAuthType());
        dos.writeUTF(obj.getoAuthId());
        dos.writeUTF(obj.getoAuthName());
        // The user id is sent twice here, in the header and again at the end of the body.
        dos.writeUTF(obj.getUserId());

        dos.flush();
        closeOutputStream(dos);

    }

    public ResultInfo unbindOAuthCardsInStream(DataInputStream dis) throws IOException {
        ResultInfo resultInfo = new ResultInfo();

        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);
        switch (rtnCode) {
            case 4:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;

            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;
        }
        return resultInfo;

    }

    //绑定开放权限
    public void bindOAuthCardsOutStream(DataOutputStream dos,
                                           MemberLoginBean obj) throws IOException {
        dos.writeUTF("hcbe_jnap");
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");
        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
        dos.writeByte(72);
        dos.writeUTF(obj.getoAuthType());
        dos.writeUTF(obj.getoAuthId());
        dos.writeUTF(obj.getoAuthName());
        // The user id is sent twice here, in the header and again at the end of the body.
        dos.writeUTF(obj.getUserId());

        dos.flush();
        closeOutputStream(dos);

    }

    public ResultInfo bindOAuthCardsInStream(DataInputStream dis) throws IOException {
        ResultInfo resultInfo = new ResultInfo();

        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);
        switch (rtnCode) {
            case 4:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;

            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;
        }
        return resultInfo;
    }

    public void MakeSureStream(DataOutputStream dos, ServiceUrlBean obj) throws IOException {

        dos.writeUTF("hcbe_jnap");
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");
        // Both header user fields are written as empty strings rather than skipped. This keeps the
        // operation byte at the same position as in the other requests.
        dos.writeUTF("");
        dos.writeUTF("");
        dos.writeByte(103);//操作标示

        // The version is sent as a fixed literal, so it must be changed here when the value the
        // server expects changes.
        dos.writeUTF("SA1 V3.13.00");//版本号
        dos.writeUTF(obj.getUserId());
        dos.writeUTF(obj.getTimeMark());
        // This writer flushes without closing, so the stream is still open after return.
        dos.flush();
    }

    public ResultInfo MakeSureInStream(DataInputStream dis) throws Exception {

        ResultInfo resultInfo = new ResultInfo();

        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);

        Log.i("irtn", rtnCode + "");

        switch (rtnCode) {
            case 4:
            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;
            // Codes 101 to 103 carry no body. Their code and message are both set to the number as
            // text, so callers can test either field.
            case 103:
            	resultInfo.setCode("103");
            	resultInfo.setMessage("103");
            	break;
            case 101:
            	resultInfo.setCode("101");
            	resultInfo.setMessage("101");
            	break;
            case 102:
            	resultInfo.setCode("102");
            	resultInfo.setMessage("102");
            	break;
        }
        return resultInfo;
    }

    public void SendErrorStream(DataOutputStream dos, GetServerUrlBean obj) throws IOException {

        // This request has no common header and begins with the trade code. writeByte keeps only
        // the low eight bits of that value.
        dos.writeByte(obj.getTradecode());
        dos.writeUTF(obj.getSourceId());
        dos.writeUTF(obj.getSoftwareVersion());
        dos.writeUTF(obj.getMobile());
        dos.writeUTF(obj.getImei());
        dos.writeUTF(obj.getFlag());
        dos.writeUTF(obj.getPhoneSystemType());
        dos.writeUTF(obj.getUsrIp());
        dos.writeUTF(obj.getErrorUrl());
        dos.flush();

    }
}
