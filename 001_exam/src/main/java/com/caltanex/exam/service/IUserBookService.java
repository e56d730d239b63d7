/*
 * Serves a user's book entries: keyword paging, the entries tied to one exam, one book entry with
 * its question, and saving an answer. Every result comes wrapped in Result.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.common.result.Result;
import com.caltanex.exam.model.entity.UserBook;
import com.caltanex.exam.model.form.userbook.ReUserBookForm;
import com.caltanex.exam.model.vo.userbook.AddBookAnswerVO;
import com.caltanex.exam.model.vo.userbook.BookOneQuVO;
import com.caltanex.exam.model.vo.userbook.ReUserExamBookVO;
import com.caltanex.exam.model.vo.userbook.UserPageBookVO;

import java.util.List;

public interface IUserBookService extends IService<UserBook> {

    /**
     * Takes raw page number and size rather than a Page object.
     */
    Result<IPage<UserPageBookVO>> getPage(Integer pageNum, Integer pageSize, String searchWords);

    Result<List<ReUserExamBookVO>> getReUserExamBook(Long examId);

    Result<BookOneQuVO> getBookOne(Long bookId);

    /**
     * Submits an answer from the form and returns the outcome as AddBookAnswerVO.
     */
    Result<AddBookAnswerVO> addBookAnswer(ReUserBookForm reUserBookForm);
}
