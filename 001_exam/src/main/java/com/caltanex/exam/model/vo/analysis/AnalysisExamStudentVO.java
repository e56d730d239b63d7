/*
 * Describes one student in the failing-student analysis: the name, the total score as text, and
 * the names of the knowledge points the student lacked.
 */
package com.caltanex.exam.model.vo.analysis;

import io.swagger.v3.oas.annotations.media.Schema;
import lombok.Data;

import java.util.List;

/**
 * 考试分析--不及格学生成绩分析
 *
 */
@Data
public class AnalysisExamStudentVO {
    @Schema(name = "name",description = "学生姓名")
    private String name;
    @Schema(name = "studentTotoalPoint",description = "总分")
    private String studentTotalPoint;
    @Schema(name = "wrongKnowledgeName",description = "所缺知识点")
    private List<String> wrongKnowledgeName;

}
