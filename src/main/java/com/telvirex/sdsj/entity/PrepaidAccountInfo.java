/*
 * Holds one prepaid account's amounts as strings; only balance can be read back, while the
 * available and frozen amounts have setters only.
 */
package com.telvirex.sdsj.entity;

/**
 * One prepaid card account: balance, available and frozen amounts.
 */
public class PrepaidAccountInfo {

	private String balance;

	private String availBalance;

	private String freezeBalance;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setAvailBalance(String availBalance) {
		this.availBalance = availBalance;
	}

	public void setFreezeBalance(String freezeBalance) {
		this.freezeBalance = freezeBalance;
	}
}
