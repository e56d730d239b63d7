/*
 * Maps one row of twoway_detail_table: a subject, specialty, grade and term, an exam point with
 * its requirement, textbook and chapter, a type described as 1 or 2, and a count per question
 * type. The six counts start at zero, and the total is computed from them on read. MyBatis-Plus
 * assigns the id through ASSIGN_ID and fills the create and update times on insert and update. It
 * treats deleted as a logical delete flag, so deletes mark rows rather than remove them.
 */
package com.caltanex.exam.model.entity.twoway;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * Lombok generates getters and setters for every field, except getTotal, which is written out
 * below; chain=true makes each setter return this so calls can be chained.
 */
@Getter
@Setter
@Accessors(chain = true)
@TableName(value = "twoway_detail_table")
@Schema(name = "TwowayDetailTable", description = "双向细目表")
public class TwowayDetailTable implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes instances serialized before the
     * change fail to deserialize.
     */
    @Serial
    private static final long serialVersionUID = 1L;


    /**
     * 主键ID
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;


    /**
     * 科目id
     */
    @Schema(description = "科目id")
    @TableField("subject_id")
    private Long subjectId;

    /**
     * 专业id
     */
    @Schema(description = "专业id")
    @TableField("specialty_id")
    private Long specialtyId;

    /**
     * 年级id
     */
    @Schema(description = "年级id")
    @TableField("grade_id")
    private Long gradeId;



    /**
     * 学期ID
     */

    @Schema(description = "学期id")
    @TableField("term_id")
    private Long termId;

    /**
     * 类别
     */
    @Schema(description = "类别 1.应知/2.应会")
    @TableField("type")
    private Integer type;

    /**
     * 序号
     */
    @Schema(description = "序号")
    @TableField("serial")
    private Integer serial;

    /**
     * 考点
     */
    @Schema(description = "考点")
    @TableField("exam_key")
    private String examKey;

    /**
     * 要求
     */
    @Schema(description = "要求")
    @TableField("required")
    private String required;

    /**
     * 教材名
     */
    @Schema(description = "教材名")
    @TableField("textbook_name")
    private String textbookName;

    /**
     * 章节/模块
     */
    @Schema(description = "章节/模块")
    @TableField("chapter_module")
    private String chapterModule;

    /**
     * 单选题
     */
    @Schema(description = "单选题")
    @TableField("single_choice_question")
    private Integer singleChoiceQuestion = 0;

    /**
     * 多选题
     */
    @Schema(description = "多选题")
    @TableField("multiple_choice_question")
    private Integer multipleChoiceQuestion = 0;

    /**
     * 填空题
     */
    @Schema(description = "填空题")
    @TableField("fill_question")
    private Integer fillQuestion = 0;



    /**
     * 判断题
     */
    @Schema(description = "判断题")
    @TableField("judgement_question")
    private Integer judgementQuestion = 0;
    /**
     * 问答题
     */
    @Schema(description = "问答题")
    @TableField("answer_question")
    private Integer answerQuestion = 0;
    /**
     * 组合题
     */
    @Schema(description = "组合题")
    @TableField("combination_question")
    private Integer combinationQuestion = 0;

    /**
     * 题目总数量（小计）
     */
    @Schema(description = "小计")
    @TableField("total")
    private Integer total;

    // 总数量由各题型数量相加得出

    public  Integer getTotal() {
        // Sums the six per-type counts and ignores the stored total field, so a value passed to
        // setTotal is not what this returns; e.g. 3 single choice, 2 fill and 1 judgement with the
        // rest at 0 gives 6. Each count is unboxed, so any count set to null throws
        // NullPointerException here; the zero defaults keep a freshly built object summable.
        return singleChoiceQuestion+multipleChoiceQuestion+fillQuestion+judgementQuestion+answerQuestion+combinationQuestion;
    }

    /**
     * Returns the same computed sum as getTotal under a second property name; nothing extra is
     * stored.
     */
    public Integer getQuestionTotal(){
        return getTotal();
    }
    /**
     * 是否可用
     */
    @Schema(description = "是否启用")
    @TableField("enable")
    private Boolean enable;






    // 基础字段部分

    /**
     * 创建人
     */

    @Schema(description = "创建人")
    @TableField("creator_id")
    private Long creatorId;

    /**
     * 创建时间
     */
    @Schema(description = "创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    /**
     * 修改时间
     */
    @Schema(description = "修改时间")
    @TableField(value = "update_time",fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    /**
     * 删除标识(0:未删除 1:已删除)
     */
    @Schema(description = "删除标识(0:未删除 1:已删除)")
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;



}
