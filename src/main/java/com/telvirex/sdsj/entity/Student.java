/*
 * Wraps a list of SellerInfo entries in the field student, which stays null until setStudent is
 * called.
 */
package com.telvirex.sdsj.entity;

import java.util.ArrayList;

public class Student {
	ArrayList<SellerInfo> student;

	public ArrayList<SellerInfo> getStudent() {
		return student;
	}

	public void setStudent(ArrayList<SellerInfo> student) {
		this.student = student;
	}
}
