package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamAreaSubject;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 联考考试科目表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExamAreaSubjectMapper extends BaseMapper<ExamAreaSubject> {

}
