package com.caltanex.exam.model.vo;

import lombok.Data;

/**
* <p>@description 用户操作日志学生信息 </p>
*/
@Data
public class UserOperateLogStudentVO {
    /**
     * 姓名
     */
    private String realName;
    /**
     * 性别
     */
    private String sex;
    /**
     * 学号
     */
    private String studyCode;
    /**
     * 身份证号
     */
    private String idNo;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 类型
     */
    private Integer type;
    /**
     * 年级
     */
    private String gradeName;
    /**
     * 年级代码
     */
    private String gradeCode;
    /**
     * 专业
     */
    private String specialtyName;
    /**
     * 专业代码
     */
    private String specialtyCode;
    /**
     * 班级代码
     */
    private String ClbumCode;
    /**
     * 班级
     */
    private String ClbumName;
    /**
     * 班级人数
     */
    private Integer clbumCount;
    /**
     * 班主任工号
     */
    private String headTeacherStaffNo;
}
