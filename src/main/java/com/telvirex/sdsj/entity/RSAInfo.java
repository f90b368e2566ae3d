/*
 * Holds one RSA public key as strings along with its type and flag; FlightMileageCard picks one
 * key of a list at random and sends that key's flag with the password.
 */
package com.telvirex.sdsj.entity;

/**
 * An RSA public key (exponent e, modulus n) with its flag.
 */
public class RSAInfo {

	private String type;

	private String flag;

	private String e;

	private String n;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getE() {
		return e;
	}

	public void setE(String e) {
		this.e = e;
	}

	public String getN() {
		return n;
	}

	public void setN(String n) {
		this.n = n;
	}
}
