/*
 * Maps one row of the staff table to a Java object for MyBatis-Plus, holding a staff member's
 * personal, employment, role, qualification, salary and retirement data along with bookkeeping
 * columns. Each instance field is bound to a column by an explicit @TableField name, except the
 * primary key, which is bound by @TableId, and the final sync field, which takes its column name
 * from the framework's naming rules. Lombok generates getters and setters, and because accessors
 * are chained each setter returns the same Staff, so a record can be built in one expression such
 * as new Staff().setUserId(1L).setStaffNo(no). The class holds no logic: values are only stored
 * and read, while the id, creator and timestamp columns are filled by the framework during insert
 * and update. Swagger @Schema annotations carry the field descriptions into the generated API
 * documentation.
 */
package com.caltanex.exam.model.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableLogic;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Date;

/**
 * <p>
 * 教职工
 * </p>
 *
 */
@TableName("staff")
@Schema(name = "Staff", description = "教职工")
@Getter
@Setter
@Accessors(chain = true)
public class Staff implements Serializable {

    /**
     * Fixes the serialization version, so serialized Staff objects stay readable while the field
     * set stays compatible; changing this number makes earlier serialized forms fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * With ASSIGN_ID, MyBatis-Plus generates a numeric id on insert when this field is null, so
     * callers normally leave it unset; a value set before the insert is kept instead.
     */
    @Schema(description = "id")
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    private Long id;

    /**
     * Links the staff record to a user account by that account's id; nothing in this class checks
     * that the account exists, so the code that writes both records must keep them consistent.
     */
    @Schema(description = "用户id")
    @TableField("user_id")
    private Long userId;

    /**
     * Unlike the other reference ids, which are Long, the subject id is held as text, so comparing
     * it with numeric ids needs a conversion first.
     */
    @Schema(description = "科目id")
    @TableField(value = "subject_id")
    private String subjectId;

    @Schema(description = "员工类型 校内/校外")
    @TableField(value = "staff_type")
    private String staffType;

    @Schema(description = "教师类型")
    @TableField(value = "teacher_type")
    private String teacherType;

    @Schema(description = "教职工号")
    @TableField(value = "staff_no")
    private String staffNo;

    @Schema(description = "民族")
    @TableField(value = "nation")
    private String nation;

    @Schema(description = "政治面貌")
    @TableField(value = "politics")
    private String politics;

    /**
     * Dates here use java.util.Date, while the audit timestamps at the end use LocalDateTime, so
     * code copying values between the two kinds must convert them.
     */
    @Schema(description = "入职时间")
    @TableField(value = "employee_time")
    private Date employeeTime;

    @Schema(description = "参加工作时间")
    @TableField(value = "job_time")
    private Date jobTime;

    @Schema(description = "主要任教学科")
    @TableField(value = "teaching_subject")
    private String teachingSubject;

    /**
     * Teaching age is stored as given; nothing here derives it from jobTime or employeeTime, so
     * the values can disagree unless the writer keeps them in step.
     */
    @Schema(description = "教龄")
    @TableField(value = "teaching_age")
    private Integer teachingAge;

    /**
     * The flag columns hold 1 or 0 and map to true or false; a null Boolean means no value was
     * recorded, which differs from false and must be checked before unboxing to boolean.
     */
    @Schema(description = "是否专任教师:1:是 0:否")
    @TableField(value = "if_full_time")
    private Boolean ifFullTime;

    @Schema(description = "是否校内兼课教师:1:是 0:否")
    @TableField(value = "if_part_time")
    private Boolean ifPartTime;

    @Schema(description = "是否专业教师:1:是 0:否")
    @TableField(value = "if_professional")
    private Boolean ifProfessional;

    @Schema(description = "是否骨干教师:1:是 0:否")
    @TableField(value = "if_core")
    private Boolean ifCore;

    @Schema(description = "是否双师型教师:1:是 0:否")
    @TableField(value = "if_double")
    private Boolean ifDouble;

    @Schema(description = "是否教学名师:1:是 0:否")
    @TableField(value = "if_outstanding")
    private Boolean ifOutstanding;

    @Schema(description = "是否外籍教师:1:是 0:否")
    @TableField(value = "if_foreign")
    private Boolean ifForeign;

    @Schema(description = "是否专职实习指导课教师:1:是 0:否")
    @TableField(value = "if_trainee")
    private Boolean ifTrainee;

    @Schema(description = "单位名称")
    @TableField(value = "unit_name")
    private String unitName;

    @Schema(description = "职务")
    @TableField(value = "duty")
    private String duty;

