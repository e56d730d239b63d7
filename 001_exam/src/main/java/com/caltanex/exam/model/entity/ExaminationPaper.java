/*
 * A paper in examination_paper: catalogue, subject, grade and exam area, a scheduled exam window
 * with a duration in minutes, and submit and approve state with a reject reason. ExaminationTopic
 * rows hang off it by examinationPaperId, and ExaminationPaperApprove rows by paperId.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("examination_paper")
public class ExaminationPaper implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private String name;
    private Long examinationCatalogueId;
    private String subjectCode;
    private Long gradeId;
    private Long examAreaId;
    private LocalDateTime examStartTime;
    private LocalDateTime examEndTime;
    private Integer examMinuteDuration;
    private Integer submitStatus;
    private LocalDateTime submitTime;
    private Integer approveStatus;
    private LocalDateTime approveTime;
    private String rejectReason;
    private Integer exportWay;
    /**
     * creatorId and createTime are set by the MyBatis-Plus fill handler on insert, so request data
     * need not carry them.
     */
    @TableField(fill = FieldFill.INSERT)
    private Long creatorId;
    @TableField(fill = FieldFill.INSERT)
    private LocalDateTime createTime;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;
    @TableField("is_deleted")
    @TableLogic
    private Boolean deleted;
}
