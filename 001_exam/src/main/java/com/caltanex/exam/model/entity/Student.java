/*
 * Maps one row of the student table to an object that MyBatis-Plus reads and writes and OpenAPI
 * describes, covering enrolment, address, two family-member blocks, exam and graduation data.
 * Lombok gives each field a getter and a setter, and chained accessors make every setter return
 * this instance so calls can be strung together. MyBatis-Plus's ASSIGN_ID generator fills the key
 * when it is unset at insert. A meta-object handler fills creatorId and createTime on insert and
 * updateTime on insert and update. The deleted flag is the logical-delete column, so MyBatis-Plus
 * deletes set it and its queries skip flagged rows.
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
import java.time.LocalDateTime;
import java.util.Date;

/**
 * 学生
 * @TableName student
 */
@TableName("student")
@Schema(name = "Student", description = "学生")
@Accessors(chain = true)
public class Student implements Serializable {
    /**
     * ID
     */
    @TableId(value = "id", type = IdType.ASSIGN_ID)
    @Schema(description = "id")
    @Getter
    @Setter
    private Long id;

    /**
     * 用户id
     */
    @TableField(value = "user_id")
    @Schema(description = "用户id")
    @Getter
    @Setter
    private Long userId;

    /**
     * 学籍号
     */
    @TableField(value = "student_code")
    @Schema(description = "学籍号")
    @Getter
    @Setter
    private String studentCode;

    /**
     * 学号
     */
    @TableField(value = "study_code")
    @Schema(description = "学号")
    @Getter
    @Setter
    private String studyCode;

    /**
     * 姓名拼音
     */
    @TableField(value = "spell")
    @Schema(description = "姓名拼音")
    @Getter
    @Setter
    private String spell;

    /**
     * 证件类型
     */
    @TableField(value = "certificate_type")
    @Schema(description = "证件类型")
    @Getter
    @Setter
    private String certificateType;

    /**
     * 国籍（地区）
     */
    @TableField(value = "country")
    @Schema(description = "国籍/地区")
    @Getter
    @Setter
    private String country;

    /**
     * 港澳台侨外
     */
    @TableField(value = "compatriot")
    @Schema(description = "港澳台侨外")
    @Getter
    @Setter
    private String compatriot;

    /**
     * 婚姻状态
     */
    @TableField(value = "marital_status")
    @Schema(description = "婚姻状态")
    @Getter
    @Setter
    private String maritalStatus;

    /**
     * 民族
     */
    @TableField(value = "nation")
    @Schema(description = "民族")
    @Getter
    @Setter
    private String nation;

    /**
     * 联招合作类型
     */
    @TableField(value = "recruit_type")
    @Schema(description = "联招合作类型")
    @Getter
    @Setter
    private String recruitType;

    /**
     * 入学方式
     */
    @TableField(value = "entry_type")
    @Schema(description = "入学方式")
    @Getter
    @Setter
    private String entryType;

    /**
     * 英文姓名
     */
    @TableField(value = "english_name")
    @Schema(description = "英文姓名")
    @Getter
    @Setter
    private String englishName;

    /**
     * 所属派出所
     */
    @TableField(value = "belong_police_station")
    @Schema(description = "所属派出所")
    @Getter
    @Setter
    private String belongPoliceStation;

    /**
     * 学生类别
     */
    @TableField(value = "cate")
    @Schema(description = "学生类别")
    @Getter
    @Setter
    private String cate;

    /**
     * 就读方式
     */
    @TableField(value = "study_way")
    @Schema(description = "就读方式")
    @Getter
    @Setter
    private String studyWay;

    /**
     * 学习形式
     */
    @TableField(value = "study_style")
    @Schema(description = "学习形式")
    @Getter
    @Setter
    private String studyStyle;

    /**
     * 当前状态
     */
    @TableField(value = "state")
    @Schema(description = "当前状态")
    @Getter
    @Setter
    private String state;

