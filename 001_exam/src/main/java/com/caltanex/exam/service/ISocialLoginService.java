/*
 * Binds and unbinds third-party accounts to users, resolves users by credentials, and lists the
 * available social login types.
 */
package com.caltanex.exam.service;

import com.caltanex.exam.model.dto.wx.BindSocialDTO;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.vo.wx.BindResultVO;
import com.caltanex.exam.model.vo.wx.SocialLoginTypeVO;

import java.util.List;

/**
 * 第三方登录
 */
public interface ISocialLoginService {

    /**
     * 第三方账号绑定用户
     */
    BindResultVO bind(BindSocialDTO param);

    /**
     * Takes the same DTO as bind but returns only a Boolean.
     */
    Boolean unbind(BindSocialDTO param);

    /**
     * Resolves a User from a plain account and password pair.
     */
    User getUserInfo(String account, String pwd);

    /**
     * 第三方登录
     */
    String identify(String code, String type);

    List<SocialLoginTypeVO> getSocialLoginTypeList();
}
