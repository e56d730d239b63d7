package com.caltanex.exam.util;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateTimeUtil {

    private DateTimeUtil() {
    }

    /**
     * Adds months (negative to go back); a day past the target month's end becomes its last day.
     */
    public static Date addMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }
}
