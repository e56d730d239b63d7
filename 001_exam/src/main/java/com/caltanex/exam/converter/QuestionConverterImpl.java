/*
 * Turns question forms into Question entities, and Question entities into the much smaller
 * QuestionSheetVO. listEntityToVO sends each element through entityToVO, so single and list
 * conversions share the same reduced field set and null handling.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.constant.QuestionTypeEnum;
import com.caltanex.exam.model.entity.Question;
import com.caltanex.exam.model.form.question.QuestionFrom;
import com.caltanex.exam.model.vo.exercise.QuestionSheetVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class QuestionConverterImpl implements QuestionConverter {

    /**
     * Copies fourteen fields straight across, including id and createTime. A null form yields
     * null.
     */
    @Override
    public Question fromToEntity(QuestionFrom questionFrom) {
        if ( questionFrom == null ) {
            return null;
        }

        Question question = new Question();

        question.setRepoId( questionFrom.getRepoId() );
        question.setId( questionFrom.getId() );
        question.setQuType( questionFrom.getQuType() );
        question.setDifficulty( questionFrom.getDifficulty() );
        question.setIsCombination( questionFrom.getIsCombination() );
        question.setMainCombinationId( questionFrom.getMainCombinationId() );
        question.setWeightDistribution( questionFrom.getWeightDistribution() );
        question.setCode( questionFrom.getCode() );
        question.setImage( questionFrom.getImage() );
        question.setContent( questionFrom.getContent() );
        question.setCreateTime( questionFrom.getCreateTime() );
        question.setAnalysis( questionFrom.getAnalysis() );
        question.setMasteryLevel( questionFrom.getMasteryLevel() );
        question.setSource( questionFrom.getSource() );

        return question;
    }

    /**
     * The result keeps the input order and length. Null elements map to null entries.
     */
    @Override
    public List<QuestionSheetVO> listEntityToVO(List<Question> question) {
        if ( question == null ) {
            return null;
        }

        List<QuestionSheetVO> list = new ArrayList<QuestionSheetVO>( question.size() );
        for ( Question question1 : question ) {
            list.add( entityToVO( question1 ) );
        }

        return list;
    }

    /**
     * Only id (as quId), quType and repoId reach the VO. Content, analysis and the other fields
     * are dropped.
     */
    @Override
    public QuestionSheetVO entityToVO(Question question) {
        if ( question == null ) {
            return null;
        }

        QuestionSheetVO questionSheetVO = new QuestionSheetVO();

        questionSheetVO.setQuId( question.getId() );
        // The stored type string must match a QuestionTypeEnum constant name exactly, including
        // case, or Enum.valueOf throws IllegalArgumentException. A null type leaves quType unset.
        if ( question.getQuType() != null ) {
            questionSheetVO.setQuType( Enum.valueOf( QuestionTypeEnum.class, question.getQuType() ) );
        }
        // A null repo id leaves repoId unset. Otherwise intValue() converts it to an int.
        if ( question.getRepoId() != null ) {
            questionSheetVO.setRepoId( question.getRepoId().intValue() );
        }

        return questionSheetVO;
    }
}
