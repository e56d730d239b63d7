/*
 * Describes one student row of a spreadsheet, used both for reading rows in and for writing them
 * out: each of the seventeen String fields carries an ExcelImport and an ExcelExport annotation
 * naming the same column header. Ten fields are flagged required on import, and two of those,
 * userName and realName, are also flagged unique; the six parent fields and certificateType have
 * no required flag. No parsing or validation happens in this class, since the annotations only
 * carry these flags for the code that reads them. Accessors are plain, and equals, hashCode and
 * toString each cover all seventeen fields in declaration order.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.util.excel.ExcelExport;
import com.caltanex.exam.util.excel.ExcelImport;

/**
 * 导入
 */

public class StudentExcelDTO {

    private static final long serialVersionUID = 1L;

    /**
     * 用户名
     */
    @ExcelExport("用户名")
    @ExcelImport(value = "用户名", unique = true, required = true)
    private String userName;

    /**
     * 姓名
     */
    @ExcelExport("姓名")
    @ExcelImport(value = "姓名", unique = true, required = true)
    private String realName;

    /**
     * 性别
     */
    @ExcelImport(value = "性别",required = true)
    @ExcelExport(value = "性别")
    private String sex;

    /**
     * 学号
     */
    @ExcelImport(value ="学号",required = true)
    @ExcelExport( "学号")
    private String studyCode;

        /**
     * 证件类型
     */
    @ExcelImport("证件类型")
    @ExcelExport( "证件类型")
    private String certificateType;

    /**
     * 证件号
     */
    @ExcelImport(value = "证件号",required = true)
    @ExcelExport("证件号")
    private String idNo;

    /**
     * 手机号码
     */
    @ExcelImport(value ="手机号码",required = true)
    @ExcelExport("手机号码")
    private String mobile;

    /**
     * 邮箱
     */
    @ExcelImport(value = "邮箱", required = true)
    @ExcelExport("邮箱")
    private String email;

    /**
     * 家长登录名
     */
    @ExcelImport("家长登录名")
    @ExcelExport("家长登录名")
    private String parentUserName;
    /**
     * 家长姓名
     */
    @ExcelImport("家长姓名")
    @ExcelExport("家长姓名")
    private String parentName;
    /**
     * 家长电话
     */
    @ExcelImport("家长电话")
    @ExcelExport("家长电话")
    private String parentPhone;

    /**
     * 家长性别
     */
    @ExcelImport("家长性别")
    @ExcelExport( "家长性别")
    private String parentSex;

    /**
     * 与其关系
     */
    @ExcelImport("与其关系")
    @ExcelExport("与其关系")
    private String parentRelation;

    /**
     * 家长身份证
     */
    @ExcelImport("家长身份证")
    @ExcelExport("家长身份证")
    private String parentIdNo;

    /**
     * 专业名称
     */
    @ExcelImport(value ="专业", required = true)
    @ExcelExport("专业")
    private String majorName;

    /**
     * 年级名称
     */
    @ExcelImport(value = "年级", required = true)
    @ExcelExport("年级")
    private String gradeName;

    /**
     * 班级名称
     */
    @ExcelImport(value = "班级", required = true)
    @ExcelExport("班级")
    private String clbumName;

    /**
     * Every field is a String, so values such as sex, mobile and idNo reach callers as text with
     * no conversion or format check in this class.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * realName carries the same unique and required flags as userName, so both columns are
     * declared to hold no repeated values across an import.
     */
    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    /**
     * studyCode is flagged required but, unlike userName and realName, not unique.
     */
    public String getStudyCode() {
        return studyCode;
    }

    /**
     * certificateType has no required flag while idNo does, so of the two only idNo is declared
     * mandatory on import.
     */
    public String getCertificateType() {
        return certificateType;
    }

    public String getIdNo() {
        return idNo;
    }

