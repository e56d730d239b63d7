package com.caltanex.exam.model.form.Auth;

import lombok.Data;

/**
 * Sign-in form.
 */
@Data
public class LoginForm {
}
