/*
 * MapStruct interface whose generated Spring bean copies a question form into a Question entity
 * and turns questions into answer sheet view objects.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.form.question.QuestionFrom;
import com.caltanex.exam.model.vo.exercise.QuestionSheetVO;

import java.util.List;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

/**
 * 试题转换器
 */
@Mapper(componentModel = "spring")
@Component
public interface QuestionConverter {

    Question fromToEntity(QuestionFrom questionFrom);

    /**
     * Each element goes through entityToVO.
     */
    List<QuestionSheetVO> listEntityToVO(List<Question> question);

    QuestionSheetVO entityToVO(Question question);
}
