package com.caltanex.exam.model.vo.wx;

import lombok.Data;

/**
 * Status of a WeChat scan sign-in.
 */
@Data
public class ScanStatusAuthRes {
    /**
     * 0 waiting for a scan, 1 signed in, 2 WeChat not bound, 3 expired or unknown.
     */
    private Integer status;
    private Long userId;
    private String userName;
    private String realName;
}
