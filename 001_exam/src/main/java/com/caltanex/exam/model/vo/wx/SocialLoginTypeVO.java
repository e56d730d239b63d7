package com.caltanex.exam.model.vo.wx;

import lombok.Data;

/**
 * Social sign-in type.
 */
@Data
public class SocialLoginTypeVO {
}
