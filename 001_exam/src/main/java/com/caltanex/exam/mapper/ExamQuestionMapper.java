/*
 * Extends the BaseMapper CRUD for exam question rows with a batch insert that takes its rows as
 * maps.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamQuestion;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 试卷试题表 Mapper 接口
 * </p>
 *
 */
public interface ExamQuestionMapper extends BaseMapper<ExamQuestion> {

    /**
     * The question rows come as maps, so their keys are read by name in the SQL; the int result is
     * the inserted row count.
     */
    int insertQuestion(Long examId, Integer defaultSort, Integer sort, List<Map<String, Object>> qusetions);
}
