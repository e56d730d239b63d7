/*
 * Spring mapper contract for turning lists of error-book entities into ReUserExamBookVO lists. Its
 * implementation copies each item's identifiers and creation time.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.UserBook;
import com.caltanex.exam.model.vo.userbook.ReUserExamBookVO;

import java.util.List;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

@Component
@Mapper(componentModel = "spring")
public interface UserBookConverter {
    /**
     * 列表数据 实体类转化为VO
     *
     * @param list 错题本实体类列表数据
     * @return 错题本VO列表数据
     */
    List<ReUserExamBookVO> listEntityToVo(List<UserBook> list);
}
