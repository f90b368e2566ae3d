/*
 * Holds one member's account, profile, contact, verification, third-party, company, balance and
 * card data as a mutable bean that can be passed between Android components in a Parcel. Values go
 * in through setters, or are rebuilt by CREATOR, which calls the private Parcel constructor.
 * writeToParcel and that constructor must walk the fields in the same order, because a Parcel
 * carries no field names. Most String getters turn null into "", but a few return the stored value
 * as it is, so their callers must handle null. Int fields stay 0 until set, and the phone book
 * list is shared by reference with whoever set or fetched it.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MemberInfo implements Parcelable {

    /**
     * getTimeStamp returns this field unchanged, so it can be null; it is also the first value
     * written to and read from the Parcel.
     */
    private String        TimeStamp;
    private String        friendStamp;
    private String        userType;             // 用户类型
    private String        userId;               // 用户ID
    private String        password;             // 用户密码
    private String        name;                 // 用户姓名
    private String        mobile;               // 移动号码
    private String        idType;               // 证件类型
    private String        idNumber;             // 证件号码
    private String        email;                // 邮箱
    private String        msCode;
    private String        userName;             // 用户名
    private String        nickName;             // 昵称
    /**
     * Stays 0 until set, as do the other int fields; nothing in this class gives a particular
     * value a meaning.
     */
    private int           sex;                  // 性别
    private int           pubState;             // 公开状态
    private String        phone;                // 电话
    private String        birthday;             // 生日
    private String        address;              // 地址
    private String        postCode;             // 邮编
    private String        userLevel;            // 用户等级编码
    private String        userLevelName;        // 用户等级名称
    private String        spName;               // 运营商
    private String        city;                 // 城市
    private String        imei;                 // 唯一值
    private String        sim;
    private String        userKey;              // 唯一值
    private String        gateway;
    private String        serverURL;
    private String        ydsys;
    private String        setup;
    private String        userAgentId;
    private String        vendorType;           // 第三方类型
    private String        vendorId;             // 第三方ID
    private String        vendorStatus;         // 第三方用户状态
    private String        introducer;           // 介绍人
    private String        parentId;             // 父ID
    private int           idIsChecked;          // 身份证是否验证
    private int           mobileIsChecked;      // 手机号是否验证
    private int           emailIsChecked;       // 邮箱是否验证
    private String        companyCode;
    private String        companyName;
    private String        status;
    private String        balType;              // 账户类型
    private String        balance;              // 账户余额
    private String        checkCode;            // 校验码

    /**
     * The getters for Clirsakey and Randomkey map null to ""; in the Parcel both sit right after
     * checkCode and before CardType.
     */
    private String        Clirsakey;
    private String        Randomkey;
    private String        CardType;            //会员卡卡类型
    private String        MemberID;            //东航会员卡

    /**
     * Declared here but written last in the Parcel, after timeMark, so its place in the stream
     * differs from its place in this field list.
     */
    private String authType;

    private String        Ffppass;         //常旅客积分通会员卡密码
    private int           Ffpchecked;
    /**
     * Its getter and setter pass the value through unchanged, null included.
     */
    private String vipnumber;

    /**
     * Null after the no-arg constructor unless set; after a Parcel round trip it is always a list,
     * empty when null was written.
     */
    private ArrayList<PhoneBook> phoneBooks;

    private String timeMark;


    public String getVipnumber() {
        return vipnumber;
    }

    public void setVipnumber(String vipnumber) {
        this.vipnumber = vipnumber;
    }

    public String getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        TimeStamp = timeStamp;
    }

    public String getFriendStamp() {
        return friendStamp;
    }

    public void setFriendStamp(String friendStamp) {
        this.friendStamp = friendStamp;
    }

    public String getCardType() {
        return CardType;
    }

    public void setCardType(String cardType) {
        CardType = cardType;
    }

    /**
     * Like most String getters in this class, this one returns "" for a null field so callers can
     * compare or concatenate without a null check, while the field itself stays null.
     */
    public String getUserType() {
        return userType == null ? "" : userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Returns the stored value as is, or "" when it is null; writeToParcel also writes it in that
     * same form.
     */
    public String getPassword() {
        return password == null ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdType() {
        return idType == null ? "" : idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMsCode() {
        return msCode == null ? "" : msCode;
    }

    public void setMsCode(String msCode) {
        this.msCode = msCode;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getPubState() {
        return pubState;
    }

    public void setPubState(int pubState) {
        this.pubState = pubState;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday == null ? "" : birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode == null ? "" : postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getUserLevel() {
        return userLevel == null ? "" : userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserLevelName() {
        return userLevelName == null ? "" : userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public String getSpName() {
        return spName == null ? "" : spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public String getCity() {
        return city == null ? "" : city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getImei() {
        return imei == null ? "" : imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSim() {
        return sim == null ? "" : sim;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public String getUserKey() {
        return userKey == null ? "" : userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getGateway() {
        return gateway == null ? "" : gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getServerURL() {
        return serverURL == null ? "" : serverURL;
    }

    public void setServerURL(String serverURL) {
        this.serverURL = serverURL;
    }

    public String getYdsys() {
        return ydsys == null ? "" : ydsys;
    }

    public void setYdsys(String ydsys) {
        this.ydsys = ydsys;
    }

    public String getSetup() {
        return setup == null ? "" : setup;
    }

    public void setSetup(String setup) {
        this.setup = setup;
    }

    public String getUserAgentId() {
        return userAgentId == null ? "" : userAgentId;
    }

    public void setUserAgentId(String userAgentId) {
        this.userAgentId = userAgentId;
    }

    public String getVendorType() {
        return vendorType == null ? "" : vendorType;
    }

    public void setVendorType(String vendorType) {
        this.vendorType = vendorType;
    }

    public String getVendorId() {
        return vendorId == null ? "" : vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getVendorStatus() {
        return vendorStatus == null ? "" : vendorStatus;
    }

    public void setVendorStatus(String vendorStatus) {
        this.vendorStatus = vendorStatus;
    }

    public String getIntroducer() {
        return introducer == null ? "" : introducer;
    }

    public void setIntroducer(String introducer) {
        this.introducer = introducer;
    }

    public String getParentId() {
        return parentId == null ? "" : parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public int getIdIsChecked() {
        return idIsChecked;
    }

    public void setIdIsChecked(int idIsChecked) {
        this.idIsChecked = idIsChecked;
    }

    public int getMobileIsChecked() {
        return mobileIsChecked;
    }

    public void setMobileIsChecked(int mobileIsChecked) {
        this.mobileIsChecked = mobileIsChecked;
    }

    public int getEmailIsChecked() {
        return emailIsChecked;
    }

    public void setEmailIsChecked(int emailIsChecked) {
        this.emailIsChecked = emailIsChecked;
    }

    public String getCompanyCode() {
        return companyCode == null ? "" : companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyName() {
        return companyName == null ? "" : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getBalType() {
        return balType == null ? "" : balType;
    }

    public void setBalType(String balType) {
        this.balType = balType;
    }

    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCheckCode() {
        return checkCode == null ? "" : checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getClirsakey() {
        return Clirsakey == null ? "" : Clirsakey;
    }

    public void setClirsakey(String clirsakey) {
        Clirsakey = clirsakey;
    }

    public String getRandomkey() {
        return Randomkey == null ? "" : Randomkey;
    }

    public void setRandomkey(String randomkey) {
        Randomkey = randomkey;
    }

    /**
     * Unlike most getters here, this returns the field as stored, so it may be null; getCardType,
     * getFfppass, getTimeMark, getFriendStamp and getVipnumber behave the same way.
     */
    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getFfppass() {
        return Ffppass;
    }

    public void setFfppass(String ffppass) {
        Ffppass = ffppass;
    }

    public int getFfpchecked() {
        return Ffpchecked;
    }

    public void setFfpchecked(int ffpchecked) {
        Ffpchecked = ffpchecked;
    }

    /**
     * Returns the stored list itself, and setPhoneBooks keeps the caller's list, so an edit made
     * through either reference shows up in this object.
     */
    public ArrayList<PhoneBook> getPhoneBooks() {
        return phoneBooks;
    }

    public void setPhoneBooks(ArrayList<PhoneBook> phoneBooks) {
        this.phoneBooks = phoneBooks;
    }

    /**
     * 0 means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getTimeMark() {
        return timeMark;
    }

    public void setTimeMark(String timeMark) {
        this.timeMark = timeMark;
    }

    public String getAuthType() {
        return authType == null ? "" : authType;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    /**
     * Leaves every String field and the list null and every int 0, so most String getters then
     * return "".
     */
    public MemberInfo(){}

    /**
     * Reached through CREATOR; reads values back in exactly the order writeToParcel writes them.
     * Adding, removing or moving a field on one side only would shift every later value into the
     * wrong field, and reading an int where a String was written would corrupt the rest of the
     * stream.
     */
    private MemberInfo(Parcel in){
        TimeStamp = in.readString();
        friendStamp = in.readString();
        userType = in.readString();
        userId = in.readString();
        password = in.readString();
        name = in.readString();
        mobile = in.readString();
        idType = in.readString();
        idNumber = in.readString();
        email = in.readString();
        msCode = in.readString();
        userName = in.readString();
        nickName = in.readString();
        sex = in.readInt();
        pubState = in.readInt();
        phone = in.readString();
        birthday = in.readString();
        address = in.readString();
        postCode = in.readString();
        userLevel = in.readString();
        userLevelName = in.readString();
        spName = in.readString();
        city = in.readString();
        imei = in.readString();
        sim = in.readString();
        userKey = in.readString();
        gateway = in.readString();
        serverURL = in.readString();
        ydsys = in.readString();
        setup = in.readString();
        userAgentId = in.readString();
        vendorType = in.readString();
        vendorId = in.readString();
        vendorStatus = in.readString();
        introducer = in.readString();
        parentId = in.readString();
        idIsChecked = in.readInt();
        mobileIsChecked = in.readInt();
        emailIsChecked = in.readInt();
        companyCode = in.readString();
        companyName = in.readString();
        status = in.readString();
        balType = in.readString();
        balance = in.readString();
        checkCode = in.readString();
        Clirsakey = in.readString();
        Randomkey = in.readString();
        CardType = in.readString();
        MemberID = in.readString();
        Ffppass = in.readString();
        Ffpchecked = in.readInt();
        // readTypedList adds into an existing list, so a fresh one is created here first.
        phoneBooks = new ArrayList<>();
        // PhoneBook.CREATOR rebuilds each entry; the list must be consumed here because timeMark
        // and authType follow it in the stream.
        in.readTypedList(phoneBooks, PhoneBook.CREATOR);
        timeMark = in.readString();
        authType = in.readString();
    }

    /**
     * writeString keeps null, so a field that is null here reads back as null, not "", on the
     * other side.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(TimeStamp);
        out.writeString(friendStamp);
        out.writeString(userType);
        out.writeString(userId);
        out.writeString(password);
        out.writeString(name);
        out.writeString(mobile);
        out.writeString(idType);
        out.writeString(idNumber);
        out.writeString(email);
        out.writeString(msCode);
        out.writeString(userName);
        out.writeString(nickName);
        // sex and pubState go out as ints between nickName and phone, matching the readInt calls
        // at the same point in the reader.
        out.writeInt(sex);
        out.writeInt(pubState);
        out.writeString(phone);
        out.writeString(birthday);
        out.writeString(address);
        out.writeString(postCode);
        out.writeString(userLevel);
        out.writeString(userLevelName);
        out.writeString(spName);
        out.writeString(city);
        out.writeString(imei);
        out.writeString(sim);
        out.writeString(userKey);
        out.writeString(gateway);
        out.writeString(serverURL);
        out.writeString(ydsys);
        out.writeString(setup);
        out.writeString(userAgentId);
        out.writeString(vendorType);
        out.writeString(vendorId);
        out.writeString(vendorStatus);
        out.writeString(introducer);
        out.writeString(parentId);
        out.writeInt(idIsChecked);
        out.writeInt(mobileIsChecked);
        out.writeInt(emailIsChecked);
        out.writeString(companyCode);
        out.writeString(companyName);
        out.writeString(status);
        out.writeString(balType);
        out.writeString(balance);
        out.writeString(checkCode);
        out.writeString(Clirsakey);
        out.writeString(Randomkey);
        out.writeString(CardType);
        out.writeString(MemberID);
        out.writeString(Ffppass);
        out.writeInt(Ffpchecked);
        // Writes the element count and then each PhoneBook through its own writeToParcel; a null
        // list is written as a marker that the reader turns into an empty list.
        out.writeTypedList(phoneBooks);
        out.writeString(timeMark);
        out.writeString(authType);
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances;
     * createFromParcel reaches the private constructor, and newArray supplies typed arrays.
     */
    public static final Creator<MemberInfo> CREATOR = new Creator<MemberInfo>() {
        public MemberInfo createFromParcel(Parcel in) {
            return new MemberInfo(in);
        }

        public MemberInfo[] newArray(int size) {
            return new MemberInfo[size];
        }
    };
}
