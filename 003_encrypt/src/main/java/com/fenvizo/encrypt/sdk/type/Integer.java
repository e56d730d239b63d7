/*
 * Encrypts and decrypts an int field by splitting it into 4 big-endian bytes, passing them with
 * the field key to Ciphers.vigeEncrypt or vigeDecrypt, and rebuilding an int from the bytes. The
 * static toInt and tobytes helpers also serve the Float type for its bit pattern. A null key
 * returns the stored value unchanged.
 */
package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import org.apache.log4j.Logger;

public class Integer extends Field<java.lang.Integer> {
    private static final Logger LOG = Logger.getLogger(Integer.class);

    public Integer(java.lang.Integer value, byte[] key) {
        super(value, key);
    }

    @Override
    public java.lang.Integer encrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeEncrypt(bs, getKey());
        java.lang.Integer i = toInt(bs);

        LOG.debug("encrypt:--->" + i);

        return i;
    }

    @Override
    public java.lang.Integer decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = tobytes(getValue());
        Ciphers.vigeDecrypt(bs, getKey());
        java.lang.Integer i = toInt(bs);

        LOG.debug("decrypt:" + getValue());

        return i;
    }

    public static int toInt(byte[] bs) {
        // byte[] to int; max 4bytes
        if (bs == null || bs.length != 4) {
            throw new IllegalArgumentException();
        } else {
            int res = 0;

            for (int i = 0; i < 4; i++) {
                res <<= 8;
                // Masking with 0xFF stops sign extension: without it, byte 0xFF would OR in -1 and
                // set every higher bit. Example: {0x01,0x02,0x03,0x04} yields 0x01020304.
                res |= (bs[i] & 0xFF);
            }

            return res;
        }
    }

    public static byte[] tobytes(int i) {
        // int to byte[]; max 4bytes
        byte[] bs = new byte[4];
        bs[0] = (byte) (i >>> 24);
        bs[1] = (byte) (i >>> 16);
        bs[2] = (byte) (i >>> 8);
        bs[3] = (byte) i;

        return bs;
    }
}
