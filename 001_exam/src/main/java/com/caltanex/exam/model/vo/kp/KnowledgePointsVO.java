/*
 * Extends the knowledge point entity with display names for subject, specialty, grade and term.
 */
package com.caltanex.exam.model.vo.kp;

import com.caltanex.exam.model.entity.KnowledgePoints;
import lombok.Data;

@Data
public class KnowledgePointsVO extends KnowledgePoints {

    private String subjectName;

    private String specialtyName;

    private String gradeName;

    private String termName;

}
