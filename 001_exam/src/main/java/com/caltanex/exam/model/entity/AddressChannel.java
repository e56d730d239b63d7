/*
 * MyBatis-Plus entity for table t_address_channel that holds a user id, name, address and image
 * reference plus audit columns. Every setter returns this, so a record can be built in one chained
 * expression such as new AddressChannel().setUserId(u).setName(n). Time and creator columns are
 * marked for automatic fill, and deletion is logical through is_deleted.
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

@TableName("t_address_channel")
@Schema(name = "AddressChannel", description = "快速通道")
public class AddressChannel implements Serializable {

    /**
     * Serialized instances stay readable across edits to the class only while this value stays the
     * same and the fields remain compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Leave this null on insert: IdType.AUTO has MyBatis-Plus rely on the database's
     * auto-increment and write the generated key back.
     */
    @Schema(description = "岗位id")
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    @Schema(description = "用户id")
    @TableField("user_id")
    private Long userId;

    @Schema(description = "名称")
    @TableField("name")
    private String name;

    @Schema(description = "地址")
    @TableField("address")
    private String address;

    @Schema(description = "图片")
    @TableField("image")
    private String image;

    /**
     * FieldFill.INSERT marks this column and creatorId for filling by a registered fill handler on
     * insert only, not on later updates.
     */
    @Schema(description = "创建时间   YYYY-MM-DD hh:mm:ss")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @Schema(description = "创建人userid")
    @TableField(value = "creator_id", fill = FieldFill.INSERT)
    private Long creatorId;

    @Schema(description = "逻辑删除：0代表未删除，1代表删除")
    @TableField("is_deleted")
    @TableLogic
    private Integer isDeleted;

    /**
     * INSERT_UPDATE marks this column for filling on both insert and update.
     */
    @Schema(description = "修改时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    public Long getId() {
        return id;
    }

    public Long getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getImage() {
        return image;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    /**
     * Returning this lets setter calls chain, and every setter below follows the same pattern.
     */
    public AddressChannel setId(final Long id) {
        this.id = id;
        return this;
    }

    public AddressChannel setUserId(final Long userId) {
        this.userId = userId;
        return this;
    }

    public AddressChannel setName(final String name) {
        this.name = name;
        return this;
    }

    public AddressChannel setAddress(final String address) {
        this.address = address;
        return this;
    }

    public AddressChannel setImage(final String image) {
        this.image = image;
        return this;
    }

    public AddressChannel setCreateTime(final LocalDateTime createTime) {
        this.createTime = createTime;
        return this;
    }

    public AddressChannel setCreatorId(final Long creatorId) {
        this.creatorId = creatorId;
        return this;
    }

    public AddressChannel setIsDeleted(final Integer isDeleted) {
        this.isDeleted = isDeleted;
        return this;
    }

    public AddressChannel setUpdateTime(final LocalDateTime updateTime) {
        this.updateTime = updateTime;
        return this;
    }
}
