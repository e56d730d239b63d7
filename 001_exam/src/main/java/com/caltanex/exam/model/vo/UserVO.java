/*
 * User account as shown to clients, with role, clbum and school ids, status and a list of role
 * strings; it carries no password field.
 */
package com.caltanex.exam.model.vo;

import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;

/**
 * User.
 */
@Data
public class UserVO {
    private Long id;
    private String userName;
    private String realName;
    private String sex;
    private String email;
    private String avatar;
    private Long roleId;
    private Long clbumId;
    private Long schoolId;
    private Integer status;
    private LocalDateTime createTime;
    private List<String> roles;
}
