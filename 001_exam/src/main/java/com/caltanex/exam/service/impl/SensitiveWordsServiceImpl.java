/*
 * Maintains the list of sensitive words and keeps names trimmed and unique. Single adds and edits
 * go through checkName before writing, which trims the name in place and rejects blanks and names
 * held by another row. Bulk import reads a UTF-8 text file, drops the words already stored and
 * saves the rest in one batch inside a transaction.
 */
package com.caltanex.exam.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.caltanex.exam.common.exception.AppException;
import com.caltanex.exam.mapper.SensitiveWordsMapper;
import com.caltanex.exam.model.dto.SensitiveWordsDTO;
import com.caltanex.exam.model.entity.SensitiveWords;
import com.caltanex.exam.model.vo.SensitiveWordsVO;
import com.caltanex.exam.service.ISensitiveWordsService;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 敏感词服务实现类
 */
@Service
public class SensitiveWordsServiceImpl extends ServiceImpl<SensitiveWordsMapper, SensitiveWords> implements ISensitiveWordsService {

    @Override
    public SensitiveWords getSensitiveWords(Long id) {
        return getById(id);
    }

    @Override
    public Page<SensitiveWordsVO> getAllSensitiveWords(Page page, SensitiveWordsDTO sensitiveWordsDTO) {
        // Filtering by the DTO's fields and the shaping into view objects happen in the mapper's
        // pageQuery.
        return baseMapper.pageQuery(page, sensitiveWordsDTO);
    }

    @Override
    public void add(SensitiveWords sensitiveWords) {
        // checkName must run first because it trims the name in place, so the trimmed value is
        // what gets saved.
        checkName(sensitiveWords);
        save(sensitiveWords);
    }

    @Override
    public int modify(SensitiveWords sensitiveWords) {
        // The entity's own id is excluded from the duplicate check, so saving a word unchanged
        // passes.
        checkName(sensitiveWords);
        return baseMapper.updateById(sensitiveWords);
    }

    @Override
    public void remove(String ids) {
        if (StringUtils.isNotBlank(ids)) {
            removeByIds(Arrays.asList(ids.split(",")));
        }
    }

    /**
     * One word per line; blank lines and words already in the list are skipped.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void importTxt(MultipartFile file) {
        String text;
        try {
            // The whole upload is read into memory and decoded as UTF-8, whatever encoding the
            // file really uses.
            text = new String(file.getBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AppException("读取文件失败");
        }
        Set<String> words = new LinkedHashSet<>();
        // \R splits on any line break, so \r\n and \n endings both work; trimming after the blank
        // check makes "  foo " and "foo" one entry, and the LinkedHashSet keeps first-seen order.
        for (String line : text.split("\\R")) {
            if (StringUtils.isNotBlank(line)) {
                words.add(line.trim());
            }
        }
        if (words.isEmpty()) {
            throw new AppException("文件中没有敏感词");
        }
        // One IN query fetches the file's words that are already stored and drops them from the
        // set; for a file with a, b and c where b is stored, only a and c are saved.
        list(new LambdaQueryWrapper<SensitiveWords>().in(SensitiveWords::getName, words)).forEach(w -> words.remove(w.getName()));
        List<SensitiveWords> list = words.stream().map(w -> {
            SensitiveWords sw = new SensitiveWords();
            sw.setName(w);
            return sw;
        }).toList();
        saveBatch(list);
    }

    /**
     * A word must be non-blank and not already in the list (under another id).
     */
    private void checkName(SensitiveWords sensitiveWords) {
        if (StringUtils.isBlank(sensitiveWords.getName())) {
            throw new AppException("敏感词不能为空");
        }
        sensitiveWords.setName(sensitiveWords.getName().trim());
        boolean exists = exists(new LambdaQueryWrapper<SensitiveWords>().eq(SensitiveWords::getName, sensitiveWords.getName())
                .ne(sensitiveWords.getId() != null, SensitiveWords::getId, sensitiveWords.getId()));
        if (exists) {
            throw new AppException("敏感词已存在：" + sensitiveWords.getName());
        }
    }
}
