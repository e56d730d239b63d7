/*
 * Builds the WeChat MP SDK service with one configuration, registered under "WX" and made current,
 * so SDK calls such as signature checks and access-token requests go through it. That
 * configuration overrides only the app id and secret getters, which look the values up in the
 * third-party config table; everything else is set once in the constructor.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.model.entity.ThirdConfig;
import com.caltanex.exam.service.IThirdConfigService;
import com.caltanex.exam.service.WeChatMpService;

import java.util.Map;

import me.chanjar.weixin.mp.api.impl.WxMpServiceImpl;
import me.chanjar.weixin.mp.config.WxMpHostConfig;
import me.chanjar.weixin.mp.config.impl.WxMpDefaultConfigImpl;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 微信公众号服务：appId/secret 取自 third_config 的 WX 行（每次使用时读取），token、aesKey 与接口地址取自配置
 */
@Service
public class WeChatMpServiceImpl extends WxMpServiceImpl implements WeChatMpService {

    public WeChatMpServiceImpl(IThirdConfigService thirdConfigService,
                               @Value("${wechat.api-base:https://api.weixin.qq.com}") String apiBase,
                               @Value("${wechat.open-base:https://open.weixin.qq.com}") String openBase,
                               @Value("${wechat.mp-base:https://mp.weixin.qq.com}") String mpBase,
                               @Value("${wechat.mp.token:}") String token,
                               @Value("${wechat.mp.aes-key:}") String aesKey) {
        WxMpDefaultConfigImpl config = new WxMpDefaultConfigImpl() {
            @Override
            public String getAppId() {
                return wx().getAppId();
            }

            @Override
            public String getSecret() {
                return wx().getAppSecret();
            }

            private ThirdConfig wx() {
                // getOne throws when more than one WX row exists, and with none AppException asks
                // for WeChat to be configured. The lookup runs on every getter call, costing one
                // query each time.
                ThirdConfig wx = thirdConfigService.getOne(new LambdaQueryWrapper<ThirdConfig>().eq(ThirdConfig::getType, "WX"));
                if (wx == null) {
                    throw new AppException("未配置微信公众号");
                }
                return wx;
            }
        };
        // token and aesKey are empty strings when their properties are absent.
        config.setToken(token);
        config.setAesKey(aesKey);
        config.setHostConfig(new WxMpHostConfig(apiBase, openBase, mpBase));
        // "WX" is both the only map key and the default, so this configuration is the one every
        // SDK call uses.
        setMultiConfigStorages(Map.of("WX", config), "WX");
    }
}
