/*
 * Bundles user, student, staff, Clbum, user-role and head-teacher lists into one Lombok @Data
 * holder, plus an integer sync source.
 */
package com.caltanex.exam.model.vo.region;

import com.caltanex.exam.model.entity.Clbum;
import com.caltanex.exam.model.entity.ClbumHeadTeacher;
import com.caltanex.exam.model.entity.Staff;
import com.caltanex.exam.model.entity.Student;
import com.caltanex.exam.model.entity.User;
import com.caltanex.exam.model.entity.UserRole;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class SchoolInfoExportVo {

    /**
     * Each list starts empty rather than null, so callers can add to it directly; a setter can
     * still swap in null.
     */
    private List<User> userList = new ArrayList<>();

    private List<Student> studentList = new ArrayList<>();

    private List<Staff> staffList = new ArrayList<>();

    private List<Clbum> clbumList = new ArrayList<>();

    private List<UserRole> userRoleList = new ArrayList<>();

    private List<ClbumHeadTeacher> clbumHeadTeachersList = new ArrayList<>();

    private Integer syncSource;
}
