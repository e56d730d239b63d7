package com.caltanex.exam.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;
import java.util.List;

/**
 * Student with the user account fields, as shown, added or updated.
 * id is the student id; the user and student fields are copied onto both.
 */
@Data
public class StudentAddDTO {
    private Long id;
    private Long userId;
    private String userName;
    private String realName;
    private String sex;
    private String idNo;
    private String mobile;
    private String email;
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime effectiveTime;
    private String studyCode;
    private Long administrativeGradeId;
    private Long administrativeSpecialtyId;
    private Long administrativeClbumId;
    private List<StudentParentDTO> studentParents;
}
