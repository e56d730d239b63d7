/*
 * Question feedback data access, with an unpaged lookup by question and a paged search driven by a
 * query form.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.QuestionFeedback;
import com.caltanex.exam.model.form.question.QuestionFeedbackQuery;
import com.caltanex.exam.model.vo.QuestionFeedbackVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description 题目反馈
 */
@Mapper
public interface QuestionFeedbackMapper extends BaseMapper<QuestionFeedback> {
    /**
     * deal is a boxed Boolean, so a caller can pass null; how null is treated is decided in the
     * SQL.
     */
    List<QuestionFeedbackVo> getByQuestion(@Param("questionId")Long questionId,
                                           @Param("deal")Boolean deal);

    /**
     * Takes the IPage interface but returns a concrete Page; the SQL reads the form fields through
     * the name query.
     */
    Page<QuestionFeedbackVo> myPage(IPage page, @Param("query") QuestionFeedbackQuery query);
}
