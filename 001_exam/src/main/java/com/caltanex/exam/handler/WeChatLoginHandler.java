/*
 * Provides the WeChat login steps: fetching and caching the platform access token, turning an
 * OAuth authorization code into an openid, finding the active user bound to an openid, and binding
 * or unbinding an openid on a user. getAccessToken and identify both read the app id and secret
 * from the ThirdConfig row of type "WX", fill a URL template, swap its host for apiBase and call
 * the API over HTTP. The token is shared through one Redis key, while the openid link lives on the
 * User record.
 */
package com.caltanex.exam.handler;

import cn.hutool.http.HttpUtil;
import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.model.dto.wx.WechatAccessToken;
import com.caltanex.exam.model.entity.ThirdConfig;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.service.IThirdConfigService;
import com.caltanex.exam.service.IUserService;
import com.caltanex.exam.util.SecurityUtil;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 微信登录handler
 */
@Component("WX")
public class WeChatLoginHandler {
    private static final Logger log = LoggerFactory.getLogger(WeChatLoginHandler.class);
    @Autowired
    private IUserService userService;

    @Autowired
    private StringRedisTemplate redisTemplate;

    @Autowired
    private IThirdConfigService thirdConfigService;

    // WeChat API address (wechat.api-base), replacing the host the URLs below name
    @Value("${wechat.api-base:https://api.weixin.qq.com}")
    private String apiBase;

    public static final String WECHAT_GET_ACCESS_TOKEN = "https://api.weixin.qq.com/cgi-bin/token?grant_type=client_credential&appid=%s&secret=%s";

    public static final String WX_AUTHORIZATION_CODE_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code";

    /**
     * Takes app id and redirect URI; its host is not the api.weixin.qq.com prefix that the methods
     * here replace.
     */
    public static final String WX_LOGIN_URL = "https://open.weixin.qq.com/connect/oauth2/authorize?appid=%s&redirect_uri=%s&response_type=code&scope=snsapi_userinfo&state=WX_LOGIN&connect_redirect=1#wechat_redirect";

    /**
     * Used as the whole Redis key rather than a prefix, so a single token is cached for the entire
     * application.
     */
    public static final String WECHAT_ACCESS_TOKEN = "WECHAT_ACCESS_TOKEN:";

    // 微信客户端accessToken/////////////////////////////////////////////////////////////////////////////////////////////
    public String getAccessToken() {
        // A cached value is returned without reading config or calling WeChat; a missing or blank
        // value triggers a refresh.
        String accessToken = redisTemplate.opsForValue().get(WECHAT_ACCESS_TOKEN);
        if (StringUtils.isBlank(accessToken)) {
            ThirdConfig wx = thirdConfigService.getOne(new LambdaQueryWrapper<ThirdConfig>().eq(ThirdConfig::getType, "WX"));
            String appid = wx.getAppId();
            String appsecret = wx.getAppSecret();

            // Missing credentials yield "" instead of an exception, so callers must treat a blank
            // token as failure; the log masks the secret.
            if (StringUtils.isBlank(appid) || StringUtils.isBlank(appsecret)) {
                log.error("appid:{}appsecret:{}不能为空", appid, StringUtils.isBlank(appsecret) ? "" : "******");
                return "";
            }

            String url = String.format(WECHAT_GET_ACCESS_TOKEN, appid, appsecret).replace("https://api.weixin.qq.com", apiBase);
            String result = HttpUtil.get(url);

            WechatAccessToken wxAccessToken = JSONUtil.toBean(result, WechatAccessToken.class);
            // 响应中含有accessToken，只记录错误码
            log.info("获取微信accessToken响应报文:{}", wxAccessToken.getErrcode());

            // A null errcode counts as success; any non-zero code throws AppException before
            // anything is cached.
            if (wxAccessToken.getErrcode() != null && wxAccessToken.getErrcode() != 0) {
                log.error("获取微信accessToken异常: {}", wxAccessToken);
                throw new AppException("获取微信accessToken异常");
            }

            accessToken = wxAccessToken.getAccess_token();
            // Stored for 119 minutes, after which the key expires and the next call fetches a new
            // token.
            redisTemplate.opsForValue().set(
                    WECHAT_ACCESS_TOKEN,
                    wxAccessToken.getAccess_token(),
                    119,
                    TimeUnit.MINUTES);
        }

        return accessToken;
    }

    /**
     * 标识微信用户
     */
    public String identify(String code) {
        // Same credential lookup and blank-credential handling as getAccessToken; the code is
        // inserted into the URL as given.
        ThirdConfig wx = thirdConfigService.getOne(new LambdaQueryWrapper<ThirdConfig>().eq(ThirdConfig::getType, "WX"));
        String appid = wx.getAppId();
        String appsecret = wx.getAppSecret();
        if (StringUtils.isBlank(appid) || StringUtils.isBlank(appsecret)) {
            log.error("appid:{},appsecret:{}不能为空", appid, StringUtils.isBlank(appsecret) ? "" : "******");
            return "";
        }

        String url = String.format(WX_AUTHORIZATION_CODE_URL, appid, appsecret, code).replace("https://api.weixin.qq.com", apiBase);
        String result = HttpUtil.get(url);

        // Only the openid field is read from the response; when it is absent obj is null and "" is
        // returned, so a blank result means no user was identified.
        Object obj = JSONUtil.parseObj(result).get("openid");
        // 响应中含有accessToken，只记录openid
        log.info("微信响应报文:{}", obj);

        return null == obj ? "" : obj.toString();
    }

    /**
     * Only non-deleted users match; null comes back when the openid is not bound, with an info
     * log.
     */
    public User info(String wxOpenId) {
        User user = userService.getOne(
                new LambdaQueryWrapper<User>()
                        .eq(User::getWechatOpenId, wxOpenId)
                        .eq(User::getIsDeleted, false));
        if (user == null) {
            log.info("微信未绑定:{}", wxOpenId);
        }
        return user;
    }

    /**
     * 绑定微信用户
     */
    public Boolean bind(User user, String identify) {
        // 查询该微信账号是否绑定过账号
        User userSelect = userService.getOne(new LambdaQueryWrapper<User>().eq(User::getWechatOpenId, identify).eq(User::getIsDeleted, false));
        // Refuses when any active user already holds this openid, so this method does not attach
        // it to a second account.
        if (userSelect != null) {
            log.error("微信账号已绑定:{}", identify);
            return false;
        }

        // 检查当前登录的用户是否有绑定的微信用户
        Long userId = SecurityUtil.getUserId();
        // The account that receives the openid is the logged-in user, found by the id from
        // SecurityUtil.
        User loginUser = userService.getById(userId);
        // Fails when that user is missing or already has an openid, so an existing link is never
        // overwritten.
        if (null == loginUser || StringUtils.isNotBlank(loginUser.getWechatOpenId())) {
            log.error("账号已绑定微信:{}", identify);
            return false;
        }

        loginUser.setWechatOpenId(identify);

        // Returns the update's result, true when the row was updated.
        return userService.updateById(loginUser);
    }

    /**
     * 解绑微信用户
     */
    public void unbind(User user) {
        // Delegates to the user service, passing the user's id and the column name "wx_open_id".
        userService.unbind(user.getId(), "wx_open_id");
    }
}
