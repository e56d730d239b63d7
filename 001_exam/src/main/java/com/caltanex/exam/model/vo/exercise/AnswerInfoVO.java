/*
 * Question as shown after answering in an exercise: content, image, analysis and an Integer type,
 * with its options as Option entities and createTime written as a pattern string.
 */
package com.caltanex.exam.model.vo.exercise;

import com.caltanex.exam.model.entity.Option;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Question with its options, as answered in an exercise.
 */
@Data
public class AnswerInfoVO {
    private Long id;
    private String content;
    private Integer repoId;
    private String image;
    private Integer quType;
    private String analysis;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
    private List<Option> options;
}
