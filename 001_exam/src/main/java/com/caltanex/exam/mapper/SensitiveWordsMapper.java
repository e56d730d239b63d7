/*
 * Sensitive word data access, with a DTO-filtered paged view.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.dto.SensitiveWordsDTO;
import com.caltanex.exam.model.entity.SensitiveWords;
import com.caltanex.exam.model.vo.SensitiveWordsVO;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 敏感词
*/
@Mapper
public interface SensitiveWordsMapper extends BaseMapper<SensitiveWords> {

    /**
     * The Page supplies the current page and size; the filter is reached as dto in the SQL.
     */
    Page<SensitiveWordsVO> pageQuery(Page page, @Param(value = "dto") SensitiveWordsDTO dto);
}
