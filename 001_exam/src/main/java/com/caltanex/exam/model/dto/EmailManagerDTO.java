/*
 * Holds a mail account's sender settings: login name, password, nickname, SMTP host and subject
 * prefix, all keyed by id.
 */
package com.caltanex.exam.model.dto;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class EmailManagerDTO {

    private Long id;

    /**
     * 邮箱名称
     */
    private String emailName;

    /**
     * 邮箱密码
     */
    private String emailPassword;

    /**
     * 昵称
     */
    private String nickname;

    /**
     * SMTP服务器地址
     */
    private String hostName;

    /**
     * 标题前缀
     */
    private String prefixTitle;

}
