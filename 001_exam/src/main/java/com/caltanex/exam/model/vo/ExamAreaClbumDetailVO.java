package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Class detail of an exam area.
 */
@Data
public class ExamAreaClbumDetailVO {
}
