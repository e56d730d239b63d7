/*
 * Static accessors for the logged-in user, taken from the Spring Security context of the current
 * thread. Each one returns null when there is no Authentication. Otherwise it reads the principal
 * as SysUserDetails and returns a field of that object or of its user. getUserId and getUserName
 * first check the principal's type and return null for any other principal, such as a plain name
 * string.
 */
package com.caltanex.exam.util;

import com.caltanex.exam.security.SysUserDetails;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Security 工具类
 *
 */
public class SecurityUtil {

    private final static Logger log = LoggerFactory.getLogger(SecurityUtil.class);

    /**
     * The constructor is private, so the class is used only through its static methods.
     */
    private SecurityUtil() {

    }

    /**
     * 获取当前用户ID
     *
     */
    public static Long getUserId() {
        // With no Authentication, as on a thread with no security context set, the method returns
        // null rather than throwing.
        if(null == SecurityContextHolder.getContext().getAuthentication()){
            return null;
        }

        // Any principal of another type falls through to null.
        if (SecurityContextHolder.getContext().getAuthentication().getPrincipal() instanceof SysUserDetails) {
            SysUserDetails user = (SysUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            return user.getUser().getId();
        }

        return null;
    }

    /**
     * 获取当前用户名
     *
     */
    public static String getUserName() {
        if(null == SecurityContextHolder.getContext().getAuthentication()){
            return null;
        }
        if (SecurityContextHolder.getContext().getAuthentication().getPrincipal() instanceof SysUserDetails) {
            SysUserDetails user = (SysUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            return user.getUser().getUserName();
        }

        return null;
    }

    /**
     * 获取班ID
     *
     */
    public static Long getClbumId() {
        if(null == SecurityContextHolder.getContext().getAuthentication()){
            return null;
        }

        // Requires the principal to be a SysUserDetails; the class id comes from its user record.
        SysUserDetails user = (SysUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        return user.getUser().getClbumId();
    }



    /**
     * 获取教师所教学科IDs
     *
     */
    public static List<Long> getSubjectId() {
        if(null == SecurityContextHolder.getContext().getAuthentication()){
            return null;
        }
        SysUserDetails user = (SysUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        // Subject ids are held on the details object itself rather than on its user record, as are
        // the subject codes and post codes below.
        return user.getSubjectId();
    }

    /**
     * 获取教师所教学科编码
     *
     * @return
     */
    public static List<String> getSubjectCode() {
        if(null == SecurityContextHolder.getContext().getAuthentication()){
            return null;
        }
        SysUserDetails user = (SysUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        return user.getSubjectCode();
    }

    /**
     * 获取岗位编码列表
     *
     * @return
     */
    public static List<String> getPostCodeList() {
        if(null == SecurityContextHolder.getContext().getAuthentication()){
            return null;
        }
        SysUserDetails user = (SysUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        return user.getPostCodeList();
    }

    /**
     * 获取用户所在学校ID
     *
     */
    public static Long getSchoolId() {
        if(null == SecurityContextHolder.getContext().getAuthentication()){
            return null;
        }

        SysUserDetails user = (SysUserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        // Same precondition as getClbumId: the principal must be a SysUserDetails.
        return user.getUser().getSchoolId();
    }
}
