/*
 * Links a user, an exam and a question id in a wrong-book entry; createTime goes out as a pattern
 * string.
 */
package com.caltanex.exam.model.vo.userbook;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * Wrong-book entry of a user in an exam.
 */
@Data
public class ReUserExamBookVO {
    private Long id;
    private Long examId;
    private Long userId;
    private Long quId;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
