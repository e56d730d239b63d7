/*
 * Encrypts and decrypts a float field by taking its 4 raw IEEE 754 bits as bytes, running those
 * bytes with the field key through Ciphers.vigeEncrypt or vigeDecrypt, and reading the bytes back
 * as a float. A null key returns the stored value as is.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import org.apache.log4j.Logger;

public class Float extends Field<java.lang.Float> {
    private static final Logger LOG = Logger.getLogger(Float.class);

    public Float(java.lang.Float value, byte[] key) {
        super(value, key);
    }

    @Override
    public java.lang.Float encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        // A null value with a non-null key throws NullPointerException on unboxing; the 4-byte
        // big-endian layout comes from Integer.tobytes.
        byte[] bs = tobytes(getValue());
        Ciphers.vigeEncrypt(bs, getKey());
        java.lang.Float f = toFloat(bs);

        LOG.debug("encrypt:--->" + f);

        return f;
    }

    @Override
    public java.lang.Float decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeDecrypt(bs, getKey());
        java.lang.Float f = toFloat(bs);

        LOG.debug("decrypt:" + getValue());

        return f;
    }

    public static float toFloat(byte[] bs) {
        // byte[] to float, via its int bits
        if (bs == null || bs.length != 4) {
            throw new IllegalArgumentException();
        } else {
            // Reuses Integer's big-endian decoding, which matches the layout that tobytes writes.
            int bits = Integer.toInt(bs);

            return java.lang.Float.intBitsToFloat(bits);
        }
    }

    public static byte[] tobytes(float f) {
        // raw bits, so NaN patterns produced by the cipher survive the round trip
        int bits = java.lang.Float.floatToRawIntBits(f);

        return Integer.tobytes(bits);
    }
}
