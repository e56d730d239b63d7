package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.ExerciseRecord;
import com.caltanex.exam.model.form.ExerciseFillAnswerFrom;
import com.caltanex.exam.model.vo.QuestionVO;
import com.caltanex.exam.model.vo.exercise.AnswerInfoVO;

import org.mapstruct.Mapper;
import org.mapstruct.Mappings;
import org.springframework.stereotype.Component;

/**
 * 练习转化器
 */
@Mapper(componentModel = "spring")
@Component
public interface ExerciseConverter {


    /**
     * 转换
     *
     * @param exerciseFillAnswerFrom
     * @return
     */
    @Mappings({

    })
    ExerciseRecord fromToEntity( ExerciseFillAnswerFrom exerciseFillAnswerFrom);

    /**
     * 题目详情VO转换回答信息VO
     *
     * @param quVO
     * @return
     */
    AnswerInfoVO quVOToAnswerInfoVO( QuestionVO quVO);
}
