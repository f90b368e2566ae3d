/*
 * Groups a member's prepaid accounts as a list of PrepaidAccountInfo together with an int cols,
 * both set and read as given.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

/**
 * The prepaid card accounts of a member.
 */
public class PrepaidAccount {

	private int cols;

	/**
	 * Null until set; the getter returns this same list, not a copy.
	 */
	private ArrayList<PrepaidAccountInfo> account;

	public int getCols() {
		return cols;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public ArrayList<PrepaidAccountInfo> getAccount() {
		return account;
	}

	public void setAccount(ArrayList<PrepaidAccountInfo> account) {
		this.account = account;
	}
}
