/*
 * Join rows between Certificate ids and user ids. The class itself enforces no uniqueness, so the
 * same pair could be stored twice.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * Links a login credential to a user.
 */
@Data
@TableName("t_certificate_user")
public class CertificateUser implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Assigned by MyBatis-Plus at insert time when left null.
     */
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long certificateId;
    private Long userId;
}
