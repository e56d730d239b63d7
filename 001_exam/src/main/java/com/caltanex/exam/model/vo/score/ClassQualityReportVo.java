/*
 * Holds one subject's row of a class quality analysis: attendance, average, pass and grade-level
 * counts and rates. It also nests an AbStudent type for per-student level listings, and Lombok
 * @Data generates the accessors.
 */
package com.caltanex.exam.model.vo.score;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 班级质量分析表
 *
 */
@Data
public class ClassQualityReportVo {

	private String subjectCode;

	private String subjectName;

	@Schema(description = "实际参考人数")
	private Double realAttendCount;

	@Schema(description = "平均分")
	private Double avgScore;

	@Schema(description = "及格人数")
	private Integer passedNumber;

	@Schema(description = "及格率")
	private Double passingRate;

	@Schema(description = "A优人数")
	private Integer aLevel;

	@Schema(description = "B优人数")
	private Integer bLevel;

	@Schema(description = "C优人数")
	private Integer cLevel;

	@Schema(description = "D优人数")
	private Integer dLevel;

	@Schema(description = "AB优人数")
	private Integer abLevel;

	@Schema(description = "AB优率")
	private Double abLevelRate;

	@Schema(description = "C临界人数")
	private Integer cBoundary;

	/**
	 * As a non-static inner class, each AbStudent can only be constructed through an enclosing
	 * ClassQualityReportVo instance.
	 */
	@Data
	public class AbStudent {
		private String name;

		/**
		 * Starts as an empty list rather than null, and each entry is a string-to-string map.
		 */
		private List<Map<String, String>> subjectLevel = new ArrayList<>();

		private Double totalScore;

		private Integer rank;
	}
}
