/*
 * Holds one menu entry: its display name, action string, icon id and info text. picId is an int,
 * so it reads as 0 when unset.
 */
package com.telvirex.sdsj.entity;

/**
 * An entry of the member centre menu: name, action and icon.
 */
public class MenuInfo {

	private String name;

	private int picId;

	private String info;

	private String action;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPicId() {
		return picId;
	}

	public String getInfo() {
		return info;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}
}
