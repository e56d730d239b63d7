/*
 * At startup, sets the startEnd flag and releases the distributed lock named applicationName +
 * "_checkDataCompare_" + the first historyMap key. This frees that data-compare lock for the new
 * process. Nothing happens to the lock when no lock bean is injected or historyMap is null or
 * empty.
 */
package com.zalmevel.shardingspare.util;

import com.zalmevel.common.distribution.lock.DistributionLockInterface;

import org.apache.shardingsphere.api.util.ShardingEnvironmentConstant;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

@Component
public class ShardingCommandLineRunnerImpl implements CommandLineRunner {

    private static final Logger logger = LoggerFactory.getLogger("sys.sharding.log");

    /**
     * Stays false until one of the startup runners sets it.
     */
    public static boolean startEnd = false;

    // 可选注入，未提供实现时为null
    @Autowired(required = false)
    private DistributionLockInterface distributionLock;


    @Override
    public void run(String... args) throws Exception {
        logger.info("==============ShardingCommandLineRunnerImpl==============");
        startEnd = true;
        if (distributionLock != null && ShardingEnvironmentConstant.historyMap != null && ShardingEnvironmentConstant.historyMap.size() > 0) {
            String tableKey = null;
            try {
                // Uses the first key in historyMap's iteration order, so which lock is released
                // depends on that map's ordering.
                tableKey = ShardingEnvironmentConstant.historyMap.entrySet().iterator().next()
                        .getKey();

                String distributionLockkey =
                        ShardingEnvironmentConstant.applicationName + "_checkDataCompare_" + tableKey;
                // 解锁
                distributionLock.unLock(distributionLockkey);
                logger.info("ShardingCommandLineRunnerImpl unLock success");
            } catch (Exception e) {
                // A failed unlock is only logged and does not stop startup.
                logger.error("ShardingCommandLineRunnerImpl unLock error===>{}===>{}", tableKey, e);
            }
        }
    }

}
