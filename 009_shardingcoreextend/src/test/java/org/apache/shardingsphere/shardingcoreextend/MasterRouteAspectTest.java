package org.apache.shardingsphere.shardingcoreextend;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** The aspects, registered in Spring, set the flags getIsMaster reads for the annotated call only. */
class MasterRouteAspectTest {

    @Test
    void annotatedMethodsDecideTheRouteAndClearTheirFlag() {
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(ExtendFixtures.AspectConfig.class)) {
            ExtendFixtures.Reads reads = spring.getBean(ExtendFixtures.Reads.class);
            ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(false);
            assertFalse(reads.hintMaster());
            ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(true);
            ShardingSphereExtendContext.setReadWriterSwitch("ON");
            assertTrue(reads.hintMaster());
            assertFalse(reads.plain());
            assertFalse(reads.methodMasterSlaveOn());
            ShardingSphereExtendContext.setReadWriterSwitch("off");
            assertFalse(reads.methodMasterSlaveOn());
            assertTrue(reads.plain());
            assertTrue(ShardingSphereExtendContext.getThreadLocalRunData().get().isEmpty());
        }
    }
}
