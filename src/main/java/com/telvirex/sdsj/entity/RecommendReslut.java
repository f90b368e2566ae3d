/*
 * Holds a recommend code with its time stamp; the time stamp can be set but has no getter, so only
 * the code is ever read back.
 */
package com.telvirex.sdsj.entity;

/**
 * A member's recommend code.
 */
public class RecommendReslut {

	private String timeStamp;

	private String recommendCode;

	public void setTimeStamp(String timeStamp) {
		this.timeStamp = timeStamp;
	}

	public String getRecommendCode() {
		return recommendCode;
	}

	public void setRecommendCode(String recommendCode) {
		this.recommendCode = recommendCode;
	}
}
