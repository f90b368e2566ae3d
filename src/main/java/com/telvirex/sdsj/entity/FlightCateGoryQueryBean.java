/*
 * Plain request bean: the user's type and id, a webId and the category code to list, each a String
 * with a getter and setter.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for the content items (notices, promotions, help) under a category code.
 */
public class FlightCateGoryQueryBean {

	private String userType;

	private String userId;

	private String webId;

	/**
	 * The category whose items are requested; sent as given.
	 */
	private String code;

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

	public String getWebId() {
		return webId;
	}

	public void setWebId(String webId) {
		this.webId = webId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
