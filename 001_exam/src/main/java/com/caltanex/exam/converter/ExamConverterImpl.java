/*
 * Converts exam entities, forms, questions, options and paged results into one another,
 * implementing ExamConverter as a Spring component. Single-object methods check their input for
 * null and copy fields by setter. List methods size a new ArrayList to the input and run each
 * element through the matching single-object method, so a null element becomes a null entry. The
 * page method copies the paging counters and sends its records through the list path. The class
 * keeps no fields between calls. Id fields change type in the question mappings: they become
 * String for ExamQuestionVO and int for ExamDetailRespVO's questionId.
 */
package com.caltanex.exam.converter;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Exam;
import com.caltanex.exam.model.entity.ExamQuestion;
import com.caltanex.exam.model.entity.ExamStudentTeacherMapping;
import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.form.exam.ExamAddForm;
import com.caltanex.exam.model.form.exam.ExamUpdateForm;
import com.caltanex.exam.model.vo.exam.ExamClbumListVO;
import com.caltanex.exam.model.vo.exam.ExamDetailRespVO;
import com.caltanex.exam.model.vo.exam.ExamDetailVO;
import com.caltanex.exam.model.vo.exam.ExamQuestionVO;
import com.caltanex.exam.model.vo.exam.ExamVO;
import com.caltanex.exam.model.vo.exam.OptionVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class ExamConverterImpl implements ExamConverter {
    /**
     * Copies pages, total, size and current unchanged, so the VO page reports the same position as
     * the entity page. Only the records are converted, through examListToExamVOList and
     * examToExamVO. A null record list gives null records, not an empty list.
     */
    @Override
    public Page<ExamVO> pageEntityToVo( Page<Exam> examPage ) {
        if ( examPage == null ) {
            return null;
        }

        Page<ExamVO> page = new Page<ExamVO>();

        page.setPages( examPage.getPages() );
        page.setRecords( examListToExamVOList( examPage.getRecords() ) );
        page.setTotal( examPage.getTotal() );
        page.setSize( examPage.getSize() );
        page.setCurrent( examPage.getCurrent() );

        return page;
    }

    /**
     * The update form mapping copies only nine fields: title, duration, pass and gross scores, max
     * count, start and end time, paper id and class ids. Id, enable, note, the marking settings
     * and the student-teacher mappings are not set on the returned Exam.
     */
    @Override
    public Exam formToEntity( ExamUpdateForm examUpdateForm ) {
        if ( examUpdateForm == null ) {
            return null;
        }

        Exam exam = new Exam();

        exam.setTitle( examUpdateForm.getTitle() );
        exam.setExamDuration( examUpdateForm.getExamDuration() );
        exam.setPassedScore( examUpdateForm.getPassedScore() );
        exam.setGrossScore( examUpdateForm.getGrossScore() );
        exam.setMaxCount( examUpdateForm.getMaxCount() );
        exam.setStartTime( examUpdateForm.getStartTime() );
        exam.setEndTime( examUpdateForm.getEndTime() );
        exam.setExaminationPaperId( examUpdateForm.getExaminationPaperId() );
        exam.setClbumIds( examUpdateForm.getClbumIds() );

        return exam;
    }

    /**
     * The add form mapping copies the wider set of creation fields, including enable, note,
     * timing, marking, push and send channel settings. It sets no id or userId.
     */
    @Override
    public Exam formToEntity( ExamAddForm examAddForm ) {
        if ( examAddForm == null ) {
            return null;
        }

        Exam exam = new Exam();

        exam.setTitle( examAddForm.getTitle() );
        exam.setExamDuration( examAddForm.getExamDuration() );
        exam.setPassedScore( examAddForm.getPassedScore() );
        exam.setGrossScore( examAddForm.getGrossScore() );
        exam.setMaxCount( examAddForm.getMaxCount() );
        exam.setStartTime( examAddForm.getStartTime() );
        exam.setEndTime( examAddForm.getEndTime() );
        exam.setExaminationPaperId( examAddForm.getExaminationPaperId() );
        exam.setEnable( examAddForm.getEnable() );
        exam.setNote( examAddForm.getNote() );
        exam.setLateTime( examAddForm.getLateTime() );
        exam.setCountDown( examAddForm.getCountDown() );
        exam.setDescription( examAddForm.getDescription() );
        exam.setReadDescriptionTime( examAddForm.getReadDescriptionTime() );
        exam.setReadPaperTime( examAddForm.getReadPaperTime() );
        exam.setLogo( examAddForm.getLogo() );
        exam.setClbumIds( examAddForm.getClbumIds() );
        exam.setMarkingEndTime( examAddForm.getMarkingEndTime() );
        exam.setMarkingMode( examAddForm.getMarkingMode() );
        exam.setEarlySubmissionTime( examAddForm.getEarlySubmissionTime() );
        exam.setIsChaos( examAddForm.getIsChaos() );
        exam.setIsScoreSensitive( examAddForm.getIsScoreSensitive() );
        exam.setIsPush( examAddForm.getIsPush() );
        // The mapping list is copied into a new ArrayList, so adding or removing entries on the
        // exam leaves the form's list as it was; the element objects themselves are shared. A null
        // list leaves the exam's field unset.
        List<ExamStudentTeacherMapping> list = examAddForm.getExamStudentTeacherMappingList();
        if ( list != null ) {
            exam.setExamStudentTeacherMappingList( new ArrayList<ExamStudentTeacherMapping>( list ) );
        }
        exam.setSendChannel( examAddForm.getSendChannel() );

        return exam;
    }

    /**
     * Builds one response VO per exam question, in input order, through
     * examQuestionToExamDetailRespVO. An empty list gives an empty list and a null list gives
     * null.
     */
    @Override
    public List<ExamDetailRespVO> listEntityToExamDetailRespVO( List<ExamQuestion> examQuestionList ) {
        if ( examQuestionList == null ) {
            return null;
        }

        List<ExamDetailRespVO> list = new ArrayList<ExamDetailRespVO>( examQuestionList.size() );
        for ( ExamQuestion examQuestion : examQuestionList ) {
            list.add( examQuestionToExamDetailRespVO( examQuestion ) );
        }

        return list;
    }

    /**
     * The detail mapping copies id, userId and the configurable exam fields, but not createTime or
     * updateTime.
     */
    @Override
    public ExamDetailVO examToExamDetailVO( Exam exam ) {
        if ( exam == null ) {
            return null;
        }

        ExamDetailVO examDetailVO = new ExamDetailVO();

        examDetailVO.setId( exam.getId() );
        examDetailVO.setTitle( exam.getTitle() );
        examDetailVO.setExamDuration( exam.getExamDuration() );
        examDetailVO.setPassedScore( exam.getPassedScore() );
        examDetailVO.setGrossScore( exam.getGrossScore() );
        examDetailVO.setMaxCount( exam.getMaxCount() );
        examDetailVO.setUserId( exam.getUserId() );
        examDetailVO.setStartTime( exam.getStartTime() );
        examDetailVO.setEndTime( exam.getEndTime() );
        examDetailVO.setExaminationPaperId( exam.getExaminationPaperId() );
        examDetailVO.setEnable( exam.getEnable() );
        examDetailVO.setNote( exam.getNote() );
        examDetailVO.setLateTime( exam.getLateTime() );
        examDetailVO.setEarlySubmissionTime( exam.getEarlySubmissionTime() );
        examDetailVO.setCountDown( exam.getCountDown() );
        examDetailVO.setDescription( exam.getDescription() );
        examDetailVO.setReadDescriptionTime( exam.getReadDescriptionTime() );
        examDetailVO.setReadPaperTime( exam.getReadPaperTime() );
        examDetailVO.setLogo( exam.getLogo() );
        examDetailVO.setClbumIds( exam.getClbumIds() );
        examDetailVO.setMarkingEndTime( exam.getMarkingEndTime() );
        examDetailVO.setMarkingMode( exam.getMarkingMode() );
        examDetailVO.setIsChaos( exam.getIsChaos() );
        examDetailVO.setIsScoreSensitive( exam.getIsScoreSensitive() );
        examDetailVO.setIsPush( exam.getIsPush() );
        // This is the same shallow copy as in the add form mapping: a new list that holds the same
        // mapping objects.
        List<ExamStudentTeacherMapping> list = exam.getExamStudentTeacherMappingList();
        if ( list != null ) {
            examDetailVO.setExamStudentTeacherMappingList( new ArrayList<ExamStudentTeacherMapping>( list ) );
        }
        examDetailVO.setSendChannel( exam.getSendChannel() );

        return examDetailVO;
    }

    /**
     * The class-list view carries only the summary fields plus createTime; enable, paper id, logo
     * and the marking settings are not copied.
     */
    @Override
    public ExamClbumListVO entityToExamClbumListVO( Exam exam ) {
        if ( exam == null ) {
            return null;
        }

        ExamClbumListVO examClbumListVO = new ExamClbumListVO();

        examClbumListVO.setId( exam.getId() );
        examClbumListVO.setTitle( exam.getTitle() );
        examClbumListVO.setExamDuration( exam.getExamDuration() );
        examClbumListVO.setPassedScore( exam.getPassedScore() );
        examClbumListVO.setGrossScore( exam.getGrossScore() );
        examClbumListVO.setMaxCount( exam.getMaxCount() );
        examClbumListVO.setUserId( exam.getUserId() );
        examClbumListVO.setStartTime( exam.getStartTime() );
        examClbumListVO.setEndTime( exam.getEndTime() );
        examClbumListVO.setCreateTime( exam.getCreateTime() );

        return examClbumListVO;
    }

    @Override
    public ExamQuestionVO examQuestionEntityToVO( ExamQuestion examQuestion ) {
        if ( examQuestion == null ) {
            return null;
        }

        ExamQuestionVO examQuestionVO = new ExamQuestionVO();

        // Each id is converted with String.valueOf only when it is non-null, so a missing id stays
        // null instead of becoming the text "null". For example, an exam id of 42 becomes "42".
        if ( examQuestion.getId() != null ) {
            examQuestionVO.setId( String.valueOf( examQuestion.getId() ) );
        }
        if ( examQuestion.getExamId() != null ) {
            examQuestionVO.setExamId( String.valueOf( examQuestion.getExamId() ) );
        }
        if ( examQuestion.getQuestionId() != null ) {
            examQuestionVO.setQuestionId( String.valueOf( examQuestion.getQuestionId() ) );
        }
        // Score, sort and type pass through with their types unchanged.
        examQuestionVO.setScore( examQuestion.getScore() );
        examQuestionVO.setSort( examQuestion.getSort() );
        examQuestionVO.setType( examQuestion.getType() );

        return examQuestionVO;
    }

    /**
     * Maps each question through examQuestionEntityToVO and keeps the input order; a null list
     * gives null.
     */
    @Override
    public List<ExamQuestionVO> examQuestionListEntityToVO( List<ExamQuestion> examQuestionList ) {
        if ( examQuestionList == null ) {
            return null;
        }

        List<ExamQuestionVO> list = new ArrayList<ExamQuestionVO>( examQuestionList.size() );
        for ( ExamQuestion examQuestion : examQuestionList ) {
            list.add( examQuestionEntityToVO( examQuestion ) );
        }

        return list;
    }

    /**
     * Maps each option through optionToOptionVO and keeps the input order; a null list gives null.
     */
    @Override
    public List<OptionVO> opListEntityToVO( List<Option> optionList ) {
        if ( optionList == null ) {
            return null;
        }

        List<OptionVO> list = new ArrayList<OptionVO>( optionList.size() );
        for ( Option option : optionList ) {
            list.add( optionToOptionVO( option ) );
        }

        return list;
    }

    /**
     * Builds the summary VO used for paged lists. It carries timestamps, enable, paper id, push
     * flag and logo, but not lateTime, countDown, the description timings or the marking fields.
     */
    protected ExamVO examToExamVO( Exam exam ) {
        if ( exam == null ) {
            return null;
        }

        ExamVO examVO = new ExamVO();

        examVO.setId( exam.getId() );
        examVO.setTitle( exam.getTitle() );
        examVO.setExamDuration( exam.getExamDuration() );
        examVO.setPassedScore( exam.getPassedScore() );
        examVO.setGrossScore( exam.getGrossScore() );
        examVO.setMaxCount( exam.getMaxCount() );
        examVO.setUserId( exam.getUserId() );
        examVO.setStartTime( exam.getStartTime() );
        examVO.setEndTime( exam.getEndTime() );
        examVO.setCreateTime( exam.getCreateTime() );
        examVO.setUpdateTime( exam.getUpdateTime() );
        examVO.setEnable( exam.getEnable() );
        examVO.setExaminationPaperId( exam.getExaminationPaperId() );
        examVO.setIsPush( exam.getIsPush() );
        examVO.setLogo( exam.getLogo() );

        return examVO;
    }

    /**
     * Called from pageEntityToVo; it keeps input order and maps null elements to null entries.
     */
    protected List<ExamVO> examListToExamVOList( List<Exam> list ) {
        if ( list == null ) {
            return null;
        }

        List<ExamVO> list1 = new ArrayList<ExamVO>( list.size() );
        for ( Exam exam : list ) {
            list1.add( examToExamVO( exam ) );
        }

        return list1;
    }

    protected ExamDetailRespVO examQuestionToExamDetailRespVO( ExamQuestion examQuestion ) {
        if ( examQuestion == null ) {
            return null;
        }

        ExamDetailRespVO examDetailRespVO = new ExamDetailRespVO();

        examDetailRespVO.setId( examQuestion.getId() );
        examDetailRespVO.setExamId( examQuestion.getExamId() );
        // Id and examId pass through unchanged, while questionId is narrowed with intValue() when
        // present. For example, a question id of 7 becomes the int 7, and a null one leaves the VO
        // field unset.
        if ( examQuestion.getQuestionId() != null ) {
            examDetailRespVO.setQuestionId( examQuestion.getQuestionId().intValue() );
        }
        examDetailRespVO.setScore( examQuestion.getScore() );
        examDetailRespVO.setSort( examQuestion.getSort() );
        examDetailRespVO.setType( examQuestion.getType() );

        return examDetailRespVO;
    }

    /**
     * Copies id, quId, image, content and sort unchanged.
     */
    protected OptionVO optionToOptionVO( Option option ) {
        if ( option == null ) {
            return null;
        }

        OptionVO optionVO = new OptionVO();

        optionVO.setId( option.getId() );
        optionVO.setQuId( option.getQuId() );
        optionVO.setImage( option.getImage() );
        optionVO.setContent( option.getContent() );
        optionVO.setSort( option.getSort() );

        return optionVO;
    }
}
