package com.caltanex.exam.model.vo.wx;

import lombok.Data;

/**
 * Social sign-in type.
 */
@Data
public class SocialLoginTypeVO {
    private String type;
    /**
     * Authorization page the user is sent to; its code comes back to /social/identify.
     */
    private String url;
}
