/*
 * Implements ExerciseConverter as a Spring component. The exercise form mapping returns a new
 * ExerciseRecord for any non-null form. The question mapping copies a QuestionVO into an
 * AnswerInfoVO, changes the types of repoId and quType, and copies the options list. Both methods
 * return null for null input.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.ExerciseRecord;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.form.ExerciseFillAnswerFrom;
import com.caltanex.exam.model.vo.QuestionVO;
import com.caltanex.exam.model.vo.exercise.AnswerInfoVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExerciseConverterImpl implements ExerciseConverter {
    @Override
    public ExerciseRecord fromToEntity( ExerciseFillAnswerFrom exerciseFillAnswerFrom ) {
        if ( exerciseFillAnswerFrom == null ) {
            return null;
        }

        ExerciseRecord exerciseRecord = new ExerciseRecord();

        return exerciseRecord;
    }

    @Override
    public AnswerInfoVO quVOToAnswerInfoVO( QuestionVO questionVO ) {
        if ( questionVO == null ) {
            return null;
        }

        AnswerInfoVO answerInfoVO = new AnswerInfoVO();

        answerInfoVO.setId( questionVO.getId() );
        answerInfoVO.setContent( questionVO.getContent() );
        // repoId is narrowed with intValue() only when present, so a null repo id leaves the
        // answer field unset.
        if ( questionVO.getRepoId() != null ) {
            answerInfoVO.setRepoId( questionVO.getRepoId().intValue() );
        }
        answerInfoVO.setImage( questionVO.getImage() );
        // quType is held as a String and parsed here, so "2" becomes 2. Text that is not a whole
        // number makes Integer.parseInt throw NumberFormatException.
        if ( questionVO.getQuType() != null ) {
            answerInfoVO.setQuType( Integer.parseInt( questionVO.getQuType() ) );
        }
        answerInfoVO.setAnalysis( questionVO.getAnalysis() );
        answerInfoVO.setCreateTime( questionVO.getCreateTime() );
        // Builds a new list that holds the same Option objects, so changes to the answer's list do
        // not reach the question's list.
        List<Option> list = questionVO.getOptions();
        if ( list != null ) {
            answerInfoVO.setOptions( new ArrayList<Option>( list ) );
        }

        return answerInfoVO;
    }
}
