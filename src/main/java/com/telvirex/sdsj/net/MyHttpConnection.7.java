package com.telvirex.sdsj.net;

import android.util.Log;
import com.telvirex.sdsj.entity.AirWeatherInfo;
import com.telvirex.sdsj.entity.CityWeatherQueryBean;
import com.telvirex.sdsj.entity.CityWhetherResult;
import com.telvirex.sdsj.entity.FlightNewsInfo;
import com.telvirex.sdsj.entity.FlightNewsQueryBean;
import com.telvirex.sdsj.entity.MemberInfo;
import com.telvirex.sdsj.entity.MemberPassWordChangeBean;
import com.telvirex.sdsj.entity.PhoneBook;
import com.telvirex.sdsj.entity.ResultInfo;
import com.telvirex.sdsj.entity.SystemDataUpdateBean;
import com.telvirex.sdsj.entity.WeatherInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Encodes requests and decodes replies for a binary protocol over
 * DataOutputStream/DataInputStream. Each side must read and write fields in exactly the server's
 * order and types, because nothing in the stream marks where one field ends except the length
 * prefix of each string.
 */
public class MyHttpConnection {

    /**
     * Fills the caller's memberInfo in place and returns only the status. If the stream ends or
     * fails partway, the exception propagates and memberInfo is left partly updated.
     */
    public ResultInfo loginInStream(DataInputStream inputStream, MemberInfo memberInfo) throws Exception {
        int hint;
        ResultInfo resultInfo = new ResultInfo();
        int iRtn = inputStream.readInt();
        Log.i("iRtn", iRtn + "");
        resultInfo.setiRtn(iRtn);
        // Only 0 carries member data. 4 and 9 carry a code and a message. Any other value reads
        // nothing more, so the result holds only iRtn.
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
            Log.i("memberInfo", memberInfo.getIdType());
            memberInfo.setIdNumber(inputStream.readUTF());
            memberInfo.setEmail(inputStream.readUTF());
            memberInfo.setMsCode(inputStream.readUTF());
            memberInfo.setUserName(inputStream.readUTF());
            memberInfo.setNickName(inputStream.readUTF());
            // Sex and pubState are ints on the wire while their neighbours are strings. Changing
            // either read type shifts every later field.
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
            memberInfo.setTimeMark(inputStream.readUTF());
            // Count of phone book entries that follow, 5 strings each. A value of 0 or less gives
            // an empty list, which still replaces the member's old list.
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
        // On an error reply, only the code and message are read. The caller's objects are left
        // untouched.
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
     * Request layout: 7 header strings (the last two are userType and loginName, sent empty here),
     * one function byte (56 for this query), then the body. writeUTF throws on a null string or on
     * one whose encoding exceeds 65535 bytes, so the bean's getters must return non-null, bounded
     * values.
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

        // Pushes any buffered bytes to the underlying stream so the server sees the whole request
        // before a reply is awaited.
        outputStream.flush();
    }

    /**
     * Appends to the caller's list without clearing it, so entries from an earlier call remain. A
     * count of 0 or less adds nothing.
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
     * Function byte 4. The user id goes out twice, once as the header's loginName and again as the
     * first body field.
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

        // The old password precedes the new one. Swapping these two writes would send them in the
        // wrong roles.
        outputStream.writeUTF(changeBeanBean.getOldPass());
        outputStream.writeUTF(changeBeanBean.getPassWord());

        outputStream.flush();
    }
    
    /**
     * A successful change sends back only a new time stamp, which overwrites the one in mInfo. No
     * other member field changes.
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
     * Function byte 49. Unlike the other requests, the body is followed by a second block of 4
     * strings that carries the token.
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
        // This trailing block is part of the request. Omitting it would leave the server short of
        // the expected bytes.
        outputStream.writeUTF("1");
        outputStream.writeUTF(flightNewsQueryBean.getToken());
        outputStream.writeUTF("");
        outputStream.flush();
    }
    /**
     * Each flight record is 15 strings. Records are appended to the caller's list, and fInfo holds
     * only the most recent one.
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
                // The second int of the success header is read and thrown away. Dropping this read
                // would shift every later field by four bytes and corrupt all records.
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
     * On error, unlike the other readers, the code and message are stored but not printed. Cities
     * are appended to the caller's list.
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
                // Each city record starts with an int that is skipped. It must still be read to
                // keep the stream aligned.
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
                // Number of day entries for this city, 7 strings each. A value of 0 or less gives
                // the city an empty list.
                int weatherInfos_size = inputStream.readInt();
                // This int after the day count is also discarded. Removing it misaligns every day
                // record that follows.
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
     * Function byte 61. Every version is sent as a string, including those the comments type as
     * float, int or bytes, so the server must read 20 strings after the function byte.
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
        // Item 14 is three strings (user id, password, member info version), not one. This is why
        // the body has 20 fields against 19 numbered items.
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
}
