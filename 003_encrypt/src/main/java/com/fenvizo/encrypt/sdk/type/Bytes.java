package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

import java.util.Arrays;

public class Bytes extends Field<byte[]> {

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

        System.out.println("encrypt:" + Arrays.toString(getValue()) + "--->" + Arrays.toString(bs));

        return bs;
    }

    @Override
    public byte[] decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = getValue().clone();
        Ciphers.vigeDecrypt(bs, getKey());

        System.out.println("decrypt:" + Arrays.toString(getValue()) + "--->" + Arrays.toString(bs));

        return bs;
    }
}
