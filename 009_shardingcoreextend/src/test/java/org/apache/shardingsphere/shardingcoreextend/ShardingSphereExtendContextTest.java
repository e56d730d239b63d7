/*
 * Checks how the context parses the read-database weight string into its weight map, including
 * malformed entries, negative weights and a non-numeric weight.
 */
package org.apache.shardingsphere.shardingcoreextend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.junit.jupiter.api.Test;

class ShardingSphereExtendContextTest {

    @Test
    void weightParsingSkipsMalformedEntriesRaisesNegativesAndStopsAtANonNumber() {
        // Starts from an empty map, because the assertion compares the whole map and any entries
        // left by other tests would break it.
        ShardingSphereExtendContext.setSlaveWeightConfigurationMap(new ConcurrentHashMap<>());
        ShardingSphereExtendContext.setReadDbWeightConfigure("slave-0:3,slave-1:-2,slave-2,slave-3:1:1,,slave-0:5,slave-4:0");
        // The final map has slave-5 but not slave-7, so entries are applied in order and parsing
        // stops at slave-6's x with the exception.
        assertThrows(NumberFormatException.class, () -> ShardingSphereExtendContext.setReadDbWeightConfigure("slave-5:2,slave-6:x,slave-7:1"));
        Map<String, Integer> weights = ShardingSphereExtendContext.getReadDbWeightConfigureMap().entrySet().stream()
                .collect(Collectors.toMap(Map.Entry::getKey, e -> e.getValue().getWeightValue()));
        // Expected result: slave-0's later 5 replaces its 3, -2 is raised to 1, slave-2,
        // slave-3:1:1 and the empty entry are skipped, and a 0 weight is kept.
        assertEquals(Map.of("slave-0", 5, "slave-1", 1, "slave-4", 0, "slave-5", 2), weights);
    }
}
