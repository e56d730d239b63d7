/*
 * Picks one slave data source at random, with each slave's chance proportional to its weight in
 * ShardingSphereExtendContext's weight map; a slave with no configured weight counts as weight 1.
 * The weights are collected in list order into an insertion-ordered map, one random number below
 * their total is drawn, and the map is walked subtracting weights until the number drops below
 * zero. The Random instance is held per algorithm object and can be replaced through setRandom.
 */
package org.apache.shardingsphere.shardingcoreextend.functionextend.slbalgorithm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.ReadDbWeightConfigure;
import org.apache.shardingsphere.spi.masterslave.MasterSlaveLoadBalanceAlgorithm;

/**
 * 从节点负载均衡算法----随机权重路由
 */
public class RandomWeightMasterSlaveLoadBalanceAlgorithm implements MasterSlaveLoadBalanceAlgorithm {

    private Properties properties = new Properties();
    private Random random = new Random();

    @Override
    public String getDataSource(String name, String masterDataSourceName, List<String> slaveDataSourceNames) {
        //如果只有单个slave数据源
        if ( slaveDataSourceNames.size() == 1 ){
            // With one slave the weight map is not read and no random number is drawn.
            return slaveDataSourceNames.get(0);
        }

        int totalWeightValue = 0;
        //<data-source-name><ReadDbWeightConfigure>
        Map<String, ReadDbWeightConfigure> readDbWeightConfigureMap = ShardingSphereExtendContext.getReadDbWeightConfigureMap();
        //<data-source-name><weight>
        Map<String, Integer> slaveWeightTempMap = new LinkedHashMap<>();
        for ( String slaveName : slaveDataSourceNames ) {
            ReadDbWeightConfigure readDbWeightConfigure = readDbWeightConfigureMap.get(slaveName);
            if ( readDbWeightConfigure != null ) {
                //权重配置
                totalWeightValue += readDbWeightConfigure.getWeightValue();
                slaveWeightTempMap.put(slaveName, readDbWeightConfigure.getWeightValue());
            } else {
                totalWeightValue += 1;
                slaveWeightTempMap.put(slaveName, 1);
            }
        }

        // Example with weights a=3, b=1: total 4 and draw r in 0..3; r=2 gives 2-3=-1, so a; r=3
        // gives 0 after a and -1 after b, so b, which gives a a 3 in 4 chance.
        int randomWeightValue = random.nextInt(totalWeightValue);

        String retSlaveDSName = "";
        for ( Map.Entry<String, Integer> entry : slaveWeightTempMap.entrySet() ) {
            randomWeightValue -= entry.getValue();
            if ( randomWeightValue < 0) {
                retSlaveDSName = entry.getKey();
                break;
            }
        }

        // If the walk selected no name, a slave is chosen uniformly from the list instead.
        if ( StringUtils.isEmpty(retSlaveDSName)){
            retSlaveDSName = slaveDataSourceNames.get(random.nextInt(slaveDataSourceNames.size()));
        }

        return retSlaveDSName;
    }

    @Override
    public String getType() {
        return "RANDOM_WEIGHT";
    }

    @Override
    public Properties getProperties() {
        return properties;
    }

    public Random getRandom() {
        return random;
    }

    @Override
    public void setProperties(Properties properties) {
        this.properties = properties;
    }

    public void setRandom(Random random) {
        this.random = random;
    }
}
