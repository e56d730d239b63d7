package com.caltanex.sansi;

import cn.hutool.crypto.symmetric.AES;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * <p>AES对称解密，密钥长度由AESType决定</p>
 */
public class AESUtils {

	/**
	 * @param str 密文（hex，与其他工具类一致）
	 * @param passwd 密码，取前 keyLength 个字节作密钥
	 * @param type AES128/AES192/AES256
	 * @return 明文
	 */
	public static String decrypt(String str, String passwd, AESType type) {
		if (str == null || str.equals("")) {
			return "";
		}
		byte[] pwd = passwd.getBytes(StandardCharsets.UTF_8);
		if (pwd.length < type.getKeyLength()) {
			throw new RuntimeException("密钥长度不够，必须为" + type.getKeyLength() + "个字符");
		}
		AES aes = new AES(Arrays.copyOf(pwd, type.getKeyLength()));
		return aes.decryptStr(str);
	}
}
