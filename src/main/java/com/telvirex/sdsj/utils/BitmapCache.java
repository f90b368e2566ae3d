/*
 * Lazily creates and hands out a single BitmapCache; the synchronized getter keeps two threads
 * from creating two of them.
 */
package com.telvirex.sdsj.utils;

/**
 * The one app-wide bitmap cache. SystemInit takes it at start-up; nothing is cached through it yet.
 */
public class BitmapCache {

	private static BitmapCache cache;

	private BitmapCache() {
	}

	public static synchronized BitmapCache getInstance() {
		if (cache == null) {
			cache = new BitmapCache();
		}
		return cache;
	}
}
