/*
 * Keeps the history copies of exercise records and reads back the last repeat number for one user
 * and exercise.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExerciseRecordHistory;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 练习记录(历史表)(该表在学生重做练习后需要新增记录)
*/
@Mapper
public interface ExerciseRecordHistoryMapper extends BaseMapper<ExerciseRecordHistory> {

    /**
     * Boxed Integer, so it can be null when no history row exists; callers must check before
     * adding to it.
     */
    Integer getLastRepeatNumber(@Param("userId")Long userId, @Param("exerciseId") Long exerciseId);

}
