package com.caltanex.exam.model.vo.wx;

import lombok.Data;

/**
 * Status of a WeChat scan sign-in.
 */
@Data
public class ScanStatusAuthRes {
}
