/*
 * Maps one row of t_exam_student_teacher_mapping for MyBatis-Plus, tying one exam to a marking
 * user, a student user and a class through their ids. The setters return this, so a row can be
 * built in one chained expression before it is saved.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;

@TableName("t_exam_student_teacher_mapping")
@Schema(name = "ExamStudentTeacherMapping", description = "")
public class ExamStudentTeacherMapping implements Serializable {

    private static final long serialVersionUID = 1L;

    @Schema(description = "id")
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    @Schema(description = "考试id")
    @TableField("exam_id")
    private Long examId;

    @Schema(description = "阅卷者用户id")
    @TableField("user_id")
    private Long userId;

    @Schema(description = "学生用户id")
    @TableField("stu_id")
    private Long stuId;

    @Schema(description = "班级id")
    @TableField("clbum_id")
    private Long clbumId;

    public Long getId() {
        return id;
    }

    public Long getExamId() {
        return examId;
    }

    public Long getUserId() {
        return userId;
    }

    public Long getStuId() {
        return stuId;
    }

    public Long getClbumId() {
        return clbumId;
    }

    /**
     * Returning this rather than void lets calls such as new
     * ExamStudentTeacherMapping().setExamId(e).setStuId(s) be chained.
     */
    public ExamStudentTeacherMapping setId(Long id) {
        this.id = id;
        return this;
    }

    public ExamStudentTeacherMapping setExamId(Long examId) {
        this.examId = examId;
        return this;
    }

    public ExamStudentTeacherMapping setUserId(Long userId) {
        this.userId = userId;
        return this;
    }

    public ExamStudentTeacherMapping setStuId(Long stuId) {
        this.stuId = stuId;
        return this;
    }

    public ExamStudentTeacherMapping setClbumId(Long clbumId) {
        this.clbumId = clbumId;
        return this;
    }
}
