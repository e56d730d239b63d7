/*
 * Checks, through a Spring context, that the two annotations change where reads of the
 * master-slave data source go, and that unannotated reads follow the context's read-writer switch.
 * Each call makes two round-robin reads. A replica route therefore shows one read on each of
 * slave-0 and slave-1, and a master route shows two reads on master.
 */
package org.apache.shardingsphere.shardingcoreextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import javax.sql.DataSource;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** The aspects, registered in Spring, decide for the annotated call only whether ShardingSphere reads from the master. */
class MasterRouteAspectTest {

    @Test
    void annotatedMethodsDecideTheRouteAndClearTheirFlag() throws Exception {
        Map<String, Integer> master = Map.of("master", 2), replicas = Map.of("slave-0", 1, "slave-1", 1);
        DataSource dataSource = ExtendFixtures.readSplitDataSource("ROUND_ROBIN");
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(ExtendFixtures.AspectConfig.class)) {
            ExtendFixtures.Reads reads = spring.getBean(ExtendFixtures.Reads.class);
            // With the extend functions not initialised, the hint annotation is expected to have
            // no effect, so reads still go to the replicas.
            ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(false);
            assertEquals(replicas, reads.hintMaster(dataSource, 2));
            ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(true);
            ShardingSphereExtendContext.setReadWriterSwitch("ON");
            assertEquals(master, reads.hintMaster(dataSource, 2));
            assertEquals(replicas, reads.plain(dataSource, 2));
            assertEquals(replicas, reads.methodMasterSlaveOn(dataSource, 2));
            // The switch is set to lower-case off. The annotated method is expected to keep
            // reading from replicas, while the plain call goes to the master.
            ShardingSphereExtendContext.setReadWriterSwitch("off");
            assertEquals(replicas, reads.methodMasterSlaveOn(dataSource, 2));
            assertEquals(master, reads.plain(dataSource, 2));
            // No per-thread run data may remain after the annotated calls return.
            assertTrue(ShardingSphereExtendContext.getThreadLocalRunData().get().isEmpty());
        } finally {
            // the other tests read through the same static context: back to "not initialised" (no extend routing)
            ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(false);
        }
    }
}
