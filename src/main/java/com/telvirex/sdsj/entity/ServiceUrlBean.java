/*
 * Carries a user id and a timeMark string for a service URL request; both are null until set.
 */
package com.telvirex.sdsj.entity;

/**
 * Request for the service URLs, with the mark of the ones held on the device.
 */
public class ServiceUrlBean {

	private String userId;

	private String timeMark;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTimeMark() {
		return timeMark;
	}

	public void setTimeMark(String timeMark) {
		this.timeMark = timeMark;
	}
}
