/*
 * Copies notice data between the form, entity and view shapes field by field, and returns null for
 * null input. pageEntityToVo uses the single-notice mapping through noticeListToNoticeVOList, so
 * each record on a page gets the same copy as a lone notice.
 */
package com.caltanex.exam.converter;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Notice;
import com.caltanex.exam.model.form.NoticeForm;
import com.caltanex.exam.model.vo.NoticeVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class NoticeConverterImpl implements NoticeConverter {

    /**
     * Only the six listed fields are copied and createTime is not among them, so the entity's
     * creation time stays as new Notice() leaves it.
     */
    @Override
    public Notice formToEntity(NoticeForm noticeForm) {
        if ( noticeForm == null ) {
            return null;
        }

        Notice notice = new Notice();

        notice.setId( noticeForm.getId() );
        notice.setTitle( noticeForm.getTitle() );
        notice.setImage( noticeForm.getImage() );
        notice.setContent( noticeForm.getContent() );
        notice.setType( noticeForm.getType() );
        notice.setUserId( noticeForm.getUserId() );

        return notice;
    }

    /**
     * Paging figures pass through unchanged and only the records are remapped. For example,
     * current 2, size 10, total 35 and pages 4 stay as they are. A null records list stays null.
     */
    @Override
    public Page<NoticeVO> pageEntityToVo(Page<Notice> noticePage) {
        if ( noticePage == null ) {
            return null;
        }

        Page<NoticeVO> page = new Page<NoticeVO>();

        page.setPages( noticePage.getPages() );
        page.setRecords( noticeListToNoticeVOList( noticePage.getRecords() ) );
        page.setTotal( noticePage.getTotal() );
        page.setSize( noticePage.getSize() );
        page.setCurrent( noticePage.getCurrent() );

        return page;
    }

    @Override
    public NoticeVO NoticeToNoticeVO(Notice notice) {
        if ( notice == null ) {
            return null;
        }

        NoticeVO noticeVO = new NoticeVO();

        noticeVO.setId( notice.getId() );
        noticeVO.setTitle( notice.getTitle() );
        noticeVO.setImage( notice.getImage() );
        noticeVO.setContent( notice.getContent() );
        noticeVO.setUserId( notice.getUserId() );
        noticeVO.setCreateTime( notice.getCreateTime() );
        noticeVO.setType( notice.getType() );

        return noticeVO;
    }

    /**
     * The result keeps the input order and size. A null element becomes a null entry because
     * NoticeToNoticeVO returns null for it.
     */
    protected List<NoticeVO> noticeListToNoticeVOList(List<Notice> list) {
        if ( list == null ) {
            return null;
        }

        List<NoticeVO> list1 = new ArrayList<NoticeVO>( list.size() );
        for ( Notice notice : list ) {
            list1.add( NoticeToNoticeVO( notice ) );
        }

        return list1;
    }
}
