/*
 * Checks form input with precompiled patterns and the check-character rule of 18-character
 * identity numbers. A null argument throws NullPointerException in every check except
 * notNullOrBlank.
 */
package com.telvirex.sdsj.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the forms.
 */
public class ValidateUtil {

	/**
	 * Eleven digits with a leading 1, for example "13912345678".
	 */
	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");

	/** Six digits, as the delivery form asks of the postcode. */
	private static final Pattern SIX_DIGITS = Pattern.compile("^\\d{6}$");

	private static final int[] ID_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final char[] ID_CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	public static boolean mobilePhoneValidate(String mobile) {
		return MOBILE.matcher(mobile).matches();
	}

	public static boolean emailValidate(String email) {
		return EMAIL.matcher(email).matches();
	}

	public static boolean notNullOrBlank(String str) {
		return str != null && str.trim().length() > 0;
	}

	public static boolean passwordValidate(String str) {
		return SIX_DIGITS.matcher(str).matches();
	}

	/**
	 * A resident identity card number: the old 15 digits, or 17 digits and a check character
	 * (0-9 or X, either case) that must match the weighted sum of the 17 digits modulo 11.
	 */
	public static boolean personIdValidation(String id) {
		// A 15-character id that is not all digits fails here; it never reaches the 18-character
		// branch.
		if (id.length() == 15) {
			return id.matches("^\\d{15}$");
		}
		if (!id.matches("^\\d{17}[0-9Xx]$")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
		}
		// For "370102198001011237" the weighted sum is 192, and 192 % 11 = 5 selects '7', so it
		// passes. The same digits ending in 4 would fail.
		return Character.toUpperCase(id.charAt(17)) == ID_CHECK_CODES[sum % 11];
	}
}
