/*
 * Encodes requests and decodes replies for a positional binary protocol carried over java.io data
 * streams. Each exchange is a pair of methods. A writer sends header strings, a one-byte
 * transaction code and a body. The matching reader takes a four-byte return code, then a payload
 * whose layout depends on that code, and copies the fields into the entity the caller passed in
 * before returning a ResultInfo. In most readers, code 0 carries data, codes 4 and 9 carry an
 * error code and message, and other codes carry nothing. Every field must be read in exactly the
 * order the server writes it. Some writers and readers close the stream they were given, so
 * callers must not use it again.
 */
package com.telvirex.sdsj.net;

import android.util.Log;

import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirCraft;
import com.telvirex.sdsj.entity.AirLineInfo;
import com.telvirex.sdsj.entity.AirWeatherInfo;
import com.telvirex.sdsj.entity.AirwayInfo;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.CatagoryEntity;
import com.telvirex.sdsj.entity.CheckCodeBean;
import com.telvirex.sdsj.entity.CityWeatherQueryBean;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.ComplaintsBean;
import com.telvirex.sdsj.entity.DateBean;
import com.telvirex.sdsj.entity.DateMilageList;
import com.telvirex.sdsj.entity.FieldInfo;
import com.telvirex.sdsj.entity.FlightAttentionBean;
import com.telvirex.sdsj.entity.FlightCateGoryQueryBean;
import com.telvirex.sdsj.entity.FlightCateGoryResult;
import com.telvirex.sdsj.entity.FlightInfo;
import com.telvirex.sdsj.entity.FlightMileageQueryBean;
import com.telvirex.sdsj.entity.FlightMileageQueryResult;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.FlightNewsQueryBean;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderPayBean;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.entity.FlightQueryBean;
import com.telvirex.sdsj.entity.FlightQueryResult;
import com.telvirex.sdsj.entity.FlightSeatBeans;
import com.telvirex.sdsj.entity.FlightTicketChangeBean;
import com.telvirex.sdsj.entity.FlightTicketChangeInfo;
import com.telvirex.sdsj.entity.FlightTicketChangeReturn;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.entity.FlightTicketQueryBean;
import com.telvirex.sdsj.entity.FormInfo;
import com.telvirex.sdsj.entity.FriendBookBean;
import com.telvirex.sdsj.entity.GetServerUrlBean;
import com.telvirex.sdsj.entity.IdInfo;
import com.telvirex.sdsj.entity.InitDataBean;
import com.telvirex.sdsj.entity.InsuranceInfo;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberInfoChangeBean;
import com.telvirex.sdsj.entity.MemberLoginBean;
import com.telvirex.sdsj.entity.MemberPassWordChangeBean;
import com.telvirex.sdsj.entity.MemberRegisterBean;
import com.telvirex.sdsj.entity.MilageInfoBean;
import com.telvirex.sdsj.entity.MileAddBean;
import com.telvirex.sdsj.entity.MileageCityResult;
import com.telvirex.sdsj.entity.MileageDateResult;
import com.telvirex.sdsj.entity.MileagePeopleBean;
import com.telvirex.sdsj.entity.OAuthCard;
import com.telvirex.sdsj.entity.OAuthCardQueryBean;
import com.telvirex.sdsj.entity.OrderDeliveryBean;
import com.telvirex.sdsj.entity.PasswordBean;
import com.telvirex.sdsj.entity.PayChannel;
import com.telvirex.sdsj.entity.PayChannelLink;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.PrepaidAccount;
import com.telvirex.sdsj.entity.PrepaidAccountInfo;
import com.telvirex.sdsj.entity.PrepaidCardInfo;
import com.telvirex.sdsj.entity.PrepaidCardRules;
import com.telvirex.sdsj.entity.PrepaidTradeDetail;
import com.telvirex.sdsj.entity.QueryFlightTicketBean;
import com.telvirex.sdsj.entity.QueryRouteBean;
import com.telvirex.sdsj.entity.RSAInfo;
import com.telvirex.sdsj.entity.RebateInfo;
import com.telvirex.sdsj.entity.RecommendBean;
import com.telvirex.sdsj.entity.RecommendReslut;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.RouteLocation;
import com.telvirex.sdsj.entity.SalePromotion;
import com.telvirex.sdsj.entity.SeatInfo;
import com.telvirex.sdsj.entity.SeatTicketBean;
import com.telvirex.sdsj.entity.ServerInfo;
import com.telvirex.sdsj.entity.ServiceUrlBean;
import com.telvirex.sdsj.entity.SysSmsBean;
import com.telvirex.sdsj.entity.SysSmsGroup;
import com.telvirex.sdsj.entity.SystemData;
import com.telvirex.sdsj.entity.SystemDataUpdateBean;
import com.telvirex.sdsj.entity.SystemDataUpdateInfo;
import com.telvirex.sdsj.entity.VoiceMessageResult;
import com.telvirex.sdsj.entity.WeatherInfo;
import com.telvirex.sdsj.utils.Des;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Writes requests to and reads responses from the server over data streams.
/**
 * Writes request bodies to an output stream and reads the matching responses
 * from an input stream. Its helpers close the streams.
 */
public class MyHttpConnection {

    /**
     * Public log tag constant. Being static final, other classes can refer to it without creating
     * a connection object.
     */
    public static final String TAG = "FlightApp";

    /**
     * Reads exactly len bytes from ins and returns them as a new array. A negative length is
     * rejected before any read. A length of zero skips the loop and returns an empty array without
     * touching the stream. getServerUrlInStream uses this because the payload length there comes
     * from the server rather than from a fixed field.
     */
    private static byte[] readBytes(DataInputStream ins, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid length: " + len);
        }
        // Reading through a fixed 8192-byte chunk keeps memory tied to bytes actually received
        // rather than to the claimed length. For example, len 20000 needs at least three reads
        // (8192, 8192 and 3616 when each read fills its request), and more if the stream hands
        // back smaller pieces.
        byte[] chunk = new byte[8192];
        // The starting capacity is the smaller of len and the chunk size. A huge claimed length
        // therefore allocates at most 8192 bytes up front, and the buffer grows only as bytes
        // arrive.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(len, chunk.length));
        int remaining = len;
        while (remaining > 0) {
            // Each read asks for no more than is still missing. The last pass never consumes bytes
            // that belong to the next field in the stream.
            int n = ins.read(chunk, 0, Math.min(chunk.length, remaining));
            // read returns -1 at end of stream. Ending before len bytes have arrived throws
            // EOFException instead of returning a short array, so callers never see a truncated
            // payload.
            if (n < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, n);
            // remaining counts down by what this pass actually delivered. A read that returns
            // fewer bytes than requested just causes another loop iteration.
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * 查询服务器地址
     */
    public void getServerUrlOutStream(DataOutputStream outs, GetServerUrlBean info)
            throws IOException {
        // Writes the server-address request. Unlike most requests here, it has no header strings:
        // the transaction code byte from the bean comes first, followed by seven UTF strings.
        // writeUTF sends a two-byte length and then modified UTF-8. It throws NullPointerException
        // for a null getter result and UTFDataFormatException if a value encodes to more than
        // 65535 bytes.
        outs.writeByte(info.getTradecode());// 交易代码
        outs.writeUTF(info.getSourceId());// 发布渠道号
        outs.writeUTF(info.getSoftwareVersion());// 软体版本
        outs.writeUTF(info.getMobile());// 手机号
        outs.writeUTF(info.getImei());// 手机imei
        outs.writeUTF(info.getFlag());// 标志
        outs.writeUTF(info.getPhoneSystemType());// 手机系统
        outs.writeUTF(info.getUsrIp());// 客户的ip地址
        // flush pushes buffered bytes to the wrapped stream. This writer does not close the
        // stream, so the caller can still use it and must close it later.
        outs.flush();
    }

    /**
     * 查询服务器地址
     */
    public ResultInfo getServerUrlInStream(DataInputStream ins, ServerInfo serverInfo)
            throws Exception {
        // On return code 0, reads a four-byte length and that many bytes, passes them to
        // Des.decryptDES and stores the resulting string as the server URL on serverInfo. Codes 4
        // and 9 read an error code and message. Any other code reads nothing more and leaves
        // serverInfo unchanged.
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                // The length is server-supplied, so it goes through readBytes. A negative value
                // throws IOException, and a stream that ends early throws EOFException before
                // decryption is attempted.
                int len = ins.readInt();
                byte[] url = readBytes(ins, len);
                String uriStr = Des.decryptDES(url);
                serverInfo.setServerUrl(uriStr);
            }
            break;
            // Codes 4 and 9 share one branch. In both, the error code string comes before the
            // message string.
            case 4:
            case 9: {
                resultInfo.setCode(ins.readUTF()); // 错误代码
                resultInfo.setMessage(ins.readUTF()); // 错误信息
            }
            break;
            default:

                break;
        }

