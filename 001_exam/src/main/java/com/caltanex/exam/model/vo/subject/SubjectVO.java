package com.caltanex.exam.model.vo.subject;

import com.caltanex.exam.model.entity.Specialty;
import com.caltanex.exam.model.entity.Subject;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.util.List;

/**
 * 科目 科目已绑定专业
 */
@Data
@ToString
@EqualsAndHashCode
public class SubjectVO extends Subject {

    /**
     * 专业信息
     */
    List<Specialty> specialtyVO;
}
