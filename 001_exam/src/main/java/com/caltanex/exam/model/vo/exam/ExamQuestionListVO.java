/*
 * Groups an exam's question entries with its duration and seconds left.
 */
package com.caltanex.exam.model.vo.exam;

import lombok.Data;

import java.util.List;

@Data
public class ExamQuestionListVO {

    private List<ExamQuestionVO> questionList;

    private Integer examDuration;

    public Long leftSeconds;
}
