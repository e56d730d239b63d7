/*
 * Keeps the Spring ApplicationContext in a static field so that static helpers outside the
 * container can read beans and settings once Spring has created this component.
 */
package com.caltanex.exam.util;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Gives static code access to the Spring context.
 */
@Component
public class SpringUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) {
        // Until Spring calls this, the static field is null.
        SpringUtils.applicationContext = context;
    }

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }
}
