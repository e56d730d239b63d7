/*
 * Manages two-way detail tables with IService CRUD, paging by subject code or by a set of ids, and
 * removal by subject.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.twoway.TwowayDetailTable;
import com.caltanex.exam.model.vo.twoway.TwowayDetailTableVO;

public interface ITwowayDetailTableService extends IService<TwowayDetailTable> {
    TwowayDetailTable getTwowayDetailTable(Long id);

    Page<TwowayDetailTableVO> getAllTwowayDetailTable(Page page ,String subjectCode);

    void add(TwowayDetailTable twowayDetailTable);

    int modify(TwowayDetailTable twowayDetailTable);

    void remove(String ids);

    /**
     * Filters by school, term, subject, specialty and type, returning entities rather than view
     * objects.
     */
    Page<TwowayDetailTable> getAllTwowayDetailTableByParam(Page page, Long schoolId, Long termId, Long subjectId, Long specialtyId, Integer type);

    /**
     * Takes a subject id plus an Integer named id, and returns an int.
     */
    int removeBySubjectId(Long subjectId, Integer id);
}
