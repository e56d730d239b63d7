/*
 * MapStruct interface whose generated Spring bean copies a submitted answer form onto an
 * ExamQuAnswer entity by matching property names.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.form.examquanswer.ExamQuAnswerAddForm;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

/**
 * 考试答案转换器
 */
@Mapper(componentModel = "spring")
@Component
public interface ExamQuAnswerConverter {

    ExamQuAnswer formToEntity(ExamQuAnswerAddForm examQuAnswerAddForm);
}
