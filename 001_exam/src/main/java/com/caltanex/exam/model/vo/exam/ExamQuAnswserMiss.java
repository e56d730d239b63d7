/*
 * Lombok @Data bean of several identifiers and a subject code; every field starts null.
 */
package com.caltanex.exam.model.vo.exam;

import lombok.Data;

@Data
public class ExamQuAnswserMiss {

    private String subjectCode;

    private Long repoId;

    private Long examId;

    private Long questionId;

    private Long mainCombinationId;
}
