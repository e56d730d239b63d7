/*
 * Holds user fields sent in a request; roleId is an Integer here while User.roleId is a Long.
 */
package com.caltanex.exam.model.form;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * User form.
 */
@Data
public class UserForm {
    private Long id;
    private String userName;
    private String realName;
    private String password;
    private Integer roleId;
    /**
     * Jackson reads and writes this as a "yyyy-MM-dd HH:mm:ss" string; an ISO value with a "T"
     * separator will not parse.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
