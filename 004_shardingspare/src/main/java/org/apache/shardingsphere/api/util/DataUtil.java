package org.apache.shardingsphere.api.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataUtil {

    /** Masters whose slaves lag: reads on them should go to the master (filled by CheckMasterSlave). */
    public static List<String> closeMasterSlaveRouterList = new CopyOnWriteArrayList<>();
}
