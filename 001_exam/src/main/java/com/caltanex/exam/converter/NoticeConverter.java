package com.caltanex.exam.converter;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Notice;
import com.caltanex.exam.model.form.NoticeForm;
import com.caltanex.exam.model.vo.NoticeVO;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

/**
 * 公告转化器
 */
@Mapper(componentModel = "spring")
@Component
public interface NoticeConverter {


    /**
     * 转换
     *
     * @param noticeForm
     * @return
     */
    Notice formToEntity( NoticeForm noticeForm);

    /**
     * 公告 页 转换
     *
     * @param noticePage
     * @return
     */
    Page<NoticeVO> pageEntityToVo( Page<Notice> noticePage);


    /**
     * 公告转公告VO
     *
     * @param notice
     * @return
     */
    NoticeVO NoticeToNoticeVO( Notice notice);
}
