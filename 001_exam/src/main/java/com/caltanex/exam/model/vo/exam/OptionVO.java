/*
 * One answer option of the question named by quId, in its sort position.
 */
package com.caltanex.exam.model.vo.exam;

import com.caltanex.exam.model.entity.Option;
import lombok.Data;

/**
 * Option of a question.
 */
@Data
public class OptionVO {
    private Long id;
    private Long quId;
    private String image;
    private String content;
    private Integer sort;
}
