/*
 * Converts user forms into User entities, one at a time or as a list. The list method passes each
 * element to fromToEntity, and null input gives null.
 */
package com.caltanex.exam.converter;

import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.form.UserForm;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserConverterImpl implements UserConverter{

    /**
     * The password is copied as given, with no transformation in this method. The id and
     * createTime also come from the form.
     */
    @Override
    public User fromToEntity(UserForm from) {
        if ( from == null ) {
            return null;
        }

        User user = new User();

        user.setId( from.getId() );
        user.setUserName( from.getUserName() );
        user.setRealName( from.getRealName() );
        user.setPassword( from.getPassword() );
        // roleId is converted with longValue() for the entity. A null roleId leaves the entity's
        // roleId unset instead of throwing.
        if ( from.getRoleId() != null ) {
            user.setRoleId( from.getRoleId().longValue() );
        }
        user.setCreateTime( from.getCreateTime() );

        return user;
    }

    @Override
    public List<User> listFromToEntity(List<UserForm> from) {
        if ( from == null ) {
            return null;
        }

        List<User> list = new ArrayList<User>( from.size() );
        for ( UserForm userForm : from ) {
            list.add( fromToEntity( userForm ) );
        }

        return list;
    }
}
