/*
 * Holds one student's result for one subject in one exam job: scores, rank strings, and the
 * school, grade, class and major the student belongs to. Jackson fills it from the snake_case JSON
 * keys named in each @JsonProperty and skips keys it doesn't know. Each @ExcelExport gives the
 * column header used when rows are exported. Lombok @Data supplies the accessors, equals, hashCode
 * and toString.
 */
package com.caltanex.exam.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.caltanex.exam.util.excel.ExcelExport;
import lombok.Data;

/**
 * 按科目的考试成绩排名信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Data
public class ExamInfoRankBySubject {

    @JsonProperty("grad_name")
    @ExcelExport(value = "年级")
    private String gradName;

    /**
     * Scores are boxed Integer, so a key missing from the JSON leaves null rather than 0.
     */
    @JsonProperty("sum_user_score")
    @ExcelExport("成绩")
    private Integer sumUserScore;

    @JsonProperty("school_code")
    @ExcelExport("学校代码")
    private String schoolCode;

    @ExcelExport("专业id")
    @JsonProperty("spe_id")
    private String speId;

    /**
     * Ranks are held as Strings, kept as received and never parsed as numbers here.
     */
    @ExcelExport("专业成绩排名")
    @JsonProperty("spe_rank")
    private String speRank;

    @JsonProperty("real_name")
    @ExcelExport("姓名")
    private String realName;

    @JsonProperty("exam_job_rank")
    @ExcelExport("考务成绩排名")
    private String examJobRank;

    @JsonProperty("sum_objective_score")
    @ExcelExport("客观题得分")
    private Integer sumObjectiveScore;

    @JsonProperty("s_id")
    @ExcelExport(value = "科目id")
    private String sId;

    @JsonProperty("id_no")
    @ExcelExport(value = "身份证号码")
    private String idNo;

    @JsonProperty("clbum_rank")
    @ExcelExport("班级排名")
    private String clbumRank;

    @JsonProperty("grad_id")
    private String gradId;

    @JsonProperty("grad_rank")
    @ExcelExport("年级排名")
    private String gradRank;

    @JsonProperty("mobile")
    @ExcelExport("手机号")
    private String mobile;

    @JsonProperty("school_name")
    @ExcelExport("学校名")
    private String schoolName;

    @JsonProperty("spe_name")
    @ExcelExport("专业名称")
    private String speName;

    /**
     * Declared as Object, so Jackson keeps whatever JSON type arrives (a number, a string or a
     * nested object) instead of coercing it to text.
     */
    @JsonProperty("student_code")
    @ExcelExport(value = "学籍号")
    private Object studentCode;

    @JsonProperty("exam_job_id")
    @ExcelExport(value = "考务id")
    private String examJobId;

    @JsonProperty("exam_job_name")
    @ExcelExport("考务名称")
    private String examJobName;

    @JsonProperty("user_id")
    @ExcelExport(value = "用户id")
    private String userId;

    @JsonProperty("school_rank")
    @ExcelExport(value = "学校排名")
    private String schoolRank;

    @JsonProperty("clbum_name")
    @ExcelExport(value = "班级名称")
    private String clbumName;

    @JsonProperty("s_name")
    @ExcelExport(value = "科目名称")
    private String sName;

    @JsonProperty("clbum_id")
    @ExcelExport(value = "班级id")
    private String clbumId;

    /**
     * Nothing here checks that the subjective and objective scores add up to sumUserScore.
     */
    @JsonProperty("sum_subjective_score")
    @ExcelExport("主观题得分")
    private Integer sumSubjectiveScore;

}
