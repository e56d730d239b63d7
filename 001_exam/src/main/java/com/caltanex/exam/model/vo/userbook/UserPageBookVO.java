package com.caltanex.exam.model.vo.userbook;

import lombok.Data;

/**
 * Wrong-book page row.
 */
@Data
public class UserPageBookVO {
}
