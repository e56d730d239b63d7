/*
 * Handles notices on behalf of the logged-in user, whose id comes from SecurityUtil. Creation
 * records that id as the author. Paging passes it along with the title and collect filters. Clicks
 * are logged once per user and notice. collect toggles a bookmark row. deleteNotice and
 * updateNotice act on ids from the caller.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.NoticeClickMapper;
import com.caltanex.exam.mapper.NoticeMapper;
import com.caltanex.exam.mapper.UserNoticeMapper;
import com.caltanex.exam.model.entity.Notice;
import com.caltanex.exam.model.entity.NoticeClick;
import com.caltanex.exam.model.entity.UserNotice;
import com.caltanex.exam.model.form.NoticeForm;
import com.caltanex.exam.model.vo.NoticeVO;
import com.caltanex.exam.service.INoticeService;
import com.caltanex.exam.util.SecurityUtil;

import jakarta.annotation.Resource;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公告服务实现类
 */
@Service
public class NoticeServiceImpl extends ServiceImpl<NoticeMapper, Notice> implements INoticeService {

    @Resource
    private NoticeMapper noticeMapper;

    @Resource
    private NoticeClickMapper noticeClickMapper;

    @Resource
    private UserNoticeMapper userNoticeMapper;

    @Override
    @Transactional
    public void addNotice(NoticeForm noticeForm) {
        noticeForm.setUserId(SecurityUtil.getUserId());
        Notice notice = new Notice();
        // "id" is excluded from the copy so the insert never reuses an id the form carried.
        BeanUtils.copyProperties(noticeForm,notice,"id");
        noticeMapper.insert(notice);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteNotice(String ids) {
        // A blank or non-numeric segment throws NumberFormatException before anything is deleted.
        List<Long> noticeIds = Arrays.stream(ids.split(","))
                .map(Long::parseLong)
                .toList();
        noticeMapper.deleteBatchIds(noticeIds);
    }

    @Override
    public void updateNotice(NoticeForm noticeForm) {
        LambdaUpdateWrapper<Notice> noticeWrapper = new LambdaUpdateWrapper<>();
        // Only a notice with isDeleted 0 matches. Other ids update no rows and raise no error, and
        // only title and content change.
        noticeWrapper.eq(Notice::getId,noticeForm.getId())
                .eq(Notice::getIsDeleted,0)
                .set(Notice::getContent,noticeForm.getContent())
                .set(Notice::getTitle,noticeForm.getTitle());
        noticeMapper.update(noticeWrapper);
    }

    @Override
    public IPage<NoticeVO> getNotice(Page page, String title, Integer isCollect) {
        Long userId = SecurityUtil.getUserId();
        return noticeMapper.queryPage(page, title, userId,isCollect);
    }

    @Override
    public void click(NoticeClick noticeClick) {
        noticeClick.setUserId(SecurityUtil.getUserId());
        // The lookup by user and notice makes repeated clicks count once.
        NoticeClick noticeClickOld = noticeClickMapper.selectOne(new LambdaQueryWrapper<NoticeClick>().eq(NoticeClick::getUserId, noticeClick.getUserId())
                .eq(NoticeClick::getNoticeId, noticeClick.getNoticeId()));
        if(null == noticeClickOld){
            noticeClickMapper.insert(noticeClick);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void collect(Long noticeId) {
        Long userId = SecurityUtil.getUserId();
        // The same wrapper serves the lookup and the delete, so the first call inserts a bookmark
        // and the next call removes it.
        LambdaQueryWrapper<UserNotice> wrapper = new LambdaQueryWrapper<UserNotice>().eq(UserNotice::getNoticeId, noticeId)
                .eq(UserNotice::getUserId, userId);
        UserNotice userNotice = userNoticeMapper.selectOne(wrapper);
        if(null == userNotice){
            UserNotice newUserNotice = new UserNotice();
            newUserNotice.setNoticeId(noticeId);
            newUserNotice.setUserId(userId);
            userNoticeMapper.insert(newUserNotice);
        }else{
            userNoticeMapper.delete(wrapper);
        }
    }
}
