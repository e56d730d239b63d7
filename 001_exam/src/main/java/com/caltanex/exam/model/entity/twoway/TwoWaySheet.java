package com.caltanex.exam.model.entity.twoway;

import lombok.Data;

import java.util.List;

/**
 * A two-way detail sheet read from Excel: its head and every row as cell texts.
 */
@Data
public class TwoWaySheet {
    private TwoWaySheetHead head;
    private List<List<String>> rows;
}
