/*
 * Declares the regional paper service over the same ExaminationPaper entity as the examination
 * paper service; the page and import calls wrap their output in a Result.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.dto.region.RegionPaperPageQuery;
import com.caltanex.exam.model.entity.ExaminationPaper;

/**
 * 区域试卷 服务类
 */
public interface IRegionSchoolServer extends IService<ExaminationPaper> {

    /**
     * 获取区域试卷分页
     *
     * @param page
     * @param pageQuery description
     * @return Result
     */
    Result getRegionPage(Page page, RegionPaperPageQuery pageQuery);

    /**
     *
     * 导入试卷
     *
     * @param id
     */
    Result importPaperOnLine(Long id);

    /**
     * Returns the connection time as a String, not as a date type.
     */
    String getConnectionTime();
}
