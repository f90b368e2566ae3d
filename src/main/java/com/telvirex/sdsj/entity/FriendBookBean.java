/*
 * Holds the values for one friend-book request: the member's user type and id, the id of the
 * entry, and the friend's name, ID type, ID number and mobile.
 */
package com.telvirex.sdsj.entity;

/**
 * Request on a member's friend book (query, save, delete one entry). Unset values go
 * out as "": a query carries no book id, and a new entry has none yet.
 */
public class FriendBookBean {

	private String userType;

	private String userId;

	/**
	 * May stay null inside the bean. The null is replaced only when getBookId reads it.
	 */
	private String bookId;

	private String name;

	private String idType;

	private String idNumber;

	private String mobile;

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

	/**
	 * Only this getter maps null. Every other getter in the class returns null when its field was
	 * never set, so those values are sent exactly as the caller set them.
	 */
	public String getBookId() {
		return bookId == null ? "" : bookId;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNumber() {
		return idNumber;
	}

	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
