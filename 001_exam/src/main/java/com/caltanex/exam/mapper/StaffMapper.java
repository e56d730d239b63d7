/*
 * Staff data access. It covers paged and export listings, detail views, the classes a staff member
 * or an admin role can reach, and uniqueness checks over identity fields. It also has a hard
 * delete of every row from one sync source.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.caltanex.exam.model.dto.StaffAddDTO;
import com.caltanex.exam.model.dto.StaffExcelDTO;
import com.caltanex.exam.model.dto.StaffListDTO;
import com.caltanex.exam.model.entity.ClbumMisc;
import com.caltanex.exam.model.entity.Staff;
import com.caltanex.exam.model.vo.StaffListVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
* @Description 教职工表
*/
@Mapper
public interface StaffMapper extends BaseMapper<Staff> {

    /**
     * Paged staff list; filter fields are reached as dto.
     */
    IPage<StaffListVO> pageQuery(Page page, @Param(value = "dto") StaffListDTO dto);

    /**
     * Unpaged form of the same filter, returning every match for export.
     */
    List<StaffExcelDTO> selectExcel(@Param(value = "dto")StaffListDTO dto);

    /**
     * Loads the add/edit form view for one staff id.
     */
    StaffAddDTO detail(@Param(value = "id")Long id);

    /**
     * Looks up the staff view through a user id rather than a staff id.
     */
    StaffListVO getByUserId(Long id);

    /**
     * Lists the classes linked to the given id.
     */
    List<ClbumMisc> getMyClbum(Long id);

    /**
     * Checks four identity fields, in the order idNumber, email, phone, workerCode.
     */
    Staff existsAllUnique(String idNumber,
                              String email,
                              String phone,
                              String workerCode);

    /**
     * Takes the same four fields in a different order, work code first and id number last;
     * swapping the argument order between the two calls sends values to the wrong placeholders.
     */
    Staff existsOneUnique(String workCode,
                                  String email,
                                  String phone,
                                  String idNumber);

    /**
     * Takes no arguments and returns the full class list used for the admin role.
     */
    List<ClbumMisc> getAllClbumForAdminRole();

    /**
     * Hard-deletes every staff row imported from one sync source.
     */
    void physicalDeleteBySyncSource(@Param(value = "syncSource")Integer syncSource);
}
