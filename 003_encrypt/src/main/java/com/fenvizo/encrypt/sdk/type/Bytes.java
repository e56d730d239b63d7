/*
 * Encrypts a byte array by adding key bytes cyclically, key[i % key.length], to each byte of a
 * copy, and decrypts by subtracting them. The length stays the same and the caller's array is left
 * unchanged. A null key returns the original array itself.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import java.util.Arrays;

import org.apache.log4j.Logger;

public class Bytes extends Field<byte[]> {
    private static final Logger LOG = Logger.getLogger(Bytes.class);

    public Bytes(byte[] value, byte[] key) {
        super(value, key);
    }

    @Override
    public byte[] encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        // on a copy, so the caller's array stays plain
        byte[] bs = getValue().clone();
        Ciphers.vigeEncrypt(bs, getKey());

        LOG.debug("encrypt:--->" + Arrays.toString(bs));

        return bs;
    }

    @Override
    public byte[] decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        // The copy also keeps decryption from changing the caller's array.
        byte[] bs = getValue().clone();
        Ciphers.vigeDecrypt(bs, getKey());

        LOG.debug("decrypt:" + Arrays.toString(getValue()));

        return bs;
    }
}
