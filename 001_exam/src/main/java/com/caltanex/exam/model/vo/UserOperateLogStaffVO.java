package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Teacher of the user sync. type: 1 add, 2 update, 3 delete.
 */
@Data
public class UserOperateLogStaffVO {
    private String realName;
    private String sex;
    private String staffNo;
    private String idNo;
    private String mobile;
    private Integer type;
}
