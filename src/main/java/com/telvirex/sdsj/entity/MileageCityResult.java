/*
 * Carries four mileage strings and lets them travel in a Parcel; the getters return the stored
 * values, null included, and the private Parcel constructor reads them back in the order
 * writeToParcel writes them.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @类名称 MileageCityResult.java
 * @类描述 历史查询城市返回实体Bean
 */
public class MileageCityResult implements Parcelable {
    private String f_mile;
    private String c_mile;
    private String y_mile;
    private String z_mile;

    public String getF_mile() {
        return f_mile;
    }

    public void setF_mile(String f_mile) {
        this.f_mile = f_mile;
    }

    public String getC_mile() {
        return c_mile;
    }

    public void setC_mile(String c_mile) {
        this.c_mile = c_mile;
    }

    public String getY_mile() {
        return y_mile;
    }

    public void setY_mile(String y_mile) {
        this.y_mile = y_mile;
    }

    public String getZ_mile() {
        return z_mile;
    }

    public void setZ_mile(String z_mile) {
        this.z_mile = z_mile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MileageCityResult(){}

    /**
     * Reads c_mile before f_mile, unlike the field order, which matches writeToParcel; changing
     * the order on one side alone would swap those two values on arrival.
     */
    private MileageCityResult(Parcel in){
        c_mile = in.readString();
        f_mile = in.readString();
        y_mile = in.readString();
        z_mile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(c_mile);
        dest.writeString(f_mile);
        dest.writeString(y_mile);
        dest.writeString(z_mile);
    }

    /**
     * Android finds this field by the name CREATOR; it routes createFromParcel to the private
     * constructor.
     */
    public static final Creator<MileageCityResult> CREATOR = new Creator<MileageCityResult>() {
        public MileageCityResult createFromParcel(Parcel in) {
            return new MileageCityResult(in);
        }

        public MileageCityResult[] newArray(int size) {
            return new MileageCityResult[size];
        }
    };
}
