/*
 * Handles linking accounts to third-party social logins under /social. It exchanges an
 * authorization code for an identifier, looks up a user by that identifier, binds and unbinds
 * accounts, and lists the available social login types. identify returns a String, and getUserInfo
 * takes a String parameter named identify; state is optional on both. Every handler requires
 * either the role_teacher or the role_admin authority and wraps the service result with Result.ok.
 */
package com.caltanex.exam.controller;

import com.caltanex.exam.annotation.SysLog;
import com.caltanex.exam.annotation.enums.BusinessType;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.handler.WeChatLoginHandler;
import com.caltanex.exam.model.dto.wx.BindSocialDTO;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.vo.wx.BindResultVO;
import com.caltanex.exam.model.vo.wx.SocialLoginTypeVO;
import com.caltanex.exam.service.ISocialLoginService;

import io.swagger.v3.oas.annotations.Operation;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("social")
public class SocialController {

    private static final Logger log = LoggerFactory.getLogger(SocialController.class);
    @Autowired
    private ISocialLoginService socialLoginService;

    @Autowired
    private WeChatLoginHandler weChatLoginHandler;

    @GetMapping("identify")
    @Operation(summary = "获取第三方登录唯一标识")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<String> identify(@RequestParam(value = "state", required = false) String state,
                                   @RequestParam("authCode") String authCode) {
        // The argument order differs from the request: authCode goes to the service first and
        // state second. state is null when omitted.
        return Result.ok(socialLoginService.identify(authCode, state));
    }

    @GetMapping("getUserInfo")
    @Operation(summary = "根据第三方登录唯一标识查询用户信息")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<User> getUserInfo(@RequestParam(value = "state", required = false) String state, @RequestParam("identify") String identify) {
        // Here state is passed before identify, the reverse of the order identify() uses when
        // calling the service.
        return Result.ok(socialLoginService.getUserInfo(state, identify));
    }


    @PostMapping("bind")
    @Operation(summary = "绑定社交账号")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<BindResultVO> bind(@Validated @RequestBody BindSocialDTO bindSocialDto) {
        // @Validated checks the BindSocialDTO constraints before the call, and the outcome comes
        // back as a BindResultVO.
        return Result.ok(socialLoginService.bind(bindSocialDto));
    }

    @PostMapping("unbind")
    @Operation(summary = "解绑社交账号 只用传入state")
    @SysLog(title = "解绑社交账号", businessType = BusinessType.OTHER)
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<Boolean> unbind(@Validated @RequestBody BindSocialDTO bindSocialDto) {
        // Uses the same DTO as bind; according to the operation summary only state needs to be
        // filled in. The call is also recorded through @SysLog, and the service's Boolean is
        // returned.
        return Result.ok(socialLoginService.unbind(bindSocialDto));
    }

    @Operation(summary = "查询社交登录方式列表")
    @GetMapping("/socialLoginTypeList")
    @PreAuthorize("hasAnyAuthority('role_teacher','role_admin')")
    public Result<List<SocialLoginTypeVO>> getSocialLoginTypeList() {
        // Takes no input, so the list comes entirely from the service.
        return Result.ok(socialLoginService.getSocialLoginTypeList());
    }

}
