package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.Exam;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 考试 Mapper 接口
 * </p>
 */
public interface ExamMapper extends BaseMapper<Exam> {

    /**
     * 查询在给定时间（yyyy-MM-dd HH:mm）结束的考试
     */
    List<Exam> getExamByEndTime(@Param("endTime") String endTime);

    /**
     * 考试在科目下涉及的知识点id
     */
    List<Long> getkonwledgeCount(@Param("examId") Long examId, @Param("subjectCode") String subjectCode);
}
