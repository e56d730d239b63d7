package com.caltanex.exam.service;

import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.form.Auth.LoginForm;
import com.caltanex.exam.model.form.UserForm;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Map;

/**
 * login and getCaptcha receive the HttpServletResponse as well as the request. logout, verifyCode
 * and register get only the request, so whatever they use must come from it.
 */
public interface IAuthService {
    /**
     * 登录
     * @param request
     * @param response
     * @param loginForm
     * @return
     */
    Result<Map> login(HttpServletRequest request, HttpServletResponse response, LoginForm loginForm);

    /**
     * 退出
     * @param request
     * @return
     */
    Result<String> logout(HttpServletRequest request);

    /**
     * 获取验证码
     * @param request
     * @param response
     * @return
     */
    Result getCaptcha(HttpServletRequest request, HttpServletResponse response);

    /**
     * 校验验证码
     * @param request
     * @param code
     * @return
     */
    Result<String> verifyCode(HttpServletRequest request, String code);

    /**
     * 注册
     * @param request
     * @param userForm
     * @return
     */
    Result<String> register(HttpServletRequest request, UserForm userForm);
}
