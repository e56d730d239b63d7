/*
 * Manages sensitive words. Generic CRUD comes from IService, and this interface adds filtered
 * paging, single add, modify and removal, plus bulk import from an uploaded file.
 */
package com.caltanex.exam.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.IService;
import com.caltanex.exam.model.dto.SensitiveWordsDTO;
import com.caltanex.exam.model.entity.SensitiveWords;
import com.caltanex.exam.model.vo.SensitiveWordsVO;

import org.springframework.web.multipart.MultipartFile;

public interface ISensitiveWordsService extends IService<SensitiveWords> {
    SensitiveWords getSensitiveWords(Long id);

    /**
     * Filters with the DTO and returns view objects, not raw entities, inside the page.
     */
    Page<SensitiveWordsVO> getAllSensitiveWords(Page page, SensitiveWordsDTO sensitiveWordsDTO);

    void add(SensitiveWords sensitiveWords);

    int modify(SensitiveWords sensitiveWords);

    void remove(String ids);

    /**
     * The uploaded multipart file is passed whole, so parsing the text is left to the
     * implementation.
     */
    void importTxt(MultipartFile file);
}
