package com.caltanex.exam.model.vo.kp;

import lombok.Data;

/**
 * Question count by type of a knowledge point.
 */
@Data
public class KwQuTypeDetailVO {
}