    /**
     * 乘火车区间
     */
    @TableField(value = "railway_range")
    @Schema(description = "乘火车区间")
    @Getter
    @Setter
    private String railwayRange;

    /**
     * 是否随迁子女:1:是 0:否
     */
    @TableField(value = "if_trailing_children")
    @Schema(description = "是否随迁子女:1:是 0:否")
    @Getter
    @Setter
    private Boolean ifTrailingChildren;

    /**
     * 分段培养方式
     */
    @TableField(value = "cultivate_model")
    @Schema(description = "分段培养方式")
    @Getter
    @Setter
    private String cultivateModel;

    /**
     * 学生类型
     */
    @TableField(value = "student_type")
    @Schema(description = "学生类型")
    @Getter
    @Setter
    private String studentType;

    /**
     * 行政年级id
     */
    @TableField(value = "administrative_grade_id")
    @Schema(description = "行政年级id")
    @Getter
    @Setter
    private Long administrativeGradeId;

    /**
     * 行政专业id
     */
    @TableField(value = "administrative_specialty_id")
    @Schema(description = "行政专业id")
    @Getter
    @Setter
    private Long administrativeSpecialtyId;

    /**
     * 行政班级id
     */
    @TableField(value = "administrative_clbum_id")
    @Schema(description = "行政班级id")
    @Getter
    @Setter
    private Long administrativeClbumId;

    /**
     * 学籍年级id
     */
    @TableField(value = "school_grade_id")
    @Schema(description = "学籍年级id")
    @Getter
    @Setter
    private Long schoolGradeId;

    /**
     * 学籍专业id
     */
    @TableField(value = "school_specialty_id")
    @Schema(description = "学籍专业id")
    @Getter
    @Setter
    private Long schoolSpecialtyId;

    /**
     * 学籍班级id
     */
    @TableField(value = "school_clbum_id")
    @Schema(description = "学籍班级id")
    @Getter
    @Setter
    private Long schoolClbumId;

    /**
     * 户口地址省份id
     */
    @TableField(value = "province_id")
    @Schema(description = "户口地址省份id")
    @Getter
    @Setter
    private Long provinceId;

    /**
     * 户口地址省份
     */
    @TableField(value = "province_name")
    @Schema(description = "户口地址省份")
    @Getter
    @Setter
    private String provinceName;

    /**
     * 户口地址市id
     */
    @TableField(value = "city_id")
    @Schema(description = "户口地址市id")
    @Getter
    @Setter
    private Long cityId;

    /**
     * 户口地址市
     */
    @TableField(value = "city_name")
    @Schema(description = "户口地址市")
    @Getter
    @Setter
    private String cityName;

    /**
     * 户口地址县id
     */
    @TableField(value = "county_id")
    @Schema(description = "户口地址县id")
    @Getter
    @Setter
    private Long countyId;

    /**
     * 户口地址县
     */
    @TableField(value = "county_name")
    @Schema(description = "户口地址县")
    @Getter
    @Setter
    private String countyName;

    /**
     * 户口所在地详细地址
     */
    @TableField(value = "register_addr")
    @Schema(description = "户口所在地详细地址")
    @Getter
    @Setter
    private String registerAddr;

    /**
     * 出生地行政区划码
     */
    @TableField(value = "birth_place_code")
    @Schema(description = "出生地行政区划码")
    @Getter
    @Setter
    private String birthPlaceCode;

    /**
     * 籍贯地行政区划码
     */
    @TableField(value = "native_place_code")
    @Schema(description = "籍贯地行政区划码")
    @Getter
    @Setter
    private String nativePlaceCode;

    /**
     * 联招合作办学形式
     */
    @TableField(value = "education_form")
    @Schema(description = "联招合作办学形式")
    @Getter
    @Setter
    private String educationForm;

