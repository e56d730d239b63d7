/*
 * Adds area-exam queries to the BaseMapper CRUD: a single detail view, a page filtered by exam
 * name and the class details for an exam.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.ExamArea;
import com.caltanex.exam.model.vo.ExamAreaClbumDetailVO;
import com.caltanex.exam.model.vo.ExamAreaVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 联考信息表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExamAreaMapper extends BaseMapper<ExamArea> {
    /**
     * Returns a single ExamAreaVO, so the statement must yield at most one row for the given id.
     */
    ExamAreaVO detail(Long userId);

    Page<ExamAreaVO> pageList(Page page, String examName);

    List<ExamAreaClbumDetailVO> getClbumById(Long examId);
}
