package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * User.
 */
@Data
public class UserVO {
}