    /**
     * 联招合作学校代码
     */
    @TableField(value = "education_school_code")
    @Schema(description = "联招合作学校代码")
    @Getter
    @Setter
    private String educationSchoolCode;

    /**
     * 校外教学点
     */
    @TableField(value = "outside_place")
    @Schema(description = "校外教学点")
    @Getter
    @Setter
    private String outsidePlace;

    /**
     * 家庭现地址
     */
    @TableField(value = "home_addr")
    @Schema(description = "家庭现地址")
    @Getter
    @Setter
    private String homeAddr;

    /**
     * 家庭邮政编码
     */
    @TableField(value = "post_code")
    @Schema(description = "家庭邮政编码")
    @Getter
    @Setter
    private String postCode;

    /**
     * 家庭电话
     */
    @TableField(value = "home_phone")
    @Schema(description = "家庭电话")
    @Getter
    @Setter
    private String homePhone;

    /**
     * 成员1用户id
     */
    @TableField(value = "member_user_id")
    @Schema(description = "成员1用户id")
    @Getter
    @Setter
    private Long memberUserId;

    /**
     * 成员1姓名
     */
    @TableField(value = "member_name")
    @Schema(description = "成员1姓名")
    @Getter
    @Setter
    private String memberName;

    /**
     * 成员1关系
     */
    @TableField(value = "member_relationship")
    @Schema(description = "成员1关系")
    @Getter
    @Setter
    private String memberRelationship;

    /**
     * 成员1是否监护人:1:是 0:否
     */
    @TableField(value = "member_guardian")
    @Schema(description = "成员1是否监护人:1:是 0:否")
    @Getter
    @Setter
    private Boolean memberGuardian;

    /**
     * 成员1出生年月
     */
    @TableField(value = "member_birthday")
    @Schema(description = "成员1出生年月")
    @Getter
    @Setter
    private String memberBirthday;

    /**
     * 成员1证件类型
     */
    @TableField(value = "member_certification_type")
    @Schema(description = "成员1证件类型")
    @Getter
    @Setter
    private String memberCertificationType;

    /**
     * 成员1身份证号
     */
    @TableField(value = "member_id_no")
    @Schema(description = "成员1身份证号")
    @Getter
    @Setter
    private String memberIdNo;

    /**
     * 成员1民族
     */
    @TableField(value = "member_nation")
    @Schema(description = "成员1民族")
    @Getter
    @Setter
    private String memberNation;

    /**
     * 成员1政治面貌
     */
    @TableField(value = "member_politics_status")
    @Schema(description = "成员1政治面貌")
    @Getter
    @Setter
    private String memberPoliticsStatus;

    /**
     * 成员1电话
     */
    @TableField(value = "member_mobile")
    @Schema(description = "成员1电话")
    @Getter
    @Setter
    private String memberMobile;

    /**
     * 成员1健康状况
     */
    @TableField(value = "member_health")
    @Schema(description = "成员1健康状况")
    @Getter
    @Setter
    private String memberHealth;

    /**
     * 成员1工作或学习单位
     */
    @TableField(value = "member_work_unit")
    @Schema(description = "成员1工作或学习单位")
    @Getter
    @Setter
    private String memberWorkUnit;

    /**
     * 成员1职务
     */
    @TableField(value = "member_job")
    @Schema(description = "成员1职务")
    @Getter
    @Setter
    private String memberJob;

    /**
     * 成员2姓名
     */
    @TableField(value = "member_name2")
    @Schema(description = "成员2姓名")
    @Getter
    @Setter
    private String memberName2;

    /**
     * 成员2关系
     */
    @TableField(value = "member_relationship2")
    @Schema(description = "成员2关系")
    @Getter
    @Setter
    private String memberRelationship2;

    /**
     * 成员2是否监护人:1:是 0:否
     */
    @TableField(value = "member_guardian2")
    @Schema(description = "成员2是否监护人:1:是 0:否")
    @Getter
    @Setter
    private Boolean memberGuardian2;

