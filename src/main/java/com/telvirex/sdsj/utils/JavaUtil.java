/*
 * Computes an MD5 hex digest of text and produces a random permutation of the first count
 * integers.
 */
package com.telvirex.sdsj.utils;

import java.security.MessageDigest;
import java.util.Random;

public class JavaUtil {

	/**
	 * The MD5 of the text's UTF-8 bytes as 32 lower-case hex digits; passwords are only sent this
	 * way.
	 */
	public static String toMD5(String str) {
		StringBuilder sb = new StringBuilder();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(str.getBytes("UTF-8"));
			for (int i = 0; i < digest.length; i++) {
				// The mask turns a signed byte into 0 to 255: byte -1 becomes "ff", and 10 becomes
				// "a", which is then padded to "0a".
				String hex = Integer.toHexString(digest[i] & 0xff);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

	/**
	 * 0 to count-1, each once, in random order.
	 */
	public static int[] getRandomInts(int count) {
		int[] ints = new int[count];
		for (int i = 0; i < count; i++) {
			ints[i] = i;
		}
		Random random = new Random();
		// Fisher–Yates shuffle: each position from the end swaps with a random index at or before
		// it. A count of 0 or 1 returns the array unchanged.
		for (int i = count - 1; i > 0; i--) {
			int j = random.nextInt(i + 1);
			int temp = ints[i];
			ints[i] = ints[j];
			ints[j] = temp;
		}
		return ints;
	}
}
