package org.apache.shardingsphere.shardingcoreextend;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/** README example: getIsMaster() for each read/write switch and annotation, through the aspects registered in Spring. */
public class MasterRouteExample {
    public static void main(String[] args) {
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(ExtendFixtures.AspectConfig.class)) {
            ExtendFixtures.Reads reads = spring.getBean(ExtendFixtures.Reads.class);
            ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(true);
            for (String readWriterSwitch : new String[] {"on", "off"}) {
                ShardingSphereExtendContext.setReadWriterSwitch(readWriterSwitch);
                System.out.printf("switch %-3s -> master only: @EnableHintMaster %s, @EnableMethodMasterSlaveOn %s, no annotation %s%n",
                        readWriterSwitch, reads.hintMaster(), reads.methodMasterSlaveOn(), reads.plain());
            }
        }
    }
}
