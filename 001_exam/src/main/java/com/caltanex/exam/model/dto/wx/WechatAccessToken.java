package com.caltanex.exam.model.dto.wx;

import lombok.Data;

/**
 * WeChat access token reply; field names follow the reply JSON.
 */
@Data
public class WechatAccessToken {
    private String access_token;
    private Integer errcode;
    private String errmsg;
}
