/*
 * Converts key material between raw bytes and Base64 text with the commons-codec Base64 codec.
 */
package com.fenvizo.encrypt.sdk;

import org.apache.commons.codec.binary.Base64;

public class KeyMgr {

    static public byte[] decrypt(String sec, int keyid) {
        return Base64.decodeBase64(sec);
    }

    static public String encrypt(byte[] sec, int keyid) {
        return Base64.encodeBase64String(sec);
    }
}
