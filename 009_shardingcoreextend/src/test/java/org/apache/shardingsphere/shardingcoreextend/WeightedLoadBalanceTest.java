/*
 * Drives reads through the fixture data source for each weighted algorithm type and checks the
 * per-slave counts against the weights set in the context.
 */
package org.apache.shardingsphere.shardingcoreextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import java.util.Set;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.junit.jupiter.api.Test;

/** ShardingSphere's master-slave data source loads the algorithms by type and spreads the reads by the context's weights. */
class WeightedLoadBalanceTest {

    @Test
    void roundRobinWeightSpreadsReadsExactlyByWeight() throws Exception {
        ShardingSphereExtendContext.setReadDbWeightConfigure("slave-0:3,slave-1:5");
        // With weights 3:5, 16 reads are exactly two full cycles of 8, so round robin must give 6
        // and 10 with no tolerance.
        assertEquals(Map.of("slave-0", 6, "slave-1", 10), ExtendFixtures.countReads(ExtendFixtures.readSplitDataSource("ROUND_ROBIN_WEIGHT"), 16));
    }

    @Test
    void randomWeightLeansToTheHeavierSlave() throws Exception {
        ShardingSphereExtendContext.setReadDbWeightConfigure("slave-0:1,slave-1:4");
        Map<String, Integer> reads = ExtendFixtures.countReads(ExtendFixtures.readSplitDataSource("RANDOM_WEIGHT"), 400);
        assertEquals(Set.of("slave-0", "slave-1"), reads.keySet());
        // With weights 1:4, slave-1 should get 4/5 of 400 reads, which is 320; the 280 to 360
        // window allows for random spread and still rejects an even split of 200.
        assertTrue(reads.get("slave-1") > 280 && reads.get("slave-1") < 360, reads::toString);
    }
}
