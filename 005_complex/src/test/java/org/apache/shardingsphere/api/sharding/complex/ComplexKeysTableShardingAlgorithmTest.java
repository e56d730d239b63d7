/*
 * Checks that a table-level complex-keys algorithm, called through the general
 * ComplexKeysShardingAlgorithm type, works with or without a data source name. It routes each
 * user_id value to t_order_0 or t_order_1. The nested algorithm maps each id to a table by parity,
 * keeps only tables found in the targets, and prefixes the data source name when one is given.
 */
package org.apache.shardingsphere.api.sharding.complex;

import org.junit.jupiter.api.Test;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

class ComplexKeysTableShardingAlgorithmTest {

    /** Routes to t_order_{user_id % 2}, prefixed with the data source when one is given. */
    static class OrderTableSharding implements ComplexKeysTableShardingAlgorithm<Long> {
        @Override
        public Collection<String> doSharding(String dataSourceName, Collection<String> targets, ComplexKeysShardingValue<Long> value) {
            // Only the user_id column is read. With values 4 and 7 the map step yields t_order_0
            // (4 % 2) and t_order_1 (7 % 2), and the filter then drops any table not in targets.
            return value.getColumnNameAndShardingValuesMap().get("user_id").stream()
                    .map(id -> "t_order_" + id % 2).filter(targets::contains)
                    .map(t -> dataSourceName == null ? t : dataSourceName + "." + t).collect(Collectors.toList());
        }
    }

    private final List<String> targets = Arrays.asList("t_order_0", "t_order_1");
    private final ComplexKeysShardingValue<Long> value = new ComplexKeysShardingValue<>("t_order",
            Collections.singletonMap("user_id", Arrays.asList(4L, 7L)), Collections.emptyMap());

    @Test
    void routesWithAndWithoutDataSourceName() {
        ComplexKeysShardingAlgorithm<Long> algorithm = new OrderTableSharding();
        // The two-argument call is expected to route as if no data source name were given, so no
        // prefix is added.
        assertEquals(targets, algorithm.doSharding(targets, value));
        assertEquals(targets, algorithm.doSharding((Object) null, targets, value));
        assertEquals(Arrays.asList("ds1.t_order_0", "ds1.t_order_1"), algorithm.doSharding((Object) "ds1", targets, value));
        // An Integer passed where a name is expected must fail with ClassCastException rather than
        // be turned into text.
        assertThrows(ClassCastException.class, () -> algorithm.doSharding((Object) 1, targets, value));
    }

    @Test
    void projectInterfaceShadowsTheLibraryOne() throws Exception {
        // getMethod throws NoSuchMethodException unless the interface seen here declares
        // doSharding with an Object first parameter.
        assertNotNull(ComplexKeysShardingAlgorithm.class.getMethod("doSharding", Object.class, Collection.class, ComplexKeysShardingValue.class));
    }
}
