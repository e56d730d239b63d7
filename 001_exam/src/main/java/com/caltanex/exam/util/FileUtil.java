package com.caltanex.exam.util;

import cn.hutool.crypto.digest.DigestUtil;

/**
 * 文件工具
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * SHA-256 of the content as lower-case hex, used to spot files uploaded before.
     */
    public static String getFileHash(byte[] content) {
        return DigestUtil.sha256Hex(content);
    }
}
