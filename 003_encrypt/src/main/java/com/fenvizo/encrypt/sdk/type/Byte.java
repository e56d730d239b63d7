package com.fenvizo.encrypt.sdk.type;

import com.fenvizo.encrypt.sdk.Field;

public class Byte extends Field<java.lang.Byte> {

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

        System.out.println("encrypt:" + getValue() + "--->" + bs[0]);

        return bs[0];
    }

    @Override
    public java.lang.Byte decrypt() {
        if (getKey() == null) {
            return getValue();
        }
        byte[] bs = {getValue()};
        Ciphers.vigeDecrypt(bs, getKey());

        System.out.println("decrypt:" + getValue() + "--->" + bs[0]);

        return bs[0];
    }
}
