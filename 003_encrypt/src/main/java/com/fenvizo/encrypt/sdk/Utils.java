package com.fenvizo.encrypt.sdk;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.codec.digest.HmacAlgorithms;
import org.apache.commons.codec.digest.HmacUtils;

public class Utils {

    // fixed key of a field: SHA-256 of its name
    public static byte[] generateFixKey(String fieldName) {
        return DigestUtils.sha256(fieldName.getBytes(StandardCharsets.UTF_8));
    }

    // row key: HMAC-SHA256 of the row id under the table (primary key) key
    public static byte[] makeRowKey(byte[] tabKey, long id) {
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, tabKey).hmac(ByteBuffer.allocate(8).putLong(id).array());
    }

    // column key: HMAC-SHA256 of the field key under the row key (32 bytes, an AES-256 key)
    public static byte[] makeColKey(byte[] lineKey, byte[] fieldKey) {
        return new HmacUtils(HmacAlgorithms.HMAC_SHA_256, lineKey).hmac(fieldKey);
    }
}
