// Stand-in for the ChinaPnR payment plugin's PluginSetting (the plugin is not available here).
package com.chinapnr.payment2;

import java.io.Serializable;

/**
 * What the payment screen is opened with: the order's pay URL.
 */
public class PluginSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	private String url;

	private String extra;

	public PluginSetting(String url, String extra) {
		this.url = url;
		this.extra = extra;
	}
}
