/*
 * Type codes that RenrenHttpRequest.startConnection switches on to choose a task.
 */
package com.telvirex.sdsj.share.renren.http;

public class RequestType {
	public static final int AUTHOR = 1;
	public static final int GET_USER_INFO = 2;
}
