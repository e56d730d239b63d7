package com.caltanex.exam.model.dto.wx;

import lombok.Data;

/**
 * Social account to bind or unbind.
 */
@Data
public class BindSocialDTO {
}
