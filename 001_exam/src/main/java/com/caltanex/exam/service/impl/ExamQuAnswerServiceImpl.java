/*
 * Counts, for one question in one exam, how many answer rows exist and how many are marked right,
 * and returns both counts with the share that is right.
 */
package com.caltanex.exam.service.impl;

import cn.hutool.core.util.NumberUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.mapper.ExamQuAnswerMapper;
import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.vo.score.QuestionAnalyseVO;
import com.caltanex.exam.service.IExamQuAnswerService;

import org.springframework.stereotype.Service;

/**
 * 考试答案
 */
@Service
public class ExamQuAnswerServiceImpl extends ServiceImpl<ExamQuAnswerMapper, ExamQuAnswer> implements IExamQuAnswerService {

    @Override
    public Result<QuestionAnalyseVO> questionAnalyse(Long quId, Integer examId) {
        LambdaQueryWrapper<ExamQuAnswer> qw = new LambdaQueryWrapper<ExamQuAnswer>()
                .eq(ExamQuAnswer::getQuestionId, quId).eq(ExamQuAnswer::getExamId, examId);
        int total = (int) count(qw);
        // qw is changed in place by eq, so total must be counted first. This count then applies
        // question, exam and isRight = 1 together; swapping the two lines would filter total as
        // well. Example: 3 answers with 2 right give accuracy 0.67.
        int right = (int) count(qw.eq(ExamQuAnswer::getIsRight, 1));
        QuestionAnalyseVO vo = new QuestionAnalyseVO();
        vo.setTotalCount(total);
        vo.setRightCount(right);
        // share of right answers, 2 places; 0 when nobody answered
        vo.setAccuracy(total == 0 ? 0d : NumberUtil.div(right, total, 2));
        return Result.success(vo);
    }
}
