/*
 * Exposes the WeChat MP integration over HTTP, and every endpoint delegates to IWechatService. GET
 * /portal answers the platform's server check by writing straight to the response. POST /portal
 * returns the reply to a pushed message as a string. The QR code and scan status endpoints wrap
 * the service result in Result.ok.
 */
package com.caltanex.exam.controller;

import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.vo.wx.QrCodeRes;
import com.caltanex.exam.model.vo.wx.ScanStatusAuthRes;
import com.caltanex.exam.service.IWechatService;

import io.swagger.v3.oas.annotations.Operation;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * WeChat MP scan sign-in: the platform's server address (portal) and the QR code and scan status
 * the sign-in page asks for. Open without HTTP Basic (SecurityConfig).
 */
@RestController
@RequestMapping("/wechat")
public class WechatController {

    @Autowired
    private IWechatService wechatService;

    @GetMapping("/portal")
    @Operation(summary = "公众号服务器地址校验")
    public void wechatValidate(HttpServletRequest request, HttpServletResponse response) {
        wechatService.wechatValidate(request, response);
    }

    @PostMapping("/portal")
    @Operation(summary = "接收公众号消息并回复")
    public String receiveAndResponseMessage(HttpServletRequest request) throws Exception {
        return wechatService.receiveAndResponseMessage(request);
    }

    @GetMapping("/qrCode")
    @Operation(summary = "生成扫码登录二维码")
    public Result<QrCodeRes> qrCodeCreate() {
        return Result.ok(wechatService.qrCodeCreate());
    }

    @GetMapping("/scanStatus")
    @Operation(summary = "查询扫码登录状态")
    public Result<ScanStatusAuthRes> scanStatus(@RequestParam("sceneId") String sceneId) {
        return Result.ok(wechatService.scanStatus(sceneId));
    }
}
