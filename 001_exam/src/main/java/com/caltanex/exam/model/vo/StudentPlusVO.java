package com.caltanex.exam.model.vo;

import lombok.Data;

/**
 * Student of a class.
 */
@Data
public class StudentPlusVO {
}
