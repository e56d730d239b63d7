/*
 * Runs the scripted HA scenario against the real replica and checks each observed value in order.
 * It then checks that stopping the monitor shut down the context's scheduled executor.
 */
package org.apache.shardingsphere.shardingcoreextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.junit.jupiter.api.Test;

/** Needs the replica on 127.0.0.1:3307 (.ci/mariadb-replica.sh); takes about 20 s (the first check runs after 10 s). */
class HaDbMonitorTest {

    @Test
    void leaderDisablesTheUnreachableReplicaAndRecoversItOnceItReplicates() throws Exception {
        // The first value is compared with this JVM's own process id, since the monitor runs
        // in-process.
        assertEquals(List.of(String.valueOf(ProcessHandle.current().pid()), "false", "disabled", "disabled", ""), ExtendFixtures.haScenario());
        assertTrue(ShardingSphereExtendContext.getScheduledExecutorService().isShutdown());
    }
}
