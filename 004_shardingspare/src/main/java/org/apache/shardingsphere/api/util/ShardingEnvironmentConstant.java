package org.apache.shardingsphere.api.util;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Spare-table settings shared by the jobs. initProperties and the flow jobs fill most of them;
 * dbType, connSize and enableCompareEnable come from the host application.
 */
public class ShardingEnvironmentConstant {

    /** Suffix of the spare ("all") tables. */
    public static String allStr = "_all";

    public static String applicationName;

    /** mysql, oracle, sqlserver, dm, st or pg. */
    public static String dbType;

    /** Daily migration time, "HH:mm". */
    public static String migrationTime;

    public static String moduleName;

    /** How far back the live tables reach: "years" or "years.tenths". */
    public static String spareTime;

    /** spareTime waiting to take effect at the next midnight run. */
    public static String spareCacheTime;

    /** Number of master data sources ds0..ds{connSize-1}. */
    public static int connSize = 1;

    /** Ticks of checkDataCompare between two compare runs. */
    public static int delayTime = 30;

    /** 0 = off, 2 = on. */
    public static int enableSpareTable = 0;

    public static boolean enableCompareEnable;

    /** Spare table name -> its key column. */
    public static Map<String, String> historyMap = new HashMap<>();

    /** Records created before this date live in the spare tables. */
    public static Date spareTimeData = new Date(0);
}
