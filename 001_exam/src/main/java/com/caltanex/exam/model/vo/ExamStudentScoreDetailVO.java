/*
 * Holds one exam's result row: its score, the exam name, and the student's class and specialty
 * rank positions, all nullable wrapper types with Lombok-generated accessors.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>
 * 考试结果分析详细vo
 * </p>
 * 
 */
@Data
public class ExamStudentScoreDetailVO
{
	@Schema(name = "score", description = "分数")
	private BigDecimal score;

	@Schema(name = "name", description = "考试名称")
	private String name;

	@Schema(name = "classRank", description = "班级排名")
	private Integer classRank;

	@Schema(name = "specialtyRank", description = "专业排名")
	private Integer specialtyRank;
}
