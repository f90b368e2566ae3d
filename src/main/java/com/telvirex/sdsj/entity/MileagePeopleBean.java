/*
 * Holds one person's mileage membership data: names in several forms, identity, passport and other
 * numbers, redeem and enrollment status, registration date, a code, a password value and its flag.
 * Every getter returns "" when its field is null. The password is set either directly or through
 * the overload that takes an RSAInfo list and an index. That overload passes the given card
 * password through RSA.Enc_RSA with values from the chosen entry and keeps only the returned
 * string. CREATOR rebuilds the bean from a Parcel, reading fields in the order writeToParcel
 * writes them.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.telvirex.sdsj.utils.RSA;

import java.util.ArrayList;

public class MileagePeopleBean implements Parcelable {
    private String Xing;
    private String Ming;
    private String SPxing;
    private String Spming;
    private String IdNum;
    private String PassNum;
    private String otherNum;
    private String allowRedeemStatus;
    private String enrollmentSource;
    private String RegistaionDate;
    private String memberid;
    private String lastame;
    private String FirstName;
    private String ras_flag; //密码加密标志
    private String code;
    private String pwd;

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns whatever the last setPwd call stored, from either overload, or "" when neither was
     * called.
     */
    public String getPwd() {
        return pwd == null ? "" : pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Picks the entry at position, so rsaInfos must be non-null and position must lie between 0
     * and size minus one; otherwise ArrayList.get throws IndexOutOfBoundsException, or a
     * NullPointerException is thrown for a null list. ras_flag is left as it was.
     */
    public void setPwd(String cardPassword,ArrayList<RSAInfo> rsaInfos,int position) {
        RSAInfo rsaInfo = rsaInfos.get(position);
        String privatekey = rsaInfo.getE();
        String modelstr = rsaInfo.getN();
        // The value from getE() goes in as the second argument and the one from getN() as the
        // third, and swapping them would change the result. cardPassword itself is not stored;
        // only the string Enc_RSA returns is kept.
        this.pwd = RSA.Enc_RSA(cardPassword, privatekey, modelstr);
    }

    public String getRas_flag() {
        return ras_flag == null ? "" : ras_flag;
    }

    public void setRas_flag(String ras_flag) {
        this.ras_flag = ras_flag;
    }

    public String getMemberid() {
        return memberid == null ? "" : memberid;
    }

    public void setMemberid(String memberid) {
        this.memberid = memberid;
    }

    public String getLastame() {
        return lastame == null ? "" : lastame;
    }

    public void setLastame(String lastame) {
        this.lastame = lastame;
    }

    public String getFirstName() {
        return FirstName == null ? "" : FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getXing() {
        return Xing == null ? "" : Xing;
    }

    public void setXing(String xing) {
        Xing = xing;
    }

    public String getMing() {
        return Ming == null ? "" : Ming;
    }

    public void setMing(String ming) {
        Ming = ming;
    }

    public String getSPxing() {
        return SPxing == null ? "" : SPxing;
    }

    public void setSPxing(String SPxing) {
        this.SPxing = SPxing;
    }

    public String getSpming() {
        return Spming == null ? "" : Spming;
    }

    public void setSpming(String spming) {
        Spming = spming;
    }

    public String getIdNum() {
        return IdNum == null ? "" : IdNum;
    }

    public void setIdNum(String idNum) {
        IdNum = idNum;
    }

    public String getPassNum() {
        return PassNum == null ? "" : PassNum;
    }

    public void setPassNum(String passNum) {
        PassNum = passNum;
    }

    public String getOtherNum() {
        return otherNum == null ? "" : otherNum;
    }

    public void setOtherNum(String otherNum) {
        this.otherNum = otherNum;
    }

    public String getAllowRedeemStatus() {
        return allowRedeemStatus == null ? "" : allowRedeemStatus;
    }

    public void setAllowRedeemStatus(String allowRedeemStatus) {
        this.allowRedeemStatus = allowRedeemStatus;
    }

    public String getEnrollmentSource() {
        return enrollmentSource == null ? "" : enrollmentSource;
    }

    public void setEnrollmentSource(String enrollmentSource) {
        this.enrollmentSource = enrollmentSource;
    }

    public String getRegistaionDate() {
        return RegistaionDate == null ? "" : RegistaionDate;
    }

    public void setRegistaionDate(String registaionDate) {
        RegistaionDate = registaionDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes memberid first and ras_flag last, an order unrelated to the field declarations; the
     * private constructor must follow this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(memberid);
        out.writeString(lastame);
        out.writeString(FirstName);
        out.writeString(Xing);
        out.writeString(Ming);
        out.writeString(SPxing);
        out.writeString(Spming);
        out.writeString(IdNum);
        out.writeString(PassNum);
        out.writeString(otherNum);
        out.writeString(allowRedeemStatus);
        out.writeString(enrollmentSource);
        out.writeString(RegistaionDate);
        out.writeString(code);
        out.writeString(pwd);

        out.writeString(ras_flag);
    }

    public MileagePeopleBean(){}

    /**
     * Mirrors writeToParcel field by field. Inserting a field in one list but not the other would
     * shift every later value; for example, adding one before pwd in the writer only would put
     * pwd's value into ras_flag.
     */
    private MileagePeopleBean(Parcel in){
        memberid = in.readString();
        lastame = in.readString();
        FirstName = in.readString();
        Xing = in.readString();
        Ming = in.readString();
        SPxing = in.readString();
        Spming = in.readString();
        IdNum = in.readString();
        PassNum = in.readString();
        otherNum = in.readString();
        allowRedeemStatus = in.readString();
        enrollmentSource = in.readString();
        RegistaionDate = in.readString();
        code = in.readString();
        pwd = in.readString();
        ras_flag = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild beans; createFromParcel reaches the
     * private constructor, and newArray supplies typed arrays.
     */
    public static final Creator<MileagePeopleBean> CREATOR = new Creator<MileagePeopleBean>() {
        public MileagePeopleBean createFromParcel(Parcel in) {
            return new MileagePeopleBean(in);
        }

        public MileagePeopleBean[] newArray(int size) {
            return new MileagePeopleBean[size];
        }
    };
}
