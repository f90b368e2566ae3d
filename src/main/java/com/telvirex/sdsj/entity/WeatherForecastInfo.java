/*
 * Holds one forecast as six strings and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and CREATOR rebuilds an instance through the
 * private constructor, which reads them back in that same order.
 */
package com.telvirex.sdsj.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 天气预报信息
 */
public class WeatherForecastInfo implements Parcelable {

    /**
     * Android looks up this public static field named CREATOR to rebuild instances;
     * createFromParcel hands the parcel to the private constructor.
     */
    public static final Parcelable.Creator<WeatherForecastInfo> CREATOR =

    new Parcelable.Creator<WeatherForecastInfo>() {

        @Override
        public WeatherForecastInfo createFromParcel(Parcel in) {
            return new WeatherForecastInfo(in);
        }

        @Override
        public WeatherForecastInfo[] newArray(int size) {
            return new WeatherForecastInfo[size];
        }
    };
    
    private String week;
    
    private String tempH;
    
    private String tempL;

    private String icon;

    private String forecastCondition;
    
    private String forecastDate;
    
    /**
     * 天气预报日期
     */
	public String getForecastDate() {
		return forecastDate;
	}
	
	public void setForecastDate(String forecastDate) {
		this.forecastDate = forecastDate;
	}

	/**
	 * 天气预报周几
	 */
	public String getWeek() {
		return week;
	}
	
	public void setWeek(String week) {
		this.week = week;
	}
	
	/**
	 * 天气预报预测最高气温
	 */
	public String getTempH() {
		return tempH;
	}
	
	public void setTempH(String tempH) {
		this.tempH = tempH;
	}
	
	/**
	 * 天气预报预测最低气温
	 */
	public String getTempL() {
		return tempL;
	}
	
	public void setTempL(String tempL) {
		this.tempL = tempL;
	}
	
	/**
	 * 天气预报对应图标
	 */
	public String getIcon() {
		return icon;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	/**
	 * 天气预报情况(晴、多云等)
	 */
	public String getForecastCondition() {
		return forecastCondition;
	}
	
	public void setForecastCondition(String forecastCondition) {
		this.forecastCondition = forecastCondition;
	}
	
	@Override
    public int describeContents() {
	    // 0 means the parcel carries no file descriptors, which holds because only strings are
	    // written.
	    return 0;
    }

	@Override
    public void writeToParcel(Parcel out, int flags) {
		
		// The write order must match the read order in the private constructor field for field;
		// swapping two lines on only one side would silently put, say, week into forecastDate.
		out.writeString(forecastDate);
		out.writeString(week);
		out.writeString(tempH);
		out.writeString(tempL);
		out.writeString(icon);
		out.writeString(forecastCondition);
		
    }
    
    /**
     * Needed for plain construction, because declaring the private Parcel constructor removes the
     * implicit no-argument one.
     */
    public WeatherForecastInfo() {

    }

    private WeatherForecastInfo(Parcel in) {

    	forecastDate = in.readString();
    	week = in.readString();
    	tempH = in.readString();
    	tempL = in.readString();
    	icon = in.readString();
    	forecastCondition = in.readString();
    	        
    }
    
    
}