    /**
     * 成员2出生年月
     */
    @TableField(value = "member_birthday2")
    @Schema(description = "成员2出生年月")
    @Getter
    @Setter
    private String memberBirthday2;

    /**
     * 成员2证件类型
     */
    @TableField(value = "member_certification_type2")
    @Schema(description = "成员2证件类型")
    @Getter
    @Setter
    private String memberCertificationType2;

    /**
     * 成员2身份证号
     */
    @TableField(value = "member_id_no2")
    @Schema(description = "成员2身份证号")
    @Getter
    @Setter
    private String memberIdNo2;

    /**
     * 成员2民族
     */
    @TableField(value = "member_nation2")
    @Schema(description = "成员2民族")
    @Getter
    @Setter
    private String memberNation2;

    /**
     * 成员2政治面貌
     */
    @TableField(value = "member_politics_status2")
    @Schema(description = "成员2政治面貌")
    @Getter
    @Setter
    private String memberPoliticsStatus2;

    /**
     * 成员2电话
     */
    @TableField(value = "member_mobile2")
    @Schema(description = "成员2电话")
    @Getter
    @Setter
    private String memberMobile2;

    /**
     * 成员2健康状况
     */
    @TableField(value = "member_health2")
    @Schema(description = "成员2健康状况")
    @Getter
    @Setter
    private String memberHealth2;

    /**
     * 成员2工作或学习单位
     */
    @TableField(value = "member_work_unit2")
    @Schema(description = "成员2工作或学习单位")
    @Getter
    @Setter
    private String memberWorkUnit2;

    /**
     * 成员2职务
     */
    @TableField(value = "member_job2")
    @Schema(description = "成员2职务")
    @Getter
    @Setter
    private String memberJob2;

    /**
     * 邮箱
     */
    @TableField(value = "email")
    @Schema(description = "邮箱")
    @Getter
    @Setter
    private String email;

    /**
     * 生源地行政地区划码
     */
    @TableField(value = "source_place_code")
    @Schema(description = "生源地行政地区划码")
    @Getter
    @Setter
    private String sourcePlaceCode;

    /**
     * 户口所在地行政区划码
     */
    @TableField(value = "register_place_code")
    @Schema(description = "户口所在地行政区划码")
    @Getter
    @Setter
    private String registerPlaceCode;

    /**
     * 籍贯省份id
     */
    @TableField(value = "native_province_id")
    @Schema(description = "籍贯省份id")
    @Getter
    @Setter
    private Long nativeProvinceId;

    /**
     * 籍贯省份
     */
    @TableField(value = "native_province_name")
    @Schema(description = "籍贯省份")
    @Getter
    @Setter
    private String nativeProvinceName;

    /**
     * 籍贯市id
     */
    @TableField(value = "native_city_id")
    @Schema(description = "籍贯市id")
    @Getter
    @Setter
    private Long nativeCityId;

    /**
     * 籍贯市
     */
    @TableField(value = "native_city_name")
    @Schema(description = "籍贯市")
    @Getter
    @Setter
    private String nativeCityName;

    /**
     * 籍贯县id
     */
    @TableField(value = "native_county_id")
    @Schema(description = "籍贯县id")
    @Getter
    @Setter
    private Long nativeCountyId;

    /**
     * 籍贯县
     */
    @TableField(value = "native_county_name")
    @Schema(description = "籍贯县")
    @Getter
    @Setter
    private String nativeCountyName;

    /**
     * 出生地省份id
     */
    @TableField(value = "birth_province_id")
    @Schema(description = "出生地省份id")
    @Getter
    @Setter
    private Long birthProvinceId;

    /**
     * 出生地省份
     */
    @TableField(value = "birth_province_name")
    @Schema(description = "出生地省份")
    @Getter
    @Setter
    private String birthProvinceName;

