/*
 * Names the system parameters, each pairing a type key equal to the constant's name with a Chinese
 * description, several of which spell out allowed values, such as 1 normal and 2 grey for
 * GREY_PAGE. The fields are fixed by the constructor and read through getters. OPEN_PAPER_APPROVE
 * holds the string "1", the PAPER_APPROVE value that its description marks as approval switched
 * on.
 */
package com.caltanex.exam.constant;

/**
 * @description: 系统参数枚举类
 *
 */
public enum SysParamEnum {

    /**
     * 试题演示数量
     */
    QUESTION_DEMO_NUMBER("QUESTION_DEMO_NUMBER", "试题演示的数量"),

    /**
     * 练习题数量
     */
    EXERCISE_NUMBER("EXERCISE_NUMBER", "练习题数量"),

    /**
     * 一键置灰
     */
    GREY_PAGE("GREY_PAGE", "一键置灰 1正常 2置灰"),

    /**
     * 是否开启试卷审批 1开启 2关闭
     */
    PAPER_APPROVE("PAPER_APPROVE", "是否开启试卷审批 1开启 2关闭"),

    /**
     * 登录页icon图标
     */
    LOGIN_PAGE_ICON("LOGIN_PAGE_ICON", "登录页icon图标"),

    /**
     * 密码最小长度
     */
    PASSWORD_MIN_SIZE("PASSWORD_MIN_SIZE", "密码最小长度"),

    /**
     * 密码强制
     */
    PASSWORD_INCLUDE("PASSWORD_INCLUDE", "密码必须包含 1数字 2小写字母 3大写字母 4特殊符号"),

    /**
     * 密码有效天数
     */
    PASSWORD_EFFECTIVE_DAYS("PASSWORD_EFFECTIVE_DAYS", "密码有效天数"),

    /**
     * 综合管理appId
     */
    ZHGL_APP_ID("ZHGL_APP_ID", "综合管理appId"),

    /**
     * 综合管理appSecret
     */
    ZHGL_APP_SECRET("ZHGL_APP_SECRET", "综合管理appSecret"),

    /**
     * 综合管理教师url
     */
    ZHGL_STAFF_URL("ZHGL_STAFF_URL", "综合管理教师url"),

    /**
     * 综合管理学生url
     */
    ZHGL_STUDENT_URL("ZHGL_STUDENT_URL", "综合管理学生url"),

    /**
     * 考试试卷限制数量
     */
    EXAM_PAPER_LIMIT("EXAM_PAPER_LIMIT", "考试试卷限制数量"),

    /**
     * 练习组题限制数量
     */
    EXERCISE_QUESTION_LIMIT("EXERCISE_QUESTION_LIMIT", "练习组题限制数量"),

    /**
     * The watermark parameter follows the same rule, its key being exactly WATER_MARK_VALUE.
     */
    WATER_MARK_VALUE("WATER_MARK_VALUE", "水印"),

    /**
     * 登录地址
     */
    LOGIN_URL("LOGIN_URL", "登录地址"),

    /**
     * 练习，考试是否从预览里选择（0否，1是）
     */
    QUESTION_LIST_DEMO("QUESTION_LIST_DEMO", "练习，考试是否从预览里选择（0否，1是）"),

    /**
     * 中心端公钥
     */
    REGION_PUBLIC_KEY("REGION_PUBLIC_KEY", "中心端公钥"),

    /**
     * 区域服务端ip/域名
     */
    REGION_SERVE_IP("REGION_SERVE_IP", "区域服务端ip/域名"),

    /**
     * 区域试卷最大下载次数
     */
    PAPER_REGION_MAX_EXPORT_TIME("PAPER_REGION_MAX_EXPORT_TIME", "区域试卷最大下载次数"),

    /**
     * 中心端查询成绩开关
     */
    REGION_SEE_SCORE("REGION_SEE_SCORE", "中心端查询成绩开关"),

    /**
     * 密码生成方式 1=规则生成 2=固定生成
     */
    PASSWORD_GENERATE_TYPE("PASSWORD_GENERATE_TYPE", "密码生成方式 1=规则生成 2=固定生成"),

    /**
     * 教师默认密码
     */
    PASSWORD_TEACHER("PASSWORD_TEACHER", "教师默认密码"),

    /**
     * 学生默认密码
     */
    PASSWORD_STUDENT("PASSWORD_STUDENT", "学生默认密码"),

    /**
     * 易直升独立端ip
     */
    YZS_SERVE_IP("YZS_SERVE_IP", "易直升独立端ip"),

    /**
     * 是否从易直升独立端同步班级学生教师数据
     */
    SYNC_SCHOOL_INFO("SYNC_SCHOOL_INFO", "是否从易直升独立端同步班级学生教师数据");

    /**
     * 是否开启试卷审批 1开启
     */
    public static final String OPEN_PAPER_APPROVE = "1";

    /**
     * 类型
     */
    private String type;

    /**
     * 描述
     */
    private String description;

    /**
     * Returns the key string; for PAPER_APPROVE it is "PAPER_APPROVE", identical to name().
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the description, which for switches such as PASSWORD_GENERATE_TYPE also records what
     * each numeric value means.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Enum constructors are implicitly private, so the declared constants are the only instances.
     */
    SysParamEnum(final String type, final String description) {
        this.type = type;
        this.description = description;
    }
}
