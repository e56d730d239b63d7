package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.form.UserForm;

import java.util.List;

import org.mapstruct.Mapper;
import org.springframework.stereotype.Component;

/**
 * Spring bean that turns user forms into entities. The list method applies the single mapping to
 * each element.
 */
@Component
@Mapper(componentModel = "spring")
public interface UserConverter {
    /**
     * 系统用户表Form实体类 转化为 DO实体类
     *
     * @param from 系统用户表Form实体类
     * @return 系统用户表DO实体类
     */
    User fromToEntity(UserForm from);

    /**
     * 系统用户表Form列表实体类 转化为 DO列表实体类
     *
     * @param from 系统用户表Form列表实体类
     * @return 系统用户表DO列表实体类
     */
    List<User> listFromToEntity(List<UserForm> from);
}
