/*
 * Holds a mail account's login name, password, nickname, host and title prefix.
 */
package com.caltanex.exam.model.vo;

import lombok.Data;

@Data
public class EmailManangerVO {
    private Long id;
    private String emailName;
    private String emailPassword;
    private String nickname;
    private String hostName;
    private String prefixTitle;
}
