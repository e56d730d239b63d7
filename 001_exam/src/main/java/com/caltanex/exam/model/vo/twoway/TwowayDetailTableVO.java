package com.caltanex.exam.model.vo.twoway;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 向导双向细目表详情 VO
 */
@Data
@ToString
@EqualsAndHashCode
public class TwowayDetailTableVO {

    /**
     * 科目id
     */
    private Long subjectId;

    /**
     * 科目编号
     */
    private String subjectCode;

    /**
     * 科目名称
     */
    private String subjectName;

    /**
     * 科目类别
     */
    private Integer subjectType;

    /**
     * 专业名称
     */
    private String specialtyName;

    /**
     * 年级名称
     */
    private String gradeName;

    /**
     * 学期名称
     */
    private String termName;

    /**
     * 绑定状态
     */
    private Integer type;

    /**
     * 是否开启
     */
    private Boolean enable;
}
