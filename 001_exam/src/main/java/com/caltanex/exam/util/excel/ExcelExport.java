package com.caltanex.exam.util.excel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field written by ExcelUtils.export.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelExport {

    /**
     * Column header.
     */
    String value();

    /**
     * Columns go in ascending sort order, fields with equal sort in declaration order.
     */
    int sort() default 0;
}
