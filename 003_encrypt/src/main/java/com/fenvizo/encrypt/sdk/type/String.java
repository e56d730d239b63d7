/*
 * Encrypts a string field by running its UTF-8 bytes with the field key through
 * Ciphers.aesEncrypt, then Base64-encoding the result so the ciphertext is a printable string.
 * Decrypt reverses these steps. A null key returns the value as is.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import java.nio.charset.Charset;
import java.util.Base64;

import org.apache.log4j.Logger;

public class String extends Field<java.lang.String> {
    private static final Logger LOG = Logger.getLogger(String.class);

    public String(java.lang.String s, byte[] key) {
        super(s, key);
    }

    @Override
    public java.lang.String encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = Ciphers.aesEncrypt(getValue().getBytes(Charset.forName("UTF-8")), getKey());
        java.lang.String ss = Base64.getEncoder().encodeToString(bs);

        LOG.debug("encrypt:--->" + ss);

        return ss;
    }

    @Override
    public java.lang.String decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        java.lang.String ss = "";
        // Input that is not valid Base64 makes decode throw IllegalArgumentException.
        byte[] bs = Base64.getDecoder().decode(getValue());
        byte[] bss = Ciphers.aesDecrypt(bs, getKey());
        ss = new java.lang.String(bss, Charset.forName("UTF-8"));

        LOG.debug("decrypt:" + getValue());

        return ss;
    }
}
