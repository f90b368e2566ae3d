/*
 * Records one social account bound to a member: the account's type, id and name, and the member's
 * own user type and id.
 */
package com.telvirex.sdsj.entity;

/**
 * A social account bound to a member.
 */
public class OAuthCard {

	private String oAuthType;

	/**
	 * id and oAuthId are separate fields. Setting one does not change the other.
	 */
	private String id;

	private String oAuthName;

	private String oAuthId;

	private String userType;

	private String userId;

	public String getoAuthType() {
		return oAuthType;
	}

	public void setoAuthType(String oAuthType) {
		this.oAuthType = oAuthType;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getoAuthName() {
		return oAuthName;
	}

	public void setoAuthName(String oAuthName) {
		this.oAuthName = oAuthName;
	}

	public String getoAuthId() {
		return oAuthId;
	}

	public void setoAuthId(String oAuthId) {
		this.oAuthId = oAuthId;
	}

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
}