    /**
     * 出生地市id
     */
    @TableField(value = "birth_city_id")
    @Schema(description = "出生地市id")
    @Getter
    @Setter
    private Long birthCityId;

    /**
     * 出生地市
     */
    @TableField(value = "birth_city_name")
    @Schema(description = "出生地市")
    @Getter
    @Setter
    private String birthCityName;

    /**
     * 出生地县id
     */
    @TableField(value = "birth_county_id")
    @Schema(description = "出生地县id")
    @Getter
    @Setter
    private Long birthCountyId;

    /**
     * 出生地县
     */
    @TableField(value = "birth_county_name")
    @Schema(description = "出生地县")
    @Getter
    @Setter
    private String birthCountyName;

    /**
     * 户口性质
     */
    @TableField(value = "register_properties")
    @Schema(description = "户口性质")
    @Getter
    @Setter
    private String registerProperties;

    /**
     * 学生居住地类型
     */
    @TableField(value = "register_addr_type")
    @Schema(description = "学生居住地类型")
    @Getter
    @Setter
    private String registerAddrType;

    /**
     * 入学年月
     */
    @TableField(value = "study_date")
    @Schema(description = "入学年月")
    @Getter
    @Setter
    private String studyDate;

    /**
     * 学制
     */
    @TableField(value = "education_system")
    @Schema(description = "学制")
    @Getter
    @Setter
    private String educationSystem;

    /**
     * 政治面貌
     */
    @TableField(value = "politics_status")
    @Schema(description = "政治面貌")
    @Getter
    @Setter
    private String politicsStatus;

    /**
     * 健康状况
     */
    @TableField(value = "health")
    @Schema(description = "健康状况")
    @Getter
    @Setter
    private String health;

    /**
     * 学生来源
     */
    @TableField(value = "student_resource")
    @Schema(description = "学生来源")
    @Getter
    @Setter
    private String studentResource;

    /**
     * 招生对象
     */
    @TableField(value = "recruit")
    @Schema(description = "招生对象")
    @Getter
    @Setter
    private String recruit;

    /**
     * 是否建档立卡贫困户
     */
    @TableField(value = "if_pool")
    @Schema(description = "是否建档立卡贫困户")
    @Getter
    @Setter
    private Boolean ifPool;

    /**
     * 招生方式
     */
    @TableField(value = "recruit_way")
    @Schema(description = "招生方式")
    @Getter
    @Setter
    private String recruitWay;

    /**
     * 准考证号
     */
    @TableField(value = "candidate_number")
    @Schema(description = "准考证号")
    @Getter
    @Setter
    private String candidateNumber;

    /**
     * 考生号
     */
    @TableField(value = "examinee_number")
    @Schema(description = "考生号")
    @Getter
    @Setter
    private String examineeNumber;

    /**
     * 考试总分
     */
    @TableField(value = "total_score")
    @Schema(description = "考试总分")
    @Getter
    @Setter
    private String totalScore;

    /**
     * 电子信箱/其他联系方式
     */
    @TableField(value = "other_contact")
    @Schema(description = "电子信箱/其他联系方式")
    @Getter
    @Setter
    private String otherContact;

    /**
     * 1  默认 excel导入 的  0 报道注册的
     */
    @TableField(value = "exported")
    @Schema(description = "1  默认 excel导入 的  0 报道注册的")
    @Getter
    @Setter
    private Integer exported;

    /**
     * 毕业院校
     */
    @TableField(value = "graduate_school")
    @Schema(description = "毕业院校")
    @Getter
    @Setter
    private String graduateSchool;

    /**
     * 考生特长
     */
    @TableField(value = "speciality")
    @Schema(description = "考生特长")
    @Getter
    @Setter
    private String speciality;

    /**
     * 考生既往病史
     */
    @TableField(value = "past_history")
    @Schema(description = "考生既往病史")
    @Getter
    @Setter
    private String pastHistory;

