/*
 * Extends the BaseMapper CRUD for area detail rows with one lookup by exam id.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamAreaDetail;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 联考详情表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExamAreaDetailMapper extends BaseMapper<ExamAreaDetail> {

    /**
     * MyBatis returns an empty list, not null, when no row matches.
     */
    List<ExamAreaDetail> getByExamId(Long examId);
}
