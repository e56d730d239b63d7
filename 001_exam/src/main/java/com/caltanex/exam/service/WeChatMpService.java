package com.caltanex.exam.service;

import me.chanjar.weixin.mp.api.WxMpService;

/**
 * 微信公众号服务
 */
public interface WeChatMpService extends WxMpService {
}