    /**
     * mobile and email are both flagged required on import, but neither is flagged unique.
     */
    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }

    /**
     * The six parent fields carry no required flag; any of them may be null, and nothing here
     * checks that they agree with each other.
     */
    public String getParentUserName() {
        return parentUserName;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public String getParentSex() {
        return parentSex;
    }

    public String getParentRelation() {
        return parentRelation;
    }

    public String getParentIdNo() {
        return parentIdNo;
    }

    /**
     * majorName, gradeName and clbumName use the header labels 专业, 年级 and 班级 on both import and
     * export, and all three are flagged required.
     */
    public String getMajorName() {
        return majorName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClbumName() {
        return clbumName;
    }

    /**
     * Setters store the value as passed, including null or empty text; the unique and required
     * flags on the fields are not applied here.
     */
    public void setUserName(final String userName) {
        this.userName = userName;
    }

    public void setRealName(final String realName) {
        this.realName = realName;
    }

    public void setSex(final String sex) {
        this.sex = sex;
    }

    public void setStudyCode(final String studyCode) {
        this.studyCode = studyCode;
    }

    public void setCertificateType(final String certificateType) {
        this.certificateType = certificateType;
    }

    public void setIdNo(final String idNo) {
        this.idNo = idNo;
    }

    public void setMobile(final String mobile) {
        this.mobile = mobile;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setParentUserName(final String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public void setParentName(final String parentName) {
        this.parentName = parentName;
    }

    public void setParentPhone(final String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public void setParentSex(final String parentSex) {
        this.parentSex = parentSex;
    }

    public void setParentRelation(final String parentRelation) {
        this.parentRelation = parentRelation;
    }

    public void setParentIdNo(final String parentIdNo) {
        this.parentIdNo = parentIdNo;
    }

    public void setMajorName(final String majorName) {
        this.majorName = majorName;
    }

    public void setGradeName(final String gradeName) {
        this.gradeName = gradeName;
    }

    public void setClbumName(final String clbumName) {
        this.clbumName = clbumName;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference returns true at once, skipping all seventeen comparisons.
        if (o == this) return true;
        if (!(o instanceof StudentExcelDTO)) return false;
        final StudentExcelDTO other = (StudentExcelDTO) o;
        // The reverse canEqual check keeps equals symmetric if a subclass narrows canEqual.
        if (!other.canEqual((Object) this)) return false;
        final Object this$userName = this.getUserName();
        final Object other$userName = other.getUserName();
        // Two nulls count as equal and null against a value as unequal; checking stops at the
        // first differing field, from userName down to clbumName.
        if (this$userName == null ? other$userName != null : !this$userName.equals(other$userName)) return false;
        final Object this$realName = this.getRealName();
        final Object other$realName = other.getRealName();
        if (this$realName == null ? other$realName != null : !this$realName.equals(other$realName)) return false;
        final Object this$sex = this.getSex();
        final Object other$sex = other.getSex();
        if (this$sex == null ? other$sex != null : !this$sex.equals(other$sex)) return false;
        final Object this$studyCode = this.getStudyCode();
        final Object other$studyCode = other.getStudyCode();
        if (this$studyCode == null ? other$studyCode != null : !this$studyCode.equals(other$studyCode)) return false;
        final Object this$certificateType = this.getCertificateType();
        final Object other$certificateType = other.getCertificateType();
        if (this$certificateType == null ? other$certificateType != null : !this$certificateType.equals(other$certificateType)) return false;
        final Object this$idNo = this.getIdNo();
        final Object other$idNo = other.getIdNo();
        // idNo and the other Strings compare case-sensitively and without trimming, so "abc " and
        // "abc" make two rows unequal.
        if (this$idNo == null ? other$idNo != null : !this$idNo.equals(other$idNo)) return false;
        final Object this$mobile = this.getMobile();
        final Object other$mobile = other.getMobile();
        if (this$mobile == null ? other$mobile != null : !this$mobile.equals(other$mobile)) return false;
        final Object this$email = this.getEmail();
        final Object other$email = other.getEmail();
        if (this$email == null ? other$email != null : !this$email.equals(other$email)) return false;
        final Object this$parentUserName = this.getParentUserName();
        final Object other$parentUserName = other.getParentUserName();
        if (this$parentUserName == null ? other$parentUserName != null : !this$parentUserName.equals(other$parentUserName)) return false;
        final Object this$parentName = this.getParentName();
        final Object other$parentName = other.getParentName();
        if (this$parentName == null ? other$parentName != null : !this$parentName.equals(other$parentName)) return false;
        final Object this$parentPhone = this.getParentPhone();
        final Object other$parentPhone = other.getParentPhone();
        if (this$parentPhone == null ? other$parentPhone != null : !this$parentPhone.equals(other$parentPhone)) return false;
        final Object this$parentSex = this.getParentSex();
        final Object other$parentSex = other.getParentSex();
        if (this$parentSex == null ? other$parentSex != null : !this$parentSex.equals(other$parentSex)) return false;
        final Object this$parentRelation = this.getParentRelation();
        final Object other$parentRelation = other.getParentRelation();
        if (this$parentRelation == null ? other$parentRelation != null : !this$parentRelation.equals(other$parentRelation)) return false;
        final Object this$parentIdNo = this.getParentIdNo();
        final Object other$parentIdNo = other.getParentIdNo();
        if (this$parentIdNo == null ? other$parentIdNo != null : !this$parentIdNo.equals(other$parentIdNo)) return false;
        final Object this$majorName = this.getMajorName();
        final Object other$majorName = other.getMajorName();
        if (this$majorName == null ? other$majorName != null : !this$majorName.equals(other$majorName)) return false;
        final Object this$gradeName = this.getGradeName();
        final Object other$gradeName = other.getGradeName();
        if (this$gradeName == null ? other$gradeName != null : !this$gradeName.equals(other$gradeName)) return false;
        final Object this$clbumName = this.getClbumName();
        final Object other$clbumName = other.getClbumName();
        if (this$clbumName == null ? other$clbumName != null : !this$clbumName.equals(other$clbumName)) return false;
        // Reaching here means all seventeen fields matched, with nulls counting as equal to nulls.
        return true;
    }

    /**
     * A subclass overriding canEqual to accept only its own type makes equals false from both
     * sides against a plain StudentExcelDTO, because equals asks the other object as well.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof StudentExcelDTO;
    }

    @Override
    public int hashCode() {
        // hashCode reads the same getters that equals compares, so equal rows always produce equal
        // hashes.
        final int PRIME = 59;
        int result = 1;
        final Object $userName = this.getUserName();
        // For example userName "a" (String hash 97) gives 1*59+97 = 156 after the first step,
        // while a null userName would give 102; each further field multiplies by 59 again, so the
        // int soon overflows and wraps, which Java int arithmetic allows without error.
        result = result * PRIME + ($userName == null ? 43 : $userName.hashCode());
        final Object $realName = this.getRealName();
        result = result * PRIME + ($realName == null ? 43 : $realName.hashCode());
        final Object $sex = this.getSex();
        result = result * PRIME + ($sex == null ? 43 : $sex.hashCode());
        final Object $studyCode = this.getStudyCode();
        result = result * PRIME + ($studyCode == null ? 43 : $studyCode.hashCode());
        final Object $certificateType = this.getCertificateType();
        result = result * PRIME + ($certificateType == null ? 43 : $certificateType.hashCode());
        final Object $idNo = this.getIdNo();
        result = result * PRIME + ($idNo == null ? 43 : $idNo.hashCode());
        final Object $mobile = this.getMobile();
        result = result * PRIME + ($mobile == null ? 43 : $mobile.hashCode());
        final Object $email = this.getEmail();
        result = result * PRIME + ($email == null ? 43 : $email.hashCode());
        final Object $parentUserName = this.getParentUserName();
        result = result * PRIME + ($parentUserName == null ? 43 : $parentUserName.hashCode());
        final Object $parentName = this.getParentName();
        result = result * PRIME + ($parentName == null ? 43 : $parentName.hashCode());
        final Object $parentPhone = this.getParentPhone();
        result = result * PRIME + ($parentPhone == null ? 43 : $parentPhone.hashCode());
        final Object $parentSex = this.getParentSex();
        result = result * PRIME + ($parentSex == null ? 43 : $parentSex.hashCode());
        final Object $parentRelation = this.getParentRelation();
        result = result * PRIME + ($parentRelation == null ? 43 : $parentRelation.hashCode());
        final Object $parentIdNo = this.getParentIdNo();
        result = result * PRIME + ($parentIdNo == null ? 43 : $parentIdNo.hashCode());
        final Object $majorName = this.getMajorName();
        result = result * PRIME + ($majorName == null ? 43 : $majorName.hashCode());
        final Object $gradeName = this.getGradeName();
        result = result * PRIME + ($gradeName == null ? 43 : $gradeName.hashCode());
        final Object $clbumName = this.getClbumName();
        // clbumName is folded in last; reordering these steps would change every hash value,
        // though equal objects would still hash alike.
        result = result * PRIME + ($clbumName == null ? 43 : $clbumName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Every field, including idNo, mobile and the parent fields, is written into the string,
        // and null fields appear as "null".
        return "StudentExcelDTO(userName=" + this.getUserName() + ", realName=" + this.getRealName() + ", sex=" + this.getSex() + ", studyCode=" + this.getStudyCode() + ", certificateType=" + this.getCertificateType() + ", idNo=" + this.getIdNo() + ", mobile=" + this.getMobile() + ", email=" + this.getEmail() + ", parentUserName=" + this.getParentUserName() + ", parentName=" + this.getParentName() + ", parentPhone=" + this.getParentPhone() + ", parentSex=" + this.getParentSex() + ", parentRelation=" + this.getParentRelation() + ", parentIdNo=" + this.getParentIdNo() + ", majorName=" + this.getMajorName() + ", gradeName=" + this.getGradeName() + ", clbumName=" + this.getClbumName() + ")";
    }
}
