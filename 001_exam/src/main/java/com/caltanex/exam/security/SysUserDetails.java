package com.caltanex.exam.security;

import com.caltanex.exam.model.entity.User;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * The signed-in user; its authorities are the user's permission codes.
 */
@Data
public class SysUserDetails implements UserDetails {

    private User user;

    /**
     * Permission codes, e.g. "exams-add" or a role code.
     */
    private Collection<String> permissions;

    /**
     * Ids of the subjects the teacher teaches.
     */
    private List<Long> subjectId;

    /**
     * Codes of the subjects the teacher teaches.
     */
    private List<String> subjectCode;

    private List<String> postCodeList;

    public SysUserDetails(User user, Collection<String> permissions) {
        this.user = user;
        this.permissions = permissions;
    }

    @Override
    public Collection<? extends GrantedAuthority> getAuthorities() {
        return permissions == null ? List.of() : permissions.stream().map(SimpleGrantedAuthority::new).collect(Collectors.toList());
    }

    @Override
    public String getPassword() {
        return user.getPassword();
    }

    @Override
    public String getUsername() {
        return user.getUserName();
    }
}
