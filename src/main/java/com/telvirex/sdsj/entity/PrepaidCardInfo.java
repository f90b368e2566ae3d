/*
 * Carries the member's user type and id and a start and end time, all as strings, for one prepaid
 * card query.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for the prepaid card balance or trade history within a time range.
 */
public class PrepaidCardInfo {

	private String userType;

	private String userId;

	/**
	 * Both times are plain strings; this class neither parses them nor checks that the start comes
	 * before the end.
	 */
	private String startTime;

	private String endTime;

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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
