package com.caltanex.exam.util;

import org.springframework.stereotype.Component;

/**
 * Cache client bean; no operation of it is called yet.
 */
@Component
public class CacheClient {
}
