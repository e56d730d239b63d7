package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.mapper.NoticeClbumMapper;
import com.caltanex.exam.model.entity.NoticeClbum;
import com.caltanex.exam.service.INoticeClbumService;

import org.springframework.stereotype.Service;

/**
 * 公告与班级关联服务实现类
 */
@Service
public class NoticeClbumServiceImpl extends ServiceImpl<NoticeClbumMapper, NoticeClbum> implements INoticeClbumService {

}
