// Stand-in for the maker's distributed lock API (com.zalmevel.common.distribution.lock.DistributionLockInterface).
package com.zalmevel.common.distribution.lock;

public interface DistributionLockInterface {
    /** Takes the lock for millis (or until unLock) if no one holds it; false if someone does. */
    Boolean isSuccessTryLock(String key, long millis);

    void unLock(String key);
}
