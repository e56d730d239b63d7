/*
 * Carries lists of grades, specialties, notices and subject-specialty mappings, plus one region
 * string. Lombok @Data supplies the accessors, equals, hashCode and toString.
 */
package com.caltanex.exam.model.vo.region;

import com.caltanex.exam.model.entity.Grade;
import com.caltanex.exam.model.entity.Notice;
import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.model.entity.SubjectSpecialtyMapping;
import lombok.Data;

import java.util.List;

@Data
public class GradeSpecVO {

    private List<Grade> grades;

    private List<Specialty> specialties;

    private List<Notice> notices;

    private List<SubjectSpecialtyMapping> subjectSpecialtyMappings;

	private String regionSeeScore;

}
