/*
 * Adds to the BaseMapper CRUD for student-teacher mapping rows a list query filtered by exam id
 * and teacher id.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExamStudentTeacherMapping;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 学生与老师信息映射 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExamStudentTeacherMappingMapper extends BaseMapper<ExamStudentTeacherMapping> {

    /**
     * Returns an empty list, not null, when nothing matches.
     */
    List<ExamStudentTeacherMapping> shouldMarkList(Long examId, Long teacherId);
}
