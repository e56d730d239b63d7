/*
 * Encrypts and decrypts strings with single DES and triple DES through Hutool, using the UTF-8
 * bytes of a password string as the key. Each encrypt method returns the ciphertext as hex, and
 * the matching decrypt method takes that hex and returns the plaintext. main runs one round trip
 * of each.
 */
package com.caltanex.sansi;

import cn.hutool.crypto.symmetric.DES;
import cn.hutool.crypto.symmetric.DESede;

import java.nio.charset.StandardCharsets;

/**
 * <p>DES对称加密、3des加密</p>
 */
public class DESUtils {
	
    /**
     * <p>DES对称加密</p>
     * @param str 明文
     * @param passwd 密码
     * @return 密文
     */
	public static String encryptDES(String str, String passwd) {
		// Null or empty text returns an empty string before the password is checked, so a null
		// password only fails on non-empty text.
		if (str == null || str.equals("")) {
			return "";
		} else if (passwd.length()<8){
			throw new RuntimeException("密钥长度不够，必须为8个字符");
		}
		DES des = new DES(passwd.getBytes(StandardCharsets.UTF_8));
		return des.encryptHex(str);
	}
	
    /**
     * <p>DES对称解密</p>
     * @param str 密文
     * @param passwd 密码
     * @return 明文
     */
	public static String decryptDES(String str, String passwd) {
		if (str == null || str.equals("")) {
			return "";
		} else if (passwd.length()<8){
			throw new RuntimeException("密钥长度不够，必须为8个字符");
		}
		DES des = new DES(passwd.getBytes(StandardCharsets.UTF_8));
		return des.decryptStr(str);
	}
	
    /**
     * <p>3des对称加密</p>
     * @param str 明文
     * @param passwd 密码
     * @return 密文
     */
	public static String encrypt3DES(String str, String passwd) {
		if (str == null || str.equals("")) {
			return "";
		}
		DESede des = new DESede(passwd.getBytes(StandardCharsets.UTF_8));
		return des.encryptHex(str);
	}
	
    /**
     * <p>3des对称解密</p>
     * @param str 密文
     * @param passwd 密码
     * @return 明文
     */
	public static String decrypt3DES(String str, String passwd) {
		if (str == null || str.equals("")) {
			return "";
		} else if (passwd.length()<24){
			throw new RuntimeException("密钥长度不够，必须为24个字符");
		}
		DESede des = new DESede(passwd.getBytes(StandardCharsets.UTF_8));
		return des.decryptStr(str);
	}
	
	public static void main(String[] args) {
		String desEncrypted = DESUtils.encryptDES("hello world","test12341");
		System.out.println(desEncrypted);

		String desDecrypted = DESUtils.decryptDES(desEncrypted,"test12341");
		System.out.println(desDecrypted);

		String des3Encrypted = DESUtils.encrypt3DES("hello world","123456781234567812345678");
		System.out.println(des3Encrypted);

		String des3Decrypted = DESUtils.decrypt3DES(des3Encrypted,"1234567812345678123456781");
		System.out.println(des3Decrypted);
	}
}
