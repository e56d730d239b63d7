/*
 * Lombok @Data holder pairing a list of header titles with the row to start reading from, which
 * defaults to -1.
 */
package com.caltanex.exam.model.entity.twoway;

import java.util.List;

import lombok.Data;

@Data
public class TwoWaySheetHead {

    /**
     * 标题
     */
    private List<String> head;

    /**
     * 开始读取的行数
     */
    private Integer headRowNumber = -1;

}
