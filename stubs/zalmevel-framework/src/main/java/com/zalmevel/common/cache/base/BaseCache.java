// Stand-in for the maker's shared cache (com.zalmevel.common.cache.base.BaseCache):
// an in-memory cache, keyed by module and key, whose entries expire after their time to live.
package com.zalmevel.common.cache.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BaseCache {
    private record Entry(Object value, long until) { }

    private final Map<String, Entry> entries = new ConcurrentHashMap<>();

    public Object get(String module, String key) {
        Entry entry = entries.get(module + ":" + key);
        return entry == null || entry.until() < System.currentTimeMillis() ? null : entry.value();
    }

    public void set(String module, String key, Object value, int ttlSeconds) {
        entries.put(module + ":" + key, new Entry(value, System.currentTimeMillis() + ttlSeconds * 1000L));
    }
}
