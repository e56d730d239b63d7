/*
 * Encrypts and decrypts strings with SM4 through Hutool, keyed by the UTF-8 bytes of a password,
 * with hex ciphertext. main shows one round trip with a 16-character key.
 */
package com.caltanex.sansi;

import cn.hutool.crypto.symmetric.SM4;

import java.nio.charset.StandardCharsets;

public class SMUtils {
	/**
	 * SM4加密
	 * @param str
	 * @param passwd
	 * @return
	 */
	public static String encryptSM4(String str, String passwd) {
		// Null or empty text returns an empty string without checking the password; otherwise a
		// password under 8 characters throws.
		if (str == null || "".equals(str)) {
			return "";
		} else if (passwd.length()<8){
			throw new RuntimeException("密钥长度不够，必须为8个字符");
		}
		SM4 sm4 = new SM4(passwd.getBytes(StandardCharsets.UTF_8));
		return sm4.encryptHex(str);
	}

	/**
	 * SM4解密
	 * @param str
	 * @param passwd
	 * @return
	 */
	public static String decryptSM4(String str, String passwd) {
		if (str == null || "".equals(str)) {
			return "";
		} else if (passwd.length()<8){
			throw new RuntimeException("密钥长度不够，必须为8个字符");
		}
		SM4 sm4 = new SM4(passwd.getBytes(StandardCharsets.UTF_8));
		// decryptStr turns the decrypted bytes back into text as UTF-8.
		return sm4.decryptStr(str);
	}

	public static void main(String[] args) {
		String msg = "hello world";
		String pwd = "1234567812345678";
		String encrypted = SMUtils.encryptSM4(msg,pwd);
		String decrypted = SMUtils.decryptSM4(encrypted,pwd);
		System.out.println(encrypted);
		System.out.println(decrypted);
	}
	
}
