/*
 * Decrypts DES/CBC/PKCS5 bytes to a UTF-8 string, keyed by DataTools.getMac(), or by getOtherMac()
 * when that is null, with a fixed 8-byte IV. Null or empty input, and any failure (which is
 * printed), return null.
 */
package com.telvirex.sdsj.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Des {

	public static String decryptDES(byte[] miwenBytes) {
		if (miwenBytes != null && miwenBytes.length > 0) {
			String kye;
			if (DataTools.getMac() == null) {
				kye = DataTools.getOtherMac();
			} else {
				kye = DataTools.getMac();
			}
			String IV = "Ftxfs4TP";
			String encoding = "UTF-8";

			byte[] byteMi = miwenBytes;
			byte[] byteMing = null;
			String strMing = null;
			IvParameterSpec zeroIv = null;
			SecretKey key = null;
			Cipher cipher = null;
			try {
				cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
				// DESKeySpec takes the first 8 bytes of the key and throws when there are fewer. A
				// null key also throws here, and both cases end in a null result.
				DESKeySpec desKeySpec = new DESKeySpec(kye.getBytes(encoding));
				SecretKeyFactory keyFactory = SecretKeyFactory
						.getInstance("DES");
				key = keyFactory.generateSecret(desKeySpec);
				zeroIv = new IvParameterSpec(IV.getBytes(encoding));
				// 用密匙初始化Cipher对象
				cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
				byteMing = cipher.doFinal(byteMi);
				strMing = new String(byteMing, encoding);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return strMing;
		}
		return null;
	}

}
