/*
 * Holds the fields of one password reset or account activation request; callers fill it through
 * the setters and read it back through the getters.
 */
package com.telvirex.sdsj.entity;

/**
 * Request to reset a password, or to activate an account, with an SMS check code. The
 * activation screen sets no userType, which then goes out as "".
 */
public class PasswordBean {

	private String userType;

	private String userId;

	/**
	 * An int, so it reads as 0 until setType is called, while the String fields read as null.
	 */
	private int type;

	private String account;

	private String checkCode;

	private String newPassword;

	/**
	 * The only getter with a fallback: a null userType is returned as an empty string, never as
	 * null.
	 */
	public String getUserType() {
		return userType == null ? "" : userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getCheckCode() {
		return checkCode;
	}

	public void setCheckCode(String checkCode) {
		this.checkCode = checkCode;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}
}
