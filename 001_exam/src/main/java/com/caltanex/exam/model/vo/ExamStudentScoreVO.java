/*
 * Builds one exam-score analysis response in two groups. The first is score analysis: a list of
 * per-exam detail rows plus counts, averages and average ranks. The second is knowledge-point
 * analysis: point counts and a list of monthly entries. The class computes nothing itself, so
 * whoever fills it keeps these values consistent.
 */
package com.caltanex.exam.model.vo;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * <p>
 * 考试成绩分析vo
 * </p>
 * 
 */
@Data
public class ExamStudentScoreVO
{
	//*********************************************************考试成绩分析*************************************************//

	@Schema(name = "details", description = "考试详细列表")
	private List<ExamStudentScoreDetailVO> details;

	@Schema(name = "examCount", description = "考试数量")
	private Integer examCount;

	@Schema(name = "joinStudentCount", description = "参与人数")
	private Integer joinStudentCount;

	@Schema(name = "avgScore", description = "平均分")
	private BigDecimal avgScore;

	@Schema(name = "allAvgScore", description = "整体平均分")
	private BigDecimal allAvgScore;

	/**
	 * The Java property is clubmAvgRank, so Lombok generates getClubmAvgRank and setClubmAvgRank,
	 * while the schema documents it as classAvgRank.
	 */
	@Schema(name = "classAvgRank", description = "班级平均排名")
	private Integer clubmAvgRank;

	@Schema(name = "specialtyAvgRank", description = "专业平均排名")
	private Integer specialtyAvgRank;

	//********************************************************知识点分析*****************************************************//

	@Schema(name = "knowledgeAllCount", description = "知识点总数")
	private Integer knowledgeAllCount;

	@Schema(name = "knowledgeContainCount", description = "涉及知识点数")
	private Integer knowledgeContainCount;

	@Schema(name = "knowledgeMasterCount", description = "掌握知识点数")
	private Integer knowledgeMasterCount;

	@Schema(name = "knowledgeNotMasterCount", description = "未掌握知识点数")
	private Integer knowledgeNotMasterCount;

	@Schema(name = "examStudentScoreEveryMouthVOS", description = "近三个月掌握知识点数")
	private List<ExamStudentScoreEveryMouthVO> examStudentScoreEveryMouthVOS;
}
