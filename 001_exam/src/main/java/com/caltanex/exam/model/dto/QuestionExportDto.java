/*
 * Pairs one question with its options for export; the option list starts empty, not null.
 */
package com.caltanex.exam.model.dto;

import com.caltanex.exam.model.entity.Option;
import com.caltanex.exam.model.entity.Question;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class QuestionExportDto {
    private Question question;
    private List<Option>  optionList = new ArrayList<>();
}
