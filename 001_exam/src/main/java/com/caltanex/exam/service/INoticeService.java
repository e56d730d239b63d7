/*
 * Declares the notice service over Notice: creating and updating take a NoticeForm, deleting takes
 * the id as a String, and listing returns a page of NoticeVO.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Notice;
import com.caltanex.exam.model.entity.NoticeClick;
import com.caltanex.exam.model.form.NoticeForm;
import com.caltanex.exam.model.vo.NoticeVO;

/**
 * <p>
 * 公告表 服务类
 * </p>
 *
 */
public interface INoticeService extends IService<Notice> {

    void addNotice(NoticeForm noticeForm);

    void deleteNotice(String id);

    void updateNotice(NoticeForm noticeForm);

    IPage<NoticeVO> getNotice(Page page, String title, Integer type);

    /**
     * Takes a whole NoticeClick entity, unlike collect below, which takes only the notice id.
     */
    void click(NoticeClick noticeClick);

    /**
     * @description:收藏公告
     * @param: [noticeId]
     * @return: void
     */
    void collect(Long noticeId);

}
