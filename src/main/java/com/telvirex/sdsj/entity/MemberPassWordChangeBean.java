/*
 * Carries the member's type and id with the old and new password values for one password change.
 * It stores them as given and does not compute or compare the hashes.
 */
package com.telvirex.sdsj.entity;

/**
 * Request to change a member's password (old and new password as MD5).
 */
public class MemberPassWordChangeBean {

	private String userType;

	private String userId;

	private String oldPass;

	/**
	 * passWord holds the new value and oldPass holds the current one.
	 */
	private String passWord;

	public String getUserType() {
		return userType;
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

	public String getOldPass() {
		return oldPass;
	}

	public void setOldPass(String oldPass) {
		this.oldPass = oldPass;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}
}
