/*
 * Defines user roles, each with a Long id from 1 to 5 and a lowercase code string; SUPER_ADMIN's
 * code is the short form "super" rather than its constant name.
 */
package com.caltanex.exam.constant;

/**
 * @description: 角色枚举类
 */
public enum RoleEnum {
    /**
     * 学生
     */
    STUDENT(1L, "student"),

    /**
     * 老师
     */
    TEACHER(2L, "teacher"),

    /**
     * 管理员
     */
    ADMIN(3L, "admin"),

    /**
     * 家长
     */
    PARENT(4L, "parent"),


    SUPER_ADMIN(5L, "super");



    /**
     * 标识id
     */
    private Long id;

    /**
     * 标识code
     */
    private String code;

    public Long getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    RoleEnum(final Long id, final String code) {
        this.id = id;
        this.code = code;
    }
}
