package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Login log row for the Excel export.
 */
@Data
public class LoginLogVO {
}
