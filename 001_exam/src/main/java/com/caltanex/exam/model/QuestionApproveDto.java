/*
 * Lombok-generated accessors carry a list of question ids plus one approval status and one reject
 * reason shared by those ids.
 */
package com.caltanex.exam.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class QuestionApproveDto {
    /**
     * Starts as an empty list, so a newly constructed instance has no null id list.
     */
    private List<Long> questionId = new ArrayList<>();

    private Integer approveStatus;

    private String rejectReason;
}
