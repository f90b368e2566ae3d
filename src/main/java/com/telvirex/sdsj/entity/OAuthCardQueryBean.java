/*
 * Identifies the member whose bound social accounts are wanted, by user type, user id and member
 * id. All three are plain strings that start as null.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for the social accounts bound to a member.
 */
public class OAuthCardQueryBean {

	private String userType;

	private String userId;

	/**
	 * memberId is held apart from userId, and the bean does not derive one from the other.
	 */
	private String memberId;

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

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
