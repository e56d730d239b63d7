/*
 * MyBatis-Plus entity for table catalogue, holding one node of a catalogue tree scoped by subject
 * code. Each row links to its parent through pId and also stores its level, a name path, a code
 * path and a sort value. Nothing here derives one of these from another. Callers that add, move or
 * rename a node must therefore keep pId, level, path and pathCode consistent. Setters return this
 * for chaining, and deletion is logical through is_deleted.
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

@TableName("catalogue")
@Schema(name = "Catalogue", description = "目录管理")
public class Catalogue implements Serializable {

    /**
     * Serialized instances stay compatible only while this value and the field layout do.
     */
    private static final long serialVersionUID = 1L;

    /**
     * IdType.ASSIGN_ID has MyBatis-Plus generate a numeric id before insert when this is null, so
     * the key does not come from a database sequence.
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    @Schema(description = "目录类型")
    @TableField("type")
    private String type;

    @Schema(description = "目录名称")
    @TableField("name")
    private String name;

    @Schema(description = "目录代码")
    @TableField("code")
    private String code;

    @Schema(description = "科目编码代码")
    @TableField("subject_code")
    private String subjectCode;

    @Schema(description = "目录级别")
    @TableField("level")
    private Integer level;

    /**
     * Parent catalogue id, which links nodes into the tree.
     */
    @Schema(description = "父目录id")
    @TableField("p_id")
    private Long pId;

    @Schema(description = "目录地址")
    @TableField("path")
    private String path;

    /**
     * Path made of codes rather than names and stored apart from path. Nothing here rebuilds it
     * when a code changes.
     */
    @Schema(description = "code的路径")
    @TableField("path_code")
    private String pathCode;

    @Schema(description = "排序")
    @TableField("sort")
    private Integer sort;

    @Schema(description = "备注说明")
    @TableField("remarks")
    private String remarks;

    /**
     * This column has no fill marker, unlike creatorId in AddressChannel, so it is not marked for
     * automatic fill on insert.
     */
    @Schema(description = "创建人")
    @TableField("creator_id")
    private Long creatorId;

    /**
     * Filled on insert only, while update_time is filled on both insert and update.
     */
    @Schema(description = "创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @Schema(description = "修改时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    /**
     * Logical-delete flag held as a Boolean. MyBatis-Plus turns deletes into updates of
     * is_deleted, and its generated selects exclude deleted rows. The schema text gives 0 as kept
     * and 1 as deleted.
     */
    @Schema(description = "删除标识(0:未删除 1:已删除)")
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getSubjectCode() {
        return subjectCode;
    }

    public Integer getLevel() {
        return level;
    }

    public Long getPId() {
        return pId;
    }

    public String getPath() {
        return path;
    }

    public String getPathCode() {
        return pathCode;
    }

    public Integer getSort() {
        return sort;
    }

    public String getRemarks() {
        return remarks;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    /**
     * Each setter returns this, so a node can be built in one chained expression.
     */
    public Catalogue setId(final Long id) {
        this.id = id;
        return this;
    }

    public Catalogue setType(final String type) {
        this.type = type;
        return this;
    }

    public Catalogue setName(final String name) {
        this.name = name;
        return this;
    }

    public Catalogue setCode(final String code) {
        this.code = code;
        return this;
    }

    public Catalogue setSubjectCode(final String subjectCode) {
        this.subjectCode = subjectCode;
        return this;
    }

    public Catalogue setLevel(final Integer level) {
        this.level = level;
        return this;
    }

    public Catalogue setPId(final Long pId) {
        this.pId = pId;
        return this;
    }

    public Catalogue setPath(final String path) {
        this.path = path;
        return this;
    }

    public Catalogue setPathCode(final String pathCode) {
        this.pathCode = pathCode;
        return this;
    }

    public Catalogue setSort(final Integer sort) {
        this.sort = sort;
        return this;
    }

    public Catalogue setRemarks(final String remarks) {
        this.remarks = remarks;
        return this;
    }

    public Catalogue setCreatorId(final Long creatorId) {
        this.creatorId = creatorId;
        return this;
    }

    public Catalogue setCreateTime(final LocalDateTime createTime) {
        this.createTime = createTime;
        return this;
    }

    public Catalogue setUpdateTime(final LocalDateTime updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    public Catalogue setDeleted(final Boolean deleted) {
        this.deleted = deleted;
        return this;
    }
}
