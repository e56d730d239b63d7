/*
 * Extends the BaseMapper CRUD for papers with a filtered page query, a question-id lookup per exam
 * and a total count.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.ExaminationPaper;
import com.caltanex.exam.model.form.paper.PaperPageQuery;
import com.caltanex.exam.model.vo.ExaminationListVO;

import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 试卷 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExaminationPaperMapper extends BaseMapper<ExaminationPaper> {

    Page<ExaminationListVO> queryPage(Page page, @Param("query")PaperPageQuery query, @Param("pap") Boolean pap);

    /**
     * Because the result type is a Set, MyBatis collapses duplicate ids.
     */
    Set<Long> getQuestionCountByExamId(Long examId);

    Integer getAllCount();
}
