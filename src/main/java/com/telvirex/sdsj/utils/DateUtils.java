/*
 * Formats parts of dates for display, maps a bank name to a logo drawable by substring, and passes
 * phone checks through to ValidateUtil. Weekday names come from string resources, indexed in
 * Date.getDay order.
 */
package com.telvirex.sdsj.utils;

import android.content.Context;

import com.telvirex.sdsj.R;

/**
 * Helpers for showing dates, plus the bank logo lookup and a phone check that screens reach
 * through here.
 */
public class DateUtils {

	/**
	 * Index 0 is Sunday, so the array order must match Date.getDay.
	 */
	private static final int[] WEEK_DAYS = { R.string.zero, R.string.one, R.string.two,
			R.string.three, R.string.four, R.string.five, R.string.six };

	/**
	 * The name of a weekday numbered as Date.getDay() does: 0 for Sunday to 6 for Saturday.
	 */
	public static String getDayOfWeek(int day, Context context) {
		// A day outside 0 to 6 throws ArrayIndexOutOfBoundsException.
		return context.getString(WEEK_DAYS[day]);
	}

	public static String formatNumber(int number) {
		// Pads to two digits for dates: 7 gives "07" and 12 gives "12".
		if (number < 10) {
			return "0" + number;
		}
		return "" + number;
	}

	/**
	 * The logo of a bank found by a distinctive part of its name, or 0 when no logo matches.
	 */
	public static int getBankLog(String bankName) {
		if (bankName == null) {
			return 0;
		}
		// Substrings are tested top to bottom and the first hit wins, so the order matters only
		// for a name that holds two of them.
		if (bankName.contains("工商")) {
			return R.drawable.bank_gs;
		} else if (bankName.contains("建设")) {
			return R.drawable.bank_js;
		} else if (bankName.contains("农业")) {
			return R.drawable.bank_ny;
		} else if (bankName.contains("中国银行")) {
			return R.drawable.bank_zg;
		} else if (bankName.contains("交通")) {
			return R.drawable.bank_jt;
		} else if (bankName.contains("招商")) {
			return R.drawable.bank_zs;
		} else if (bankName.contains("光大")) {
			return R.drawable.bank_guangda;
		} else if (bankName.contains("广发")) {
			return R.drawable.bank_guangfa;
		} else if (bankName.contains("华夏")) {
			return R.drawable.bank_hx;
		} else if (bankName.contains("民生")) {
			return R.drawable.bank_mingsheng;
		} else if (bankName.contains("平安")) {
			return R.drawable.bank_pingan;
		} else if (bankName.contains("浦发") || bankName.contains("浦东发展")) {
			return R.drawable.bank_pufa;
		} else if (bankName.contains("上海银行")) {
			return R.drawable.bank_sh;
		} else if (bankName.contains("深圳发展") || bankName.contains("深发")) {
			return R.drawable.bank_shenzheng;
		} else if (bankName.contains("兴业")) {
			return R.drawable.bank_xy;
		} else if (bankName.contains("邮政") || bankName.contains("邮储")) {
			return R.drawable.bank_yz;
		} else if (bankName.contains("中信")) {
			return R.drawable.bank_zhongxin;
		} else if (bankName.contains("北京银行")) {
			return R.drawable.bank_bj;
		}
		return 0;
	}

	public static boolean mobilePhoneValidate(String mobile) {
		return ValidateUtil.mobilePhoneValidate(mobile);
	}
}
