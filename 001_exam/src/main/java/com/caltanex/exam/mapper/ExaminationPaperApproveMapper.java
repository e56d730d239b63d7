/*
 * Adds to the BaseMapper CRUD for paper approval records a paged query keyed by paper id.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.ExaminationPaperApprove;
import com.caltanex.exam.model.vo.ExaminationPaperApproveVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 模卷试卷审批记录表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExaminationPaperApproveMapper extends BaseMapper<ExaminationPaperApprove> {

    /**
     * The Page carries the page number and size for the pagination plugin, and the SQL sees the
     * filter as paperId.
     */
    Page<ExaminationPaperApproveVo> getPage(Page page, @Param("paperId") Long paperId);
}
