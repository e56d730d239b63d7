/*
 * Lombok @Data holder for one row of exam screen figures: school, exam and subject names, Long
 * counts, an average time, an end flag and string times.
 */
package com.caltanex.exam.model.entity.exam;

import lombok.Data;

@Data
public class ExamInfoScreenRaw {
    String schoolName;
    String schoolCode;
    String examName;
    Long examingCount;
    Long  handingCount;
    Long  cheaterCount;
    Long absenceCount;
    Long attendCount;
    Long takingCount;
    Double avgUserTime;
    Boolean isEnd;
    Long subjectId;
    String subjectName;
    String startTime;
    String endTime;
}
