/*
 * Flat result row in t_exam_info. Every referenced exam, subject, paper, grade, specialty, class
 * and student is stored both by id and by name or code. A reader needs no joins, but the names do
 * not follow later renames of the source rows. It also holds the student's scores and start and
 * end times.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("t_exam_info")
public class ExamInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    // one row per student and exam of a region exam job (考务), as the school pushes it to the region
    private Long examJobId;
    private String examJobName;
    private String schoolCode;
    private String schoolName;
    private Long examId;
    private String examName;
    private Long subjectId;
    private String subjectName;
    private Long paperId;
    private String paperName;
    private Long gradeId;
    private String gradeName;
    private Long specialtyId;
    private String specialtyName;
    private Long clbumId;
    private String clbumName;
    private Long userId;
    private String realName;
    private String studentCode;
    private String studyCode;
    private String idNo;
    private String mobile;
    /**
     * The three scores are Integer, unlike the BigDecimal points of ExamQuAnswer, so fractions of
     * a point cannot be stored here.
     */
    private Integer objectiveScore;
    private Integer subjectiveScore;
    private Integer userScore;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
}
