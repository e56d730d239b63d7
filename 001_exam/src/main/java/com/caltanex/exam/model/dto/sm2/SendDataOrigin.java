/*
 * Pairs a JSON string with a school code; Lombok generates the accessors.
 */
package com.caltanex.exam.model.dto.sm2;

import lombok.Data;

@Data
public class SendDataOrigin {

    String json;
    String schoolCode;
}
