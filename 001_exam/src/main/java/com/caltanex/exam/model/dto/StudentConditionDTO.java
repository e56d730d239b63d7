/*
 * Groups the optional filters for a student query: school-side and administrative-side grade,
 * specialty and clbum ids, a status code and a search keyword. Every field is a nullable wrapper
 * or String set through plain setters with no checks. equals, hashCode and toString each walk all
 * eight fields in the same declared order, so two conditions with the same values, nulls included,
 * compare equal and hash alike.
 */
package com.caltanex.exam.model.dto;

/**
 * 学生条件
 */
public class StudentConditionDTO {

    /**
     * Wrapper types let an unset filter stay null, which equals and hashCode treat as a different
     * value from 0.
     */
    private Long schoolGradeId;
    private Long schoolSpecialtyId;
    private Long schoolClbumId;
    /**
     * The administrative trio of grade, specialty and clbum ids parallels the school trio; the two
     * groups are separate fields and nothing here links their values.
     */
    private Long administrativeGradeId;
    private Long administrativeSpecialtyId;
    private Long administrativeClbumId;
    private Integer status;
    private String keyword;

    public Long getSchoolGradeId() {
        return schoolGradeId;
    }

    public Long getSchoolSpecialtyId() {
        return schoolSpecialtyId;
    }

    public Long getSchoolClbumId() {
        return schoolClbumId;
    }

    public Long getAdministrativeGradeId() {
        return administrativeGradeId;
    }

    public Long getAdministrativeSpecialtyId() {
        return administrativeSpecialtyId;
    }

    public Long getAdministrativeClbumId() {
        return administrativeClbumId;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * keyword is returned exactly as set, with no trimming or case change applied here.
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * Setters assign directly without range checks, so zero or negative ids are stored as given.
     */
    public void setSchoolGradeId(final Long schoolGradeId) {
        this.schoolGradeId = schoolGradeId;
    }

    public void setSchoolSpecialtyId(final Long schoolSpecialtyId) {
        this.schoolSpecialtyId = schoolSpecialtyId;
    }

    public void setSchoolClbumId(final Long schoolClbumId) {
        this.schoolClbumId = schoolClbumId;
    }

    public void setAdministrativeGradeId(final Long administrativeGradeId) {
        this.administrativeGradeId = administrativeGradeId;
    }

    public void setAdministrativeSpecialtyId(final Long administrativeSpecialtyId) {
        this.administrativeSpecialtyId = administrativeSpecialtyId;
    }

    public void setAdministrativeClbumId(final Long administrativeClbumId) {
        this.administrativeClbumId = administrativeClbumId;
    }

    public void setStatus(final Integer status) {
        this.status = status;
    }

    public void setKeyword(final String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StudentConditionDTO)) return false;
        final StudentConditionDTO other = (StudentConditionDTO) o;
        // The reverse canEqual check keeps equals symmetric if a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$schoolGradeId = this.getSchoolGradeId();
        final Object other$schoolGradeId = other.getSchoolGradeId();
        // Each field test treats two nulls as equal and null against a value as unequal, returning
        // false at the first difference.
        if (this$schoolGradeId == null ? other$schoolGradeId != null : !this$schoolGradeId.equals(other$schoolGradeId)) return false;
        final Object this$schoolSpecialtyId = this.getSchoolSpecialtyId();
        final Object other$schoolSpecialtyId = other.getSchoolSpecialtyId();
        if (this$schoolSpecialtyId == null ? other$schoolSpecialtyId != null : !this$schoolSpecialtyId.equals(other$schoolSpecialtyId)) return false;
        final Object this$schoolClbumId = this.getSchoolClbumId();
        final Object other$schoolClbumId = other.getSchoolClbumId();
        if (this$schoolClbumId == null ? other$schoolClbumId != null : !this$schoolClbumId.equals(other$schoolClbumId)) return false;
        final Object this$administrativeGradeId = this.getAdministrativeGradeId();
        final Object other$administrativeGradeId = other.getAdministrativeGradeId();
        if (this$administrativeGradeId == null ? other$administrativeGradeId != null : !this$administrativeGradeId.equals(other$administrativeGradeId)) return false;
        final Object this$administrativeSpecialtyId = this.getAdministrativeSpecialtyId();
        final Object other$administrativeSpecialtyId = other.getAdministrativeSpecialtyId();
        if (this$administrativeSpecialtyId == null ? other$administrativeSpecialtyId != null : !this$administrativeSpecialtyId.equals(other$administrativeSpecialtyId)) return false;
        final Object this$administrativeClbumId = this.getAdministrativeClbumId();
        final Object other$administrativeClbumId = other.getAdministrativeClbumId();
        if (this$administrativeClbumId == null ? other$administrativeClbumId != null : !this$administrativeClbumId.equals(other$administrativeClbumId)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$keyword = this.getKeyword();
        final Object other$keyword = other.getKeyword();
        // keyword compares with String.equals, which is case-sensitive, so "Li" and "li" give
        // unequal conditions.
        if (this$keyword == null ? other$keyword != null : !this$keyword.equals(other$keyword)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof StudentConditionDTO;
    }

    @Override
    public int hashCode() {
        // 59 multiplies the running result before each field is added, so the same value placed in
        // different fields gives different hashes; int overflow simply wraps.
        final int PRIME = 59;
        int result = 1;
        final Object $schoolGradeId = this.getSchoolGradeId();
        // With schoolGradeId 3 the first step gives 1*59+3 = 62; a null here would give 1*59+43 =
        // 102 instead.
        result = result * PRIME + ($schoolGradeId == null ? 43 : $schoolGradeId.hashCode());
        final Object $schoolSpecialtyId = this.getSchoolSpecialtyId();
        result = result * PRIME + ($schoolSpecialtyId == null ? 43 : $schoolSpecialtyId.hashCode());
        final Object $schoolClbumId = this.getSchoolClbumId();
        result = result * PRIME + ($schoolClbumId == null ? 43 : $schoolClbumId.hashCode());
        final Object $administrativeGradeId = this.getAdministrativeGradeId();
        result = result * PRIME + ($administrativeGradeId == null ? 43 : $administrativeGradeId.hashCode());
        final Object $administrativeSpecialtyId = this.getAdministrativeSpecialtyId();
        result = result * PRIME + ($administrativeSpecialtyId == null ? 43 : $administrativeSpecialtyId.hashCode());
        final Object $administrativeClbumId = this.getAdministrativeClbumId();
        result = result * PRIME + ($administrativeClbumId == null ? 43 : $administrativeClbumId.hashCode());
        final Object $status = this.getStatus();
        // status uses Integer.hashCode, which is the int value itself, so status 1 adds 1 at this
        // step.
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $keyword = this.getKeyword();
        result = result * PRIME + ($keyword == null ? 43 : $keyword.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text "null" through string concatenation, for example
        // "status=null".
        return "StudentConditionDTO(schoolGradeId=" + this.getSchoolGradeId() + ", schoolSpecialtyId=" + this.getSchoolSpecialtyId() + ", schoolClbumId=" + this.getSchoolClbumId() + ", administrativeGradeId=" + this.getAdministrativeGradeId() + ", administrativeSpecialtyId=" + this.getAdministrativeSpecialtyId() + ", administrativeClbumId=" + this.getAdministrativeClbumId() + ", status=" + this.getStatus() + ", keyword=" + this.getKeyword() + ")";
    }
}
