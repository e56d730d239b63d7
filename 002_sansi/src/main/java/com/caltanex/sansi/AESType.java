package com.caltanex.sansi;

/**
 * 密钥长度（bit） 分组长度（bit） 加密轮数<br>
 * AES 128 128 10<br>
 * AES 192 128 12<br>
 * AES 256 128 14<br>
 */

public enum AESType {

	/* aes中密钥长度的枚举类型 */
	AES128(16), AES192(24), AES256(32);

	private Integer keyLength;

	AESType(int keyLength) {
		this.keyLength = keyLength;
	}

	public Integer getKeyLength() {
		return keyLength;
	}

}
