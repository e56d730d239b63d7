/*
 * Routes third-party login actions to a handler chosen by login type. Spring injects every
 * WeChatLoginHandler bean into a map keyed by bean name, and each public method looks the type up
 * through handler, which throws for a null or unknown type. Binding and unbinding act on the
 * logged-in user, loaded by id from the security context. The login-type list joins the stored
 * third-party configs with the handlers that exist.
 */
package com.caltanex.exam.service.impl;

import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.constant.SysParamEnum;
import com.caltanex.exam.handler.WeChatLoginHandler;
import com.caltanex.exam.model.dto.wx.BindSocialDTO;
import com.caltanex.exam.model.entity.SysParam;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.vo.wx.BindResultVO;
import com.caltanex.exam.model.vo.wx.SocialLoginTypeVO;
import com.caltanex.exam.service.ISocialLoginService;
import com.caltanex.exam.service.ISysParamService;
import com.caltanex.exam.service.IThirdConfigService;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.util.SecurityUtil;

import jakarta.annotation.Resource;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 第三方登录：按登录类型（handler 的 bean 名，如 WX）分派给对应的 handler
 */
@Service
public class SocialLoginServiceImpl implements ISocialLoginService {

    @Resource
    private Map<String, WeChatLoginHandler> handlers;

    @Resource
    private IUserService userService;

    @Resource
    private IThirdConfigService thirdConfigService;

    @Resource
    private ISysParamService sysParamService;

    /**
     * Base of the authorization host; its default equals the host written in the handler's URL
     * template, so by default the replace below changes nothing.
     */
    @Value("${wechat.open-base:https://open.weixin.qq.com}")
    private String openBase;

    @Override
    public BindResultVO bind(BindSocialDTO param) {
        BindResultVO result = new BindResultVO();
        // Boolean.TRUE.equals treats a null answer from the handler like false, so only an
        // explicit true avoids the failure message.
        if (!Boolean.TRUE.equals(handler(param.getState()).bind(currentUser(), param.getIdentify()))) {
            result.setBindResult(false);
            result.setResultMsg("绑定失败，该账号已绑定或第三方账号已被绑定");
        }
        return result;
    }

    @Override
    public Boolean unbind(BindSocialDTO param) {
        // Reports true whenever the handler returns; a failure can only surface as an exception.
        handler(param.getState()).unbind(currentUser());
        return true;
    }

    /**
     * account is the login type and pwd the third-party identity, as SocialController passes them.
     */
    @Override
    public User getUserInfo(String account, String pwd) {
        return handler(account).info(pwd);
    }

    @Override
    public String identify(String code, String type) {
        return handler(type).identify(code);
    }

    /**
     * The configured third-party apps that have a handler, each with its authorization page
     * returning to the LOGIN_URL parameter.
     */
    @Override
    public List<SocialLoginTypeVO> getSocialLoginTypeList() {
        SysParam loginUrl = sysParamService.getByType(SysParamEnum.LOGIN_URL.getType());
        // Without a LOGIN_URL parameter the redirect is an empty string rather than an error; the
        // value is URL-encoded so it can sit inside a query parameter.
        String redirect = URLEncoder.encode(loginUrl == null ? "" : loginUrl.getValue(), StandardCharsets.UTF_8);
        return thirdConfigService.list().stream().filter(config -> handlers.containsKey(config.getType())).map(config -> {
            SocialLoginTypeVO vo = new SocialLoginTypeVO();
            vo.setType(config.getType());
            // The template is filled with the app id and the encoded redirect, then its fixed host
            // is swapped for openBase.
            vo.setUrl(String.format(WeChatLoginHandler.WX_LOGIN_URL, config.getAppId(), redirect)
                    .replace("https://open.weixin.qq.com", openBase));
            return vo;
        }).toList();
    }

    private WeChatLoginHandler handler(String type) {
        WeChatLoginHandler handler = type == null ? null : handlers.get(type);
        if (handler == null) {
            throw new AppException("不支持的登录方式：" + type);
        }
        return handler;
    }

    private User currentUser() {
        return userService.getById(SecurityUtil.getUserId());
    }
}
