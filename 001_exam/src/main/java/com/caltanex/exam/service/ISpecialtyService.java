/*
 * Manages specialties on top of IService CRUD, with filtered paging, add, modify, removal, and
 * Excel-style import and export, plus a grade and specialty sync.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.entity.Specialty;

import jakarta.servlet.http.HttpServletResponse;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public interface ISpecialtyService extends IService<Specialty> {
    Specialty getSpecialty(Long id);

    /**
     * Name, code and status are the filters; the same three are reused by exportSpecialty.
     */
    Page<List<Specialty>> getAllSpecialty(Page page, String name,String code,Boolean status);

    void add(Specialty specialty);

    int modify(Specialty specialty);

    void remove(String ids);

    void importSpecialty(MultipartFile file);

    /**
     * Writes the export straight into the servlet response, using the same filters as
     * getAllSpecialty.
     */
    void exportSpecialty(HttpServletResponse response, String name,String code,Boolean status);

    /**
     * Takes no arguments, so what it syncs is decided wholly inside the implementation.
     */
    void syncGradeAndSpec();
}
