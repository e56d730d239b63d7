/*
 * Specialty data access, with a filtered Excel query and a full wipe.
 */
package com.caltanex.exam.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.caltanex.exam.model.dto.SpecialtyExcelDTO;
import com.caltanex.exam.model.entity.Specialty;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
* @Description 专业表
*/
@Mapper
public interface SpecialtyMapper extends BaseMapper<Specialty> {

    /**
     * isEnabled is boxed, so null can be passed; all three arguments are unannotated.
     */
    List<SpecialtyExcelDTO> selectExcel(String schoolCode, String upperCode, Boolean isEnabled);

    /**
     * Takes no filter, so every specialty row is deleted.
     */
    void deleteAll();
}
