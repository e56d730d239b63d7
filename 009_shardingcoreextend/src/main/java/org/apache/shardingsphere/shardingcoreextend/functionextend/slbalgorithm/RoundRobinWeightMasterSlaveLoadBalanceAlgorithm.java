/*
 * Hands out slave data sources in a repeating weighted cycle, where a slave of weight w is
 * returned w times in a row before moving to the next, in list order. Two shared AtomicInteger
 * counters hold the last seen slave count and the position in the cycle; all reads and updates of
 * them happen inside a block synchronized on the algorithm object, so concurrent calls advance one
 * shared cycle. Weights come from ShardingSphereExtendContext and default to 1.
 */
package org.apache.shardingsphere.shardingcoreextend.functionextend.slbalgorithm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.ReadDbWeightConfigure;
import org.apache.shardingsphere.spi.masterslave.MasterSlaveLoadBalanceAlgorithm;

/**
 * 从节点负载均衡算法----轮询权重路由
 */
public class RoundRobinWeightMasterSlaveLoadBalanceAlgorithm implements MasterSlaveLoadBalanceAlgorithm {

    private Properties properties = new Properties();
    /**
     * Starts at 2, so a first call with exactly two slaves goes straight into the weighted walk,
     * while any other count first takes the reset branch.
     */
    private AtomicInteger oldSlaveDataSourceNamesSize = new AtomicInteger(2);
    /**
     * Position within the current cycle, advanced before each weighted pick and reset to 0 once it
     * reaches the weight total.
     */
    private AtomicInteger oldSlaveDataSourceNamesIndex = new AtomicInteger(0);

    @Override
    public String getDataSource(String name, String masterDataSourceName, List<String> slaveDataSourceNames) {
        //如果只有单个slave数据源
        if ( slaveDataSourceNames.size() == 1 ){
            return slaveDataSourceNames.get(0);
        }

        synchronized (this) {
            String retSlaveDSName = "";
            // Only the number of slaves is compared, not their names, so a changed list of the
            // same size keeps the current position.
            if ( oldSlaveDataSourceNamesSize.get() == slaveDataSourceNames.size() ) {
                int nowSlaveDSNIndex = oldSlaveDataSourceNamesIndex.incrementAndGet();
                int totalWeightValue = 0;
                //<data-source-name><ReadDbWeightConfigure>
                Map<String, ReadDbWeightConfigure> readDbWeightConfigurationMap = ShardingSphereExtendContext.getReadDbWeightConfigureMap();
                //<data-source-name><weight>
                Map<String, Integer> slaveWeightTempMap = new LinkedHashMap<>();
                for ( String slaveName : slaveDataSourceNames ){
                    ReadDbWeightConfigure readDbWeightConfigure = readDbWeightConfigurationMap.get(slaveName);
                    int slaveWeightValue = 0;
                    if ( readDbWeightConfigure != null ){
                        //权重配置
                        slaveWeightValue = readDbWeightConfigure.getWeightValue();
                        totalWeightValue += slaveWeightValue;
                    } else {
                        slaveWeightValue = 1;
                        totalWeightValue += slaveWeightValue;
                    }
                    slaveWeightTempMap.put(slaveName, slaveWeightValue);
                }

                // If the position has run past the total, the first slave is returned and the
                // position restarts; the walk below then finds nothing, since the position stays
                // above zero after every weight is subtracted.
                if ( totalWeightValue < nowSlaveDSNIndex ){
                    retSlaveDSName = slaveDataSourceNames.get(0);
                    oldSlaveDataSourceNamesIndex.set(0);
                }

                for ( Map.Entry<String, Integer> entry : slaveWeightTempMap.entrySet() ){
                    // Example with weights a=2, b=1 and total 3: position 1 gives -1 and position
                    // 2 gives 0, both a; position 3 gives 1 after a and 0 after b, so b; the cycle
                    // is a, a, b.
                    nowSlaveDSNIndex -= entry.getValue();
                    if ( nowSlaveDSNIndex <= 0){
                        retSlaveDSName = entry.getKey();
                        break;
                    }
                }
                // Resets the position only when it has reached exactly the total, so the next call
                // starts the cycle again at 1.
                oldSlaveDataSourceNamesIndex.compareAndSet(totalWeightValue, 0);
            } else {
                // On a new slave count the first slave is returned and the position restarts, so
                // the next call starts the weighted walk at position 1.
                oldSlaveDataSourceNamesSize.set(slaveDataSourceNames.size());
                this.oldSlaveDataSourceNamesIndex.set(0);
                retSlaveDSName = slaveDataSourceNames.get(0);
            }

            return retSlaveDSName;
        }
    }

    @Override
    public String getType() {
        return "ROUND_ROBIN_WEIGHT";
    }

    @Override
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    /**
     * Replacing a counter object drops the current cycle state; the getters below return the live
     * counters, not copies.
     */
    public void setOldSlaveDataSourceNamesSize(AtomicInteger oldSlaveDataSourceNamesSize) {
        this.oldSlaveDataSourceNamesSize = oldSlaveDataSourceNamesSize;
    }

    public void setOldSlaveDataSourceNamesIndex(AtomicInteger oldSlaveDataSourceNamesIndex) {
        this.oldSlaveDataSourceNamesIndex = oldSlaveDataSourceNamesIndex;
    }

    @Override
    public Properties getProperties() {
        return properties;
    }

    public AtomicInteger getOldSlaveDataSourceNamesSize() {
        return oldSlaveDataSourceNamesSize;
    }

    public AtomicInteger getOldSlaveDataSourceNamesIndex() {
        return oldSlaveDataSourceNamesIndex;
    }
}
