/*
 * Names one kind of reference data and carries the version code held on the device, together with
 * the member's type and id. All four are plain strings with no defaults.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for one kind of reference data, with the version held on the device.
 */
public class InitDataBean {

	private String userType;

	private String userId;

	private String type;

	/**
	 * code is the locally held version. The bean passes it on and does not compare it with
	 * anything.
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
