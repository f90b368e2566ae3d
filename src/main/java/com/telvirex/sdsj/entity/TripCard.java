/*
 * Holds six text fields about a trip card, each with a getter that returns it as stored and a
 * setter that overwrites it, with no checks.
 */
package com.telvirex.sdsj.entity;

public class TripCard {
	
	private String airways;
	
	private String airname;
	
	private String cardname;
	
	private String cardno;
	
	/**
	 * Miles are kept as a String, so any arithmetic needs the caller to parse it first, and a
	 * non-numeric value is not rejected here.
	 */
	private String cardmiles;
	
	private String remark;
	
	

	public String getAirways() {
		return airways;
	}

	
	public void setAirways(String airways) {
		this.airways = airways;
	}

	
	public String getAirname() {
		return airname;
	}

	
	public void setAirname(String airname) {
		this.airname = airname;
	}

	
	public String getCardname() {
		return cardname;
	}

	
	public void setCardname(String cardname) {
		this.cardname = cardname;
	}

	
	public String getCardno() {
		return cardno;
	}

	
	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	
	public String getCardmiles() {
		return cardmiles;
	}

	
	public void setCardmiles(String cardmiles) {
		this.cardmiles = cardmiles;
	}

	
	public String getRemark() {
		return remark;
	}

	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	

}
