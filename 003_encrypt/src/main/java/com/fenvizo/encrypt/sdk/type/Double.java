/*
 * Encrypts and decrypts a double field. The value's raw 64-bit pattern is turned into bytes,
 * Ciphers.vigeEncrypt or vigeDecrypt changes those bytes in place with the row key, and the
 * changed bytes are read back as a double. With a null key, both directions return the value
 * unchanged.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import org.apache.log4j.Logger;

public class Double extends Field<java.lang.Double> {
    private static final Logger LOG = Logger.getLogger(Double.class);

    public Double(java.lang.Double value, byte[] key) {
        super(value, key);
    }

    @Override
    public java.lang.Double encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        // The call's return is not used: its changes to bs become the new double's bits.
        Ciphers.vigeEncrypt(bs, getKey());
        java.lang.Double d = toDouble(bs);

        LOG.debug("encrypt:--->" + d);

        return d;
    }

    @Override
    public java.lang.Double decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeDecrypt(bs, getKey());
        java.lang.Double d = toDouble(bs);

        LOG.debug("decrypt:" + getValue());

        return d;
    }

    private static double toDouble(byte[] bs) {
        // via its long bits, as Float does with int bits
        return java.lang.Double.longBitsToDouble(Long.toLong(bs));
    }

    private static byte[] tobytes(double d) {
        // raw bits, so NaN patterns produced by the cipher survive the round trip
        return Long.tobytes(java.lang.Double.doubleToRawLongBits(d));
    }
}
