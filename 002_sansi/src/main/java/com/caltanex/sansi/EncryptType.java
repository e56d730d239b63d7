/*
 * Lists each supported algorithm with its key length, for example 8 for DES and 24 for DES3.
 */
package com.caltanex.sansi;

public enum EncryptType {
    /* 加密类型及其密钥长度的枚举类型 */
    AES128(16), AES192(24), AES256(32),DES(8),DES3(24),RC4(8),RC5(16),SM4(16);

    private int length;

    EncryptType(int length) {
        this.length = length;
    }

    public int getLength() {
        return length;
    }
}
