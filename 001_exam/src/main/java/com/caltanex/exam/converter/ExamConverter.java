/*
 * MapStruct interface whose generated Spring bean converts exams, exam forms, exam questions and
 * options into their entities and view objects by matching property names. The list methods map
 * element by element, reusing a single-item method where one is declared.
 */
package com.caltanex.exam.converter;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamQuestion;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.form.exam.ExamAddForm;
import com.caltanex.exam.model.form.exam.ExamUpdateForm;
import com.caltanex.exam.model.vo.exam.ExamClbumListVO;
import com.caltanex.exam.model.vo.exam.ExamDetailRespVO;
import com.caltanex.exam.model.vo.exam.ExamDetailVO;
import com.caltanex.exam.model.vo.exam.ExamQuestionVO;
import com.caltanex.exam.model.vo.exam.ExamVO;
import com.caltanex.exam.model.vo.exam.OptionVO;

import java.util.List;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

/**
 * 考试转换器
 */
@Mapper(componentModel = "spring")
@Component
public interface ExamConverter {

    Page<ExamVO> pageEntityToVo(Page<Exam> examPage);

    /**
     * The two formToEntity overloads are chosen by the argument type: the update form or the add
     * form.
     */
    Exam formToEntity(ExamUpdateForm examUpdateForm);

    Exam formToEntity(ExamAddForm examAddForm);

    List<ExamDetailRespVO> listEntityToExamDetailRespVO(List<ExamQuestion> examQuestionList);

    ExamDetailVO examToExamDetailVO(Exam exam);

    ExamClbumListVO entityToExamClbumListVO(Exam exam);

    ExamQuestionVO examQuestionEntityToVO(ExamQuestion examQuestion);

    /**
     * Each element goes through examQuestionEntityToVO.
     */
    List<ExamQuestionVO> examQuestionListEntityToVO(List<ExamQuestion> examQuestionList);

    List<OptionVO> opListEntityToVO(List<Option> optionList);
}
