package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.Option;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 选项 Mapper 接口
 * </p>
 */
public interface OptionMapper extends BaseMapper<Option> {

    /**
     * 删除试题的选项
     */
    int deleteBatchByQuIds(@Param("quIds") List<Long> quIds);

    /**
     * 物理删除试题的选项
     */
    int physicalDeleteByQuId(@Param("quId") Long quId);
}
