package org.apache.shardingsphere.api.sharding.complex;

import java.util.Collection;

import org.apache.shardingsphere.api.sharding.ShardingAlgorithm;

/**
 * Complex keys sharding algorithm interface.
 *
 */
@SuppressWarnings("rawtypes")
public interface ComplexKeysShardingAlgorithm<T extends Comparable<?>> extends ShardingAlgorithm {
    
    /**
     * Sharding.
     *
     * @param availableTargetNames available data sources or tables's names
     * @param shardingValue sharding value
     * @return sharding results for data sources or tables's names
     */
    Collection<String> doSharding(Collection<String> availableTargetNames, ComplexKeysShardingValue<T> shardingValue);
    
	/**
	 * Sharding and Extend Info.
	 *
	 * @param contextInfo         context info
	 * @param availableTargetNames available data sources or tables's names
	 * @param shardingValue       sharding value
	 * @return sharding results for data sources or tables's names
	 */
	default Collection<String> doSharding(final Object contextInfo, final Collection<String> availableTargetNames,
                                       final ComplexKeysShardingValue<T> shardingValue) {
        // The context is ignored here, so an implementation that only supplies the two-argument
        // form gives the same result with or without context.
        return doSharding(availableTargetNames, shardingValue);
    }
}
