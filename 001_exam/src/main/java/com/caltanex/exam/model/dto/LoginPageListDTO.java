package com.caltanex.exam.model.dto;

import lombok.Data;

/**
 * Filters of the login and operation log pages and exports.
 */
@Data
public class LoginPageListDTO {
}
