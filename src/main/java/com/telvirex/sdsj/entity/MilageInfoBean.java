/*
 * Collects a mileage member's card level and personal details, such as names, sex and gender,
 * birthday, nationality, ID data and the email and SMS states, each held as a String.
 */
package com.telvirex.sdsj.entity;

/**
 * A mileage member's card and personal details.
 */
public class MilageInfoBean {

	private String cardLevel;

	/**
	 * gender and sex are two fields, each with its own setter. Setting one leaves the other as it
	 * was.
	 */
	private String gender;

	private String lastName;

	private String firstName;

	/**
	 * xing and ming are stored apart from lastName and firstName. Each pair is set on its own, and
	 * neither pair fills the other.
	 */
	private String xing;

	private String ming;

	private String sex;

	private String birthday;

	/**
	 * notionality is spelled as shown, and setNotionality follows that spelling.
	 */
	private String notionality;

	private String idType;

	private String idNum;

	private String emailState;

	private String smsState;

	public void setCardLevel(String cardLevel) {
		this.cardLevel = cardLevel;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setXing(String xing) {
		this.xing = xing;
	}

	public void setMing(String ming) {
		this.ming = ming;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setNotionality(String notionality) {
		this.notionality = notionality;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public void setIdNum(String idNum) {
		this.idNum = idNum;
	}

	public void setEmailState(String emailState) {
		this.emailState = emailState;
	}

	public void setSmsState(String smsState) {
		this.smsState = smsState;
	}
}
