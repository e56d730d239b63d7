/*
 * Encrypts and decrypts a long field the same way as the int type, but over 8 big-endian bytes.
 * The value is split with tobytes, run with the field key through Ciphers.vigeEncrypt or
 * vigeDecrypt, and rebuilt with toLong. A null key returns the stored value unchanged, and a null
 * value with a key fails on unboxing.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import org.apache.log4j.Logger;

public class Long extends Field<java.lang.Long> {
    private static final Logger LOG = Logger.getLogger(Long.class);

    public Long(java.lang.Long value, byte[] key) {
        super(value, key);
    }

    @Override
    public java.lang.Long encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeEncrypt(bs, getKey());
        java.lang.Long i = toLong(bs);

        LOG.debug("encrypt:--->" + i);

        return i;
    }

    @Override
    public java.lang.Long decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeDecrypt(bs, getKey());
        java.lang.Long i = toLong(bs);

        LOG.debug("decrypt:" + getValue());

        return i;
    }

    public static long toLong(byte[] bs) {
        // byte[] to long
        if (bs == null || bs.length != 8) {
            throw new IllegalArgumentException();
        } else {
            long res = 0L;

            for (int i = 0; i < 8; i++) {
                res <<= 8;
                // The masked byte is a non-negative int widened to long, so only its low 8 bits
                // are set. After 8 rounds the first byte ends up in bits 56 to 63.
                res |= (bs[i] & 0xFF);
            }

            return res;
        }
    }

    public static byte[] tobytes(long l) {
        // long to byte[]
        byte[] bs = new byte[8];
        bs[0] = (byte) (l >>> 56);
        bs[1] = (byte) (l >>> 48);
        bs[2] = (byte) (l >>> 40);
        bs[3] = (byte) (l >>> 32);
        bs[4] = (byte) (l >>> 24);
        bs[5] = (byte) (l >>> 16);
        bs[6] = (byte) (l >>> 8);
        bs[7] = (byte) l;

        return bs;
    }
}
