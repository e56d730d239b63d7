/*
 * Encrypts and decrypts strings with RC4 through Hutool, giving hex ciphertext, and with RC5
 * through the JCE, giving Base64 ciphertext. RC5 relies on the BouncyCastle provider that the
 * static block registers when the class loads, which happens before either RC5 method can run.
 */
package com.caltanex.sansi;

import cn.hutool.crypto.symmetric.RC4;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.Security;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * <p>RC4、RC5对称加密</p>
 */
public class RCUtils {

    static {
        //注册BouncyCastle，提供RC5算法
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * RC4加密
     * @param str
     * @param key
     * @return
     */
    public static String encryptRC4(String str, String key){
        RC4 rc4 = new RC4(key);
        return rc4.encryptHex(str);
    }

    /**
     * RC4解密
     * @param str
     * @param key
     * @return
     */
    public static String decryptRC4(String str, String key){
        RC4 rc4 = new RC4(key);
        return rc4.decrypt(str);
    }

    private static SecretKey sk;
    private static int ks;
    /**
     * Wraps the key's UTF-8 bytes unchanged, so the RC5 key is as long in bytes as that encoding.
     * The null return is reached only if UTF-8 is unsupported.
     */
    private static SecretKeySpec genrateKey(String key) throws Exception{
        try {
            byte[] raw = key.getBytes("utf-8");
            return new SecretKeySpec(raw, "AES");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * RC5加密
     * @param str
     * @param key
     * @return
     * @throws Exception
     */
    public static String encryptRC5(String str,String key) throws Exception {
        SecretKeySpec skeySpec = genrateKey(key);
        // The name gives no mode or padding, so the registered provider's defaults for RC5 apply
        // to both encryption and decryption.
        Cipher cipher = Cipher.getInstance("RC5");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(encrypted);
    }

    /**
     * RC5解密
     * @param encrypted
     * @param key
     * @return
     * @throws Exception
     */
    public static String decryptRC5(String encrypted,String key) throws Exception {
        SecretKeySpec skeySpec = genrateKey(key);
        // Base64 is decoded first, so text that is not valid Base64 fails with
        // IllegalArgumentException before the cipher is created.
        byte[] enc = Base64.getDecoder().decode(encrypted);
        Cipher cipher = Cipher.getInstance("RC5");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        byte[] result = cipher.doFinal(enc);
        return new String(result, StandardCharsets.UTF_8);
    }
}
