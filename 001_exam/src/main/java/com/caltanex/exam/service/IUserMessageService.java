/*
 * Manages user messages: CRUD, paging by receiver name, marking as read, and per-category counts.
 * It also sends notices built from questions, feedback, papers and exams.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.entity.QuestionFeedback;
import com.caltanex.exam.model.entity.UserMessage;
import com.caltanex.exam.model.vo.MessageCountVO;

import java.util.List;

public interface IUserMessageService extends IService<UserMessage> {
    UserMessage getUserMessage(Long id);

    Page<UserMessage> getAllUserMessage(Page page,String receiverName);

    void add(UserMessage userMessage);

    int modify(UserMessage userMessage);

    void remove(String ids);

    /**
     * Takes ids as one String, in the same way as remove.
     */
    void read(String ids);

    List<MessageCountVO> messageCount();

    /**
     * Each sendMessage variant except the exam one takes an Integer named invalidated beside its
     * source entity.
     */
    void sendMessageQuestion(Question question, Integer invalidated);

    void sendMessageFeedback(QuestionFeedback questionFeedback, Integer invalidated);

    void sendMessageExaminationPaper(ExaminationPaper examinationPaper, Integer invalidated);

    /**
     * The exam notice goes to the user ids passed in, not to a set looked up here.
     */
    void sendMessageExam(Exam exam, List<Long> studentUserIdList);
}
