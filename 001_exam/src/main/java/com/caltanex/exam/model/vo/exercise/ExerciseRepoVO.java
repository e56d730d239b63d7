/*
 * Holds a knowledge point's id, title, total count and exercise count, with Lombok-generated
 * accessors.
 */
package com.caltanex.exam.model.vo.exercise;

import lombok.Data;
import lombok.ToString;

/**
 * 当前登录刷题的知识点
 */
@Data
@ToString
public class ExerciseRepoVO {

   private Long id;
    private String repoTitle;
    private Integer totalCount;
    private Integer exerciseCount;

}
