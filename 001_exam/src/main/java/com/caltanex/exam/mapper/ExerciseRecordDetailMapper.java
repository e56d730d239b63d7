/*
 * Stores per-question answer rows of exercise records and adds three custom statements: a count
 * over a time window and subject, a hard delete by id, and a listing for one user in one exercise.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExerciseRecordDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description 练习记录详细（单选题、多选题、判断题）
 */
@Mapper
public interface ExerciseRecordDetailMapper extends BaseMapper<ExerciseRecordDetail> {

    /**
     * The time bounds arrive as plain strings, so their format must match what the SQL compares
     * against; the result is a single count.
     */
    Long getCountGroupByUser(@Param("startTime")String startTime,
                             @Param("endTime") String endTime,
                             @Param("subjectCode")String subjectCode);

    /**
     * Runs the statement written for this id, separate from BaseMapper's deleteById, which follows
     * the entity's own delete mapping.
     */
    void actualDel(@Param("id")Long id);

    List<ExerciseRecordDetail> list(@Param("userId")Long userId, @Param("exerciseId")Long exerciseId);
}