    @Schema(description = "日期")
    @TableField(value = "work_time")
    private Date workTime;

    @Schema(description = "签约情况")
    @TableField(value = "contract_situation")
    private String contractSituation;

    @Schema(description = "合同签定日期")
    @TableField(value = "contract_start")
    private Date contractStart;

    @Schema(description = "合同终止日期")
    @TableField(value = "contract_end")
    private Date contractEnd;

    @Schema(description = "备注")
    @TableField(value = "remark")
    private String remark;

    @Schema(description = "聘用类型")
    @TableField(value = "employ_type")
    private String employType;

    @Schema(description = "任职日期")
    @TableField(value = "employ_date")
    private Date employDate;

    @Schema(description = "专业")
    @TableField(value = "specialty")
    private String specialty;

    /**
     * Each year count below, such as professionalForegoerYear, pairs with the flag above it; the
     * entity does not require the count to be empty when the flag is false.
     */
    @Schema(description = "是否专业带头人:1:是 0:否")
    @TableField(value = "if_professional_foregoer")
    private Boolean ifProfessionalForegoer;

    @Schema(description = "担任专业带头人工作年限")
    @TableField(value = "professional_foregoer_year")
    private Integer professionalForegoerYear;

    @Schema(description = "是否专业负责人:1:是 0:否")
    @TableField(value = "if_professional_leader")
    private Boolean ifProfessionalLeader;

    @Schema(description = "担任专业负责人工作年限")
    @TableField(value = "professional_leader_year")
    private Integer professionalLeaderYear;

    @Schema(description = "是否教学管理人员:1:是 0:否")
    @TableField(value = "if_teaching_manager")
    private Boolean ifTeachingManager;

    @Schema(description = "是否专职:1:是 0:否")
    @TableField(value = "if_all_time")
    private Boolean ifAllTime;

    @Schema(description = "专职职务")
    @TableField(value = "full_duty")
    private String fullDuty;

    @Schema(description = "岗位职能")
    @TableField(value = "post_function")
    private String postFunction;

    @Schema(description = "岗位工作年限")
    @TableField(value = "post_year")
    private Integer postYear;

    @Schema(description = "从事教学管理年限")
    @TableField(value = "teaching_manager_year")
    private Integer teachingManagerYear;

    @Schema(description = "是否学生管理人员:1:是 0:否")
    @TableField(value = "if_student_manager")
    private Boolean ifStudentManager;

    @Schema(description = "从事学生管理年限")
    @TableField(value = "student_manager_year")
    private Integer studentManagerYear;

    @Schema(description = "是否心理咨询师:1:是 0:否")
    @TableField(value = "if_psychological_counselor")
    private Boolean ifPsychologicalCounselor;

    @Schema(description = "是否招生管理员:1:是 0:否")
    @TableField(value = "if_enroll_manager")
    private Boolean ifEnrollManager;

    @Schema(description = "招生就业工作年限")
    @TableField(value = "enroll_manager_year")
    private Integer enrollManagerYear;

    @Schema(description = "是否督导人员:1:是 0:否")
    @TableField(value = "if_supervisor")
    private Boolean ifSupervisor;

    @Schema(description = "周工作时数(小时)")
    @TableField(value = "work_hour")
    private Integer workHour;

    @Schema(description = "来源")
    @TableField(value = "source")
    private String source;

    @Schema(description = "企业一线工作时间(年)")
    @TableField(value = "company_work_year")
    private Integer companyWorkYear;


    @Schema(description = "本学年工作天数")
    @TableField(value = "work_day")
    private Integer workDay;

    @Schema(description = "工作经历")
    @TableField(value = "work_experience")
    private String workExperience;

    @Schema(description = "分管工作")
    @TableField(value = "charge_work")
    private String chargeWork;

    @Schema(description = "有无教师资格证:1:有 0:无")
    @TableField(value = "has_teacher_certification")
    private Boolean hasTeacherCertification;

    @Schema(description = "教师资格证类型")
    @TableField(value = "teacher_certification_type")
    private String teacherCertificationType;

    @Schema(description = "职称类型")
    @TableField(value = "professional_title_type")
    private String professionalTitleType;

    /**
     * This date, the graduation dates and the retirement date are kept as free text rather than
     * Date, so they are not parsed or validated here and sort as strings, not chronologically.
     */
    @Schema(description = "获得专业技术职务时间")
    @TableField(value = "obtain_duty_date")
    private String obtainDutyDate;

    @Schema(description = "专业技术职务级别")
    @TableField(value = "duty_level")
    private String dutyLevel;