        return resultInfo;

    }

    /**
     * 查询航空公司
     */
    public void queryAirwayOutStream(DataOutputStream outs, InitDataBean initDataBean)
            throws IOException {
        // Writes the shared header: five fixed strings, the bean's user type and user id, then
        // transaction code 58, the request type and the version. The airport, airline, bank,
        // pay-type, RSA, common, pay-channel, channel-link and aircraft requests use the same code
        // and the same body of type and version. Only the values the bean carries set them apart
        // on the wire.
        outs.writeUTF("hcbe_jnap"); // platform
        outs.writeUTF("0"); // interface flag
        outs.writeUTF("YOUR_USER"); // user
        outs.writeUTF("YOUR_PASSWORD"); // pwd
        outs.writeUTF("SA1");// pid
        outs.writeUTF(initDataBean.getUserType()); // 用户类型
        outs.writeUTF(initDataBean.getUserId()); // 用户ID
        // writeByte keeps only the low eight bits of its int argument, so 58 goes out as the
        // single byte 0x3A.
        outs.writeByte(58); // 交易码
        outs.writeUTF(initDataBean.getType()); // 请求类型
        outs.writeUTF(initDataBean.getCode()); // 版本
        outs.flush();
    }

    /**
     * 查询航空公司返回
     */
    public ResultInfo queryAirwayInStream(DataInputStream ins, SystemData systemData)
            throws Exception {
        // On code 0, reads server date, server time and the airway data version. Then it reads a
        // record count, an int it discards, and three strings per airway: code, short name and
        // full name. The new list replaces the one on systemData. Codes 4 and 9 read an error code
        // and message. Other codes stop after the return code.
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                systemData.setServerDate(ins.readUTF());// 服务器日期
                systemData.setServerTime(ins.readUTF());// 服务器时间
                systemData.setAirwaysVersion(ins.readUTF());// 航空公司信息版本
                int nNum = ins.readInt(); // 航空公司的个数
                // An extra int sits between the count and the first record. Reading and dropping
                // it keeps the following readUTF calls aligned with the record fields. Removing
                // this line would shift every field by four bytes.
                ins.readInt(); // terminal ID
                ArrayList<AirwayInfo> airwayInfos = new ArrayList<AirwayInfo>();
                // A count of zero or less runs no iterations, and an empty list is still stored on
                // systemData.
                for (int i = 0; i < nNum; i++) {
                    AirwayInfo airwayInfo = new AirwayInfo();
                    airwayInfo.setCode(ins.readUTF()); // 航空公司代码
                    airwayInfo.setsName(ins.readUTF()); // 航空公司简称
                    airwayInfo.setName(ins.readUTF()); // 航空公司名称
                    airwayInfos.add(airwayInfo);
                }
                systemData.setAirwayInfos(airwayInfos);
            }
            break;
            case 4:
            case 9: {
                resultInfo.setCode(ins.readUTF()); // 错误代码
                resultInfo.setMessage(ins.readUTF()); // 错误信息
            }
            break;
        }
        return resultInfo;
    }

    /**
     * 查询机场
     */
    public void queryAirCityOutStream(DataOutputStream outs, InitDataBean initDataBean)
            throws IOException {
        // Same header and two-field body as queryAirwayOutStream. The request differs only in the
        // type and version values the bean holds.
        outs.writeUTF("hcbe_jnap"); // platform
        outs.writeUTF("0"); // interface flag
        outs.writeUTF("YOUR_USER"); // user
        outs.writeUTF("YOUR_PASSWORD"); // pwd
        outs.writeUTF("SA1");// pid
        outs.writeUTF(initDataBean.getUserType()); // 用户类型
        outs.writeUTF(initDataBean.getUserId()); // 用户ID
        outs.writeByte(58); // 交易号
        outs.writeUTF(initDataBean.getType()); // 请求类型
        outs.writeUTF(initDataBean.getCode()); // 版本
        outs.flush();
    }

    /**
     * 查询机场返回
     */
    public ResultInfo queryAirCityInStream(DataInputStream ins, SystemData systemData)
            throws Exception {
        // The success layout matches the airway reply: date, time, version, count and a discarded
        // int. Each airport record has seven strings: code, city, then pCode, QuanPing, JianPin,
        // AreaCode and IsHot, stored as read. The list replaces the airport list on systemData.
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                systemData.setServerDate(ins.readUTF());// 服务器日期
                systemData.setServerTime(ins.readUTF());// 服务器时间
                systemData.setAirCityVersion(ins.readUTF());// 机场信息版本
                int nNum = ins.readInt(); // 机场的个数
                ins.readInt(); // terminal ID
                ArrayList<AirCityInfo> aircityInfos = new ArrayList<AirCityInfo>();
                for (int i = 0; i < nNum; i++) {
                    AirCityInfo airCityInfo = new AirCityInfo();
                    airCityInfo.setCode(ins.readUTF()); // 机场代码
                    airCityInfo.setCity(ins.readUTF()); // 城市
                    airCityInfo.setpCode(ins.readUTF());
                    airCityInfo.setQuanPing(ins.readUTF());
                    airCityInfo.setJianPin(ins.readUTF());
                    airCityInfo.setAreaCode(ins.readUTF());
                    airCityInfo.setIsHot(ins.readUTF());
                    aircityInfos.add(airCityInfo);
                }
                systemData.setAirCityInfos(aircityInfos);
            }
            break;
            case 4:
            case 9: {
                resultInfo.setCode(ins.readUTF()); // 错误代码
                resultInfo.setMessage(ins.readUTF()); // 错误信息
            }
            break;
        }
        return resultInfo;
    }

    /**
     * 查询航线
     */
    public void queryAirlineOutStream(DataOutputStream outs, InitDataBean initDataBean)
            throws IOException {
        // Same header and body layout as the other code-58 requests. The airline request is set
        // apart only by the bean's type and version.
        outs.writeUTF("hcbe_jnap"); // platform
        outs.writeUTF("0"); // interface flag
        outs.writeUTF("YOUR_USER"); // user
        outs.writeUTF("YOUR_PASSWORD"); // pwd
        outs.writeUTF("SA1");// pid
        outs.writeUTF(initDataBean.getUserType()); // 用户类型
        outs.writeUTF(initDataBean.getUserId()); // 用户ID
        outs.writeByte(58); // 交易号
        outs.writeUTF(initDataBean.getType()); // 请求类型
        outs.writeUTF(initDataBean.getCode()); // 版本
        outs.flush();
    }

    /**
     * 查询航线返回
     */
    public ResultInfo queryAirlineInStream(DataInputStream ins, SystemData systemData)
            throws Exception {
        // On success, each airline record on the wire is just a from-city and a to-city string.
        // The line number is not sent; it is assigned locally from the loop index.
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                systemData.setServerDate(ins.readUTF());// 服务器日期
                systemData.setServerTime(ins.readUTF());// 服务器时间
                systemData.setAirlineVersion(ins.readUTF());// 航线信息版本
                int nNum = ins.readInt(); // 航线的个数
                ins.readInt(); // terminal ID
                ArrayList<AirLineInfo> airlineInfos = new ArrayList<AirLineInfo>();
                for (int i = 0; i < nNum; i++) {
                    AirLineInfo airLineInfo = new AirLineInfo();
                    // The line number is the zero-based position as text, so the third record read
                    // gets "2". Numbering restarts at "0" on every call and does not depend on any
                    // server value.
                    airLineInfo.setLineNum(Integer.toString(i));
                    airLineInfo.setFromCity(ins.readUTF());
                    airLineInfo.setToCity(ins.readUTF());
                    airlineInfos.add(airLineInfo);
                }
                systemData.setAirLineInfos(airlineInfos);
            }
            break;
            case 4:
            case 9: {
                resultInfo.setCode(ins.readUTF()); // 错误代码
                resultInfo.setMessage(ins.readUTF()); // 错误信息
            }
            break;
        }
        return resultInfo;
    }

    /**
     * 查询机票订单
     */
    public void queryOrderOutStream(DataOutputStream outs,
                             FlightOrderQueryBean filightOrderQueryBean) throws IOException {
        // Writes the header with transaction code 31. The body repeats user type and id, then
        // status, pay status, order id, a begin and end date, and three condition strings. Four
        // paging ints follow, each four big-endian bytes: page number, page size, page count and
        // row count. The stream is flushed but left open.
        outs.writeUTF("hcbe_jnap"); // platform
        outs.writeUTF("0"); // interface flag
        outs.writeUTF("YOUR_USER"); // user
        outs.writeUTF("YOUR_PASSWORD"); // pwd
        outs.writeUTF("SA1");// pid
        outs.writeUTF(filightOrderQueryBean.getUserType());
        outs.writeUTF(filightOrderQueryBean.getUserId());
        outs.writeByte(31); // 交易号
        outs.writeUTF(filightOrderQueryBean.getUserType()); // 画面的用户
        outs.writeUTF(filightOrderQueryBean.getUserId());
        outs.writeUTF(filightOrderQueryBean.getStatus());
        outs.writeUTF(filightOrderQueryBean.getPayStatus());
        outs.writeUTF(filightOrderQueryBean.getOrderId());
        outs.writeUTF(filightOrderQueryBean.getBeginDate());
        outs.writeUTF(filightOrderQueryBean.getEndDate());
        outs.writeUTF(filightOrderQueryBean.getCondition());
        outs.writeUTF(filightOrderQueryBean.getConditionA());
        outs.writeUTF(filightOrderQueryBean.getConditionB());
        outs.writeInt(filightOrderQueryBean.getPageNo());
        outs.writeInt(filightOrderQueryBean.getPageSize());
        outs.writeInt(filightOrderQueryBean.getPageCount());
        outs.writeInt(filightOrderQueryBean.getRowCount());
        outs.flush();
        // Logged after flush returns. The message means the bytes left this stream's buffer, not
        // that the server accepted the query.
        Log.i("Order_Trace", " queryOrderOutStream success");
    }

    /**
     * 查询机票订单返回
     */
    public ResultInfo queryOrderInStream(DataInputStream ins,
                                  FlightOrderQueryRetBean flightOrderQueryBeanRet) throws Exception {
        // Unlike most readers, treats any nonzero code as an error carrying a code and message. On
        // 0, it copies the four paging ints back into the result bean and then reads the orders.
        // Each order is 24 strings, an optional promotion and quick-pay block, and its tickets.
        // The order list is set on the bean even when it is empty.
        ResultInfo resultInfo = new ResultInfo();
        ArrayList<FlightOrderInfo> orderInfos = new ArrayList<FlightOrderInfo>();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        if (iRtn == 0) {
            // The paging ints come back in the same order the request wrote them, so the caller
            // can compare requested and returned page values.
            flightOrderQueryBeanRet.setPageNo(ins.readInt());
            flightOrderQueryBeanRet.setPageSize(ins.readInt());
            flightOrderQueryBeanRet.setPageCount(ins.readInt());
            flightOrderQueryBeanRet.setRowCount(ins.readInt());
            int orderNum = ins.readInt();
            // The discarded int after the order count is only present when the count is positive.
            // With zero orders the payload ends right after the count, and reading the extra int
            // would consume bytes that are not there.
            if (orderNum > 0) {
                ins.readInt(); // terminal ID
                for (int i = 0; i < orderNum; i++) {
                    FlightOrderInfo orderInfo = new FlightOrderInfo();
                    orderInfo.setOrderId(ins.readUTF());
                    orderInfo.setOrderDate(ins.readUTF());
                    orderInfo.setStatus(ins.readUTF());
                    orderInfo.setPayStatus(ins.readUTF());
                    orderInfo.setStatusName(ins.readUTF());
                    orderInfo.setUserType(ins.readUTF());
                    orderInfo.setUserId(ins.readUTF());
                    orderInfo.setName(ins.readUTF());
                    // Segments and the order-type string are read into locals before being stored.
                    // Only the read order matters, because each readUTF consumes the next
                    // length-prefixed string.
                    String segments = ins.readUTF();
                    orderInfo.setSegments(segments);
                    orderInfo.setPassenger(ins.readUTF());
                    orderInfo.setEndPayTime(ins.readUTF());
                    // The twelfth string of each order is stored as the order type, whatever the
                    // local variable's name suggests.
                    String mail = ins.readUTF();
                    orderInfo.setOrderType(mail);
                    orderInfo.setAddress(ins.readUTF());
                    orderInfo.setPostcode(ins.readUTF());
                    orderInfo.setDelivery(ins.readUTF());
                    orderInfo.setOrderTime(ins.readUTF());
                    orderInfo.setMobile(ins.readUTF());
                    orderInfo.setPayMoney(ins.readUTF());
                    orderInfo.setInsuranceMONEY(ins.readUTF());
                    orderInfo.setFlag(ins.readUTF());
                    orderInfo.setLockStatus(ins.readUTF());
                    orderInfo.setMilesTotal(ins.readUTF());
                    orderInfo.setOrderCode(ins.readUTF());
                    // Sales status is the last of the 24 order strings here. The booking reply
                    // reads its order code and sales status in the opposite order.
                    orderInfo.setSalesStatus(ins.readUTF());
                    // 支付状态为0或3时还有促销和快捷支付数据
                    if (orderInfo.getPayStatus().equals("0") || orderInfo.getPayStatus().equals("3"))
                    {

                        // This block is present only when the pay status just read is "0" or "3".
                        // It holds a promotion count, a discarded int and nine strings per
                        // promotion. getPayStatus cannot be null here because readUTF never
                        // returns null.
                        int saleNum = ins.readInt();
                        ins.readInt(); // terminal ID
                        ArrayList<SalePromotion> salePromotions = new ArrayList<SalePromotion>();
                        for (int j = 0; j < saleNum; j++) {
                            SalePromotion salePromotion = new SalePromotion();
                            salePromotion.setfNumber(ins.readUTF());
                            salePromotion.setSeat(ins.readUTF());
                            salePromotion.setPayCode(ins.readUTF());
                            salePromotion.setPayMethod(ins.readUTF());
                            salePromotion.setBankCode(ins.readUTF());
                            salePromotion.setIsBand(ins.readUTF());
                            salePromotion.setIsPromotion(ins.readUTF());
                            salePromotion.setSubject(ins.readUTF());
                            salePromotion.setDescription(ins.readUTF());
                            salePromotions.add(salePromotion);
                        }
                        orderInfo.setSalePromotions(salePromotions);

                        // 快捷支付地址
                        int urlNum = ins.readInt();
                        // The quick-pay URL count has no discarded int after it, unlike the
                        // promotion count. Each entry is a single string, kept in the order
                        // received.
                        List<String> quickPayUrls = new ArrayList<String>();
                        for (int k = 0; k < urlNum; k++) {
                            quickPayUrls.add(ins.readUTF());
                        }
                        orderInfo.setQuickPayUrls(quickPayUrls);
                    }

                    // Whatever its pay status, every order ends with a ticket count, a discarded
                    // int and then 58 strings per ticket. Miscounting any field misaligns the next
                    // ticket and every order after it.
                    int ticketNum = ins.readInt();
                    ins.readInt(); // terminal ID
                    ArrayList<FlightTicketInfo> flightTicketInfos = new ArrayList<FlightTicketInfo>();
                    for (int j = 0; j < ticketNum; j++) {
                        FlightTicketInfo ticketInfo = new FlightTicketInfo();
                        // Fields from ticket id through miles follow the same order as the
                        // 49-field tickets in the booking and payment replies. Extra fields follow
                        // below.
                        ticketInfo.setTicketId(ins.readUTF());// 机票id
                        ticketInfo.setGuestName(ins.readUTF());// 乘机人
                        ticketInfo.setGuestIdType(ins.readUTF());// 乘机人证件类型
                        ticketInfo.setGuestIdNumber(ins.readUTF()); // 乘机人证件号码
                        ticketInfo.setGuestMobile(ins.readUTF());// 乘机人手机号码
                        ticketInfo.setaFrom(ins.readUTF());// AFrom三字码
                        ticketInfo.setaTo(ins.readUTF());// ATO 三字码
                        ticketInfo.setAirways(ins.readUTF());// Airways 两字码
                        ticketInfo.setfNumber(ins.readUTF());// Fnumber
                        ticketInfo.setfDate(ins.readUTF());// FDate航班日期
                        ticketInfo.setfTime(ins.readUTF());// FTime航班出发时间
                        ticketInfo.settTime(ins.readUTF());// TTime航班到达时间
                        ticketInfo.setFare(ins.readUTF());// Fare价格
                        ticketInfo.setDiscount(ins.readUTF());// Discount折扣
                        ticketInfo.setPlaneType(ins.readUTF());// PlaneType
                        ticketInfo.setOrderDate(ins.readUTF());// OrderDate 预约日期
                        ticketInfo.setOrderTime(ins.readUTF());// OrderTime 预约时间
                        ticketInfo.setOrderCode(ins.readUTF());// OrderCode 预约号码
                        ticketInfo.setPNR(ins.readUTF());// PNR
                        ticketInfo.seteTicketNO(ins.readUTF()); // eTicketNO电子客票号
                        ticketInfo.setStatus(ins.readUTF()); // 状态代码
                        ticketInfo.setOrderId(ins.readUTF()); // OrderId
                        ticketInfo.setStandardPrice(ins.readUTF());// 标准价
                        ticketInfo.setFuelTax(ins.readUTF()); // 燃油费
                        ticketInfo.setAirportTax(ins.readUTF()); // 机场建设费
                        ticketInfo.setStop(ins.readUTF()); // Stop
                        ticketInfo.setMeal(ins.readUTF()); // Meal 餐标准
                        ticketInfo.setSID(ins.readUTF()); // SID
                        ticketInfo.setSeatCode(ins.readUTF()); // SeatCode 座位
                        ticketInfo.setDelivery(ins.readUTF()); // Delivery
                        ticketInfo.setReceiver(ins.readUTF()); // Receiver 收件人姓名
                        ticketInfo.setAddress(ins.readUTF());// Address 收件地址
                        ticketInfo.setPostCode(ins.readUTF()); // PostCode 邮编
                        ticketInfo.setTICType(ins.readUTF());// Type 类型
                        ticketInfo.setPayStatus(ins.readUTF());// PayStatus支付状态
                        ticketInfo.setUserId(ins.readUTF()); // UserId 买票人ID
                        ticketInfo.setUserName(ins.readUTF()); // UserName 买票人姓名
                        ticketInfo.setMobile(ins.readUTF()); // Mobile买票人联系电话
                        ticketInfo.setfMoney(ins.readUTF());// fMoney机票票面价
                        ticketInfo.setPayMoney(ins.readUTF());// PayMoney实付金额
                        ticketInfo.setAirPLCY(ins.readUTF()); // AirPLCY 该票Id的航空政策说明
                        ticketInfo.setVendorPLCY(ins.readUTF()); // VendorPLCY该票Id的出票方政策说明
                        ticketInfo.setEndPayTime(ins.readUTF()); // EndPayTime该票的失效时刻
                        ticketInfo.setCHGROLEDESC(ins.readUTF()); // CHGROLEDESC改签政策说明
                        ticketInfo.setAirName(ins.readUTF());// AirName航空公司名称
                        ticketInfo.setSeatName(ins.readUTF());// SeatName 舱位
                        ticketInfo.setaFromTerm(ins.readUTF()); // AFromTerm出发航站楼
                        ticketInfo.setaToTerm(ins.readUTF());// AToTerm到达航站楼
                        ticketInfo.setMiles(ins.readUTF());// 里程
                        // Change status and refund status are read into locals and then stored.
                        // changeType must be read before cstatus because that is their order on
                        // the wire.
                        String changeType = ins.readUTF();// 改签状态
                        String cstatus = ins.readUTF();// 退票状态
                        ticketInfo.setChangeType(changeType);
                        ticketInfo.setCstatus(cstatus);
                        // These nine trailing fields (insurance status, three refund fields, pay
                        // method, channel and bank code) appear only in this order-query reply.
                        // The booking and payment readers end each ticket at miles.
                        ticketInfo.setBuyInsuranceStatus(ins.readUTF());//是否购买保险状态
                        ticketInfo.setFefund_price(ins.readUTF());//退票退款金额
                        ticketInfo.setFefund_fee(ins.readUTF());//退票退款手续费
                        ticketInfo.setFefund_desc(ins.readUTF());//退票退款说明
                        ticketInfo.setPay_method(ins.readUTF());//支付方式
                        ticketInfo.setPay_channel(ins.readUTF());//支付渠道
                        ticketInfo.setBank_code(ins.readUTF());//支付银行编码
                        flightTicketInfos.add(ticketInfo);

                    }
                    orderInfo.setFlightTicketInfos(flightTicketInfos);
                    orderInfos.add(orderInfo);
                }
            }
            // Set after the loop, so a read failure part way through throws before the bean sees a
            // partial order list.
            flightOrderQueryBeanRet.setFlightOrderInfo(orderInfos);
        } else {
            // Reached for every nonzero code, including ones other readers ignore. The server is
            // expected to follow any such code with an error code and message.
            resultInfo.setCode(ins.readUTF()); // 错误代码
            resultInfo.setMessage(ins.readUTF()); // 错误信息
        }
        return resultInfo;
    }

    /**
     * 查询银行
     */
    public void queryBankOutStream(DataOutputStream outs, InitDataBean initDataBean)
            throws IOException {
        // Same header and two-field body as the other code-58 requests. The bean's type and
        // version select the bank list.
        outs.writeUTF("hcbe_jnap"); // platform
        outs.writeUTF("0"); // interface flag
        outs.writeUTF("YOUR_USER"); // user
        outs.writeUTF("YOUR_PASSWORD"); // pwd
        outs.writeUTF("SA1");// pid
        outs.writeUTF(initDataBean.getUserType()); // 用户类型
        outs.writeUTF(initDataBean.getUserId()); // 用户ID
        outs.writeByte(58); // 交易号
        outs.writeUTF(initDataBean.getType()); // 请求类型
        outs.writeUTF(initDataBean.getCode()); // 版本
        outs.flush();
    }

    /**
     * 查询银行返回
     */
    public ResultInfo queryBankInStream(DataInputStream ins, SystemData systemData)
            throws Exception {
        // On code 0, reads date, time and bank-list version, a count and a discarded int. Each
        // bank record has four strings: code, name, pay type and image. The list replaces the
        // banks on systemData. Codes 4 and 9 read an error code and message.
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                systemData.setServerDate(ins.readUTF());// 服务器日期
                systemData.setServerTime(ins.readUTF());// 服务器时间
                systemData.setBankListVersion(ins.readUTF());// 银行信息版本
                int nNum = ins.readInt(); // 银行的个数
                ins.readInt(); // terminal ID
                ArrayList<BankInfo> bankInfos = new ArrayList<BankInfo>();
                for (int i = 0; i < nNum; i++) {
                    BankInfo bankInfo = new BankInfo();
                    bankInfo.setBankCode(ins.readUTF()); // code
                    bankInfo.setBankName(ins.readUTF());
                    bankInfo.setPayType(ins.readUTF());
                    bankInfo.setBankImage(ins.readUTF());
                    bankInfos.add(bankInfo);
                }
                systemData.setBankInfos(bankInfos);
            }
            break;
            case 4:
            case 9: {
                resultInfo.setCode(ins.readUTF()); // 错误代码
                resultInfo.setMessage(ins.readUTF()); // 错误信息
            }
            break;
        }
        return resultInfo;
    }

    /**
     * 查询支付方式
     */
    public void queryPayTypeOutStream(DataOutputStream outs, InitDataBean initDataBean)
            throws IOException {
        // Same header and body layout as the other code-58 requests. This one asks for the payment
        // types the bean's type and version select.
        outs.writeUTF("hcbe_jnap"); // platform
        outs.writeUTF("0"); // interface flag
        outs.writeUTF("YOUR_USER"); // user
        outs.writeUTF("YOUR_PASSWORD"); // pwd
        outs.writeUTF("SA1");// pid
        outs.writeUTF(initDataBean.getUserType()); // 用户类型
        outs.writeUTF(initDataBean.getUserId()); // 用户ID
        outs.writeByte(58); // 交易号
        outs.writeUTF(initDataBean.getType()); // 请求类型
        outs.writeUTF(initDataBean.getCode()); // 版本
        outs.flush();
    }

    /**
     * 查询支付方式返回
     */
    public ResultInfo queryPayTypeInStream(DataInputStream ins, SystemData systemData)
            throws Exception {
        // Success payload: date, time, pay-type version, a count and a discarded int, then three
        // strings per product (pay code, pay name and status). The list replaces the products on
        // systemData.
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                systemData.setServerDate(ins.readUTF());// 服务器日期
                systemData.setServerTime(ins.readUTF());// 服务器时间
                systemData.setPayTypeVersion(ins.readUTF());// 支付方式信息版本
                int nNum = ins.readInt(); // 支付方式的个数
                ins.readInt(); // terminal ID
                ArrayList<PayProduct> payProducts = new ArrayList<PayProduct>();
                for (int i = 0; i < nNum; i++) {
                    PayProduct payProduct = new PayProduct();
                    payProduct.setPayCode(ins.readUTF()); // 支付代码
                    payProduct.setPayName(ins.readUTF()); // 支付名称
                    payProduct.setStatus(ins.readUTF());
                    payProducts.add(payProduct);
                }
                systemData.setPayProducts(payProducts);
            }
            break;
            case 4:
            case 9: {
                resultInfo.setCode(ins.readUTF()); // 错误代码
                resultInfo.setMessage(ins.readUTF()); // 错误信息
            }
            break;
        }
        return resultInfo;
    }


	  /**
	   * Reads the incremental update reply. Unlike every other reader here, the server date and
	   * time come before the return code, so those two strings are consumed even for error
	   * replies. Code 2 carries upgrade fields only. Code 1 carries an upgrade URL and
	   * description. Code 0 carries the same upgrade fields plus a count of typed update blocks.
	   * Each block begins with a type string that selects how it is parsed.
	   */
	  public ResultInfo systemDataUpdateInStream(DataInputStream in, SystemDataUpdateInfo systemDataUpdateInfo) throws Exception{
    	{
	    	// These two reads must stay ahead of readInt below. Moving them after the return code
	    	// would read the date's length bytes as part of the code.
	    	systemDataUpdateInfo.setServerDate(in.readUTF());
			systemDataUpdateInfo.setServerTime(in.readUTF());
    	}

    	ResultInfo resultInfo = new ResultInfo();
    	int iRtn = in.readInt();
        Log.i("44444444444","------------>"+iRtn);
        resultInfo.setiRtn(iRtn);
        // The return code is copied to both the ResultInfo and the update bean, so code holding
        // only the bean can still branch on it.
        systemDataUpdateInfo.setiRtn(iRtn);

    	switch (iRtn) {
		// Code 2 has an int upgrade flag, the URL and description strings, and an int member-error
		// value, with no blocks after them.
		case 2:
			systemDataUpdateInfo.setIsUpgrade(in.readInt());
			systemDataUpdateInfo.setUpgradeUrl(in.readUTF());
			systemDataUpdateInfo.setUpgradeDes(in.readUTF());
			systemDataUpdateInfo.setMemberError(in.readInt());
			break;
		// Codes 4 and 9 are handled the same way in separate branches: error code, then message.
		case 4:
		    resultInfo.setCode(in.readUTF());
		    resultInfo.setMessage(in.readUTF());
		    break;
		case 9:
		    resultInfo.setCode(in.readUTF());
		    resultInfo.setMessage(in.readUTF());
		    break;
		// Code 1 has two strings. The first, held in a local named for a version, is stored as the
		// upgrade URL. The second is stored as the description.
		case 1:
			String downloadSoftwareVersion = in.readUTF();
			String updateDes = in.readUTF();
			systemDataUpdateInfo.setUpgradeUrl(downloadSoftwareVersion);
			systemDataUpdateInfo.setUpgradeDes(updateDes);
			break;
		case 0:
			 // Code 0 starts with the block count, then the same four upgrade fields as code 2,
			 // and only then the blocks. num must be read first because that is its position on
			 // the wire.
			 int num = in.readInt();
			 systemDataUpdateInfo.setIsUpgrade(in.readInt());
			 systemDataUpdateInfo.setUpgradeUrl(in.readUTF());
			 systemDataUpdateInfo.setUpgradeDes(in.readUTF());
			 systemDataUpdateInfo.setMemberError(in.readInt());
			for (int i = 0; i < num; i++) {
				// The type is matched with equals on exact text. A type missing from this chain
				// consumes only its name. The next iteration would then read the following field
				// as a type, so every type the server sends must be handled here.
				String updateType = in.readUTF();
				// Each block starts with its version string, a record count and an unused int;
				// blocks whose data is not kept are read and discarded.
				if (updateType.equals("1")) {
					// The airway version is stored before the records. The version survives even
					// if a later read in this block throws.
					String airWayVersion = in.readUTF();
					systemDataUpdateInfo.setAirwayVersion(airWayVersion);

					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirwayInfo> airwayInfoList = new ArrayList<AirwayInfo>();
					for (int j = 0; j < numUnit; j++) {
						AirwayInfo airwayInfo = new AirwayInfo();
						// Incremental airway records have an update code before the three fields
						// that queryAirwayInStream reads. There are four strings per record here.
						airwayInfo.setUpdateCode(in.readUTF());
						airwayInfo.setCode(in.readUTF());
						airwayInfo.setsName(in.readUTF());
						airwayInfo.setName(in.readUTF());
						airwayInfoList.add(airwayInfo);
					}
					systemDataUpdateInfo.setAirwayInfos(airwayInfoList);
				} else if (updateType.equals("2")) {
					// Type "2" has a version, a count, a discarded int, and three strings per
					// record, none of which is kept.
					in.readUTF();
					int numUnit = in.readInt();
					in.readInt();

					for (int j = 0; j < numUnit; j++) {
						in.readUTF();
						in.readUTF();
						in.readUTF();
					}
				} else if (updateType.equals("3")) {
					// The airport block follows the same pattern: version, count, discarded int,
					// then the records.
					String airCityVersion = in.readUTF();
					systemDataUpdateInfo.setAirCityVersion(airCityVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirCityInfo> airCityInfoList = new ArrayList<AirCityInfo>();
					for (int j = 0; j < numUnit; j++) {
						AirCityInfo airCityInfo = new AirCityInfo();
						// Incremental airport records have a leading type string, eight strings in
						// all. The full airport reply sends seven.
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
					// Type "4" records are eight strings each. Every one is read and dropped to
					// keep the stream aligned.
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
					// The airline block stores its version and then reads the line records.
					String airlineVersion = in.readUTF();
					systemDataUpdateInfo.setAirlineVersion(airlineVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirLineInfo> airLineInfoList = new ArrayList<AirLineInfo>();
					for (int j = 0; j < numUnit; j++) {
						AirLineInfo airLineInfo = new AirLineInfo();
						// Incremental airline records are type, from city and to city. No line
						// number is assigned here, unlike queryAirlineInStream.
						airLineInfo.setType(in.readUTF());
						airLineInfo.setFromCity(in.readUTF());
						airLineInfo.setToCity(in.readUTF());
						airLineInfoList.add(airLineInfo);
					}
					systemDataUpdateInfo.setAirLineInfos(airLineInfoList);
				} else if (updateType.equals("6")) {
					// The bank block stores its version and then reads five-field records.
					String bankListVersion = in.readUTF();
					systemDataUpdateInfo.setBankListVersion(bankListVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<BankInfo> bankInfoList = new ArrayList<BankInfo>();
					for (int j = 0; j < numUnit; j++) {
						BankInfo bankInfo = new BankInfo();
						// A leading type string is followed by the four bank fields that
						// queryBankInStream reads.
						bankInfo.setType(in.readUTF());
						bankInfo.setBankCode(in.readUTF());
						bankInfo.setBankName(in.readUTF());
						bankInfo.setPayType(in.readUTF());
						bankInfo.setBankImage(in.readUTF());
						bankInfoList.add(bankInfo);
					}
					systemDataUpdateInfo.setBankInfos(bankInfoList);
				} else if (updateType.equals("7")) {
					// The pay-type block stores its version and then reads four-field records.
					String payTypeVersion = in.readUTF();
					systemDataUpdateInfo.setPayTypeVersion(payTypeVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PayProduct> payProductList = new ArrayList<PayProduct>();
					for (int j = 0; j < numUnit; j++) {
						PayProduct payProduct = new PayProduct();
						// A type string is followed by pay code, pay name and status, one field
						// more than queryPayTypeInStream reads.
						payProduct.setType(in.readUTF());
						payProduct.setPayCode(in.readUTF());
						payProduct.setPayName(in.readUTF());
						payProduct.setStatus(in.readUTF());
						payProductList.add(payProduct);
					}
					systemDataUpdateInfo.setPayProducts(payProductList);
				} else if (updateType.equals("8")) {
					// The form block stores its version. Each form then carries its own nested
					// list of fields.
					String formVersion = in.readUTF();
					systemDataUpdateInfo.setFormVersion(formVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<FormInfo> formInfoList = new ArrayList<FormInfo>();
					for (int j = 0; j < numUnit; j++) {
						FormInfo formInfo = new FormInfo();
						// Each form reads type, pay type and bank code, then its own field count
						// and discarded int. Each field is six strings. queryFormInStream reads
						// only the pay type before the field count.
						formInfo.setType(in.readUTF());
						formInfo.setPayType(in.readUTF());
						formInfo.setBankCode(in.readUTF());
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
					// Type "10" records are five strings each and type "11" records are six. All
					// are read and dropped.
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
					// The RSA block stores its version first.
					String RSAVersion = in.readUTF();
					systemDataUpdateInfo.setRsaVersion(RSAVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<RSAInfo> rsaInfos = new ArrayList<RSAInfo>();
					for (int k = 0; k < numUnit; k++) {
						RSAInfo rsaInfo = new RSAInfo();
						// Each incremental RSA record has four strings: type, flag, E and N,
						// stored as received. queryRSAInStream reads the same record without the
						// leading type.
						rsaInfo.setType(in.readUTF());
						rsaInfo.setFlag(in.readUTF());
						rsaInfo.setE(in.readUTF());
						rsaInfo.setN(in.readUTF());
						rsaInfos.add(rsaInfo);
					}
					systemDataUpdateInfo.setRsaInfos(rsaInfos);
				} else if (updateType.equals("COMMON")) {
					// COMMON has no record count. After the version it discards one int and reads
					// twelve strings: prompt, hot line, seven insurance strings, then card help,
					// card failure and SMS-friend text.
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
					// Sss_info is not on the wire. It is set to an empty string here, as
					// queryCommonInStream also does.
					systemDataUpdateInfo.setSss_info("");
					systemDataUpdateInfo.setInsuranceInfo(insuranceInfo);
				} else if (updateType.equals("MEMBER")) {
					// MEMBER is a single record with no count and no discarded int. After the
					// version come the member fields in the same order loginInStream uses from
					// user type through Ffpchecked, with no time stamps before them and no friend
					// list after.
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
					// Sex and public state are four-byte ints between string fields. Reading
					// either with readUTF would take the int's bytes as a length and misalign
					// every later field.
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
					// Three check-flag ints follow the parent id in a row. They are the only other
					// ints in the member record besides sex, public state and Ffpchecked.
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
					// Ffpchecked is an int and ends the member record in this block.
					memberInfo.setFfpchecked(in.readInt());
					systemDataUpdateInfo.setMemberInfo(memberInfo);
				} else if (updateType.equals("MEMBER_FRIENDS")) {
					// The friends block replaces the phone book with the list below and stores its
					// version.
					String phoneBookVersion = in.readUTF();
					systemDataUpdateInfo.setPhoneBookVersion(phoneBookVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PhoneBook> phoneBookList = new ArrayList<PhoneBook>();
					for (int j = 0; j < numUnit; j++) {
						PhoneBook phoneBook = new PhoneBook();
						// Friend entries in update blocks have a leading type string, six strings
						// in all. The login, activation and OAuth replies send five-string
						// entries.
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
					// The pay-channel block stores its version and three-string records.
					String payChannelVersion = in.readUTF();
					systemDataUpdateInfo.setPayChannelVersion(payChannelVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PayChannel> payChannelList = new ArrayList<PayChannel>();
					for (int j = 0; j < numUnit; j++) {
						PayChannel payChannel = new PayChannel();
						// Each record is update type, channel code and channel name.
						// queryPayChannelInStream reads the same record without the update type.
						payChannel.setUpdateType(in.readUTF());
						payChannel.setChannelCode(in.readUTF());
						payChannel.setChannelName(in.readUTF());
						payChannelList.add(payChannel);
					}
					systemDataUpdateInfo.setPayChannels(payChannelList);
				} else if (updateType.equals("PAY_CODE_METHOD_BANK_REL")) {
					// The channel-link block stores its version and four-string records.
					String payChannelLinkVersion = in.readUTF();
					systemDataUpdateInfo.setPayChannelLinkVersion(payChannelLinkVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<PayChannelLink> payChannelLinkList = new ArrayList<PayChannelLink>();
					for (int j = 0; j < numUnit; j++) {
						PayChannelLink payChannelLink = new PayChannelLink();
						// Each record is update type, channel code, pay method and bank code.
						payChannelLink.setUpdateType(in.readUTF());
						payChannelLink.setPayChannelCode(in.readUTF());
						payChannelLink.setPayMethod(in.readUTF());
						payChannelLink.setBankCode(in.readUTF());
						payChannelLinkList.add(payChannelLink);
					}
					systemDataUpdateInfo.setPayChannelLinks(payChannelLinkList);
				}else if(updateType.equals("AIRPORT_TRANSPORTATION")){
					// AIRPORT_TRANSPORTATION is nested. It has a version, an outer count and a
					// discarded int. Each entry has three strings and an inner count with no
					// discarded int, then twelve strings per inner item. Nothing is kept.
					in.readUTF();
					int numAirPort=in.readInt();
					in.readInt();
					for(int j=0;j<numAirPort;j++){
						in.readUTF();
						in.readUTF();
						in.readUTF();
						// The inner count has no trailing int. Adding an extra read here would
						// swallow the first four bytes of the first inner string.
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
					// The aircraft block stores its version. Ten strings follow per record.
					String airCraftVersion = in.readUTF();
					systemDataUpdateInfo.setAirCraftVersion(airCraftVersion);
					int numUnit = in.readInt();
					in.readInt();
					ArrayList<AirCraft> airCraftList = new ArrayList<AirCraft>();
					for (int j = 0; j < numUnit; j++) {
						AirCraft airCraft = new AirCraft();
						// Each incremental aircraft record starts with an update type ahead of the
						// nine fields that queryAirCraftInStream reads.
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
	     * Uses the same header-and-body layout as the other code-58 requests, though its fixed
	     * header strings differ. The code is written as the char ':', which is 58 (0x3A), so the
	     * byte on the wire matches theirs.
	     */
	    public void queryFormOutStream(DataOutputStream out, InitDataBean initData) throws IOException {
	        out.writeUTF("hcbe_jnap");
	        out.writeUTF("0");
	        out.writeUTF("TELVIREX");
	        out.writeUTF("DEMOUSER");
	        out.writeUTF("SA1");
	        out.writeUTF(initData.getUserType());
	        out.writeUTF(initData.getUserId());
	        // writeByte receives the char widened to int 58, and its low eight bits go out as one
	        // byte.
	        out.writeByte(':');
	        out.writeUTF(initData.getType());
	        out.writeUTF(initData.getCode());
	        out.flush();
	    }



	/*
	 * 取表单
	 */
	public ResultInfo queryFormInStream(DataInputStream inputStream,
			SystemData sysbean) throws Exception {
		// 返回的结果
		int iRtn;

		// On code 0, reads date, time and form version, a form count and a discarded int. Each
		// form has a pay type, a field count, another discarded int and six strings per field. The
		// form list replaces the one on sysbean. Codes 4 and 9 read an error code and message.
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
				// Each form's field count has its own discarded int, just as the outer form count
				// does. Dropping either read shifts the fields that follow.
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
					// Sequence is the sixth string of each field. It is stored as text, and no
					// ordering is applied while reading.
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
		// Same header and two-field body as the other code-58 requests. The bean's type and
		// version select the RSA data.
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

		// Success payload: date, time and RSA version, a count and a discarded int, then three
		// strings per record (flag, E and N). The new list replaces sysbean's RSA list.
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
		// Same header and body layout as the other code-58 requests. This one asks for the common
		// system information.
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

		// Success payload: date, time and common version, one discarded int, then twelve strings.
		// These are prompt, hot line, seven insurance strings, card help, card failure and
		// SMS-friend text. No record count is sent.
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
			// Sss_info is not part of the reply. It is reset to an empty string on each successful
			// read.
			sysbean.setSss_info("");
			sysbean.setInsuranceInfo(insuranceInfo);
			// sms_friend was just filled by readUTF, which never returns null, so Log.i always
			// gets a non-null message here.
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
		// Same header and body as the other code-58 requests. The bean selects the payment channel
		// list.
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

		// Success payload: date, time and channel version, a count and a discarded int, then two
		// strings per channel (code and name). The list replaces sysbean's channels.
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
		// Same header and body as the other code-58 requests. The bean selects the
		// channel-to-method-and-bank table.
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

		// Success payload: date, time and link version, a count and a discarded int, then three
		// strings per link (channel code, pay method and bank code).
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
		// Same header and body as the other code-58 requests. The bean selects the aircraft list.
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

		// Success payload: date, time and aircraft version, a count and a discarded int, then nine
		// strings per aircraft. The list replaces sysbean's aircraft.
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
		// Transaction code 25. The body is an int type followed by account, SMS check code and new
		// password. The stream is closed after flushing, which also closes whatever it wraps, so
		// nothing more can be written through it afterward.
		outputStream
				.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("YOUR_USER_ID");
		outputStream.writeUTF("YOUR_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(passwordRecoveryBean.getUserType());
		outputStream.writeUTF(passwordRecoveryBean.getUserId());
		outputStream.writeByte(25);
		// The type goes out as a four-byte int, not a string, so the server reads four bytes here
		// before the account's length prefix.
		outputStream.writeInt(passwordRecoveryBean.getType());
		outputStream.writeUTF(passwordRecoveryBean.getAccount());
		outputStream.writeUTF(passwordRecoveryBean.getCheckCode());// 短信验证码
		outputStream.writeUTF(passwordRecoveryBean.getNewPassword());
		outputStream.flush();
		// Closing here ends the caller's use of this output stream. Any later write on it throws
		// IOException.
		closeOutputStream(outputStream);
	}

	/*
	 * 获取密码找回信息
	 */
	public ResultInfo passwordRecoveryInputStream(DataInputStream inputStream,
			MemberInfo memberInfo) throws Exception {
		// 返回的结果
		int iRtn;

		// On code 0, reads only a time stamp into memberInfo. Codes 4 and 9 read an error code and
		// message. The input stream is closed before a normal return.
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
		// Runs only on a normal return. If a read above throws, the exception propagates and this
		// stream is not closed here.
		closeInputStream(inputStream);
		return info;
	}

	/*
	 * 申请短信验证码
	 */
	public void checkCodeOutputStream(DataOutputStream outputStream,
			CheckCodeBean checkCodeBean) throws IOException {
		// Transaction code 18. The body is two ints, type and connect type, followed by the
		// account string. The stream is closed after flushing.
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

		// Reads only the return code. No error code or message is read even for 4 or 9, and any
		// bytes the server sent after the code are left unread when the stream is closed.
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
		// Transaction code 62. The user id is written twice, once in the header and once in the
		// body after the int type. Check code, new password and account follow. The stream is
		// closed after flushing.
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

		// On code 0, reads time stamp, friend stamp and the full member record, then a friend
		// count with no discarded int and five strings per friend. The list replaces memberInfo's
		// phone books. Codes 4 and 9 read an error code and message. The stream is closed on
		// normal return.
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
			// Sex and public state are ints in the middle of the string fields. The same holds in
			// every member record this class reads.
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
			// The friend count follows Ffpchecked directly. There is no TimeMark string here,
			// unlike loginInStream.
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
		// Closed only when no read threw. A truncated reply propagates its EOFException with the
		// stream still open.
		closeInputStream(inputStream);
		return info;
	}

	/*
	 * 查询里程
	 */
	public void queryFlightMileageOutStream(DataOutputStream outputStream,
			FlightMileageQueryBean flightMileageQueryBean) throws IOException {
		// Transaction code 17. The body is user id, card code and card password. The stream is
		// closed after flushing.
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



	//memberQueryFlightMileage Receive
	public ResultInfo queryFlightMileageInStream( DataInputStream inStream, FlightMileageQueryResult flightMileageRet)
			throws Exception {

		// On code 0, reads nine mileage strings in fixed order: club, partner, promotion, bonus,
		// consumption, expired, balance, total and segment count. Codes 4 and 9 read an error code
		// and message. The stream is closed on normal return.
		ResultInfo resultInfo = new ResultInfo();
		Integer iRtn = null;
		// The Integer local is unboxed by the switch. readInt yields a primitive, so it is never
		// null by the time the switch runs.
		iRtn = inStream.readInt();
		Log.v("Dev_Trace", "queryFlightMileageInStream ++++++++ iRtn ="
				+ iRtn + "++++++++");
		resultInfo.setiRtn(iRtn);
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
		closeInputStream(inStream);
		return resultInfo;
	}

	//===========memberQueryBook Send=========
	public void memberQueryBookOutputStream(DataOutputStream outStream, FriendBookBean friendBean)
					throws IOException {
		// Transaction code 15. The body is the user id and the address-book id. The stream is
		// closed after flushing.
		outStream.writeUTF("hcbe_jnap"); // WebService名称
		outStream.writeUTF("0"); // 服务版本号
		outStream.writeUTF("EXAMPLECORP"); // 公司名称
		outStream.writeUTF("YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF("SA1"); // 系统编号
		outStream.writeUTF((String) friendBean.getUserType()); // 用户类型
		outStream.writeUTF((String) friendBean.getUserId()); // 用户登陆账号
		outStream.writeByte((byte) 15); // 功能标识
		outStream.writeUTF((String) friendBean.getUserId());
		outStream.writeUTF((String) friendBean.getBookId()); // 通讯录id
		outStream.flush();
		closeOutputStream(outStream);
	}

	//==============memberQueryBook Receive==================	
	public ResultInfo memberQueryBookInputStream(DataInputStream inStream,
			MemberInfo memberInfo) throws Exception {
		// On code 0, reads a friend count with no discarded int, then five strings per friend. The
		// resulting list replaces memberInfo's phone books. Codes 4 and 9 read an error code and
		// message. The stream is closed on normal return.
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
			// A negative count throws IOException before any list is stored. Only this reader and
			// the book-save and category readers check for that; elsewhere a negative count just
			// runs zero iterations.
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

	//===========memberBookSave Send===========
	public void memberBookSaveOutputStream(DataOutputStream outStream, FriendBookBean friendBean)
					throws IOException {
		// Transaction code 16. The body sends user id, book id, name, id type, id number and
		// mobile, in that order. The reply lists entries as id, name, mobile, id type and id
		// number, a different order.
		outStream.writeUTF("hcbe_jnap"); // WebService名称
		outStream.writeUTF("0"); // 服务版本号
		outStream.writeUTF("EXAMPLECORP"); // 公司名称
		outStream.writeUTF("YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF("SA1"); // 系统编号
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
		// On code 0, reads time stamp and friend stamp, then the full friend list as a count and
		// five strings each. The list replaces memberInfo's phone books. The stream is closed on
		// normal return.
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
			// A negative count is rejected before the loop, so no partial list replaces the phone
			// books.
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
		// Transaction code 57. The body is the web id and the parent code. The stream is closed
		// after flushing.
		outStream.writeUTF("hcbe_jnap"); // WebService名称
		outStream.writeUTF("0"); // 服务版本号
		outStream.writeUTF("EXAMPLECORP"); // 公司名称
		outStream.writeUTF("YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF("SA1"); // 系统编号
		outStream.writeUTF((String) categoryBean.getUserType()); // 用户类型
		outStream.writeUTF((String) categoryBean.getUserId()); // 用户登陆账号
		outStream.writeByte((byte) 57); // 功能标识
		outStream.writeUTF((String) categoryBean.getWebId());// 网站ID
		outStream.writeUTF((String) categoryBean.getCode());// 上级代码
		outStream.flush();
		closeOutputStream(outStream);
	}

	//===========CategoryQuery Receive===========
	public ResultInfo CategoryQueryInputStream(DataInputStream inStream,ArrayList<FlightCateGoryResult> CateAlist)
					throws Exception {
		// On code 0, reads a count (negative counts throw IOException) and four strings per
		// category: type, id, name and parent id. Entries are appended to the caller's list, so
		// anything already in it stays. The stream is closed on normal return.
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
		// Skips null. Closing a DataOutputStream flushes it and then closes the stream it wraps.
		// An IOException from close propagates to the caller.
		if (outStream != null) {
			outStream.close();
		}
	}
	//==========关闭输入流===========
	public void closeInputStream(DataInputStream inStream)
			throws IOException {
		// Skips null. Closing a DataInputStream also closes the stream it wraps. Unread bytes are
		// simply dropped.
		if (inStream != null) {
			inStream.close();
		}
	}

		//注册 Send
	public void registerOutputStream(DataOutputStream outStream,
								MemberRegisterBean mRegisterBean) throws IOException {
			// Transaction code 1. Header user type and user id are sent as empty strings. The body
			// has 23 strings, sex and public state as ints, then four more strings and Ffpchecked
			// as an int. The stream is flushed but not closed.
			outStream.writeUTF("hcbe_jnap"); // WebService名称
			outStream.writeUTF("0"); // 服务版本号
			outStream.writeUTF("EXAMPLECORP"); // 公司名称
			outStream.writeUTF("YOUR_COMPANY_KEY"); // 公司密钥
			outStream.writeUTF("SA1"); // 系统编号
			// 注册时没有用户名密码
			outStream.writeUTF(""); // 用户类型
			// An empty string still takes two bytes, a zero length, so the header keeps its usual
			// seven-string shape.
			outStream.writeUTF(""); // 用户登陆账号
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
			// Sex and public state go out as four-byte ints between string fields. Changing their
			// type would shift everything after them for the server.
			outStream.writeInt(mRegisterBean.getSex());
			outStream.writeInt(mRegisterBean.getPubState());
	
			outStream.writeUTF((String) mRegisterBean.getPhone());
			outStream.writeUTF((String) mRegisterBean.getBirthday());
			outStream.writeUTF((String) mRegisterBean.getVendorType());
			outStream.writeUTF((String) mRegisterBean.getVendorId());
	
			outStream.writeUTF((String) mRegisterBean.getCardType());
			outStream.writeUTF((String) mRegisterBean.getMemberId());
			outStream.writeUTF((String) mRegisterBean.getFfppass());
			// Ffpchecked is an int and ends the body.
			outStream.writeInt(mRegisterBean.getFfpchecked());			
			outStream.flush();
	
		}
	
			//注册Receive
	public ResultInfo registerInStream(DataInputStream inStream,
					MemberInfo registerInfo) throws Exception {
				// On code 0, reads time stamp, friend stamp and the full member record in the same
				// order as memberActivatedInputStream. Codes 4 and 9 read an error code and
				// message. The stream is left open.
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
					
					// No friend list is sent in this reply. An empty list is stored instead, so
					// later code sees a non-null phone book right after registration.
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
		// Transaction code 3. The body holds version, user id, real name, id fields, contact
		// fields, setup and nickname. Sex and public state follow as ints, then phone, birthday,
		// password, card type, member id and the frequent-flyer password. The stream is flushed
		// but left open.
		outStream.writeUTF("hcbe_jnap"); // WebService名称
		outStream.writeUTF("0"); // 服务版本号
		outStream.writeUTF("EXAMPLECORP"); // 公司名称
		outStream.writeUTF("YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF("SA1"); // 系统编号
		outStream.writeUTF((String) mChangeBean.getUserType()); // 用户类型
		outStream.writeUTF((String) mChangeBean.getUserid()); // 用户登陆账号
		outStream.writeByte((byte) 3); // 功能标识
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
		// These two ints are the only non-string fields in this body. The server reads four bytes
		// for each.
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
		// On code 0, reads a time stamp but no friend stamp, then the member fields from user type
		// through Ffpchecked. No friend list follows. Codes 4 and 9 read an error code and
		// message. The stream is left open.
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
		// The transaction code comes from the bean rather than a constant. The cast to byte and
		// writeByte keep only its low eight bits. The body is just the user id.
		outStream.writeUTF("hcbe_jnap"); // WebService名称
		outStream.writeUTF("0"); // 服务版本号
		outStream.writeUTF("EXAMPLECORP"); // 公司名称
		outStream.writeUTF("YOUR_COMPANY_KEY"); // 公司密钥
		outStream.writeUTF("SA1"); // 系统编号
		outStream.writeUTF((String) rBean.getUserType()); // 用户类型
		outStream.writeUTF((String) rBean.getUserId()); // 用户登陆账号
		outStream.writeByte((byte) rBean.getTradecode()); // 功能标识
		outStream.writeUTF((String) rBean.getUserId()); // 用户号码
		outStream.flush();
	}





	/**
	 * 优惠码
	 */
	public ResultInfo recommendInStream(DataInputStream inputStream,
			RecommendReslut recommendReslut) throws Exception {
		
		
		// On code 0, reads a time stamp and a recommend code into recommendReslut. Codes 4 and 9
		// read an error code and message. Other codes read nothing.
		ResultInfo result = new ResultInfo();
		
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
		// The transaction code comes from the bean. User type and id appear in both header and
		// body, followed by name, mobile, email, caption and content. The stream is flushed but
		// left open.
		outputStream.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("ACMECORP");
		outputStream.writeUTF("SAMPLECHANNEL");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(cBean.getUsertype());
		outputStream.writeUTF(cBean.getUserid());
		outputStream.writeByte(cBean.getTradecode());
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
		// A successful reply carries no payload after the code. Only 4 and 9 read an error code
		// and message.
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
		// Transaction code 0. The body is version, mobile, password, IMEI, SIM, user key, ydsys,
		// and the client's date and time strings. The stream is flushed but not closed.
		outputStream.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("ACMECORP");
		outputStream.writeUTF("SAMPLECHANNEL");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(mMemberLoginBean.getUserType());
		outputStream.writeUTF(mMemberLoginBean.getUserId());
		// 0x00 writes the single byte zero as the login transaction code.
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
			// Transaction code 20. The body starts with a version literal and the trip-type int.
			// The search fields follow in order: transfer code, from city, airline name, airways,
			// to city, discount, fare, from date, flight number, from time, order index, plane
			// type, back date, back time and channel id. The header string is repeated, then seat
			// class type and user id. The stream is closed at the end.
			outputStream.writeUTF("hcbe_jnap");
			outputStream.writeUTF("0");
			outputStream.writeUTF("ACMECORP");
			outputStream.writeUTF("SAMPLECHANNEL");
			outputStream.writeUTF("SA1");
			outputStream.writeUTF(mFlightQueryBean.getUserType());
			outputStream.writeUTF(mFlightQueryBean.getUserId());
			outputStream.writeByte(20);
			// 操作码
			outputStream.writeUTF("SA1 V3.13.00");
			// 版本
			outputStream.writeInt(mFlightQueryBean.getAirType());
			// 航程类型
			outputStream.writeUTF(mFlightQueryBean.getaChangeCode());
			// 三字码
			outputStream.writeUTF(mFlightQueryBean.getFromCity());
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

			// The user id ends the body even though the header already carried it.
			outputStream.writeUTF(mFlightQueryBean.getUserId());

			outputStream.flush();
			closeOutputStream(outputStream);
	}

	/**
	 * Code 0 returns one or two legs of flights with nested seats. Code 2 returns three candidate
	 * city lists (from, to and transfer), each entry a code and a name stored in a FlightInfo.
	 * Codes 4 and 9 read an error code and message. The stream is closed on normal return.
	 */
	public ResultInfo queryFlightInputStream(DataInputStream inputStream,FlightQueryResult flightQueryResult) throws Exception {
		ResultInfo result = new ResultInfo();
		
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		Log.v("Dev_Trace", "++++++++ queryFlightInputStream  ret = "+iRtn);
		switch (iRtn) {
		case 0:
			// Six strings come first: from, to and transfer codes, then their three names. The
			// maximum ticket count int follows.
			flightQueryResult.setaFrom(inputStream.readUTF());
			flightQueryResult.setaTo(inputStream.readUTF());
			flightQueryResult.setaChange(inputStream.readUTF());
			flightQueryResult.setaFromName(inputStream.readUTF());
			flightQueryResult.setaToName(inputStream.readUTF());
			flightQueryResult.setaChangeName(inputStream.readUTF());
			flightQueryResult.setMaxTicketNum(inputStream.readInt());
			int aFromNumber = 0;
			int aToNumber = 0;
		// If either leg count read throws, the stack trace is printed and any count not yet read
		// stays 0. The method then continues with empty or shorter legs instead of failing at this
		// point.
		try {
			aFromNumber = inputStream.readInt();
			aToNumber = inputStream.readInt();
		} catch (Exception e){
			e.printStackTrace();
		}
			ArrayList<FlightInfo> fromFlightInfos = new ArrayList<FlightInfo>();
			// Each outbound flight is 21 strings, then a seat count with no discarded int, then 20
			// strings per seat. The return-leg loop below reads exactly the same shape.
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
				// The seat count has no trailing int, unlike most counts in this class.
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
					
					// The rebate id is the twentieth and last seat string. Any field added before
					// it shifts it.
					seatInfo.setFanliId(inputStream.readUTF());
					
					seatInfos.add(seatInfo);
				}
				flightInfo.setSeatInfos(seatInfos);
				fromFlightInfos.add(flightInfo);
			}
			// The outbound list is stored before the return leg is read. A failure in the return
			// leg leaves outbound flights already set on the result.
			flightQueryResult.setFromFlightInfos(fromFlightInfos);
			ArrayList<FlightInfo> toFlightInfos = new ArrayList<FlightInfo>();
			// A one-way search is expected to send 0 as the return count, which stores an empty
			// return list.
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
				// Return-leg seats have the same 20-string layout and no extra int after the
				// count.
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
		// Code 2 replies carry no flights. They contain three counted lists of city code and name
		// pairs, with no discarded int after any count.
		case 2:	
			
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
			// The third list holds transfer cities and is stored in its own field, separate from
			// the from and to lists.
			flightQueryResult.setChangeFlightInfos(changeFlitght);
			
			// Each list was set just above, so these size calls cannot meet a null list.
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
		closeInputStream(inputStream);
		return result;
	}


	// 机票预订
	public void ticketBookOutputStream(DataOutputStream outputStream,
			FlightTicketQueryBean mTicketBean) throws Exception {

		// Transaction code 21. After agent type and id, user type, id, password and check code
		// come the trip-type and cols ints. Then follow the outbound leg, the return leg when
		// getAirType() is non-zero, the search conditions, the delivery address, the passengers
		// and the contact. writeUTF cannot encode null, so every getter must return text. The
		// stream is closed at the end.
		outputStream.writeUTF("hcbe_jnap");
		outputStream.writeUTF("0");
		outputStream.writeUTF("EXAMPLECO");
		outputStream.writeUTF("YOUR_GATEWAY_PASSWORD");
		outputStream.writeUTF("SA1");
		outputStream.writeUTF(mTicketBean.getUserType());
		outputStream.writeUTF(mTicketBean.getUserId());
		outputStream.writeByte(21);
		outputStream.writeUTF(mTicketBean.getAgentType());// agentType
		outputStream.writeUTF(mTicketBean.getAgentId());// agentId
		outputStream.writeUTF(mTicketBean.getUserType());
		outputStream.writeUTF(mTicketBean.getUserId());
		outputStream.writeUTF(mTicketBean.getPassword());
		outputStream.writeUTF(mTicketBean.getCHKCode());
		// Trip type and cols are ints. Everything else in the leg blocks is a length-prefixed
		// string.
		outputStream.writeInt(mTicketBean.getAirType());
		outputStream.writeInt(mTicketBean.getCols());
		// 去程航班信息字段
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getAirName());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getfNumber());
		outputStream
				.writeUTF(mTicketBean.getFromFlightInfo().getfTime());
		// The price and discount come from the chosen seat, while timing, taxes and codes come
		// from the flight record. Both objects must be set.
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
		// Three empty strings fill fixed positions between seat code and profit. The count must
		// stay at three, or the profit and every later field shift for the server.
		outputStream.writeUTF("");
		outputStream.writeUTF("");
		outputStream.writeUTF("");
		outputStream.writeUTF(mTicketBean.getFromSeat().getProfit());
		outputStream.writeUTF(mTicketBean.getFromSeat().getRoleId());
		outputStream.writeUTF(mTicketBean.getFromSeat().getRoleDesc());
		// One more fixed empty slot sits between role description and seat name.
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
		// The outbound date comes from the search bean rather than the flight record. The return
		// block later takes the back date the same way.
		outputStream.writeUTF(mTicketBean.getFlightQueryBean().getFromDate());// 出发日期
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getaFrom());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getaTo());
		outputStream.writeUTF(mTicketBean.getFromSeat().getPmPrice());
		outputStream.writeUTF(mTicketBean.getFromSeat().getSalePrice());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo()
				.getaFromTerm());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getaToTerm());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getSourceId());
		// Miles, tax flag, buy flag, rebate money, rebate id and the last seat field end each leg.
		// A leg is 44 strings in all.
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getMiles());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getIsTax());
		outputStream.writeUTF(mTicketBean.getFromFlightInfo().getIsBuy());
		outputStream.writeUTF(mTicketBean.getFromSeat().getRebateMoney());
		outputStream.writeUTF(mTicketBean.getFromSeat().getFanliId());
		outputStream.writeUTF(mTicketBean.getFromSeat().getZhijianorhoufan());
		// Trip type 0 sends only the outbound leg. Any other value also requires getToFlightInfo
		// and getToSeat to be set, since both are dereferenced here.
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
		// The 14 search-condition strings follow in the order queryFlightOutputStream sent them,
		// starting with the transfer code.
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

		// Delivery takes four strings: mark, name, address and postcode.
		outputStream.writeUTF(mTicketBean.getPayAddress().getMark());// 邮寄地址标识
		outputStream.writeUTF(mTicketBean.getPayAddress().getName());// 配送名称
		outputStream.writeUTF(mTicketBean.getPayAddress().getAddress());// 收件
																		// 地址
		outputStream.writeUTF(mTicketBean.getPayAddress().getpostCode());// 邮编
		// The passenger count precedes four strings per passenger: name, mobile, id type and id
		// number. Each element is cast to PhoneBook, so a list holding another type throws
		// ClassCastException.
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
		// The contact name and phone come from getLinkinfo.
		outputStream.writeUTF(mTicketBean.getLinkinfo().getName());

		Log.v("booktrace", "flightTaxQueryBean.getContactName() ="
				+ mTicketBean.getContactName());
		outputStream.writeUTF(mTicketBean.getLinkinfo().getPhone());
		// The body ends with a fixed string "0" and an int 0 after the contact phone.
		outputStream.writeUTF("0");
		outputStream.writeInt(0);
		Log.v("booktrace", "flightTaxQueryBean.getContactMobile() ="
				+ mTicketBean.getContactMobile());
		outputStream.flush();
		closeOutputStream(outputStream);
	}

	// 机票预订
	public ResultInfo ticketBookInputStream(DataInputStream inputStream,
			FlightOrderInfo flightOrderInfo) throws Exception {
		// On code 0, reads and drops one string and one int, then 25 order strings. Tickets follow
		// as a count, a discarded int and 49 strings each. Promotions follow as a count, a
		// discarded int and nine strings each, then quick-pay URLs as a count only. Codes 5 and 6
		// carry lists whose last string per entry is joined into the message. The stream is closed
		// on normal return.
		ResultInfo mResultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		Log.v("Dev_Trace", " flightBookInStream ++++++++ iRtn = "
				+ iRtn + "++++++++");
		mResultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// The leading string and int are read but not kept. They must still be consumed so
			// that the order id lines up.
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
			// Here sales status is read before the order code, and TimeMark ends the record.
			// queryOrderInStream reads the order code first and has no TimeMark.
			String salesStatus = inputStream.readUTF();
			String OrderCode = inputStream.readUTF();
			String TimeMark = inputStream.readUTF();
			// The setters run only after all 25 reads succeed. A stream failure part way through
			// leaves flightOrderInfo without any of these values rather than half filled.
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

			inputStream.readInt();
			ArrayList<FlightTicketInfo> flightTickets = new ArrayList<FlightTicketInfo>();
			// Each ticket's 49 values are read into locals in wire order, then copied onto the new
			// ticket object.
			for (int i = 0; i < ticketNum; i++) {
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

				// Tickets end at miles here. The refund and payment fields that the order-query
				// reply adds are not sent.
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
			// The promotion count is followed by a discarded int. The quick-pay count below is
			// not.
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
			// Each quick-pay entry is one string, kept in the order received.
			List<String> quickPayUrls = new ArrayList<String>();
			for (int i = 0; i < urlNum; i++) {
				String url = inputStream.readUTF();

				quickPayUrls.add(url);
			}

			// The three lists are attached only after every section has been read. An exception in
			// promotions or URLs leaves the tickets unattached as well.
			flightOrderInfo.setFlightTicketInfos(flightTickets);
			flightOrderInfo.setSalePromotions(salePromotions);
			flightOrderInfo.setQuickPayUrls(quickPayUrls);

			break;
		case 4:
			String exceptionCode = inputStream.readUTF();
			String errorMessage = inputStream.readUTF();
			mResultInfo.setCode(exceptionCode);
			mResultInfo.setMessage(errorMessage);
			break;
		case 5:
			// Code 5 sends a count, then four strings per entry, of which only the fourth is kept.
			// The kept strings are joined with no separator, so entries ending in "A" and "B" give
			// "AB". No error code is set.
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
			// Code 6 follows the same pattern with three strings per entry, keeping the third. The
			// joined text becomes the message, and the code stays unset.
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
			// This branch reuses locals declared under case 4. All cases share one switch scope,
			// so assigning them here is legal even when case 4 did not run.
			exceptionCode = inputStream.readUTF();
			errorMessage = inputStream.readUTF();
			mResultInfo.setCode(exceptionCode);
			mResultInfo.setMessage(errorMessage);
			System.out.println(mResultInfo.getCode());
			System.out.println(mResultInfo.getMessage());
			break;
		default:
			break;
		}
		closeInputStream(inputStream);
		return mResultInfo;
	}


    /**
     * On code 0, reads time stamp, friend stamp and the member fields, then a TimeMark string. The
     * friend list follows as a count with no discarded int and five strings each. Codes 4 and 9
     * read an error code and message. The stream is left open for the caller.
     */
    public ResultInfo loginInStream(DataInputStream inputStream, MemberInfo memberInfo) throws Exception {
        int hint;
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = inputStream.readInt();
        Log.i("iRtn", iRtn + "");
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
        case 0: {
            // 请求成功，解析服务器返回的数据结果
            memberInfo.setTimeStamp(inputStream.readUTF());
            memberInfo.setFriendStamp(inputStream.readUTF());
            memberInfo.setUserType(inputStream.readUTF());
            memberInfo.setUserId(inputStream.readUTF());
            memberInfo.setPassword(inputStream.readUTF());
            memberInfo.setName(inputStream.readUTF());
            memberInfo.setMobile(inputStream.readUTF());
            memberInfo.setIdType(inputStream.readUTF());
            // The id type was just filled by readUTF, so Log.i gets non-null text.
            Log.i("memberInfo", memberInfo.getIdType());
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
            // TimeMark sits between Ffpchecked and the friend count only in this login reply. The
            // activation and OAuth readers go straight to the count.
            memberInfo.setTimeMark(inputStream.readUTF());
            hint = inputStream.readInt();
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
        }
            break;
        case 4:
        case 9: {
            resultInfo.setCode(inputStream.readUTF());
            resultInfo.setMessage(inputStream.readUTF());
            System.out.println(resultInfo.getCode());
            System.out.println(resultInfo.getMessage());
        }
            break;
        default: {
        }
            break;

        }
        return resultInfo;
    }

    /**
     * Transaction code 56. Header user type and id are empty strings. The body is the city name
     * and date from the bean. The stream is flushed but left open.
     */
    public void queryWeatherOutputStream(DataOutputStream outputStream, CityWeatherQueryBean queryBean)
            throws IOException {
        // 帐号信息
        outputStream.writeUTF("hcbe_jnap");
        outputStream.writeUTF("0");
        outputStream.writeUTF("EXAMPLECO");
        outputStream.writeUTF("SAMPLEUSER");
        outputStream.writeUTF("SA1");
        outputStream.writeUTF("");// userType
        outputStream.writeUTF("");// loginName

        // 协议部分
        outputStream.writeByte(56);// 功能识别码
        // 数据报体
        outputStream.writeUTF(queryBean.getCityNameString());
        outputStream.writeUTF(queryBean.getDate());

        outputStream.flush();
    }

    /**
     * On code 0, reads a count with no discarded int, then nine strings per airport weather
     * record. Records are appended to the caller's list rather than replacing it. Codes 4 and 9
     * read an error code and message.
     */
    public ResultInfo queryAirWeatherInStream(DataInputStream inputStream, ArrayList<AirWeatherInfo> airWeathers)
            throws Exception {
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = inputStream.readInt();
        Log.i("iRtn", iRtn + "");
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
        case 0: {
            int total = 0;
            total = inputStream.readInt();
            for (int i = 0; i < total; i++) {
                AirWeatherInfo airWeatherInfo = new AirWeatherInfo();
                airWeatherInfo.setCityCode(inputStream.readUTF());
                airWeatherInfo.setCityName(inputStream.readUTF());
                airWeatherInfo.setAirPortName(inputStream.readUTF());
                airWeatherInfo.setReportTime(inputStream.readUTF());
                airWeatherInfo.setType(inputStream.readUTF());
                airWeatherInfo.setTemperatre(inputStream.readUTF());
                airWeatherInfo.setVisib(inputStream.readUTF());
                airWeatherInfo.setWinddirection(inputStream.readUTF());
                airWeatherInfo.setWind(inputStream.readUTF());
                airWeathers.add(airWeatherInfo);
            }
        }
            break;
        case 4:
        case 9: {
            resultInfo.setCode(inputStream.readUTF());
            resultInfo.setMessage(inputStream.readUTF());
            System.out.println(resultInfo.getCode());
            System.out.println(resultInfo.getMessage());
        }
            break;
        default: {
        }
            break;

        }
        return resultInfo;
    }
    
    
    /**
     * Transaction code 4. The body is user id, old password and new password. The stream is
     * flushed but left open.
     */
    public void passWordChangeOutputStream(DataOutputStream outputStream, MemberPassWordChangeBean changeBeanBean)
            throws IOException {
        // 帐号信息
        outputStream.writeUTF("hcbe_jnap");
        outputStream.writeUTF("0");
        outputStream.writeUTF("EXAMPLECO");
        outputStream.writeUTF("SAMPLEUSER");
        outputStream.writeUTF("SA1");
        outputStream.writeUTF(changeBeanBean.getUserType());// userType
        outputStream.writeUTF(changeBeanBean.getUserId());// loginName

        // 协议部分
        outputStream.writeByte(4);// 功能识别码
        // 数据报体

        outputStream.writeUTF(changeBeanBean.getUserId());

        outputStream.writeUTF(changeBeanBean.getOldPass());
        outputStream.writeUTF(changeBeanBean.getPassWord());

        outputStream.flush();
    }
    
    /**
     * On code 0, reads only a new time stamp into mInfo. Codes 4 and 9 read an error code and
     * message. Other codes read nothing more.
     */
    public ResultInfo passWordChangeInStream(DataInputStream inputStream, MemberInfo mInfo)
            throws Exception {
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = inputStream.readInt();
        Log.i("iRtn", iRtn + "");
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                mInfo.setTimeStamp(inputStream.readUTF());
            }
                break;
            case 4:
            case 9: {
                resultInfo.setCode(inputStream.readUTF());
                resultInfo.setMessage(inputStream.readUTF());
                System.out.println(resultInfo.getCode());
                System.out.println(resultInfo.getMessage());
            }
                break;
            default: {
            }
                break;

        }
        return resultInfo;
    }
    
    /**
     * Transaction code 49. Header user fields are empty. The body is user id, date, flight number,
     * from and to codes, and airline code. It ends with the header string again, "1", the token
     * and an empty string. The stream is left open.
     */
    public void QueryFlightDynamicOutputStream(DataOutputStream outputStream,
            FlightNewsQueryBean flightNewsQueryBean) throws IOException {
        // 帐号信息
        outputStream.writeUTF("hcbe_jnap");
        outputStream.writeUTF("0");
        outputStream.writeUTF("EXAMPLECO");
        outputStream.writeUTF("SAMPLEUSER");
        outputStream.writeUTF("SA1");
        outputStream.writeUTF("");// userType
        outputStream.writeUTF("");// loginName

        // 协议部分
        outputStream.writeByte(49);// 功能识别码
        // 数据报体
        outputStream.writeUTF(flightNewsQueryBean.getUserId());
        outputStream.writeUTF(flightNewsQueryBean.getfDate());
        outputStream.writeUTF(flightNewsQueryBean.getfNumber());
        outputStream.writeUTF(flightNewsQueryBean.getaFrom());
        outputStream.writeUTF(flightNewsQueryBean.getaTo());
        outputStream.writeUTF(flightNewsQueryBean.getAirlineCode());
        // 协议部分
        outputStream.writeUTF("hcbe_jnap");
        outputStream.writeUTF("1");
        outputStream.writeUTF(flightNewsQueryBean.getToken());
        outputStream.writeUTF("");
        outputStream.flush();
    }
    /**
     * On code 0, reads a count, a discarded int and 15 strings per flight-status record. Records
     * are appended to the caller's list. Codes 4 and 9 read an error code and message.
     */
    public ResultInfo QueryFlightDynamicInStream(DataInputStream inputStream,
            ArrayList<FlightNewsInfo> flightNewsInfos) throws Exception {
        FlightNewsInfo fInfo = null;
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = inputStream.readInt();
        Log.i("iRtn", iRtn + "");
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                // 请求成功，解析服务器返回的数据结果
                int num = inputStream.readInt();
                inputStream.readInt();
                for (int i = 0; i < num; i++) {
                    fInfo = new FlightNewsInfo();
                    fInfo.setAirName(inputStream.readUTF());
                    fInfo.setNumber(inputStream.readUTF());
                    fInfo.setaFrom(inputStream.readUTF());
                    fInfo.setaTo(inputStream.readUTF());
                    fInfo.setAfromName(inputStream.readUTF());
                    fInfo.setAtoName(inputStream.readUTF());
                    fInfo.setFromterm(inputStream.readUTF());
                    fInfo.setToterm(inputStream.readUTF());
                    fInfo.setStatus(inputStream.readUTF());
                    fInfo.setETD(inputStream.readUTF());
                    fInfo.setETA(inputStream.readUTF());
                    fInfo.setATD(inputStream.readUTF());
                    fInfo.setATA(inputStream.readUTF());
                    // The last two strings per record are the care flag and care type, read after
                    // the four time fields.
                    fInfo.setIsCare(inputStream.readUTF());
                    fInfo.setCareType(inputStream.readUTF());
                    flightNewsInfos.add(fInfo);
                }
            }
                break;
            case 4:
            case 9: {
                resultInfo.setCode(inputStream.readUTF());
                resultInfo.setMessage(inputStream.readUTF());
                System.out.println(resultInfo.getCode());
                System.out.println(resultInfo.getMessage());
            }
                break;
            default: {
            }
                break;

        }
        return resultInfo;
    }

    /**
     * On code 0, reads a city count. Each city has a leading int that is discarded, 19 strings,
     * then a forecast count, another discarded int and seven strings per day. Cities are appended
     * to the caller's list. Codes 4 and 9 read an error code and message.
     */
    public ResultInfo queryWeatherInStream(DataInputStream inputStream,
            ArrayList<CityWhetherResult> cityWhether) throws Exception {
        ResultInfo resultInfo = new ResultInfo();

        int iRtn = inputStream.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
        case 0:
            int num = inputStream.readInt();// 国内，
            for (int j = 0; j < num; j++) {
                // This int comes before each city record rather than after the count, so it is
                // read inside the loop, once per city.
                inputStream.readInt();// 1
                CityWhetherResult cityWhetherResult = new CityWhetherResult();
                cityWhetherResult.setCity(inputStream.readUTF());
                cityWhetherResult.setTemp(inputStream.readUTF());
                cityWhetherResult.setWD(inputStream.readUTF());
                cityWhetherResult.setWS(inputStream.readUTF());
                cityWhetherResult.setWeather(inputStream.readUTF());
                cityWhetherResult.setSD(inputStream.readUTF());
                cityWhetherResult.setTime(inputStream.readUTF());
                cityWhetherResult.setCity_en(inputStream.readUTF());
                cityWhetherResult.setDate_y(inputStream.readUTF());
                cityWhetherResult.setWeek(inputStream.readUTF());
                cityWhetherResult.setIndex(inputStream.readUTF());
                cityWhetherResult.setIndex_d(inputStream.readUTF());
                cityWhetherResult.setIndex_uv(inputStream.readUTF());
                cityWhetherResult.setIndex_xc(inputStream.readUTF());
                cityWhetherResult.setIndex_tr(inputStream.readUTF());
                cityWhetherResult.setIndex_co(inputStream.readUTF());
                cityWhetherResult.setIndex_cl(inputStream.readUTF());
                cityWhetherResult.setIndex_ls(inputStream.readUTF());
                cityWhetherResult.setIndex_ag(inputStream.readUTF());
                ArrayList<WeatherInfo> weatherInfos
                        = new ArrayList<WeatherInfo>();
                // The forecast count is followed by its own discarded int before the day records.
                int weatherInfos_size = inputStream.readInt();
                inputStream.readInt();
                for (int i = 0; i < weatherInfos_size; i++) {
                    WeatherInfo weatherInfo = new WeatherInfo();
                    weatherInfo.setData(inputStream.readUTF());
                    weatherInfo.setXingqi(inputStream.readUTF());
                    weatherInfo.setTemp(inputStream.readUTF());
                    weatherInfo.setTempF(inputStream.readUTF());
                    weatherInfo.setWeather(inputStream.readUTF());
                    weatherInfo.setWind(inputStream.readUTF());
                    weatherInfo.setFl(inputStream.readUTF());
                    weatherInfos.add(weatherInfo);
                }
                cityWhetherResult.setInfos(weatherInfos);
                cityWhether.add(cityWhetherResult);
            }
            break;
        case 4:
        case 9: {
            resultInfo.setCode(inputStream.readUTF());
            resultInfo.setMessage(inputStream.readUTF());
        }
            break;
        default:
            break;
        }
        return resultInfo;
    }
    
    /**
     * Transaction code 61. The body lists the client's current version for each data set in a
     * fixed order. User id and password sit between the common version and the member version.
     * Each value is a string even where the adjacent comments describe float or int fields. The
     * stream is left open.
     */
    public void systemDataUpdateOutStream(DataOutputStream outputStream, SystemDataUpdateBean systemDataUpdateBean)
            throws IOException {
        // 帐号信息
        outputStream.writeUTF("hcbe_jnap");
        outputStream.writeUTF("0");
        outputStream.writeUTF("EXAMPLECO");
        outputStream.writeUTF("SAMPLEUSER");
        outputStream.writeUTF("SA1");
        outputStream.writeUTF(systemDataUpdateBean.getUserType());
        outputStream.writeUTF(systemDataUpdateBean.getUserId());

        // 协议部分
        outputStream.writeByte(61);// 功能识别码
        // 数据报体
        // 1.软件版本svsn string 软件版本号
        outputStream.writeUTF(systemDataUpdateBean.getSoftwareVersion());
        Log.i("44444444444", "------------>"+systemDataUpdateBean.getSoftwareVersion());
        // 2.航班信息基础basv float 航班信息基础版本号
        outputStream.writeUTF(systemDataUpdateBean.getAirwaysVersion());
        // 3.省份基础prov float 省份基础版本号
        outputStream.writeUTF(systemDataUpdateBean.getProvinceVersion());
        // 4.机场基础城市cmcv float 机场基础城市版本号
        outputStream.writeUTF(systemDataUpdateBean.getAirCityVersion());
        // 5.酒店基础城市 chtlv float 酒店基础城市版本号
        outputStream.writeUTF(systemDataUpdateBean.getHotelCityVersion());
        // 6.航空公司信息 airlvv float 航空公司版本号
        outputStream.writeUTF(systemDataUpdateBean.getAirlineVersion());
        // 7.银行列表 bankv float 银行列表版本号
        outputStream.writeUTF(systemDataUpdateBean.getBankListVersion());
        // 8.支付类型 paytv int 支付类型版本号
        outputStream.writeUTF(systemDataUpdateBean.getPayTypeVersion());
        // 9.支付方式 paybv int 支付方式版本号
        outputStream.writeUTF(systemDataUpdateBean.getPayFormVersion());
        // 10.国家地区信息 couv int 国家地区版本号
        outputStream.writeUTF(systemDataUpdateBean.getCountryVersion());
        // 11.手机支持的城市信息 cmpv int 手机支持的城市信息版本号
        outputStream.writeUTF(systemDataUpdateBean.getCityVersion());
        // 12.RSA公钥信息 rsav int RSA公钥。
        outputStream.writeUTF(systemDataUpdateBean.getRsaVersion());
        // 13.公用版本信息 cmmn sting 公用版本信息
        outputStream.writeUTF(systemDataUpdateBean.getCommonVersion());
        // 14.内部成员信息 memv bytes 内部成员信息。
        outputStream.writeUTF(systemDataUpdateBean.getUserId());
        // The password travels in this body. Like every value written here, it must be non-null
        // text.
        outputStream.writeUTF(systemDataUpdateBean.getPassword());
        outputStream.writeUTF(systemDataUpdateBean.getMemberInfoVersion());
        // 15.外部成员信息 emmv bytes 外部成员信息。
        outputStream.writeUTF(systemDataUpdateBean.getPhoneBookVersion());
        // 16.可用支付渠道 epcv bytes 可用支付渠道
        outputStream.writeUTF(systemDataUpdateBean.getPayChannelVersion());
        // 17.可用银行及支持渠道的对照表 blcv bytes 可用银行及支持渠道的对照表
        outputStream.writeUTF(systemDataUpdateBean.getPayChannelLinkVersion());
        // 18.机场与高铁车站的对照表 avmv bytes 机场与高铁车站的对照表
        outputStream.writeUTF(systemDataUpdateBean.getAirportTransportionVersion());
        // 机型字典表（jxzdb）
        outputStream.writeUTF(systemDataUpdateBean.getAirCraftVersion());

        outputStream.flush();
    }


	/**
	 * Sends the same prefix as ticketBookOutputStream with code 32. Each leg has 39 strings: it
	 * stops at the tax flag and puts the seat's fMoney where booking puts decmoney. After the 14
	 * search strings, only a closing int 1 follows. There is no address, passengers or contact.
	 * The stream is closed at the end.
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
		// The arrival time goes between plane type and airline code, matching the booking
		// request's order.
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

		// Whether the return leg is written depends on the bean's own getAirType(). The trip-type
		// int written earlier came from getFlightQueryBean() instead.
		if (flightTaxQueryBean.getAirType() != 0) {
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

		// The transfer code leads the 14 search-condition strings, in the order
		// queryFlightOutputStream used.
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
	 * On code 0, the trip type is read from the reply and written into the search bean, and that
	 * value decides whether a return-leg block follows. Each leg returns airport tax, fuel tax,
	 * signature, role id, role description and miles. These overwrite the values on the same
	 * bean's flight and seat objects. The stream is left open.
	 */
	public ResultInfo queryFlightTaxInStream(DataInputStream inputStream,
			FlightTicketQueryBean flightTaxQueryBean) throws Exception {
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		Log.i("iRtn", "" + iRtn);
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// This updates the caller's search bean in place, so the trip type stored there after
			// the call is the server's value.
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

			// Reads the value stored just above, so the reply's own trip type decides how much is
			// read, not the one the request sent.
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
		// Case 4 has no statements and falls into case 9, so both read an error code and message.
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

		// Transaction code 59. User type and id appear in header and body, followed by password,
		// delay text and the message count int. The loop writes mobile and message for the first
		// getNum() groups, so getSysGroups() must hold at least that many SysSmsGroup entries or
		// get throws. The stream is closed after flushing.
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
		// A successful reply carries nothing after the code. Codes 4 and 9 share one branch that
		// reads an error code and message.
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

		// The request is only the header and transaction code 112, with no body fields, and is
		// closed after flushing.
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

		// Transaction code 111 followed by the order id. The stream is closed after flushing.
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
		// On code 0, reads a count and five strings per rebate: account id, status, balance, and
		// valid start and end times. Entries are appended to the caller's list. Codes 4 and 9 read
		// an error code and message.
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		resultInfo.setiRtn(iRtn);

		switch (iRtn) {

		case 0: {
			// 8、结果返回数
			int col = inputStream.readInt();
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
		// Like sysRabateResultStream, but each record has four strings with no status. Reading
		// five here would swallow the next record's account id.
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		resultInfo.setiRtn(iRtn);

		switch (iRtn) {

		case 0: {
			// 8、结果返回数
			int col = inputStream.readInt();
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

		// Transaction code 36. The body is user id, contact name, telephone, address, postcode,
		// delivery, order id and the update flag. The stream is closed after flushing.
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
		// Success carries no payload. Codes 4 and 9 share a branch that reads an error code and
		// message.
		ResultInfo resultInfo = new ResultInfo();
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
		// The ticket count is taken from the list before anything else is computed. The body then
		// carries user type, id, password, change type, nature, reason, the count and each ticket
		// id cast to String. Transaction code 37.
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

		for (int i = 0; i < size; i++) {
			// 票号
			outputStream.writeUTF((String) flightTicketChangeBean.getTicketID().get(i));

		}
		// There is no separate flush, but closing a DataOutputStream flushes it first, so the
		// buffered request still goes out.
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
		// On code 0, reads a count and three strings per ticket: ticket id, change type and
		// status. Both the count and the list are stored on flightTicketChangeInfo. Codes 4 and 9
		// read an error code and message.
		ResultInfo resultInfo = new ResultInfo();
		int iRtn = inputStream.readInt();
		resultInfo.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			ArrayList<FlightTicketChangeReturn> flightTicketChangeReturns = new ArrayList<FlightTicketChangeReturn>();
			int num = inputStream.readInt();
			for (int i = 0; i < num; i++) {
				FlightTicketChangeReturn flightTicketChangeReturn = new FlightTicketChangeReturn();
				flightTicketChangeReturn.setTicketID(inputStream.readUTF());
				flightTicketChangeReturn.setChangeType(inputStream.readUTF());
				flightTicketChangeReturn.setCstatus(inputStream.readUTF());
				flightTicketChangeReturns.add(flightTicketChangeReturn);
			}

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

    /**
     * 修改支付单状态的输出流
     *
     * @throws IOException
     */
    public void resetPayStatusOutStream(DataOutputStream dos, FlightOrderPayBean obj)
            throws IOException {
        // Transaction code 66 with the order id as the only body field. The stream is closed after
        // flushing.
        dos.writeUTF("hcbe_jnap");//hcbe_jnap
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");

        dos.writeUTF(obj.getUserType());
        dos.writeUTF(obj.getUserId());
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
        // A successful reply carries nothing to read. Codes 4 and 9 read an error code and message
        // into resultInfo.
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

    public void payForTicketOutStream(DataOutputStream dos, FlightOrderPayBean obj)
            throws IOException {

        // Transaction code 39. The body is RSA flag, user type, id, password, pay money, pay type,
        // bank code, pay channel, input type, card info, order id, time mark, preferential type,
        // actual pay money and rebate ids. The stream is flushed but left open.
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

        dos.flush();


    }

    public ResultInfo payForTicketInStream(DataInputStream dis, FlightOrderInfo obj) throws Exception {

        // Codes 0, 5 and 10 share one layout: a message, a discarded int, and 23 order strings
        // with no sales status or TimeMark. Tickets follow as a count, a discarded int and 49
        // strings each. Codes 4 and 9 read an error code and message. The stream is left open.
        ResultInfo resultInfo = new ResultInfo();
        int rtnCode = dis.readInt();
        Log.v("sampledev", "iRtn = " + rtnCode);
        resultInfo.setiRtn(rtnCode);
        switch (rtnCode) {

            case 0:
            case 5:
            case 10:
                // The message is read first for codes 0, 5 and 10 alike, so the caller gets the
                // server's text in resultInfo before any order field.
                resultInfo.setMessage(dis.readUTF());
                // 跳过未使用的计数字段
                dis.readInt();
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
                // The ticket count is followed by a discarded int before the first ticket's
                // strings.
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

                    flightTicketInfoList.add(flightTicketInfo);
                }

                // The ticket list replaces obj's tickets after all records have been read.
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


    /**
     * Transaction code 71. The body is the OAuth type, id and name from the bean. The stream is
     * closed after flushing.
     */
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
        // On code 0, reads time stamp, friend stamp and the member fields, then a friend count
        // with no discarded int and five strings each. There is no TimeMark. Codes 4 and 9 read an
        // error code and message. The stream is left open.
        ResultInfo resultInfo = new ResultInfo();
        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);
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
                obj.setFfpchecked(dis.readInt());
                // The friend count follows Ffpchecked directly in this reply.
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
        // Transaction code 74 with the member id as the body. The stream is closed after flushing.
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
        // On code 0, reads a count with no discarded int. Each card is five strings, and the third
        // is read and dropped. Cards are appended to the caller's list. Codes 4 and 9 read an
        // error code and message.
        ResultInfo resultInfo = new ResultInfo();

        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);
        switch (rtnCode) {
            case 0:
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
        // Transaction code 73. The body is OAuth type, id and name, then the user id again. The
        // stream is closed after flushing.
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
        dos.writeUTF(obj.getUserId());

        dos.flush();
        closeOutputStream(dos);

    }

    /**
     * Success has no payload. Codes 4 and 9 read an error code and message.
     */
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
        // Transaction code 72. The body layout matches the unbind request, but the values come
        // from a MemberLoginBean. The stream is closed after flushing.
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
        dos.writeUTF(obj.getUserId());

        dos.flush();
        closeOutputStream(dos);

    }

    /**
     * Same reply shape as unbinding: nothing on success, error code and message for 4 and 9.
     */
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

        // Transaction code 103. Header user fields are empty. The body is a version literal, the
        // user id and the time mark. The stream is flushed but left open.
        dos.writeUTF("hcbe_jnap");
        dos.writeUTF("0");
        dos.writeUTF("EXAMPLECO");
        dos.writeUTF("SAMPLEUSER");
        dos.writeUTF("SA1");
        dos.writeUTF("");
        dos.writeUTF("");
        dos.writeByte(103);//操作标示

        dos.writeUTF("SA1 V3.13.00");//版本号
        dos.writeUTF(obj.getUserId());
        dos.writeUTF(obj.getTimeMark());
        dos.flush();
    }

    public ResultInfo MakeSureInStream(DataInputStream dis) throws Exception {

        ResultInfo resultInfo = new ResultInfo();

        int rtnCode = dis.readInt();
        resultInfo.setiRtn(rtnCode);

        Log.i("irtn", rtnCode + "");

        // Codes 101, 102 and 103 read nothing more. The numeric code is copied as text into both
        // code and message, so 102 gives code "102" and message "102". Codes 4 and 9 read the real
        // error strings.
        switch (rtnCode) {
            case 4:
            case 9:
                resultInfo.setCode(dis.readUTF());
                resultInfo.setMessage(dis.readUTF());
                break;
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

        // Same field order as getServerUrlOutStream with the error URL appended. As there, no
        // header strings come before the code byte.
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

    // Output a query request for routes.
	public void queryRouteOutStream(DataOutputStream outputStream,
			QueryRouteBean route) throws IOException {
		// Builds the second header style: the header string, "0", three fixed strings, then two
		// empty strings. Code 0x30 (48, the character '0') follows. The body is the from and to
		// codes held in variables named for latitude. The stream is closed after flushing.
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
		outputStream.writeUTF(content);
		// Byte.toString of 0 gives "0", the same text the first header style writes as a literal.
		outputStream.writeUTF(reserve.toString());
		outputStream.writeUTF(ptNo);
		outputStream.writeUTF(passWd);
		outputStream.writeUTF(spId);
		outputStream.writeUTF(msisdn);
		outputStream.writeUTF(imsi);
		outputStream.writeByte(sid);
		outputStream.writeUTF(startLatitute);
		outputStream.writeUTF(endLatitute);
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read route query results from the input stream.
	public ResultInfo queryRouteInStream(DataInputStream inputStream,
			ArrayList<RouteLocation> list) throws IOException {
		// num-- > 0 runs exactly num times for a positive count and not at all for zero or a
		// negative value; a count of 3 adds three points. Each point is a latitude and then a
		// longitude string, appended to list.
		ResultInfo result = new ResultInfo();
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int num = inputStream.readInt();
			Log.v("sampletag", "num =" + num);
			while (num-- > 0) {
				RouteLocation r = new RouteLocation();
				r.setLatitute(inputStream.readUTF());
				r.setLongitute(inputStream.readUTF());
				list.add(r);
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
    // Output a category query request.
	public void queryCatagoryOutStream(DataOutputStream outputStream)
			throws IOException {
		// Header only, with code 0x4b (75). There is no body. The stream is closed after flushing.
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
		// On code 0, reads a count and four strings per entry: id, name, tag and sort. Entries are
		// appended to the caller's list. Codes 4 and 9 read an error code and message.
		ResultInfo result = new ResultInfo();
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int num = inputStream.readInt();
			Log.v("sampletag", "num =" + num);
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
		// Code 0x4c (76) followed by the entity's id. The stream is closed after flushing.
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
		outputStream.writeUTF(entity.getId());
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read catagory confirmation result.
	public ResultInfo sendCatagoryInStream(DataInputStream inputStream,
			ResultInfo result) throws IOException {
		// Fills and returns the ResultInfo the caller passed in rather than a new one. Code 0
		// reads nothing further.
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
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
		// Code 0x6d (109). The two header slots left empty in other requests of this style carry
		// user type and id here, and the body repeats them.
		String content = "hcbe_jnap";
		Byte reserve = 0;
		String ptNo = "EXAMPLEPT";
		String passWd = "YOUR_PASSWORD";
		String spId = "SA1";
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
		// The column count is stored on preAccount whatever its value. Balance records are read
		// only when it is exactly 1: balance, available balance and frozen balance. Any other
		// count reads nothing more and leaves the account list as it was.
		int iRtn = inputStream.readInt();
		ResultInfo result = new ResultInfo();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int cols = inputStream.readInt();
			preAccount.setCols(cols);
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
		// Header only, with code 0x6b (107), closed after flushing.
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
		// On code 0, reads a count and three strings per rule: rule id, pay money and account
		// money. Rules are appended to the caller's list.
		int iRtn = inputStream.readInt();
		ResultInfo result = new ResultInfo();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int cols = inputStream.readInt();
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
		// Code 0x6c (108). User type and id fill the header slots and are repeated in the body,
		// followed by the start and end times. The stream is closed after flushing.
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
		outputStream.writeUTF(model.getStartTime());
		outputStream.writeUTF(model.getEndTime());
		outputStream.flush();
		closeOutputStream(outputStream);
	}
    // Read prepaid account details for input streams.
	public ResultInfo queryPrepaidDetailInStream(DataInputStream inputStream,
			ArrayList<PrepaidTradeDetail> list) throws IOException {
		// On code 0, reads a count and seven strings per trade: record id, type, time, pay money,
		// recharge money, balance and remark. Records are appended to the caller's list.
		int iRtn = inputStream.readInt();
		ResultInfo result = new ResultInfo();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			// success response
			int cols = inputStream.readInt();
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
		// Code 0x6a (106). The body is RSA flag, user type, id, pay money, pay type, bank code,
		// channel, input type and card info. The stream is closed after flushing.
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
		// Codes 0, 1, 2, 3 and 5 each carry just a message string. Codes 4 and 9 carry a code and
		// a message. Any other code reads nothing. The caller's ResultInfo is filled and returned.
		int iRtn = inputStream.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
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
		// Code 0x4b (75), the same byte as queryCatagoryOutStream. The body is id type and id
		// number. The stream is flushed but left open.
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
		outputStream.flush();
	}
    // Read seat information from the input stream.
	public ResultInfo seatTicketInfoInStream(DataInputStream in,
			FlightSeatBeans fsb) throws Exception {
		// Code 0 wraps an inner code and message, stored on fsb. Records follow only when the
		// inner code is "0". Each record has three strings, an int tour count, then twelve
		// strings. The list replaces fsb's records.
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
			if (code.equals("0")) {
				int num = in.readInt();
				ArrayList<QueryFlightTicketBean> stbs = new ArrayList<QueryFlightTicketBean>();
				while (num-- > 0) {
					QueryFlightTicketBean stb = new QueryFlightTicketBean();
					stb.setTicketNum(in.readUTF());
					stb.setPsrName(in.readUTF());
					stb.setIsReceiptPrinted(in.readUTF());
					// toursSize is a four-byte int in the middle of otherwise string fields. It is
					// the fourth value of each record.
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
		case 9:
			// Case 9 is the last label, so falling off its end simply leaves the switch.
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
		// Code 0x4d (77). The flight field is the airline code and flight number joined, so "AB"
		// and "123" give "AB123". Date, from and to codes, and ticket number follow. The stream is
		// left open.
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
		outputStream.writeUTF(fb.getAirlineCode() + fb.getFlightNum());
		outputStream.writeUTF(fb.getfCityCode());
		outputStream.writeUTF(fb.gettCityCode());
		outputStream.writeUTF(fb.getTicketNum());
		outputStream.flush();
	}
    // Read seat details from the input stream.
	public ResultInfo queryPsrInStream(DataInputStream in,
			SeatTicketBean psrbean) throws Exception {
		// Code 0 carries an inner code and message on psrbean. Only when the inner code is "0" are
		// 17 passenger strings read and psrbean set as the ResultInfo's return data. Codes 4 and 9
		// read an error code and message.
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
		// The code is the char 'L', which is 76, the same byte value as sendCatagoryOutStream's
		// 0x4c. The body is flight date, flight number, certificate id and certificate type.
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
		outputStream.writeByte('L');
		outputStream.writeUTF(seatBean.getFlightDate());
		outputStream.writeUTF(seatBean.getFlightNum());
		outputStream.writeUTF(seatBean.getCertId());
		outputStream.writeUTF(seatBean.getCertType());

		outputStream.flush();
	}
    // Read seat preorder information from the input stream to delete the results of the return request.
	public ResultInfo delPsrInStream(DataInputStream in, ResultInfo result)
			throws Exception {
		// With inner code "0", an eight-byte long is skipped and a message is read. With any other
		// inner code, nothing more is read and the message stays as the caller left it. The inner
		// code is stored as the result code either way.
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
		// Code 'S' (83). The body is card code, card password and RSA flag. The stream is left
		// open.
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
		outputStream.writeByte('S');
		outputStream.writeUTF(flb.getCardCode());
		outputStream.writeUTF(flb.getCardPassword());
		outputStream.writeUTF(flb.getRsa_flag());
		outputStream.flush();
	}
    // Read reward information from the input stream.
	public ResultInfo queryRewardInStream(DataInputStream in,
			ArrayList<MileagePeopleBean> apb) throws Exception {
		// On code 0, reads a count and 13 strings per reward person. Entries are appended to the
		// caller's list.
		ResultInfo result = new ResultInfo();
		int iRtn = in.readInt();
		result.setiRtn(iRtn);
		switch (iRtn) {
		case 0:
			int num = in.readInt();
			while (num-- > 0) {
				MileagePeopleBean pb = new MileagePeopleBean();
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
		// Code 'R' (82). After the card fields it writes the from and to dates of the first
		// DateBean in getDb(). The list must be non-empty, and its first element must be a
		// DateBean.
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
		outputStream.writeByte('R');
		outputStream.writeUTF(flb.getCardCode());
		outputStream.writeUTF(flb.getCardPassword());
		outputStream.writeUTF(flb.getRsa_flag());
		outputStream.writeUTF(((DateBean) flb.getDb().get(0)).getOrderDateFrom());
		outputStream.writeUTF(((DateBean) flb.getDb().get(0)).getOrderDateTo());
		outputStream.flush();
	}


	public ResultInfo queryMileageAllInStream(DataInputStream dis, MileageDateResult buc) throws Exception {
		// On code 0, reads seven summary strings, then a count and five strings per dated entry.
		// The entries replace buc's list. Codes 4 and 9 read an error code and message.
		ResultInfo res = new ResultInfo();
		// 服务器返回值
		int iRtn = dis.readInt();
		res.setiRtn(iRtn);
		switch (iRtn) {
			// 成功
			case 0:
				// 里程详细性息
				buc.setOpeningMiles(dis.readUTF());
				buc.setClubMiles(dis.readUTF());
				buc.setClubSegments(dis.readUTF());
				buc.setMiles(dis.readUTF());
				buc.setSegments(dis.readUTF());
				buc.setIssuedMiles(dis.readUTF());
				buc.setClosigMiles(dis.readUTF());
				ArrayList<DateMilageList> dlist = new ArrayList<DateMilageList>();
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
	 * Code 'Q' (81) with card code, password and RSA flag. The reply lists the date ranges that
	 * later requests read through getDb().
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


	/**
	 * On code 0, stores the returned date ranges on mcr with setDb. queryMileageAllOutStream and
	 * mileQueryOutStream send index 0 of that list. An empty reply leaves them nothing to send.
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


	/**
	 * Code 'P' (80). The body is the codes of the first two entries in airs, so the list must hold
	 * at least two.
	 */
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
		dao.writeUTF(airs.get(0).getCode());
		dao.writeUTF(airs.get(1).getCode());
		dao.flush();
	}

	/**
	 * On code 0, reads four mileage strings into buc. Codes 4 and 9 read an error code and
	 * message.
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

	/**
	 * Code 'Y' (89) with card code, password and RSA flag.
	 */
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

	/**
	 * On code 0, reads 13 profile strings into est. Codes 4 and 9 read an error code and message.
	 */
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
	 * Code 'X' (88). This header has nine strings instead of seven: two extra values sit between
	 * the version and the target.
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
		// These two strings are unique to this request. Removing them would make the code byte
		// land where the server expects a string.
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
	 * Success has no payload. Codes 4 and 9 read an error code and message.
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
	 * Code 'W' (87). After the card fields it writes the date range held by getDb().get(0), so the
	 * list must be non-empty.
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
	 * On code 0, reads a count and seven strings per flight record. Records are appended to the
	 * caller's list.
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
	 * Code 'V' (86). The body is card code, password, RSA flag, ticket number, flight number, day,
	 * start, destination, seat, source id and user id.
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

	/**
	 * Success has no payload. Codes 4 and 9 read an error code and message.
	 */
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
	 * Code 'U' (85). The body is card code, password, flag, and the last and first names of the
	 * person to remove.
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

	/**
	 * Success has no payload. Codes 4 and 9 read an error code and message.
	 */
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
	 * Code 'T' (84). The body is card code, password and flag, then member id and eleven more name
	 * and id fields of the person to add.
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

	/**
	 * Success has no payload. The caller's list is not filled.
	 */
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
		// Code '7', the character with value 55. The body is "3", an empty string and the header
		// string again. The stream is closed after flushing.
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
		closeOutputStream(dao);

	}



	/**
	 * On code 0, reads a count and three strings per category: type, id and name, with no parent
	 * id. Entries are appended to the caller's list. The stream is closed on normal return.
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
		// The code byte comes from the bean's int. writeByte keeps only the low eight bits, so 300
		// would go out as 44. The body is "1", the token, an empty string, then date, flight
		// number, from and to codes and care type.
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
	 * Success has no payload. Codes 4 and 9 read an error code and message.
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
		// Code 'c' (99) followed by the given identifier string.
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

	/**
	 * Success has no payload. Codes 4 and 9 read an error code and message.
	 */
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
		// Code 'h' (104) followed by the message text, which must fit writeUTF's 65535-byte
		// encoded limit.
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
		// Code 0 carries an inner status string. With "0", one string is skipped and seven trip
		// fields are read into result. Otherwise a single error string is stored. Codes 4 and 9
		// read an error code and message.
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
