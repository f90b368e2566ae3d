/*
 * Bean with a getter and setter per field for one complaint submission: the sender (usertype,
 * userid), a tradecode, the contact details, and the caption and text.
 */
package com.telvirex.sdsj.entity;

/**
 * A complaint or suggestion sent by a user.
 */
public class ComplaintsBean {

	private String usertype;

	/**
	 * Stored as given; nothing checks its format or whether it is null.
	 */
	private String userid;

	/**
	 * An int, so it reads 0 until set.
	 */
	private int tradecode;

	private String name;

	private String mobile;

	private String email;

	private String caption;

	/**
	 * Free text of the message body, kept as given with no length check.
	 */
	private String content;

	public String getUsertype() {
		return usertype;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getTradecode() {
		return tradecode;
	}

	public void setTradecode(int tradecode) {
		this.tradecode = tradecode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
