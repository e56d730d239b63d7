/*
 * Declares SM2 encryption of plain text by type, and decryption into result data.
 */
package com.caltanex.exam.service;

import com.caltanex.exam.model.dto.sm2.Sm2ResultData;

public interface ISM2Service {
    String encrypt(String plainText, String type);

    Sm2ResultData decrypt(String encryptData);
}
