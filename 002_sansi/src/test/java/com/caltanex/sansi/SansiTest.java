/*
 * Checks the symmetric cipher helpers: encrypting then decrypting with the same key must return
 * the text, and keys of the wrong length must throw. It also runs the command-line client and the
 * demo main methods with System.in and System.out swapped for in-memory streams, and compares what
 * they print.
 */
package com.caltanex.sansi;

import cn.hutool.crypto.symmetric.AES;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.*;

class SansiTest {

    @Test
    void desAnd3desRoundTrip() {
        String c = DESUtils.encryptDES("hello", "12345678");
        assertNotEquals("hello", c);
        assertEquals("hello", DESUtils.decryptDES(c, "12345678"));
        String k24 = "123456781234567812345678";
        assertEquals("hello", DESUtils.decrypt3DES(DESUtils.encrypt3DES("hello", k24), k24));
        // A 7-character key is refused for DES, and an 8-character key is refused for 3DES.
        assertThrows(RuntimeException.class, () -> DESUtils.decryptDES(c, "1234567"));
        assertThrows(RuntimeException.class, () -> DESUtils.decrypt3DES(c, "12345678"));
        // Empty input is returned as an empty string.
        assertEquals("", DESUtils.encryptDES("", "12345678"));
    }

    @Test
    void sm4RoundTrip() {
        String k = "1234567812345678";
        assertEquals("你好 sm4", SMUtils.decryptSM4(SMUtils.encryptSM4("你好 sm4", k), k));
        assertThrows(RuntimeException.class, () -> SMUtils.encryptSM4("x", "1234567"));
    }

    @Test
    void rc4AndRc5RoundTrip() throws Exception {
        assertEquals("hello rc4", RCUtils.decryptRC4(RCUtils.encryptRC4("hello rc4", "key12345"), "key12345"));
        assertEquals("hello rc5", RCUtils.decryptRC5(RCUtils.encryptRC5("hello rc5", "1234567812345678"), "1234567812345678"));
    }

    @Test
    void aesUsesTheKeyLengthOfItsType() {
        String pwd = "0123456789abcdef0123456789abcdef";
        // The ciphertext is made with the first 24 bytes of the password as the key, the prefix
        // AESUtils.decrypt keeps for AES192.
        String c = new AES(pwd.substring(0, 24).getBytes(StandardCharsets.UTF_8)).encryptHex("hi aes");
        assertEquals("hi aes", AESUtils.decrypt(c, pwd, AESType.AES192));
        // "short" is 5 bytes, below the key length, so decrypt throws before decrypting anything.
        assertThrows(RuntimeException.class, () -> AESUtils.decrypt(c, "short", AESType.AES128));
    }

    @Test
    void encryClientDecryptsTypedLines() throws Exception {
        String k32 = "0123456789abcdef0123456789abcdef";
        String aes = new AES(k32.getBytes(StandardCharsets.UTF_8)).encryptHex("a256");
        // Each input line is "TYPE key hexCiphertext".
        String out = runClient("AES256 " + k32 + " " + aes + "\nDES 12345678 " + DESUtils.encryptDES("d", "12345678")
                + "\nSM4 1234567812345678 " + SMUtils.encryptSM4("s", "1234567812345678") + "\n");
        // Each line prints an empty line, then the plaintext; carriage returns are dropped so the
        // result compares equal whatever the line separator.
        assertEquals("\na256\n\nd\n\ns\n", out.replace("\r", ""));
        // An unknown type fails, and the message names it.
        RuntimeException e = assertThrows(RuntimeException.class, () -> runClient("XYZ k c\n"));
        assertTrue(e.getMessage().contains("XYZ"));
    }

    @Test
    void demosRun() {
        String out = capture(() -> { DESUtils.main(null); SMUtils.main(null); });
        assertEquals(6, out.split("\n").length);
        assertTrue(out.contains("hello world"));
    }

    /**
     * Feeds the text to System.in, runs the client, and restores the old stream in finally;
     * checked exceptions are rewrapped with their message so callers can inspect it.
     */
    private static String runClient(String input) throws Exception {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        try {
            return capture(() -> {
                try { EncryClient.main(new String[0]); } catch (Exception e) { throw new RuntimeException(e.getMessage(), e); }
            });
        } finally {
            System.setIn(in);
        }
    }

    /**
     * Sends System.out to a UTF-8 auto-flushing buffer while r runs, restores it in finally, and
     * returns what was printed.
     */
    private static String capture(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
        try { r.run(); } finally { System.setOut(old); }
        return buf.toString(StandardCharsets.UTF_8);
    }
}
