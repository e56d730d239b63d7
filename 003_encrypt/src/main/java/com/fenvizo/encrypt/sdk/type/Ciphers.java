package com.fenvizo.encrypt.sdk.type;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Ciphers {

    // Vigenere over bytes, in place: the length (and so the numeric type) is kept
    static void vigeEncrypt(byte[] data, byte[] key) {
        for (int i = 0; i < data.length; i++) {
            data[i] += key[i % key.length];
        }
    }

    static void vigeDecrypt(byte[] data, byte[] key) {
        for (int i = 0; i < data.length; i++) {
            data[i] -= key[i % key.length];
        }
    }

    // deterministic AES (ECB), so equal plain values give equal cipher values for lookups
    static byte[] aesEncrypt(byte[] plain, byte[] key) {
        return aes(Cipher.ENCRYPT_MODE, plain, key);
    }

    static byte[] aesDecrypt(byte[] data, byte[] key) {
        return aes(Cipher.DECRYPT_MODE, data, key);
    }

    private static byte[] aes(int mode, byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException ex) {
            throw new IllegalArgumentException(ex);
        }
    }
}
