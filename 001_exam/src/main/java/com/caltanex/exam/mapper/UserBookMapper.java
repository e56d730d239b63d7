package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.UserBook;
import com.caltanex.exam.model.vo.userbook.UserPageBookVO;

import java.util.List;

/**
 * 用户参加考试人员表 Mapper 接口
 */
public interface UserBookMapper extends BaseMapper<UserBook> {
    /**
     * 批量删除
     *
     * @param userId ID集合
     * @return 影响行数
     */
    Integer deleteByUserIds(List<Long> userId);

    /**
     * 批量添加
     *
     * @param userBooks 用户参考记录集合
     * @return 影响行数
     */
    int addUserBookList(List<UserBook> userBooks);

    /**
     * 条件分页查询
     *
     * @return 查询结果
     */
    Page<UserPageBookVO> selectPageVo(Page<UserPageBookVO> page, String keyWord,
            Long clbumId);
}
