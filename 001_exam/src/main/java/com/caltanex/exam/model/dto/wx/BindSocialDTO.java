package com.caltanex.exam.model.dto.wx;

import jakarta.validation.constraints.NotBlank;

import lombok.Data;

/**
 * Social account to bind or unbind.
 */
@Data
public class BindSocialDTO {
    /**
     * Login type, the handler bean name, e.g. WX.
     */
    @NotBlank(message = "登录类型不能为空")
    private String state;
    /**
     * Third-party identity (openid) to bind; unbind needs none.
     */
    private String identify;
}
