/*
 * Notice-to-class link rows, with bulk removal by notice ids and bulk linking of one notice to
 * many classes.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.NoticeClbum;

import java.util.List;

/**
* @Description 通知班级表
*/
public interface NoticeClbumMapper extends BaseMapper<NoticeClbum> {
    /**
     * Removes the links of several notices at once and returns the deleted-row count.
     */
    Integer deleteByNoticeIds(List<Long> noticeIds);

    /**
     * Links one notice id to each class in the list; both arguments are unannotated.
     */
    int addNoticeClbum(Long id, List<Clbum> clbums);
}
