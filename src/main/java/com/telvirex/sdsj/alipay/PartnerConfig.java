/*
 * Static merchant identifiers, RSA key strings and a plugin package file name for the payment
 * integration.
 */
package com.telvirex.sdsj.alipay;

public class PartnerConfig {

	public static final String PARTNER = "";
	public static final String SELLER = "";
	public static final String RSA_PRIVATE = "";
	public static final String RSA_ALIPAY_PUBLIC = "";
	public static final String ALIPAY_PLUGIN_NAME = "alipay_plugin223_0309.apk";
}
