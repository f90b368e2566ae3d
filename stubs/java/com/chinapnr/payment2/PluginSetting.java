// Stand-in for the ChinaPnR payment plugin's PluginSetting (the plugin is not available here).
package com.chinapnr.payment2;

import java.io.Serializable;

/**
 * What the payment screen is opened with; the stand-in screen reads none of it.
 */
public class PluginSetting implements Serializable {

	private static final long serialVersionUID = 1L;

	public PluginSetting(String url, String extra) {
	}
}
