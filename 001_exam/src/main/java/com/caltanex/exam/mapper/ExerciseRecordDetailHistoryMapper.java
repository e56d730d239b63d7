package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExerciseRecordDetailHistory;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 练习记录详细(该表在学生重做练习后需要新增记录)
*/
@Mapper
public interface ExerciseRecordDetailHistoryMapper extends BaseMapper<ExerciseRecordDetailHistory> {

}
