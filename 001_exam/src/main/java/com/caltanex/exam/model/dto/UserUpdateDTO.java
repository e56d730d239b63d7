package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * User update.
 */
@Data
public class UserUpdateDTO {
}