    @Schema(description = "聘任专业技术职务")
    @TableField(value = "professional_duty")
    private String professionalDuty;

    @Schema(description = "学历")
    @TableField(value = "education")
    private String education;

    @Schema(description = "学位")
    @TableField(value = "degree")
    private String degree;

    @Schema(description = "毕业时间")
    @TableField(value = "graduate_date")
    private String graduateDate;

    @Schema(description = "毕业院校")
    @TableField(value = "graduate_school")
    private String graduateSchool;

    @Schema(description = "毕业专业")
    @TableField(value = "graducate_specialty")
    private String graducateSpecialty;

    @Schema(description = "毕业证书")
    @TableField(value = "graduate_certificate")
    private String graduateCertificate;

    @Schema(description = "最高学历")
    @TableField(value = "highest_education")
    private String highestEducation;

    @Schema(description = "最高学位")
    @TableField(value = "highest_degree")
    private String highestDegree;

    @Schema(description = "最高学历毕业时间")
    @TableField(value = "highest_graduate_date")
    private Date highestGraduateDate;

    @Schema(description = "最高学历毕业院校")
    @TableField(value = "highest_graduate_school")
    private String highestGraduateSchool;


    @Schema(description = "最高学历毕业专业")
    @TableField(value = "highest_graducate_specialty")
    private String highestGraducateSpecialty;

    @Schema(description = "最高学历毕业院校")
    @TableField(value = "highest_duty_level")
    private String highestDutyLevel;

    @Schema(description = "最高学历证书")
    @TableField(value = "highest_certificate")
    private String highestCertificate;

    @Schema(description = "专业技术职称等级")
    @TableField(value = "duty_certificate_level")
    private String dutyCertificateLevel;

    @Schema(description = "专业技术职务名称")
    @TableField(value = "duty_name")
    private String dutyName;

    @Schema(description = "专业技术证书")
    @TableField(value = "duty_certificate")
    private String dutyCertificate;

    @Schema(description = "发证单位")
    @TableField(value = "issue_unit")
    private String issueUnit;

    @Schema(description = "发证日期")
    @TableField(value = "issue_date")
    private Date issueDate;

    @Schema(description = "职业资格证书等级")
    @TableField(value = "qulification_certificate_level")
    private String qulificationCertificateLevel;

    @Schema(description = "职业资格证书名称")
    @TableField(value = "qulification_certificate_name")
    private String qulificationCertificateName;

    @Schema(description = "职业资格证书发证单位")
    @TableField(value = "qulification_certificate_issue_unit")
    private String qulificationCertificateIssueUnit;

    @Schema(description = "职业资格证书发证日期")
    @TableField(value = "qulification_certificate_issue_date")
    private Date qulificationCertificateIssueDate;

    @Schema(description = "职业资格证书")
    @TableField(value = "qulification_certificate")
    private String qulificationCertificate;

    /**
     * Salary parts use BigDecimal so amounts keep exact decimal values; adding 0.1 and 0.2 gives
     * exactly 0.3, where double arithmetic would give 0.30000000000000004.
     */
    @Schema(description = "基本工资")
    @TableField(value = "base_salary")
    private BigDecimal baseSalary;

    @Schema(description = "学段")
    @TableField(value = "phase")
    private String phase;

    @Schema(description = "岗位工资或见习期工资")
    @TableField(value = "post_salary")
    private BigDecimal postSalary;

    @Schema(description = "薪级工资")
    @TableField(value = "grade_salary")
    private BigDecimal gradeSalary;

    @Schema(description = "10%工资")
    @TableField(value = "ten_salary")
    private BigDecimal tenSalary;

    @Schema(description = "农村教师津补贴")
    @TableField(value = "country_allowance")
    private BigDecimal countryAllowance;

    @Schema(description = "农村教师岗位补助")
    @TableField(value = "country_subsidy")
    private BigDecimal countrySubsidy;

    @Schema(description = "乡镇工作补贴")
    @TableField(value = "town_subsidy")
    private BigDecimal townSubsidy;

    @Schema(description = "津补贴")
    @TableField(value = "subsidy")
    private BigDecimal subsidy;

    @Schema(description = "教龄津贴")
    @TableField(value = "teaching_age_subsidy")
    private BigDecimal teachingAgeSubsidy;

    @Schema(description = "独子费")
    @TableField(value = "only_fee")
    private BigDecimal onlyFee;

    @Schema(description = "70%绩效")
    @TableField(value = "seventy_performance")
    private BigDecimal seventyPerformance;

