/*
 * Summary row for one subject, carrying the subject name, a score and the number of exams taken in
 * that single subject, with accessors and equality supplied by Lombok.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>
 * 考试列表模糊查询总平均分
 * </p>
 * 
 */
@Data
public class ExamStudentScoreSelectVO
{
	@Schema(name = "subjectName", description = "科目名称")
	private String subjectName;

	@Schema(name = "avgAllScore", description = "总分")
	private BigDecimal score;

	@Schema(name = "examCount", description = "单科考试数量")
	private Integer examCount;
}
