/*
 * Reads whitespace-separated tokens from standard input in groups of three: algorithm name,
 * password and ciphertext. It decrypts each group with the matching utility method and prints the
 * plaintext after a blank line.
 */
package com.caltanex.sansi;

import java.util.Scanner;

public class EncryClient {
    public static void main(String[] args) throws Exception{
        Scanner sc = new Scanner(System.in);
        while (sc.hasNext()){
            String type = sc.next();
            String pwd = sc.next();
            // Each loop pass takes three tokens; if input ends after one or two of them, next
            // throws and the program stops.
            String context = sc.next();
            String msg;
            if ("AES128".equals(type)){
                msg = AESUtils.decrypt(context,pwd, AESType.AES128);
            }else if ("AES192".equals(type)){
                msg = AESUtils.decrypt(context,pwd,AESType.AES192);
            }else if ("AES256".equals(type)){
                msg = AESUtils.decrypt(context,pwd,AESType.AES256);
            }else if ("3DES".equals(type)){
                msg = DESUtils.decrypt3DES(context,pwd);
            }else if ("DES".equals(type)){
                msg = DESUtils.decryptDES(context,pwd);
            }else if ("RC5".equals(type)){
                msg = RCUtils.decryptRC5(context,pwd);
            }else if ("RC4".equals(type)){
                msg = RCUtils.decryptRC4(context,pwd);
            }else if ("SM4".equals(type)){
                msg = SMUtils.decryptSM4(context,pwd);
            }else {
                // An unknown name ends the whole loop, not just the current group.
                throw new RuntimeException("不支持的加密类型:"+type);
            }
            System.out.println("\n"+msg);
        }
    }
}
