/*
 * Carries a student's parent details between API layers; Lombok's @Data generates the accessors,
 * equals, hashCode and toString, and each @Schema entry describes a field in the generated API
 * docs.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.common.group.UserGroup;

import io.swagger.v3.oas.annotations.media.Schema;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;

/**
 * <p>
 * 学生家长表
 * </p>
 */
@Data
public class StudentParentDTO {
    private static final long serialVersionUID = 1L;

    @Schema(name = "studentParentId", description = "家长id")
    private Long studentParentId;

    @Schema(name = "parentPhone", description = "家长电话")
    private String parentPhone;

    @Schema(name = "parentUserName", description = "家长用户名")
    private String parentUserName;

    @Schema(name = "parentSex", description = "家长性别")
    private String parentSex;

    /**
     * Non-blank is enforced only when validation runs under the create-user or register group;
     * under any other group, this name and the ID number below may be null or blank.
     */
    @Schema(name = "parentName", description = "家长姓名")
    @NotBlank(groups = {UserGroup.CreateUserGroup.class, UserGroup.RegisterGroup.class},message = "家长姓名不能为空")
    private String parentName;

    @Schema(name = "parentRelation", description = "与其关系")
    private String parentRelation;

    @Schema(name = "parentIdNo", description = "家长身份证")
    @NotBlank(groups = {UserGroup.CreateUserGroup.class, UserGroup.RegisterGroup.class},message = "家长身份证不能为空")
    private String parentIdNo;
}
