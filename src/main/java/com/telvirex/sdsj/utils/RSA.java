/*
 * Performs raw RSA with keys given as decimal strings. Enc_RSA reads the text's UTF-8 bytes as one
 * non-negative integer m and returns m^e mod n in decimal, and Dec_RSA reverses this with d. The
 * text comes back only when m is below n, and leading zero bytes are not restored.
 */
package com.telvirex.sdsj.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class RSA {

public static String Enc_RSA(String mingwen,String e,String n ) {   
	BigInteger 	e1 ;	 
	BigInteger 	m1 ;	 
	BigInteger 	n1 ;
	BigInteger 	c1  ;
	String str =null;
	try {
		e1 = new BigInteger(e);
		 n1=new BigInteger(n);
		byte[] ptext =mingwen.getBytes("UTF-8");
		// Signum 1 reads the bytes as unsigned, so {0x80} becomes 128 rather than -128.
		m1 = new BigInteger(1, ptext);
		c1 = m1.modPow(e1, n1);
	    str = c1.toString();
	} catch (UnsupportedEncodingException e2) {
	}
	return str;
	  
}
public static String Dec_RSA(String miwen,String d,String n) {   
	StringBuffer sb = new StringBuffer();  
	BigInteger 	c2  ;	
	BigInteger 	d2 ;	 
	BigInteger  n2 ;	
	BigInteger  m2;
	d2 = new BigInteger(d); 
	n2= new BigInteger(n);
	c2 = new BigInteger(miwen);
	m2=c2.modPow(d2, n2);
	byte[] mt =  m2.toByteArray();
	String str = null;
	try {
		// toByteArray prepends a 0x00 sign byte when the top bit is set (128 gives {0x00, 0x80}),
		// and that byte is skipped so it does not decode as a character.
		int off = (mt.length > 1 && mt[0] == 0) ? 1 : 0;
		str = new String(mt, off, mt.length - off, "UTF-8");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
	}
	return str;
}
/**
 * Round-trips a sample string through Enc_RSA with key[0] and key[1], then through Dec_RSA with
 * key[2] and key[1], and prints both results.
 */
public static void main(String[] args) {   
	try {  
		RSA rsa = new RSA();
		String[] key;
		key =new String[]{"65537",
				"121193049542313836116621151597310864771446714368993893735972445135024464117188200960335632956735489539596076927170320806955207426553209933617885545465639594710119940282857885308578872862476300562991048610756141947334816345400027743821184496328847030895715177473968630317728320054635056207901448348620583958039",
				"<RSA_PRIVATE_EXPONENT>"} ;
		//用公钥加密   
		String mingwen = "123222\ufffd\u0439\ufffd";
		String miwen =Enc_RSA(mingwen, key[0], key[1]);
		String abc=Dec_RSA(miwen, key[2], key[1]);
		System.out.println(miwen);  
		System.out.println(abc);  
		
	} catch (Exception e) {  
		e.printStackTrace();  
	}  
}  
}
