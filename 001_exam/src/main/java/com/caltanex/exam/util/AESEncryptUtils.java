package com.caltanex.exam.util;

import cn.hutool.crypto.SecureUtil;
import cn.hutool.crypto.symmetric.AES;

import java.nio.charset.StandardCharsets;

import org.apache.commons.lang3.StringUtils;

/**
 * AES (ECB, PKCS5) for personal data such as mobile and ID numbers. The cipher is deterministic,
 * so encrypted values can be compared in queries. Blank values pass through unchanged. The key
 * (16, 24 or 32 bytes) comes from the environment variable EXAM_AES_KEY, else the built-in one.
 */
public class AESEncryptUtils {

    private static final AES AES = SecureUtil.aes(System.getenv().getOrDefault("EXAM_AES_KEY", "CaltanexExamAes1").getBytes(StandardCharsets.UTF_8));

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
