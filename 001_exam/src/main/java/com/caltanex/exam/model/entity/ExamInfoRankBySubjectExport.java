/*
 * Holds one student's per-subject score and ranking row so that it can be read from or written as
 * snake_case JSON, with each exported field tagged with a column header through @ExcelExport.
 * Jackson fills instances through the annotated setters and skips any unknown JSON keys. The
 * static of method fills a new instance instead by copying matching bean properties from an
 * ExamInfoRankBySubject. The class keeps no shared state, and equals, hashCode and toString all
 * read the same nineteen fields through the getters, so two rows are equal only when every one of
 * those fields matches.
 */
package com.caltanex.exam.model.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.caltanex.exam.util.excel.ExcelExport;

import org.springframework.beans.BeanUtils;

/**
 * Unknown JSON keys are skipped instead of raising an error during deserialization, so a payload
 * with extra columns still maps onto the fields below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ExamInfoRankBySubjectExport {
    @JsonProperty("school_name")
    @ExcelExport("学校名")
    private String schoolName;
    @JsonProperty("exam_job_name")
    @ExcelExport("考务名称")
    private String examJobName;
    @JsonProperty("clbum_name")
    @ExcelExport("班级名称")
    private String clbumName;
    @JsonProperty("grad_name")
    @ExcelExport("年级")
    private String gradName;
    @JsonProperty("spe_name")
    @ExcelExport("专业名称")
    private String speName;
    @JsonProperty("s_name")
    @ExcelExport("科目名称")
    private String sName;
    @JsonProperty("real_name")
    @ExcelExport("姓名")
    private String realName;
    /**
     * The three score fields are Integer, not int, so a missing score stays null instead of
     * becoming 0, and equals and hashCode treat that null as a value of its own.
     */
    @JsonProperty("sum_objective_score")
    @ExcelExport("客观题得分")
    private Integer sumObjectiveScore;
    @JsonProperty("sum_subjective_score")
    @ExcelExport("主观题得分")
    private Integer sumSubjectiveScore;
    @JsonProperty("sum_user_score")
    @ExcelExport("成绩")
    private Integer sumUserScore;
    /**
     * Ranks are held as String, not as numbers, so whatever text the source supplies for a rank is
     * carried through unchanged.
     */
    @JsonProperty("exam_job_rank")
    @ExcelExport("考务成绩排名")
    private String examJobRank;
    @JsonProperty("school_rank")
    @ExcelExport("学校排名")
    private String schoolRank;
    /**
     * The two annotations appear here in the reverse order from the neighbouring fields, which
     * changes nothing because annotation order has no effect on how they apply.
     */
    @ExcelExport("专业成绩排名")
    @JsonProperty("spe_rank")
    private String speRank;
    @JsonProperty("grad_rank")
    @ExcelExport("年级排名")
    private String gradRank;
    @JsonProperty("clbum_rank")
    @ExcelExport("班级排名")
    private String clbumRank;
    @JsonProperty("id_no")
    @ExcelExport("身份证号码")
    private String idNo;
    @JsonProperty("grad_id")
    private String gradId;
    @JsonProperty("mobile")
    @ExcelExport("手机号")
    private String mobile;
    @JsonProperty("student_code")
    @ExcelExport("学籍号")
    private Object studentCode;

    /**
     * Creates a fresh row and lets Spring's BeanUtils.copyProperties copy every property that both
     * classes expose under the same name with an assignable type. Properties the source lacks, or
     * whose type does not fit, stay null. The copy is shallow, so studentCode and other references
     * are shared, not duplicated. A null argument makes copyProperties throw instead of returning
     * an empty row.
     */
    public static ExamInfoRankBySubjectExport of(ExamInfoRankBySubject from){
        final ExamInfoRankBySubjectExport to = new ExamInfoRankBySubjectExport();
        BeanUtils.copyProperties(from, to);
        return to;
    }

    /**
     * equals, hashCode and toString read fields through these getters rather than directly, so a
     * subclass that overrides a getter changes what they compare, hash and print.
     */
    public String getSchoolName() {
        return this.schoolName;
    }

    public String getExamJobName() {
        return this.examJobName;
    }

    public String getClbumName() {
        return this.clbumName;
    }

    public String getGradName() {
        return this.gradName;
    }

    public String getSpeName() {
        return this.speName;
    }

    /**
     * The accessor is spelled getSName, with a capital S after get. Bean introspection, and
     * therefore the property copy in of, matches properties by the names these accessors produce,
     * so renaming this method or setSName can change whether sName is copied.
     */
    public String getSName() {
        return this.sName;
    }

    public String getRealName() {
        return this.realName;
    }

    public Integer getSumObjectiveScore() {
        return this.sumObjectiveScore;
    }

    public Integer getSumSubjectiveScore() {
        return this.sumSubjectiveScore;
    }

    public Integer getSumUserScore() {
        return this.sumUserScore;
    }

    public String getExamJobRank() {
        return this.examJobRank;
    }

    public String getSchoolRank() {
        return this.schoolRank;
    }

    public String getSpeRank() {
        return this.speRank;
    }

    public String getGradRank() {
        return this.gradRank;
    }

    public String getClbumRank() {
        return this.clbumRank;
    }

    public String getIdNo() {
        return this.idNo;
    }

    public String getGradId() {
        return this.gradId;
    }

    public String getMobile() {
        return this.mobile;
    }

    public Object getStudentCode() {
        return this.studentCode;
    }

    @JsonProperty("school_name")
    public void setSchoolName(final String schoolName) {
        this.schoolName = schoolName;
    }

    @JsonProperty("exam_job_name")
    public void setExamJobName(final String examJobName) {
        this.examJobName = examJobName;
    }

    @JsonProperty("clbum_name")
    public void setClbumName(final String clbumName) {
        this.clbumName = clbumName;
    }

    @JsonProperty("grad_name")
    public void setGradName(final String gradName) {
        this.gradName = gradName;
    }

    @JsonProperty("spe_name")
    public void setSpeName(final String speName) {
        this.speName = speName;
    }

    @JsonProperty("s_name")
    public void setSName(final String sName) {
        this.sName = sName;
    }

    @JsonProperty("real_name")
    public void setRealName(final String realName) {
        this.realName = realName;
    }

    @JsonProperty("sum_objective_score")
    public void setSumObjectiveScore(final Integer sumObjectiveScore) {
        this.sumObjectiveScore = sumObjectiveScore;
    }

    @JsonProperty("sum_subjective_score")
    public void setSumSubjectiveScore(final Integer sumSubjectiveScore) {
        this.sumSubjectiveScore = sumSubjectiveScore;
    }

    @JsonProperty("sum_user_score")
    public void setSumUserScore(final Integer sumUserScore) {
        this.sumUserScore = sumUserScore;
    }

    @JsonProperty("exam_job_rank")
    public void setExamJobRank(final String examJobRank) {
        this.examJobRank = examJobRank;
    }

    @JsonProperty("school_rank")
    public void setSchoolRank(final String schoolRank) {
        this.schoolRank = schoolRank;
    }

    @JsonProperty("spe_rank")
    public void setSpeRank(final String speRank) {
        this.speRank = speRank;
    }

    @JsonProperty("grad_rank")
    public void setGradRank(final String gradRank) {
        this.gradRank = gradRank;
    }

    @JsonProperty("clbum_rank")
    public void setClbumRank(final String clbumRank) {
        this.clbumRank = clbumRank;
    }

    @JsonProperty("id_no")
    public void setIdNo(final String idNo) {
        this.idNo = idNo;
    }

    @JsonProperty("grad_id")
    public void setGradId(final String gradId) {
        this.gradId = gradId;
    }

    @JsonProperty("mobile")
    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    /**
     * Accepts any object, so Jackson stores a JSON number, string or nested structure here in
     * whatever form it produced, and no conversion to a single type happens.
     */
    @JsonProperty("student_code")
    public void setStudentCode(final Object studentCode) {
        this.studentCode = studentCode;
    }

    /**
     * Returns true for the same reference and false for null or any other type, since instanceof
     * is false for null. It then asks the other object's canEqual, so a subclass that overrides
     * canEqual can refuse the comparison and keep equals symmetric.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExamInfoRankBySubjectExport)) {
            return false;
        }
        final ExamInfoRankBySubjectExport other = (ExamInfoRankBySubjectExport) o;
        if (!other.canEqual((Object) this)) {
            return false;
        }
        // Fields are compared in turn with a null-safe check: two nulls count as equal, a null
        // against a value does not, and otherwise the value's own equals decides. The first
        // mismatch returns false, and checking the scores first affects only speed, not the
        // result.
        final Object this$sumObjectiveScore = this.getSumObjectiveScore();
        final Object other$sumObjectiveScore = other.getSumObjectiveScore();
        if (this$sumObjectiveScore == null ? other$sumObjectiveScore != null : !this$sumObjectiveScore.equals(other$sumObjectiveScore)) {
            return false;
        }
        final Object this$sumSubjectiveScore = this.getSumSubjectiveScore();
        final Object other$sumSubjectiveScore = other.getSumSubjectiveScore();
        if (this$sumSubjectiveScore == null ? other$sumSubjectiveScore != null : !this$sumSubjectiveScore.equals(other$sumSubjectiveScore)) {
            return false;
        }
        final Object this$sumUserScore = this.getSumUserScore();
        final Object other$sumUserScore = other.getSumUserScore();
        if (this$sumUserScore == null ? other$sumUserScore != null : !this$sumUserScore.equals(other$sumUserScore)) {
            return false;
        }
        final Object this$schoolName = this.getSchoolName();
        final Object other$schoolName = other.getSchoolName();
        if (this$schoolName == null ? other$schoolName != null : !this$schoolName.equals(other$schoolName)) {
            return false;
        }
        final Object this$examJobName = this.getExamJobName();
        final Object other$examJobName = other.getExamJobName();
        if (this$examJobName == null ? other$examJobName != null : !this$examJobName.equals(other$examJobName)) {
            return false;
        }
        final Object this$clbumName = this.getClbumName();
        final Object other$clbumName = other.getClbumName();
        if (this$clbumName == null ? other$clbumName != null : !this$clbumName.equals(other$clbumName)) {
            return false;
        }
        final Object this$gradName = this.getGradName();
        final Object other$gradName = other.getGradName();
        if (this$gradName == null ? other$gradName != null : !this$gradName.equals(other$gradName)) {
            return false;
        }
        final Object this$speName = this.getSpeName();
        final Object other$speName = other.getSpeName();
        if (this$speName == null ? other$speName != null : !this$speName.equals(other$speName)) {
            return false;
        }
        final Object this$sName = this.getSName();
        final Object other$sName = other.getSName();
        if (this$sName == null ? other$sName != null : !this$sName.equals(other$sName)) {
            return false;
        }
        final Object this$realName = this.getRealName();
        final Object other$realName = other.getRealName();
        if (this$realName == null ? other$realName != null : !this$realName.equals(other$realName)) {
            return false;
        }
        final Object this$examJobRank = this.getExamJobRank();
        final Object other$examJobRank = other.getExamJobRank();
        if (this$examJobRank == null ? other$examJobRank != null : !this$examJobRank.equals(other$examJobRank)) {
            return false;
        }
        final Object this$schoolRank = this.getSchoolRank();
        final Object other$schoolRank = other.getSchoolRank();
        if (this$schoolRank == null ? other$schoolRank != null : !this$schoolRank.equals(other$schoolRank)) {
            return false;
        }
        final Object this$speRank = this.getSpeRank();
        final Object other$speRank = other.getSpeRank();
        if (this$speRank == null ? other$speRank != null : !this$speRank.equals(other$speRank)) {
            return false;
        }
        final Object this$gradRank = this.getGradRank();
        final Object other$gradRank = other.getGradRank();
        if (this$gradRank == null ? other$gradRank != null : !this$gradRank.equals(other$gradRank)) {
            return false;
        }
        final Object this$clbumRank = this.getClbumRank();
        final Object other$clbumRank = other.getClbumRank();
        if (this$clbumRank == null ? other$clbumRank != null : !this$clbumRank.equals(other$clbumRank)) {
            return false;
        }
        final Object this$idNo = this.getIdNo();
        final Object other$idNo = other.getIdNo();
        if (this$idNo == null ? other$idNo != null : !this$idNo.equals(other$idNo)) {
            return false;
        }
        final Object this$gradId = this.getGradId();
        final Object other$gradId = other.getGradId();
        if (this$gradId == null ? other$gradId != null : !this$gradId.equals(other$gradId)) {
            return false;
        }
        final Object this$mobile = this.getMobile();
        final Object other$mobile = other.getMobile();
        if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile)) {
            return false;
        }
        final Object this$studentCode = this.getStudentCode();
        final Object other$studentCode = other.getStudentCode();
        if (this$studentCode == null ? other$studentCode != null : !this$studentCode.equals(other$studentCode)) {
            return false;
        }
        // Reached only when all nineteen fields matched.
        return true;
    }

    /**
     * A subclass that adds state can override this to return true only for its own type, so that
     * equals refuses a mixed-type comparison from either side.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof ExamInfoRankBySubjectExport;
    }

    @Override
    public int hashCode() {
        // Folds the same nineteen fields as equals, in the same order, with result = result * 59 +
        // fieldHash and 43 standing in for a null field, so equal objects always get equal hashes.
        // With every field null, the first steps give 1*59+43 = 102 and then 102*59+43 = 6061.
        // Later steps wrap around on int overflow without error.
        final int PRIME = 59;
        int result = 1;
        final Object $sumObjectiveScore = this.getSumObjectiveScore();
        result = result * 59 + ($sumObjectiveScore == null ? 43 : $sumObjectiveScore.hashCode());
        final Object $sumSubjectiveScore = this.getSumSubjectiveScore();
        result = result * 59 + ($sumSubjectiveScore == null ? 43 : $sumSubjectiveScore.hashCode());
        final Object $sumUserScore = this.getSumUserScore();
        result = result * 59 + ($sumUserScore == null ? 43 : $sumUserScore.hashCode());
        final Object $schoolName = this.getSchoolName();
        result = result * 59 + ($schoolName == null ? 43 : $schoolName.hashCode());
        final Object $examJobName = this.getExamJobName();
        result = result * 59 + ($examJobName == null ? 43 : $examJobName.hashCode());
        final Object $clbumName = this.getClbumName();
        result = result * 59 + ($clbumName == null ? 43 : $clbumName.hashCode());
        final Object $gradName = this.getGradName();
        result = result * 59 + ($gradName == null ? 43 : $gradName.hashCode());
        final Object $speName = this.getSpeName();
        result = result * 59 + ($speName == null ? 43 : $speName.hashCode());
        final Object $sName = this.getSName();
        result = result * 59 + ($sName == null ? 43 : $sName.hashCode());
        final Object $realName = this.getRealName();
        result = result * 59 + ($realName == null ? 43 : $realName.hashCode());
        final Object $examJobRank = this.getExamJobRank();
        result = result * 59 + ($examJobRank == null ? 43 : $examJobRank.hashCode());
        final Object $schoolRank = this.getSchoolRank();
        result = result * 59 + ($schoolRank == null ? 43 : $schoolRank.hashCode());
        final Object $speRank = this.getSpeRank();
        result = result * 59 + ($speRank == null ? 43 : $speRank.hashCode());
        final Object $gradRank = this.getGradRank();
        result = result * 59 + ($gradRank == null ? 43 : $gradRank.hashCode());
        final Object $clbumRank = this.getClbumRank();
        result = result * 59 + ($clbumRank == null ? 43 : $clbumRank.hashCode());
        final Object $idNo = this.getIdNo();
        result = result * 59 + ($idNo == null ? 43 : $idNo.hashCode());
        final Object $gradId = this.getGradId();
        result = result * 59 + ($gradId == null ? 43 : $gradId.hashCode());
        final Object $mobile = this.getMobile();
        result = result * 59 + ($mobile == null ? 43 : $mobile.hashCode());
        final Object $studentCode = this.getStudentCode();
        result = result * 59 + ($studentCode == null ? 43 : $studentCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Builds the text from the getters in declaration order; a null field prints as "null",
        // and studentCode prints through its own toString.
        return "ExamInfoRankBySubjectExport(schoolName=" + this.getSchoolName() + ", examJobName=" + this.getExamJobName() + ", clbumName=" + this.getClbumName() + ", gradName=" + this.getGradName() + ", speName=" + this.getSpeName() + ", sName=" + this.getSName() + ", realName=" + this.getRealName() + ", sumObjectiveScore=" + this.getSumObjectiveScore() + ", sumSubjectiveScore=" + this.getSumSubjectiveScore() + ", sumUserScore=" + this.getSumUserScore() + ", examJobRank=" + this.getExamJobRank() + ", schoolRank=" + this.getSchoolRank() + ", speRank=" + this.getSpeRank() + ", gradRank=" + this.getGradRank() + ", clbumRank=" + this.getClbumRank() + ", idNo=" + this.getIdNo() + ", gradId=" + this.getGradId() + ", mobile=" + this.getMobile() + ", studentCode=" + this.getStudentCode() + ")";
    }
}
