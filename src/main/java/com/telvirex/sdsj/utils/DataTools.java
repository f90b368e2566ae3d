/*
 * Gives the app a device id and persists small records across runs. The device id comes from the
 * IMEI through the telephony service that ApplicationData holds, or else from the stored Android
 * id; getDeviceImei works both out from a context instead. Every record is written through an
 * editor's commit and read with "" as the default, so callers test for "" rather than null.
 * checkSavedDeviceInfo ties two records together: a saved server address counts only while the
 * saved id matches the current device id.
 */
package com.telvirex.sdsj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telvirex.sdsj.entity.InsuranceInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * The device id and the small records the app keeps between runs. Each record is its own private
 * SharedPreferences file named by the constants below; every getter answers "" when nothing was
 * saved. The insurance text is the exception: it shares FileTools' insurance file, which the update
 * service also writes.
 */
public class DataTools {

	private static final String VERSION = "version";
	/**
	 * Public, unlike the other file names, so code outside this class can open the same
	 * preferences file.
	 */
	public static final String COMMON = "common";
	private static final String DEVICE = "device";
	private static final String MARK = "mark";
	private static final String ORDERMARK = "ordermark";
	private static final String SINA = "sina";
	private static final String RENREN = "renren";
	private static final String CITY = "city";

	/**
	 * The phone's IMEI, or null when SystemInit has not handed over the telephony service or the
	 * phone has none (no telephony, emulator).
	 */
	public static String getMac() {
		// A null here means SystemInit has not yet called ApplicationData.setTm in this process.
		TelephonyManager tm = ApplicationData.getTm();
		if (tm == null) {
			return null;
		}
		return tm.getDeviceId();
	}

	/**
	 * The Android id, the fallback device id when getMac gives null.
	 */
	public static String getOtherMac() {
		return ApplicationData.getAndroidId();
	}

	/**
	 * The same device id as getMac/getOtherMac, worked out from the context, so it also holds in
	 * a service started before SystemInit ran in this process.
	 */
	public static String getDeviceImei(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		// The IMEI is preferred; the Android id is read only when the phone reports none.
		if (imei == null) {
			imei = "" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return imei;
	}

	/**
	 * Walks every network interface and, within each, every address. It returns the text form of
	 * the first address that is not loopback and is four bytes long, which means IPv4 only. It
	 * returns "" when there are no interfaces, none qualifies, or the lookup throws.
	 */
	public static String getLocalIpAddress(Context context) {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// A 4-byte raw address is IPv4; IPv6 addresses are 16 bytes and are skipped.
					if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * The '|'-separated version record: one version per downloaded data set, then the common texts,
	 * ending in "end|" (SystemInit and UpdateService fix the slots).
	 */
	public static void saveVersionInfo(Context context, String versionInfo) {
		putString(context, VERSION, "versionInfo", versionInfo);
	}

	public static String getVersionInfo(Context context) {
		return getString(context, VERSION, "versionInfo");
	}

	public static void saveCommonInfo(Context context, String hotline, String prompt) {
		// Both values go into one editor and one commit, so they are written together.
		SharedPreferences.Editor editor = context.getSharedPreferences(COMMON, Context.MODE_PRIVATE).edit();
		editor.putString("hotline", hotline);
		editor.putString("prompt", prompt);
		// commit writes synchronously before returning, so a read straight afterwards sees the new
		// values.
		editor.commit();
	}

	public static String getHotLine(Context context) {
		return getString(context, COMMON, "hotline");
	}

	/**
	 * Saving "" for both clears the record, which makes the next start look the server up again.
	 */
	public static void saveDeviceInfo(Context context, String imei, String serviceUrl) {
		SharedPreferences.Editor editor = context.getSharedPreferences(DEVICE, Context.MODE_PRIVATE).edit();
		editor.putString("imei", imei);
		editor.putString("serviceUrl", serviceUrl);
		editor.commit();
	}

	/**
	 * True when a server address was saved for this device, so start-up can skip the downloads.
	 */
	public static boolean checkSavedDeviceInfo(Context context) {
		String imei = getString(context, DEVICE, "imei");
		String serviceUrl = getString(context, DEVICE, "serviceUrl");
		// The same choice callers make elsewhere: the IMEI when present, otherwise the Android id.
		String deviceId = getMac() == null ? getOtherMac() : getMac();
		// For example, after saveDeviceInfo(context, "", "") the saved URL is "" and the result is
		// false. A URL saved under a different device id also gives false.
		return !serviceUrl.equals("") && imei.equals(deviceId);
	}

	public static String getServiceUrl(Context context) {
		return getString(context, DEVICE, "serviceUrl");
	}

	/**
	 * The logged-in member's user id and the time mark of that login, which MainActivity has the
	 * server confirm on the next start.
	 */
	public static void saveMark(Context context, String userId, String timeMark) {
		SharedPreferences.Editor editor = context.getSharedPreferences(MARK, Context.MODE_PRIVATE).edit();
		editor.putString("userId", userId);
		editor.putString("timeMark", timeMark);
		editor.commit();
	}

	public static String getUserid(Context context) {
		return getString(context, MARK, "userId");
	}

	public static String getMark(Context context) {
		return getString(context, MARK, "timeMark");
	}

	/**
	 * The time mark of each order booked on this device, keyed by order id. An order without one
	 * was not booked here.
	 */
	public static void saveOrderMark(Context context, String orderId, String timeMark) {
		putString(context, ORDERMARK, orderId, timeMark);
	}

	public static String getOrderMark(Context context, String orderId) {
		return getString(context, ORDERMARK, orderId);
	}

	/**
	 * The account of the last sign-in through Sina, QQ or Tencent Weibo as "id,name,type"; the
	 * screens compare the id before they bind a card or switch user.
	 */
	public static void saveSina(Context context, String id, String name, String type) {
		// The three fields are joined with commas: id "42", name "li", type "1" are stored as
		// "42,li,1".
		putString(context, SINA, "account", id + "," + name + "," + type);
	}

	public static String getSina(Context context) {
		return getString(context, SINA, "account");
	}

	/**
	 * As saveSina, for the Kaixin sign-in.
	 */
	public static void saveRenren(Context context, String id, String name, String type) {
		putString(context, RENREN, "account", id + "," + name + "," + type);
	}

	public static String getRenren(Context context) {
		return getString(context, RENREN, "account");
	}

	/**
	 * The last departure and arrival city names chosen on the flight query screen.
	 */
	public static void saveFromCityInfo(Context context, String city) {
		putString(context, CITY, "fromCity", city);
	}

	public static String getFromCityInfo(Context context) {
		return getString(context, CITY, "fromCity");
	}

	public static void saveToCityInfo(Context context, String city) {
		putString(context, CITY, "toCity", city);
	}

	public static String getToCityInfo(Context context) {
		return getString(context, CITY, "toCity");
	}

	public static void saveInsureance(Context context, InsuranceInfo insuranceInfo) {
		FileTools.writeInsuranceFileData(context, insuranceInfo);
	}

	public static InsuranceInfo getInsureance(Context context) {
		return FileTools.readInsuranceFileData(context);
	}

	/**
	 * Every single-key save goes through here, so each is its own synchronous commit.
	 */
	private static void putString(Context context, String name, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Each record is its own private file named by the constant, and an absent key reads as "".
	 */
	private static String getString(Context context, String name, String key) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
	}
}
