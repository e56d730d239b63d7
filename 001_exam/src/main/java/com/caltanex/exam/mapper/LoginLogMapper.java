/*
 * Queries login and operation logs with one shared filter DTO. Each log kind has a paged form for
 * screens and an unpaged form for Excel export, and the SQL reaches the filter fields through the
 * name dto.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.dto.LoginPageListDTO;
import com.caltanex.exam.model.entity.LoginLog;
import com.caltanex.exam.model.entity.OptLog;
import com.caltanex.exam.model.vo.LoginLogVO;
import com.caltanex.exam.model.vo.OptLogVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @Description 登录日志
 */
@Mapper
public interface LoginLogMapper extends BaseMapper<LoginLog> {

    /**
     * Paged login entries; the Page argument supplies the current page and size.
     */
    Page<LoginLog> getLoginPage(Page page, @Param(value = "dto")LoginPageListDTO dto);

    /**
     * The same filter applied to operation logs instead of login logs.
     */
    Page<OptLog> getPage(Page page, @Param(value = "dto") LoginPageListDTO dto);

    /**
     * Has no Page argument, so every login entry matching dto is returned for export.
     */
    List<LoginLogVO> getLoginPageExcel(@Param(value = "dto")LoginPageListDTO dto);

    /**
     * Unpaged operation-log export with the same filter.
     */
    List<OptLogVO> getPageExcel(@Param(value = "dto")LoginPageListDTO dto);
}
