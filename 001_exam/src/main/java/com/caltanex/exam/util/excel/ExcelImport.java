package com.caltanex.exam.util.excel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field read by ExcelUtils.readMultipartFile from the column with this header.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelImport {

    /**
     * Column header.
     */
    String value();

    /**
     * The cell must not be blank.
     */
    boolean required() default false;

    /**
     * The unique columns of a row together must not repeat an earlier row.
     */
    boolean unique() default false;
}
