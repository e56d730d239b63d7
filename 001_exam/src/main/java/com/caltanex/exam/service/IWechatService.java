/*
 * Handles WeChat server validation, QR code creation, and receiving pushed messages with a reply
 * string. It also checks scan status by scene id and completes login for an openId.
 */
package com.caltanex.exam.service;

import com.caltanex.exam.model.vo.wx.QrCodeRes;
import com.caltanex.exam.model.vo.wx.ScanStatusAuthRes;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

public interface IWechatService {
    void wechatValidate(HttpServletRequest request, HttpServletResponse response);

    QrCodeRes qrCodeCreate();

    /**
     * Declares throws Exception, so callers must handle any failure.
     */
    String receiveAndResponseMessage(HttpServletRequest request) throws Exception;

    ScanStatusAuthRes scanStatus(String sceneId);

    void handleLogin(String openId, String currentLogin);
}
