package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.ExaminationPaperHtml;

import org.apache.ibatis.annotations.Mapper;

/**
 * <p>
 * 模卷试卷自定义试卷版式 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface ExaminationPaperHtmlMapper extends BaseMapper<ExaminationPaperHtml> {

}
