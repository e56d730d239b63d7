/*
 * Maps one node of the examination_catalogue table for MyBatis-Plus. Catalogue rows for a subject
 * link to a parent row through parentId, and each row stores its own path, level and sort
 * alongside. The creation and update columns are marked for automatic filling. Deletion is
 * logical, so a deleted row stays in the table with its flag set. Setters return this so that a
 * row can be built by chaining.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * 试卷目录
 * </p>
 */
@TableName("examination_catalogue")
@Schema(name = "ExaminationCatalogue", description = "试卷目录")
public class ExaminationCatalogue implements Serializable {

    private static final long serialVersionUID = 1L;

    @Schema(description = "id")
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    @Schema(description = "科目code")
    @TableField("subject_code")
    private String subjectCode;

    @Schema(description = "父id")
    @TableField("parent_id")
    private Long parentId;

    @Schema(description = "路径")
    @TableField("path")
    private String path;

    @Schema(description = "名称")
    @TableField("name")
    private String name;

    @Schema(description = "编码")
    @TableField("code")
    private String code;

    @Schema(description = "层级")
    @TableField("level")
    private Integer level;

    @Schema(description = "排序")
    @TableField("sort")
    private Integer sort;

    @Schema(description = "创建时间   YYYY-MM-DD hh:mm:ss")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @Schema(description = "创建人userid")
    @TableField(value = "creator_id", fill = FieldFill.INSERT)
    private Long creatorId;

    @Schema(description = "逻辑删除：0代表未删除，1代表删除")
    @TableField("is_deleted")
    @TableLogic
    private Boolean isDeleted;

    @Schema(description = "修改时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    public Long getId() {
        return id;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public Integer getLevel() {
        return level;
    }

    public Integer getSort() {
        return sort;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    /**
     * Each setter returns this instead of void, so a catalogue row can be filled in one chained
     * expression.
     */
    public ExaminationCatalogue setId(Long id) {
        this.id = id;
        return this;
    }

    public ExaminationCatalogue setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
        return this;
    }

    public ExaminationCatalogue setParentId(Long parentId) {
        this.parentId = parentId;
        return this;
    }

    public ExaminationCatalogue setPath(String path) {
        this.path = path;
        return this;
    }

    public ExaminationCatalogue setName(String name) {
        this.name = name;
        return this;
    }

    public ExaminationCatalogue setCode(String code) {
        this.code = code;
        return this;
    }

    public ExaminationCatalogue setLevel(Integer level) {
        this.level = level;
        return this;
    }

    public ExaminationCatalogue setSort(Integer sort) {
        this.sort = sort;
        return this;
    }

    public ExaminationCatalogue setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
        return this;
    }

    public ExaminationCatalogue setCreatorId(Long creatorId) {
        this.creatorId = creatorId;
        return this;
    }

    public ExaminationCatalogue setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    public ExaminationCatalogue setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
