package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Notice;
import com.caltanex.exam.model.vo.NoticeVO;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 公告 Mapper 接口
 * </p>
 */
public interface NoticeMapper extends BaseMapper<Notice> {

    /**
     * 分页查询公告
     */
    IPage<NoticeVO> queryPage(Page<NoticeVO> page, @Param("title") String title, @Param("userId") Long userId, @Param("isCollect") Integer isCollect);
}
