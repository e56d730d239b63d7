/*
 * Holds a question-type identifier, its type value and an amount, mapped to result columns by
 * @TableField.
 */
package com.caltanex.exam.model.vo.kp;

import com.baomidou.mybatisplus.annotation.TableField;
import lombok.Data;

@Data
public class QuTypeCount {
    @TableField(value = "qu_type_id")
    private String quTypeId;

    @TableField(value = "qu_type")
    private String quType;

    /**
     * Boxed Integer, so it can be null.
     */
    @TableField(value = "amount")
    private Integer amount;
}
