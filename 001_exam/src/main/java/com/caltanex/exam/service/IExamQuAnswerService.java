/*
 * MyBatis-Plus service over answer records that adds an analysis of how one question was answered
 * within one exam, returned wrapped in a Result.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.vo.score.QuestionAnalyseVO;

public interface IExamQuAnswerService extends IService<ExamQuAnswer> {
    /**
     * 题目答题分析
     *
     * @param quId
     * @param examId
     * @return
     */
    Result<QuestionAnalyseVO> questionAnalyse(Long quId, Integer examId);
}
