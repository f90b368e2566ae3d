/*
 * Carries the user type, the user id and an int tradecode for a recommend code request; tradecode
 * reads as 0 until set.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for a member's recommend code.
 */
public class RecommendBean {

	private String userType;

	private String userId;

	private int tradecode;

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

	public int getTradecode() {
		return tradecode;
	}

	public void setTradecode(int tradecode) {
		this.tradecode = tradecode;
	}
}
