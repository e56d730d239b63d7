package com.caltanex.exam.model.vo.subject;

import lombok.Data;

/**
 * Subject of a teacher.
 */
@Data
public class SubjectForTeacherVO {
    private Long id;
    private String code;
    private String name;
}
