/*
 * Holds one approval status and reject reason for a batch of paper ids.
 */
package com.caltanex.exam.model.dto;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class PaperApproveDto {
    private List<Long> paperIds = new ArrayList<>();
    private Integer approveStatus;
    private String rejectReason;
}
