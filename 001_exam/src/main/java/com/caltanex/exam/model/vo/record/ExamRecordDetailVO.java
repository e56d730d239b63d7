/*
 * Carries one answered question of an exam record: its title, image, options, the chosen and
 * correct answers, a correctness flag, analysis and question type.
 */
package com.caltanex.exam.model.vo.record;

import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.model.entity.Option;
import lombok.Data;

import java.util.List;

/**
 * 考试记录
 */
@Data
public class ExamRecordDetailVO {

    private String title;

    private String image;

    private List<Option> option;

    private String myOption;

    private String rightOption;

    private Integer isRight;

    private String analyse;

    private QuestionTypeEnum quType;
}