    @Schema(description = "特教津贴")
    @TableField(value = "special_subsidy")
    private BigDecimal specialSubsidy;

    @Schema(description = "特级教师津贴")
    @TableField(value = "special_teacher_subsidy")
    private BigDecimal specialTeacherSubsidy;

    /**
     * The total is a stored column, not computed from the parts above; when a part changes, the
     * writer must update the total too, or the two diverge.
     */
    @Schema(description = "总额")
    @TableField(value = "total_salary")
    private BigDecimal totalSalary;

    @Schema(description = "当前单位名称")
    @TableField(value = "current_unit_name")
    private String currentUnitName;

    @Schema(description = "当前单位编码")
    @TableField(value = "current_unit_code")
    private String currentUnitCode;

    /**
     * The school audit result is a String rather than a Boolean like the other flags, so its
     * possible values are whatever the writing code stores, not just true and false.
     */
    @Schema(description = "是否通过学校审核")
    @TableField(value = "if_school_audit_pass")
    private String ifSchoolAuditPass;

    @Schema(description = "退休前党政职务")
    @TableField(value = "retire_duty")
    private String retireDuty;

    @Schema(description = "退休时专业技术（工人、管理等级）")
    @TableField(value = "retire_level")
    private String retireLevel;

    @Schema(description = "退休时间")
    @TableField(value = "retire_date")
    private String retireDate;

    /**
     * Retirement amounts are strings, unlike the BigDecimal salary fields, so any arithmetic on
     * them must parse them first and will fail on non-numeric text.
     */
    @Schema(description = "基本退休费")
    @TableField(value = "retire_base_salary")
    private String retireBaseSalary;

    @Schema(description = "退休生活补贴")
    @TableField(value = "retire_subsidy")
    private String retireSubsidy;

    @Schema(description = "退休费总额")
    @TableField(value = "retire_total")
    private String retireTotal;

    /**
     * This flag lacks the "if" prefix the other flags use, so Lombok generates getProvinceSpecial
     * and setProvinceSpecial for it.
     */
    @Schema(description = "是否省特级教师:1:是 0:否")
    @TableField(value = "province_special")
    private Boolean provinceSpecial;

    @Schema(description = "是否教学研究人员:1:是 0:否")
    @TableField(value = "if_research")
    private Boolean ifResearch;

    @Schema(description = "唯一键辅助标志")
    @TableField(value = "unique_flag")
    private String uniqueFlag;

    @Schema(description = "是否学生干部")
    @TableField(value = "if_student_leader")
    private Boolean ifStudentLeader;

    @Schema(description = "依能同步数据uuid")
    @TableField(value = "yn_data_key")
    private String ynDataKey;

    @Schema(description = "离职时间")
    @TableField(value = "dimission_time")
    private Date dimissionTime;

    /**
     * depId and orgId hold the ids of other records as Long values, and this class performs no
     * check that those records exist.
     */
    @Schema(description = "所属系部id")
    @TableField(value = "dep_id")
    private Long depId;

    @Schema(description = "所属部门id")
    @TableField(value = "org_id")
    private Long orgId;

    /**
     * The evaluation score is a Double, unlike the exact salary fields, so sums of many scores can
     * pick up binary rounding error.
     */
    @Schema(description = "评价总分")
    @TableField(value = "evaluate_total_score")
    private Double evaluateTotalScore;

    /**
     * Both teacherType and teacherTypeDctId describe the teacher type; they are separate columns,
     * and the entity keeps no link between their values.
     */
    @Schema(description = "教师类型")
    @TableField(value = "teacher_type_dct_id")
    private String teacherTypeDctId;

    /**
     * FieldFill.INSERT lets a registered MyBatis-Plus MetaObjectHandler supply this value when a
     * row is inserted; updates leave it untouched, and without such a handler the field is written
     * exactly as the caller set it.
     */
    @Schema(description = "创建人userid")
    @TableField(value = "creator_id", fill = FieldFill.INSERT)
    private Long creatorId;

    @Schema(description = "逻辑删除标识:1:删除 0:未删除")
    @TableField(value = "is_deleted")
    @TableLogic
    private Boolean deleted;

    /**
     * createTime is filled only on insert, while updateTime uses INSERT_UPDATE and is refilled on
     * both insert and update by the same handler.
     */
    @Schema(description = "创建时间")
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    private LocalDateTime createTime;

    @Schema(description = "修改时间")
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    private LocalDateTime updateTime;

    @Schema(description = "同步来源，1：易直升个体版本")
    private Integer syncSource;

}
