package com.caltanex.exam.util;

import java.security.SecureRandom;

/**
 * Random class codes (upper-case letters and digits, without the look-alikes 0, O, 1 and I).
 */
public class ClassTokenGenerator {

    private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    private ClassTokenGenerator() {
    }

    public static String generateClassToken(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
