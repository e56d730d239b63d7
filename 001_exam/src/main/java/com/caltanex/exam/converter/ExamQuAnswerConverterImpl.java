/*
 * Turns an exam question answer add form into a new ExamQuAnswer entity, returning null for a null
 * form.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.ExamQuAnswer;
import com.caltanex.exam.model.form.examquanswer.ExamQuAnswerAddForm;

import org.springframework.stereotype.Component;

@Component
public class ExamQuAnswerConverterImpl implements ExamQuAnswerConverter {
    @Override
    public ExamQuAnswer formToEntity( ExamQuAnswerAddForm examQuAnswerAddForm ) {
        if ( examQuAnswerAddForm == null ) {
            return null;
        }

        ExamQuAnswer examQuAnswer = new ExamQuAnswer();

        // The form's quId feeds the entity's questionId. The other three fields keep their names,
        // and no id is set.
        examQuAnswer.setQuestionId( examQuAnswerAddForm.getQuId() );
        examQuAnswer.setExamId( examQuAnswerAddForm.getExamId() );
        examQuAnswer.setAnswerId( examQuAnswerAddForm.getAnswerId() );
        examQuAnswer.setPoint( examQuAnswerAddForm.getPoint() );

        return examQuAnswer;
    }
}