    /**
     * 体检结论
     */
    @TableField(value = "physical_examination")
    @Schema(description = "体检结论")
    @Getter
    @Setter
    private String physicalExamination;

    /**
     * 班级类型
     */
    @TableField(value = "class_type")
    @Schema(description = "班级类型")
    @Getter
    @Setter
    private String classType;

    /**
     * 学生类型
     */
    @TableField(value = "student_source_type")
    @Schema(description = "学生类型")
    @Getter
    @Setter
    private String studentSourceType;

    /**
     * 是否毕业 1  0 
     */
    @TableField(value = "graduationed")
    @Schema(description = "是否毕业 1  0 ")
    @Getter
    @Setter
    private Boolean graduationed;

    /**
     * 毕业时间
     */
    @TableField(value = "graduated_time")
    @Schema(description = "毕业时间")
    @Getter
    @Setter
    private Date graduatedTime;

    /**
     * 依能同步数据uuid
     */
    @TableField(value = "yn_data_key")
    @Schema(description = "依能同步数据uuid")
    @Getter
    @Setter
    private String ynDataKey;

    /**
     * 中考分数
     */
    @TableField(value = "zk_score")
    @Schema(description = "中考分数")
    @Getter
    @Setter
    private String zkScore;

    /**
     * 贫困户类型
     */
    @TableField(value = "pool_type")
    @Schema(description = "贫困户类型")
    @Getter
    @Setter
    private String poolType;

    /**
     * 默认学生(子女) 1:默认 0:非默认
     */
    @TableField(value = "default_order")
    @Schema(description = "默认学生(子女) 1:默认 0:非默认")
    @Getter
    @Setter
    private Integer defaultOrder;

    /**
     * 是否发放证书
     */
    @TableField(value = "issue_credential")
    @Schema(description = "是否发放证书")
    @Getter
    @Setter
    private Boolean sueCredential;

    /**
     * 评价总分
     */
    @TableField(value = "evaluate_total_score")
    @Schema(description = "评价总分")
    @Getter
    @Setter
    private Double evaluateTotalScore;

    /**
     * 学生类型id[数字字典中的id]
     */
    @TableField(value = "student_type_id")
    @Schema(description = "学生类型id[数字字典中的id]")
    @Getter
    @Setter
    private Integer studentTypeId;

    /**
     * 学籍状态
     */
    @TableField(value = "student_info_status")
    @Schema(description = "学籍状态")
    @Getter
    @Setter
    private String studentInfoStatus;

    /**
     * 创建人userid
     */
    @TableField(value = "creator_id", fill = FieldFill.INSERT)
    @Schema(description = "创建人userid")
    @Getter
    @Setter
    private Long creatorId;

    /**
     * 逻辑删除标识:1:删除 0:未删除
     */
    @TableField(value = "is_deleted")
    @Schema(description = "逻辑删除标识:1:删除 0:未删除")
    @TableLogic
    @Getter
    @Setter
    private Boolean deleted;

    /**
     * 创建时间
     */
    @TableField(value = "create_time", fill = FieldFill.INSERT)
    @Schema(description = "创建时间")
    @Getter
    @Setter
    private LocalDateTime createTime;

    /**
     * 修改时间
     */
    @TableField(value = "update_time", fill = FieldFill.INSERT_UPDATE)
    @Schema(description = "修改时间")
    @Getter
    @Setter
    private LocalDateTime updateTime;

    /**
     * 同步来源，1：易直升个体版本
     */
    @Schema(description = "同步来源，1：易直升个体版本")
    @Getter
    @Setter
    private Integer syncSource;

    /**
     * Serialization checks this fixed value against the one in a serialized form, so keeping it at
     * 1L lets instances written before compatible field changes still be read, while changing it
     * makes those older forms fail with InvalidClassException. Being static, it is not mapped to a
     * column.
     */
    private static final long serialVersionUID = 1L;
}
