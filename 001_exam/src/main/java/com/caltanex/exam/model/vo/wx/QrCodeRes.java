/*
 * Lombok data holder for a QR code's ticket, its addresses, its lifetime in seconds and its scene
 * string.
 */
package com.caltanex.exam.model.vo.wx;

import lombok.Data;

@Data
public class QrCodeRes {
    // 二维码ticket
    private String ticket;
    // 二维码ticket地址
    private String ticketUrl;
    //该二维码有效时间，以秒为单位
    private Integer expire_seconds;
    //二维码图片解析后的地址
    private String url;

    // 场景字符串
    private String sceneStr;
}
