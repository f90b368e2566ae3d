/*
 * Request bean whose getters supply the check-code request; type and connectType are ints that
 * stay 0 if unset.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for an SMS check code sent to an account (phone number). userId and userType
 * are sent but never set by the screens, so they go out as "".
 */
public class CheckCodeBean {

	private String userType;

	private String userId;

	private int type;

	private int connectType;

	private String account;

	public String getUserType() {
		// Returns an empty string instead of null, so callers need no null check.
		return userType == null ? "" : userType;
	}

	/**
	 * Same null-to-empty rule as getUserType.
	 */
	public String getUserId() {
		return userId == null ? "" : userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getConnectType() {
		return connectType;
	}

	public void setConnectType(int connectType) {
		this.connectType = connectType;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}
}
