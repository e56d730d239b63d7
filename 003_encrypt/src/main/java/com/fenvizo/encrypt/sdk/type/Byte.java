/*
 * Encrypts one byte by adding the key's first byte and decrypts by subtracting it, wrapping at 8
 * bits: a value of 100 with a key byte of 50 gives (byte) 150, which is -106. A null key returns
 * the value unchanged.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import org.apache.log4j.Logger;

public class Byte extends Field<java.lang.Byte> {
    private static final Logger LOG = Logger.getLogger(Byte.class);

    public Byte(java.lang.Byte value, byte[] key) {
        super(value, key);
    }

    @Override
    public java.lang.Byte encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = {getValue()};
        Ciphers.vigeEncrypt(bs, getKey());

        LOG.debug("encrypt:--->" + bs[0]);

        return bs[0];
    }

    @Override
    public java.lang.Byte decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = {getValue()};
        Ciphers.vigeDecrypt(bs, getKey());

        LOG.debug("decrypt:" + getValue());

        return bs[0];
    }
}
