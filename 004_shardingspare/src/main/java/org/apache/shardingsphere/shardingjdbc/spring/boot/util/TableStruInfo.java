package org.apache.shardingsphere.shardingjdbc.spring.boot.util;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * One column of a table as compareDescTable reads it. toString prints every field: the compare
 * logic compares tables and columns by it.
 */
@Getter
@Setter
@ToString
public class TableStruInfo {
    private String field;
    private String type;
    private String isNull;
    private String kye;
    private String beforeField;
}
