// Stand-in for the maker's distributed lock service behind DistributionLockInterface:
// the locks of this JVM, kept in memory, each held until unLock or until its time runs out.
package com.zalmevel.common.distribution.lock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InMemoryDistributionLock implements DistributionLockInterface {
    private final Map<String, Long> heldUntil = new ConcurrentHashMap<>();

    @Override
    public Boolean isSuccessTryLock(String key, long millis) {
        long now = System.currentTimeMillis();
        boolean[] taken = {false};
        heldUntil.compute(key, (k, until) -> {
            if (until != null && until > now) {
                return until;
            }
            taken[0] = true;
            return now + millis;
        });
        return taken[0];
    }

    @Override
    public void unLock(String key) {
        heldUntil.remove(key);
    }
}
