package com.caltanex.exam.model.vo.kp;

import lombok.Data;

/**
 * Knowledge point detail row.
 */
@Data
public class KnowledgePointsTreeDetailVO {
}
