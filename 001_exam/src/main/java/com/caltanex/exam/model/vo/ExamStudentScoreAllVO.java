/*
 * Pairs a subject name with its average score for whole-subject exam analysis, with accessors
 * generated by Lombok @Data.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>
 * 整体科目考试分析vo
 * </p>
 * 
 */
@Data
public class ExamStudentScoreAllVO
{
	@Schema(name = "subjectName", description = "科目名称")
	private String subjectName;

	@Schema(name = "avgScore", description = "平均分")
	private BigDecimal avgScore;
}
