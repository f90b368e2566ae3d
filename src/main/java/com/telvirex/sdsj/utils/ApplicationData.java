/*
 * Holds the process-wide state of the app as its Application subclass. onCreate stores the
 * instance in a static field, and the nested map listener uses that field as the context for its
 * toasts. The telephony service and the Android id are static and are filled in from outside
 * before DataTools reads them for the device id. Member info and the hot line load lazily from
 * saved data on their first get. The other fields are in-memory values that start as null, "" or
 * false in each new process.
 */
package com.telvirex.sdsj.utils;

import android.app.Application;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKGeneralListener;
import com.telvirex.sdsj.entity.LocationEntity;
import com.telvirex.sdsj.entity.MemberInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The application object: app-wide state shared by the screens. Only the member info and the hot
 * line fall back to what is saved on the device; the rest lives in memory for the process.
 */
public class ApplicationData extends Application {

	/**
	 * Null until onCreate runs; the listener's toasts use it as their context.
	 */
	private static ApplicationData mInstance;

	/** Set by SystemInit; DataTools reads both for the device id. */
	private static TelephonyManager tm;
	private static String androidId;

	/** The map manager, created by the first map screen and shared with the others. */
	public BMapManager mBMapMan = null;
	public String mStrKey = "YOUR_MAP_KEY";

	private MemberInfo memberInfo;
	private String connURL;
	private String version;
	private String hotPhone;
	private String cityName = "";
	/** Whether the query screen has already tried the located city in this process. */
	private boolean lo = false;
	/** Set when the user chose to log in again after the saved login was refused. */
	private boolean mFlag = false;
	private LocationEntity myLocation;
	private LocationEntity currentLocation;

	/**
	 * Must call super.onCreate before the instance is published, as the platform requires of an
	 * Application.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		mInstance = this;
	}

	/**
	 * Map engine events. Both only tell the user; the map screens go on either way.
	 */
	public static class MyGeneralListener implements MKGeneralListener {

		public void onGetNetworkState(int iError) {
			Toast.makeText(mInstance, "网络出错，地图无法加载", Toast.LENGTH_LONG).show();
		}

		public void onGetPermissionState(int iError) {
			Toast.makeText(mInstance, "地图授权失败", Toast.LENGTH_LONG).show();
		}
	}

	public static TelephonyManager getTm() {
		return tm;
	}

	public static void setTm(TelephonyManager tm) {
		ApplicationData.tm = tm;
	}

	public static String getAndroidId() {
		return androidId;
	}

	public static void setAndroidId(String androidId) {
		ApplicationData.androidId = androidId;
	}

	/**
	 * Before any login in this process, the member saved on the device is loaded; with none saved
	 * that is a blank member whose user id is "".
	 */
	public MemberInfo getMemberInfo() {
		// Passing null to setMemberInfo makes the next call read the saved member again.
		if (memberInfo == null) {
			memberInfo = FileTools.readMemberInfoData(this);
		}
		return memberInfo;
	}

	public void setMemberInfo(MemberInfo memberInfo) {
		this.memberInfo = memberInfo;
	}

	public String getConnURL() {
		return connURL;
	}

	public void setConnURL(String connURL) {
		this.connURL = connURL;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	/**
	 * Falls back to the hot line saved with the common info when none was set in this process.
	 */
	public String getHotPhone() {
		// If the saved hot line is also empty, the field stays "" and every later call reads the
		// preferences again.
		if (hotPhone == null || hotPhone.equals("")) {
			hotPhone = DataTools.getHotLine(this);
		}
		return hotPhone;
	}

	public void setHotPhone(String hotPhone) {
		this.hotPhone = hotPhone;
	}

	/**
	 * Today on the device clock as yyyy-MM-dd, the base of every date picker and date range.
	 */
	public String getServerDate() {
		// A fresh SimpleDateFormat on each call, since that class is not thread-safe; the device's
		// default time zone decides which day it is.
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** "" until a location arrives. */
	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public boolean isLo() {
		return lo;
	}

	public void setLo(boolean lo) {
		this.lo = lo;
	}

	public void setmFlag(boolean mFlag) {
		this.mFlag = mFlag;
	}

	/** The place the map screens work from: located first, then possibly picked on the map. */
	public LocationEntity getMyLocation() {
		return myLocation;
	}

	/**
	 * The first place stored is the located one and stays the current location, so a place picked
	 * on the map later does not replace it.
	 */
	public void setMyLocation(LocationEntity myLocation) {
		this.myLocation = myLocation;
		// For example, storing the located place A and then a picked place B leaves myLocation at
		// B and currentLocation at A. If null is stored first, the next non-null place becomes
		// current.
		if (currentLocation == null) {
			currentLocation = myLocation;
		}
	}

	public LocationEntity getCurrentLocation() {
		return currentLocation;
	}
}
