/*
 * Gives database access to two-way detail table configuration rows. BaseMapper supplies the
 * generic CRUD. Each extra method here must have a mapped statement with the same name.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.twoway.TwowayDetailTable;
import com.caltanex.exam.model.vo.twoway.TwowayDetailTableVO;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 双向细目表配置表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface TwowayDetailTableMapper extends BaseMapper<TwowayDetailTable> {


    /**
     * Paged filter on subject, enable type, test type, user and status. The Page argument carries
     * the page number and size, and it comes back holding the results.
     */
    Page<TwowayDetailTable> getAllTwowayDetailTableByParam(Page page, Long subjectId,
                                                                      Long enableType,
                                                                      Long testType,
                                                                      Long userId,
                                                                     Integer status);

    /**
     * Paged keyword search that returns view objects instead of raw entities.
     */
    Page<TwowayDetailTableVO> selectPageList(Page page, String keyWord);

    /**
     * 根据科目id删除
     * @param subjectId
     * @return
     */
    int removeBySubjectId(Long subjectId, Integer status);

}
