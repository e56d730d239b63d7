/*
 * Maps one row of t_user, the account record. It holds login name and password, personal details,
 * links to role, class and school, an account status with its effective time, and a WeChat open
 * id. Deleted users stay as hidden rows.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_user")
public class User implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private String userName;
    /**
     * Stored as held in this field. This entity applies no hashing or encryption itself.
     */
    private String password;
    private String realName;
    private String sex;
    // mobile and idNo are stored AES-encrypted
    private String mobile;
    private String idNo;
    private String email;
    private String avatar;
    /**
     * A single role id on the user row; UserRole also links users to roles.
     */
    private Long roleId;
    private Long clbumId;
    private Long schoolId;
    private Integer status;
    private LocalDateTime effectiveTime;
    /**
     * Maps to the wx_open_id column, which the default camel-to-underscore mapping would not
     * produce.
     */
    @TableField("wx_open_id")
    private String wechatOpenId;
    /**
     * Filled on insert through MyBatis-Plus auto-fill.
     */
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
    /**
     * Logical delete: selects skip users with this flag set.
     */
    @TableLogic
    private Boolean isDeleted;
}
