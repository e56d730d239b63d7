package com.caltanex.exam.annotation.enums;

/**
 * Kind of operation recorded by SysLog.
 */
public enum BusinessType {
    OTHER, INSERT, UPDATE, DELETE, IMPORT
}
