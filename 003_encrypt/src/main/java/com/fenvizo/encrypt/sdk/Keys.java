/*
 * Holds one key per column name of a table and caches those sets per table name. getKeys returns
 * the cached set or builds it with getFixKeys, which takes a key for the primary key name and each
 * column name from Utils.generateFixKey.
 */
package com.fenvizo.encrypt.sdk;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

public class Keys {

    private final Map<String, byte[]> keyMap = new HashMap<>();

    private void putKey(String fieldname, byte[] key) {
        keyMap.put(fieldname, key);
    }

    public byte[] getKey(String fieldname) {
        return keyMap.get(fieldname);
    }

    private static final long MAX_SIZE = 500 * 1000L;
    private static final long EXPIRED_TIME = 3;
    /**
     * Entries expire three minutes after last access, up to 500,000 tables; they are keyed by
     * table name alone, so another Table with the same name reuses the cached set until it
     * expires.
     */
    private static final Cache<String, Keys> Keys_store= CacheBuilder.newBuilder()
            .expireAfterAccess(EXPIRED_TIME, TimeUnit.MINUTES)
            .maximumSize(MAX_SIZE)
            .build();

    public static Keys getKeys(Table tab) throws Error.LoadKeyFailException {
        try {
            return Keys_store.get(tab.getTabName(), () -> getFixKeys(tab));
        } catch (ExecutionException ex) {
            throw new Error.LoadKeyFailException(ex.getMessage(), ex.getCause());
        }
    }  

    public static Keys getFixKeys(Table tab) {
        Keys ks = new Keys();
        ks.putKey(tab.getPrimarykey().getName(), Utils.generateFixKey(tab.getPrimarykey().getName()));
        tab.getFields().keySet().forEach((fieldname)->{
            ks.putKey(fieldname, Utils.generateFixKey(fieldname));
        });
        return ks;
    }
}
