/*
 * An exam in t_exam: its title, time window, duration, pass and gross score, and the paper it uses
 * by examinationPaperId. It also holds reading and submission timing, marking settings and push
 * flags. ExamClbum and ExamQuestion rows refer to it by examId.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

@Data
@TableName("t_exam")
public class Exam implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private String title;
    private Integer examDuration;
    private Double passedScore;
    private Double grossScore;
    private Integer maxCount;
    /**
     * Jackson reads and writes it as text in the yyyy-MM-dd HH:mm:ss pattern, with no zone.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
    private Long examinationPaperId;
    private Boolean enable;
    private String note;
    private Integer lateTime;
    private Integer earlySubmissionTime;
    private Integer countDown;
    private String description;
    private Integer readDescriptionTime;
    private Integer readPaperTime;
    private String logo;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime markingEndTime;
    private Integer markingMode;
    private Boolean isChaos;
    private Boolean isScoreSensitive;
    private Boolean isPush;
    private String sendChannel;
    /**
     * Filled by the registered MyBatis-Plus meta-object handler on insert only; updates never
     * refill it.
     */
    @TableField(fill = FieldFill.INSERT)
    private Long userId;
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
    /**
     * INSERT_UPDATE makes the fill handler set it on both insert and update.
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
    /**
     * Logical delete: MyBatis-Plus delete calls set this flag instead of removing the row, and its
     * generated queries skip flagged exams.
     */
    @TableLogic
    private Boolean isDeleted;
    // ids of the exam's classes joined by ","
    private String clbumIds;
    /**
     * Not a column. MyBatis-Plus leaves it out of SQL, so it is null after a plain select unless
     * code fills it.
     */
    @TableField(exist = false)
    private List<ExamStudentTeacherMapping> examStudentTeacherMappingList;
}
