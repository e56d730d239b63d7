/*
 * Generic MyBatis-Plus CRUD service for ExamQuestion rows, adding no methods.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.ExamQuestion;

public interface IExamQuestionService extends IService<ExamQuestion> {
}
