/*
 * Maps user-book entities to ReUserExamBookVO a list at a time and passes each element to
 * userBookToReUserExamBookVO.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.UserBook;
import com.caltanex.exam.model.vo.userbook.ReUserExamBookVO;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserBookConverterImpl implements UserBookConverter {

    /**
     * A null list gives null. Otherwise the result has the same size and order, and null entries
     * stay null.
     */
    @Override
    public List<ReUserExamBookVO> listEntityToVo(List<UserBook> list) {
        if ( list == null ) {
            return null;
        }

        List<ReUserExamBookVO> list1 = new ArrayList<ReUserExamBookVO>( list.size() );
        for ( UserBook userBook : list ) {
            list1.add( userBookToReUserExamBookVO( userBook ) );
        }

        return list1;
    }

    /**
     * Copies five fields: id, examId, userId, quId and createTime. No other UserBook data is
     * carried into the VO.
     */
    protected ReUserExamBookVO userBookToReUserExamBookVO(UserBook userBook) {
        if ( userBook == null ) {
            return null;
        }

        ReUserExamBookVO reUserExamBookVO = new ReUserExamBookVO();

        reUserExamBookVO.setId( userBook.getId() );
        reUserExamBookVO.setExamId( userBook.getExamId() );
        reUserExamBookVO.setUserId( userBook.getUserId() );
        reUserExamBookVO.setQuId( userBook.getQuId() );
        reUserExamBookVO.setCreateTime( userBook.getCreateTime() );

        return reUserExamBookVO;
    }
}
