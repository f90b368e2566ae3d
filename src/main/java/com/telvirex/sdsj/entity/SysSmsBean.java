/*
 * Holds the user type, id, password, delay, an int num and a list of SysSmsGroup messages; there
 * are only getters, so the shown code reads these fields but never sets them.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

/**
 * Request to send text messages through the system.
 */
public class SysSmsBean {

	private String userType;

	private String userID;

	private String password;

	private String delay;

	private int num;

	private ArrayList<SysSmsGroup> sysGroups;

	public String getUserType() {
		return userType;
	}

	public String getUserID() {
		return userID;
	}

	public String getPassword() {
		return password;
	}

	public String getDelay() {
		return delay;
	}

	public int getNum() {
		return num;
	}

	public ArrayList<SysSmsGroup> getSysGroups() {
		return sysGroups;
	}
}
