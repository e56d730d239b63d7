package org.apache.shardingsphere.shardingcoreextend;

import javax.sql.DataSource;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * README example: for each read/write switch and annotation (aspects registered in Spring), where 4 reads through
 * ShardingSphere's master-slave data source went; the route reads getIsMaster() through the patched router.
 */
public class MasterRouteExample {
    public static void main(String[] args) throws Exception {
        try (AnnotationConfigApplicationContext spring = new AnnotationConfigApplicationContext(ExtendFixtures.AspectConfig.class)) {
            ExtendFixtures.Reads reads = spring.getBean(ExtendFixtures.Reads.class);
            DataSource dataSource = ExtendFixtures.readSplitDataSource("ROUND_ROBIN");
            ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(true);
            for (String readWriterSwitch : new String[] {"on", "off"}) {
                ShardingSphereExtendContext.setReadWriterSwitch(readWriterSwitch);
                System.out.printf("switch %-3s -> 4 reads: @EnableHintMaster %s, @EnableMethodMasterSlaveOn %s, no annotation %s%n", readWriterSwitch,
                        reads.hintMaster(dataSource, 4), reads.methodMasterSlaveOn(dataSource, 4), reads.plain(dataSource, 4));
            }
        }
    }
}
