/*
 * Declares the MapStruct mappings for classes, exposed as a Spring bean: a form to an entity, and
 * an entity, a list of entities or a MyBatis-Plus page of entities to view objects.
 */
package com.caltanex.exam.converter;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.form.ClbumForm;
import com.caltanex.exam.model.vo.ClbumVO;

import java.util.List;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

/**
 * @description MapStruct 映射文件
 */
@Mapper(componentModel = "spring")
@Component
public interface ClbumConverter {

    Page<ClbumVO> pageEntityToVo(Page<Clbum> page);

    Clbum formToEntity(ClbumForm clbumForm);

    List<ClbumVO> listEntityToVo(List<Clbum> clbumList);

    ClbumVO ClbumToClbumVO(Clbum clbum);


}
