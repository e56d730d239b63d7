/*
 * Approval records of a paper. Each row keeps who submitted and when (applicantUser, submitTime),
 * who decided (approveUser), and the status, time and reject reason. Nothing limits a paperId to
 * one row.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@TableName("examination_paper_approve")
public class ExaminationPaperApprove implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long paperId;
    private Long applicantUser;
    private LocalDateTime submitTime;
    private Long approveUser;
    private Integer approveStatus;
    private LocalDateTime approveTime;
    private String rejectReason;
}
