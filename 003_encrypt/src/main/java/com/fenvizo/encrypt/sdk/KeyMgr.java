package com.fenvizo.encrypt.sdk;

import org.apache.commons.codec.binary.Base64;

public class KeyMgr {

    static public byte[] decrypt(String sec, int keyid) {
        byte[] bs = Base64.decodeBase64(sec);
        return bs;
    }

    static public String encrypt(byte[] sec, int keyid) {
        String s = Base64.encodeBase64String(sec);
        return s;
    }
}
