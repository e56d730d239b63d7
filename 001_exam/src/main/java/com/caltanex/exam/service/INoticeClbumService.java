package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.NoticeClbum;

/**
 * <p>
 * 公告通知-栏目关系表 服务类
 * </p>
 *
 */
public interface INoticeClbumService extends IService<NoticeClbum> {

}
