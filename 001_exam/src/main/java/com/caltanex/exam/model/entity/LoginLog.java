/*
 * One login event in t_login_log: user id and name, source IP, user agent and login time.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import com.caltanex.exam.util.excel.ExcelExport;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_login_log")
public class LoginLog implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long userId;
    @ExcelExport("用户名称")
    private String userName;
    @ExcelExport("登录地址")
    private String loginIp;
    private String userAgent;
    @ExcelExport("登录时间")
    private LocalDateTime loginTime;
}
