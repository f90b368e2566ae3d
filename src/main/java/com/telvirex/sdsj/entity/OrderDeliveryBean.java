/*
 * Names the member making a delivery request and the order it covers, along with the name,
 * telephone, address and postcode for the delivery, the delivery choice and an isUpdate flag. All
 * values are plain strings stored as given.
 */
package com.telvirex.sdsj.entity;

/**
 * Request to deliver the tickets of an order to an address.
 */
public class OrderDeliveryBean {

	private String userType;

	private String userId;

	/**
	 * userName and userId are separate fields. Setting one leaves the other unchanged.
	 */
	private String userName;

	private String telephone;

	private String address;

	private String postcode;

	/**
	 * delivery is free text. The class does not limit it to any set of values.
	 */
	private String delivery;

	private String orderId;

	/**
	 * isUpdate is a String, not a boolean, so it holds whatever text the caller sets and reads as
	 * null when unset.
	 */
	private String isUpdate;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getDelivery() {
		return delivery;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}
}
