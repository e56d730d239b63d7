/*
 * Holds a user id with four profile fields. It has no user name or password field.
 */
package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * User update.
 */
@Data
public class UserUpdateDTO {
    private Long id;
    private String realName;
    private String sex;
    private String mobile;
    private String email;
}
