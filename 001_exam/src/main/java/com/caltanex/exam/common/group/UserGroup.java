package com.caltanex.exam.common.group;

/**
 * Validation groups of users.
 */
public interface UserGroup {

    interface CreateUserGroup {
    }

    interface RegisterGroup {
    }
}
