package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.vo.ExamQuAnswerVO;
import com.caltanex.exam.model.vo.ExaminationPaperQuestionVO;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 考试答案 Mapper 接口
 * </p>
 */
public interface ExamQuAnswerMapper extends BaseMapper<ExamQuAnswer> {

    /**
     * 试卷所有考试的答卷
     */
    List<ExamQuAnswerVO> selectExamQuAnswerForAnalysis(@Param("paperId") Long paperId);

    /**
     * 试卷的小题
     */
    List<ExaminationPaperQuestionVO> selectPaperQuestion(@Param("paperId") Long paperId);
}
