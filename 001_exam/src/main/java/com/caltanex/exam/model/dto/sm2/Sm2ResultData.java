package com.caltanex.exam.model.dto.sm2;

import lombok.Data;

/**
 * Decrypted region server reply.
 */
@Data
public class Sm2ResultData {
    private String json;
}
