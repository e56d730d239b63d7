/*
 * Once the application context is ready, this runner logs a line and sets
 * ShardingCommandLineRunnerImpl.startEnd to true. @Order(1) runs it before runners with a higher
 * order value.
 */
package com.zalmevel.shardingspare.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.core.annotation.Order;
import org.springframework.stereotype.Component;

@Order(1)
@Component
public class ShardingApplicationRunnerImpl implements ApplicationRunner {

    private static final Logger logger = LoggerFactory.getLogger("sys.sharding.log");

    @Override
    public void run(ApplicationArguments args) throws Exception {
        logger.info("==============ShardingCommandLineRunnerImpl==============");
        // This is the same flag that ShardingCommandLineRunnerImpl.run sets, so it ends up true
        // whichever runner executes first.
        ShardingCommandLineRunnerImpl.startEnd = true;
    }
}
