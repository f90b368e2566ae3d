/*
 * Holds a single server URL string, which is null until set.
 */
package com.telvirex.sdsj.entity;

/**
 * The server address returned by the navigation server.
 */
public class ServerInfo {

	private String serverUrl;

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}
}
