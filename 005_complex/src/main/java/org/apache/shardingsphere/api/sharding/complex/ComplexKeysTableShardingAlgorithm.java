package org.apache.shardingsphere.api.sharding.complex;

import java.util.Collection;

/**
 * Complex keys table sharding algorithm interface.
 *
 */
public interface ComplexKeysTableShardingAlgorithm<T extends Comparable<?>> extends ComplexKeysShardingAlgorithm<T> {
    
    /**
     * Sharding.
     *
     * @param contextInfo context info, used as the name of data source
     * @param availableTargetNames available data sources or tables's names
     * @param shardingValue sharding value
     * @return sharding results for data sources or tables's names
     */
	@Override
    default Collection<String> doSharding(final Object contextInfo, final Collection<String> availableTargetNames, final ComplexKeysShardingValue<T> shardingValue) {
        // The cast picks the String overload; without it this call would resolve to itself and
        // recurse. A non-String context throws ClassCastException, and null passes through.
        return doSharding((String)contextInfo, availableTargetNames, shardingValue);
    }
    
    Collection<String> doSharding(String dataSourceName, Collection<String> availableTargetNames, ComplexKeysShardingValue<T> shardingValue);
    
	/**
	 * Sharding.
	 *
	 * @param availableTargetNames available data sources or tables's names
	 * @param shardingValue        sharding value
	 * @return sharding results for data sources or tables's names
	 */
	@Override
    default Collection<String> doSharding(final Collection<String> availableTargetNames, final ComplexKeysShardingValue<T> shardingValue) {
        // Null binds to the more specific String overload, so implementations receive a null data
        // source name here.
        return doSharding(null, availableTargetNames, shardingValue);
    }
}
