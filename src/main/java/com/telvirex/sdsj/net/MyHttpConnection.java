package com.telvirex.sdsj.net;

import android.util.Log;

import com.telvirex.sdsj.entity.AirCityInfo;
import com.telvirex.sdsj.entity.AirLineInfo;
import com.telvirex.sdsj.entity.AirwayInfo;
import com.telvirex.sdsj.entity.BankInfo;
import com.telvirex.sdsj.entity.FlightOrderInfo;
import com.telvirex.sdsj.entity.FlightOrderQueryBean;
import com.telvirex.sdsj.entity.FlightOrderQueryRetBean;
import com.telvirex.sdsj.entity.FlightTicketInfo;
import com.telvirex.sdsj.entity.GetServerUrlBean;
import com.telvirex.sdsj.entity.InitDataBean;
import com.telvirex.sdsj.entity.PayProduct;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.SalePromotion;
import com.telvirex.sdsj.entity.ServerInfo;
import com.telvirex.sdsj.entity.SystemData;
import com.telvirex.sdsj.utils.Des;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Writes requests to and reads responses from the server over data streams.
public class MyHttpConnection {

    public static final String TAG = "FlightApp";

    private static byte[] readBytes(DataInputStream ins, int len) throws IOException {
        if (len < 0) {
            throw new IOException("Invalid length: " + len);
        }
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(len, chunk.length));
        int remaining = len;
        while (remaining > 0) {
            int n = ins.read(chunk, 0, Math.min(chunk.length, remaining));
            if (n < 0) {
                throw new EOFException();
            }
            buffer.write(chunk, 0, n);
            remaining -= n;
        }
        return buffer.toByteArray();
    }

    /**
     * 查询服务器地址
     */
    public void getServerUrlOutStream(DataOutputStream outs, GetServerUrlBean info)
            throws IOException {
        outs.writeByte(info.getTradecode());// 交易代码
        outs.writeUTF(info.getSourceId());// 发布渠道号
        outs.writeUTF(info.getSoftwareVersion());// 软体版本
        outs.writeUTF(info.getMobile());// 手机号
        outs.writeUTF(info.getImei());// 手机imei
        outs.writeUTF(info.getFlag());// 标志
        outs.writeUTF(info.getPhoneSystemType());// 手机系统
        outs.writeUTF(info.getUsrIp());// 客户的ip地址
        outs.flush();
    }

    /**
     * 查询服务器地址
     */
    public ResultInfo getServerUrlInStream(DataInputStream ins, ServerInfo serverInfo)
            throws Exception {
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                int len = ins.readInt();
                byte[] url = readBytes(ins, len);
                String uriStr = Des.decryptDES(url);
                serverInfo.setServerUrl(uriStr);
            }
            break;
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
        outs.writeUTF("hcbe_jnap"); // platform
        outs.writeUTF("0"); // interface flag
        outs.writeUTF("YOUR_USER"); // user
        outs.writeUTF("YOUR_PASSWORD"); // pwd
        outs.writeUTF("SA1");// pid
        outs.writeUTF(initDataBean.getUserType()); // 用户类型
        outs.writeUTF(initDataBean.getUserId()); // 用户ID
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
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        switch (iRtn) {
            case 0: {
                systemData.setServerDate(ins.readUTF());// 服务器日期
                systemData.setServerTime(ins.readUTF());// 服务器时间
                systemData.setAirwaysVersion(ins.readUTF());// 航空公司信息版本
                int nNum = ins.readInt(); // 航空公司的个数
                ins.readInt(); // terminal ID
                ArrayList<AirwayInfo> airwayInfos = new ArrayList<AirwayInfo>();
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
        Log.i("Order_Trace", " queryOrderOutStream success");
    }

    /**
     * 查询机票订单返回
     */
    public ResultInfo queryOrderInStream(DataInputStream ins,
                                  FlightOrderQueryRetBean flightOrderQueryBeanRet) throws Exception {
        ResultInfo resultInfo = new ResultInfo();
        ArrayList<FlightOrderInfo> orderInfos = new ArrayList<FlightOrderInfo>();
        int iRtn = ins.readInt();
        resultInfo.setiRtn(iRtn);
        if (iRtn == 0) {
            flightOrderQueryBeanRet.setPageNo(ins.readInt());
            flightOrderQueryBeanRet.setPageSize(ins.readInt());
            flightOrderQueryBeanRet.setPageCount(ins.readInt());
            flightOrderQueryBeanRet.setRowCount(ins.readInt());
            int orderNum = ins.readInt();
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
                    String segments = ins.readUTF();
                    orderInfo.setSegments(segments);
                    orderInfo.setPassenger(ins.readUTF());
                    orderInfo.setEndPayTime(ins.readUTF());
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
                    orderInfo.setSalesStatus(ins.readUTF());
                    // 支付状态为0或3时还有促销和快捷支付数据
                    if (orderInfo.getPayStatus().equals("0") || orderInfo.getPayStatus().equals("3"))
                    {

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
                        List<String> quickPayUrls = new ArrayList<String>();
                        for (int k = 0; k < urlNum; k++) {
                            quickPayUrls.add(ins.readUTF());
                        }
                        orderInfo.setQuickPayUrls(quickPayUrls);
                    }

                    int ticketNum = ins.readInt();
                    ins.readInt(); // terminal ID
                    ArrayList<FlightTicketInfo> flightTicketInfos = new ArrayList<FlightTicketInfo>();
                    for (int j = 0; j < ticketNum; j++) {
                        FlightTicketInfo ticketInfo = new FlightTicketInfo();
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
                        String changeType = ins.readUTF();// 改签状态
                        String cstatus = ins.readUTF();// 退票状态
                        ticketInfo.setChangeType(changeType);
                        ticketInfo.setCstatus(cstatus);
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
            flightOrderQueryBeanRet.setFlightOrderInfo(orderInfos);
        } else {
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
}
