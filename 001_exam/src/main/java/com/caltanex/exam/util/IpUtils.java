package com.caltanex.exam.util;

import cn.hutool.extra.servlet.JakartaServletUtil;

import jakarta.servlet.http.HttpServletRequest;

/**
 * IP 工具
 */
public class IpUtils {

    private IpUtils() {
    }

    /**
     * Client address: the first address of the proxy headers (X-Forwarded-For, X-Real-IP, ...),
     * else the remote address.
     */
    public static String getIpAddr(HttpServletRequest request) {
        return JakartaServletUtil.getClientIP(request);
    }
}
