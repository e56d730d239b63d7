/*
 * Declares the question feedback service on QuestionFeedback: add and modify take
 * QuestionFeedbackDto, reads return QuestionFeedbackVo, and deal takes its own
 * QuestionFeedbackDealDto.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.QuestionFeedbackDealDto;
import com.caltanex.exam.model.dto.QuestionFeedbackDto;
import com.caltanex.exam.model.entity.QuestionFeedback;
import com.caltanex.exam.model.form.question.QuestionFeedbackQuery;
import com.caltanex.exam.model.vo.QuestionFeedbackVo;

import java.util.List;

/**
 * <p>
 * 题库反馈 服务类
 * </p>
 *
 */
public interface IQuestionFeedbackService extends IService<QuestionFeedback> {

    Page<QuestionFeedbackVo> myPage(IPage page, QuestionFeedbackQuery query);

    void add(QuestionFeedbackDto questionFeedback);

    /**
     * Returns an int, unlike add, which returns nothing.
     */
    int modify(QuestionFeedbackDto questionFeedback);

    void remove(String ids);

    /**
     * resolved is a boxed Boolean, so callers may pass true, false or null along with the question
     * id.
     */
    List<QuestionFeedbackVo> getByQuestion(Long questionId, Boolean resolved);

    void deal(QuestionFeedbackDealDto dto);
}
