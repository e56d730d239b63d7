package com.caltanex.exam.util.sms;

import cn.hutool.core.lang.Dict;
import cn.hutool.http.HttpUtil;
import com.caltanex.exam.util.SpringUtils;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sends a text message by posting mobile and content (form fields) to the SMS gateway named by
 * the sms.url setting.
 */
public class SmsClientSend {
    private static final Logger log = LoggerFactory.getLogger(SmsClientSend.class);

    private SmsClientSend() {
    }

    /**
     * A message that cannot be sent (no gateway set, gateway error) is logged, not thrown.
     */
    public static void sendSms(String mobile, String text) {
        String url = SpringUtils.getApplicationContext().getEnvironment().getProperty("sms.url");
        if (StringUtils.isBlank(url)) {
            log.warn("未配置短信网关(sms.url)，短信未发送：{}", mobile);
            return;
        }
        try {
            String reply = HttpUtil.post(url, Dict.create().set("mobile", mobile).set("content", text));
            log.info("短信发送 {}：{}", mobile, reply);
        } catch (Exception e) {
            log.error("短信发送失败：{}", mobile, e);
        }
    }
}
