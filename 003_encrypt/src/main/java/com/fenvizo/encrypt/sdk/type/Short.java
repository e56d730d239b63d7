/*
 * Encrypts and decrypts a short field the same way as the other number types. The value is split
 * into two big-endian bytes, Ciphers.vigeEncrypt or vigeDecrypt changes them in place with the row
 * key, and the bytes are joined back into a short. A null key leaves the value as it is.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import org.apache.log4j.Logger;

public class Short extends Field<java.lang.Short> {
    private static final Logger LOG = Logger.getLogger(Short.class);

    public Short(java.lang.Short value, byte[] key) {
        super(value, key);
    }

    @Override
    public java.lang.Short encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeEncrypt(bs, getKey());
        java.lang.Short s = toShort(bs);

        LOG.debug("encrypt:--->" + s);

        return s;
    }

    @Override
    public java.lang.Short decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeDecrypt(bs, getKey());
        java.lang.Short s = toShort(bs);

        LOG.debug("decrypt:" + getValue());

        return s;
    }

    private static short toShort(byte[] bs) {
        // Masking with 0xFF stops the sign of bs[1] from spreading into the high byte, e.g. {0x12,
        // (byte) 0xF0} gives 0x12F0 rather than a negative value.
        return (short) ((bs[0] & 0xFF) << 8 | (bs[1] & 0xFF));
    }

    private static byte[] tobytes(short s) {
        return new byte[] {(byte) (s >>> 8), (byte) s};
    }
}
