/*
 * Grade data access, with a date-bounded Excel query, a per-user grade lookup and a full wipe.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.dto.GradeExcelDTO;
import com.caltanex.exam.model.entity.Grade;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 年级表
*/
@Mapper
public interface GradeMapper extends BaseMapper<Grade> {

    /**
     * Two unannotated String bounds; the SQL must name them the way MyBatis exposes unannotated
     * arguments.
     */
    List<GradeExcelDTO> selectExcel(String startTime, String endTime);

    /**
     * A Set, so duplicate grade values returned for the user collapse into one.
     */
    Set<String> listGradeFromExam(Long userId);

    /**
     * Takes no filter, so every grade row is deleted.
     */
    void deleteAll();
}
