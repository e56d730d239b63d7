/*
 * Keyed by examId, not by paper id. The whole template lives in the single String content, read
 * and written at once.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * The print template of one exam's paper.
 */
@Data
@TableName("examination_paper_html")
public class ExaminationPaperHtml implements Serializable {
    private static final long serialVersionUID = 1L;
    @TableId(type = IdType.ASSIGN_ID)
    private Long id;
    private Long examId;
    private String content;
}
