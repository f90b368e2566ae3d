/*
 * Holds the payment service's server URL as a shared static constant.
 */
package com.telvirex.sdsj.alipay;

public class Constant {

	public static final String server_url = "https://msp.alipay.com/x.htm";

}
