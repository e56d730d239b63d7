/*
 * One day's login and exam counts, with the date kept as a string.
 */
package com.caltanex.exam.model.vo.stat;

import lombok.Data;

/**
 * Daily login duration.
 */
@Data
public class DailyVO {
    private String date;
    private Integer loginCount;
    private Integer examCount;
}
