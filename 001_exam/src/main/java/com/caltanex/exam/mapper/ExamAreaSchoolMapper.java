package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamAreaSchool;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 联考学校表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExamAreaSchoolMapper extends BaseMapper<ExamAreaSchool> {

}
