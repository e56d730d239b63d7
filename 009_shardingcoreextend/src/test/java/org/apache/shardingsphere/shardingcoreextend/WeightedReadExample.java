package org.apache.shardingsphere.shardingcoreextend;

import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;

/** README example: ShardingSphere 4.1.1 loads RANDOM_WEIGHT / ROUND_ROBIN_WEIGHT by type and spreads 800 reads by the weights. */
public class WeightedReadExample {
    public static void main(String[] args) throws Exception {
        ShardingSphereExtendContext.setReadDbWeightConfigure("slave-0:3,slave-1:5");
        for (String type : new String[] {"ROUND_ROBIN_WEIGHT", "RANDOM_WEIGHT"}) {
            System.out.println(type + ", weights slave-0:3,slave-1:5, 800 reads -> " + ExtendFixtures.countReads(ExtendFixtures.readSplitDataSource(type), 800));
        }
    }
}
