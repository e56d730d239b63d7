package com.caltanex.exam.util;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * AES (ECB, PKCS5) for personal data such as mobile and ID numbers. The cipher is deterministic,
 * so encrypted values can be compared in queries. Blank values pass through unchanged.
 */
public class AESEncryptUtils {

    private static final AES AES = SecureUtil.aes("CaltanexExamAes1".getBytes(StandardCharsets.UTF_8));

    private AESEncryptUtils() {
    }

    /**
     * Returns the Base64 cipher text.
     */
    public static String encrypt(String content) {
        return StringUtils.isBlank(content) ? content : AES.encryptBase64(content);
    }

    public static String decrypt(String content) {
        return StringUtils.isBlank(content) ? content : AES.decryptStr(content);
    }
}
