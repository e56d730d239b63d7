/*
 * Static holder for the extension's settings and per-thread routing state, shared by every thread
 * in the JVM. Global values are set once through setters and read by routing and monitoring code;
 * these include the read-write switch, slave read weights, monitor settings, ZooKeeper address and
 * namespace, and the scheduler. Per-thread routing uses a ThreadLocal deque as a stack. Each
 * setHintMasterFlag or setMethodMasterSlaveOnOffFlag call pushes a holder carrying one flag, the
 * getters read only the top, and clearThreadLocalRunData pops it. Each push must therefore be
 * paired with one clear when its annotated scope ends, so that nested scopes restore the outer
 * flag.
 */
package org.apache.shardingsphere.shardingcoreextend.context;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.shardingcoreextend.constant.ShardingSphereExtendConstant;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.DBMonitorConfiguration;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.ReadDbWeightConfigure;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.DbMonitorDataHolder;
import org.apache.shardingsphere.shardingcoreextend.context.runningbean.RunDataHolder;
import org.apache.shardingsphere.shardingcoreextend.highavailabledbmonitor.HighAvailableDbMonitorService;
import org.apache.shardingsphere.shardingcoreextend.highavailabledbmonitor.HighAvailableDbMonitorServiceImpl;

/**
*
* ShardingSphere扩展上下文中心
*/
public class ShardingSphereExtendContext {

	/**
	 * Every member is static, so the class is never instantiated.
	 */
	private ShardingSphereExtendContext() {

	}

	/**
	 * 读写分离开关配置，格式如下：<br>
	 * on或者off <br>
	 */
	private static String readWriterSwitch = ShardingSphereExtendConstant.READWRITER_SWITCH_OFF;

	/**
	 * 数据库节点路由权重配置<br>
	 * 格式如：slave-0:3,slave-1:5,ConcurrentHashMap形式存储，key为数据库名，value为当前数据库权重值<br>
	 * slave-0 数据库权重为3，slave-1数据库权重为5，如果都配置为1，表示各占50%<br>
	 * (3/十（3+5） 以及 5/(3+5)) <br>
	 */
	private static ConcurrentHashMap<String, ReadDbWeightConfigure> readDbWeightConfigureMap = new ConcurrentHashMap<String, ReadDbWeightConfigure>();

	/**
	 * 当前线程变量运行时动态数据 <br>
	 * 用于支持注解标记分库功能所设置的数据库分库结果信息、是否要访问数据主库信息保存<br>
	 * 支持注解嵌套，例如方法A进行数据库操作，然后内层调用了方法B也进行了数据库操作，方法B也添加了注解，为了防止重叠覆盖，主要使用Stack结构<br>
	 */
	private static ThreadLocal<Deque<RunDataHolder>> threadLocalRunData = new ThreadLocal<Deque<RunDataHolder>>();

	/**
	 * ShardingExtend扩展功能是否已经完成初始化
	 */
	private static boolean shardingExtendFunctionInitedFlag = false;

	/**
	 * 数据库节点监控功能开关，默认关闭
	 */
	private static boolean dbMonitorSwitch = false;

	/**
	 * 每个数据源配置时的监控配置 <br>
	 * key 数据源名称,value 监控配置参数<br>
	 */
	private static Map<String, DBMonitorConfiguration> dbMonitorConfigurationMap = new HashMap<String, DBMonitorConfiguration>();

	/**
	 * Created when the class loads; setHighAvailableDbMonitorService can replace it.
	 */
	private static HighAvailableDbMonitorService highAvailableDbMonitorService = new HighAvailableDbMonitorServiceImpl();

	/**
	 * 任务调度定时器
	 */
	private static ScheduledExecutorService scheduledExecutorService;

	/**
	 * ShardingSphere框架所依赖的Zookeeper连接地址
	 */
	private static String shardingExtendZKAddress;

	/**
	 * ShardingSphere框架所依赖的Zookeeper所在命名空间默认前面都会加/
	 */
	private static String shardingExtendZKNamespace;

	/**
	 * 数据库节点监控功能当数据源停机后，重新启动检测到自动将其加入集群
	 */
	private static boolean dbRecoverSwitch = false;

	/**
	 * 数据库节点监控功能任务调度时间间隔（秒）
	 */
	private static int scheduleTaskInterval = 3;

	/**
	 * 数据库节点监控连续累计N次检测不通过，才会将其自动移除集群
	 */
	private static int dbFailMonitorNumbers = 5;

	/**
	 * 数据库节点监控连续累计N次检测通过，才会将其自动加入集群
	 */
	private static int dbRecoverMonitorNumbers = 20;

	/**
	 * 数据库主从同步延迟位置点阈值、超过阈值将从集群中移除
	 */
	private static int dbSyncDelayValue = 100000;

	/**
	 * 数据库节点监控功能是否初始化完毕
	 */
	private static boolean shardingDbMonitorInitedFlag = false;

	/**
	 * Zookeeper注册中心动态运行存储结构持有者
	 */
	private static DbMonitorDataHolder dbMonitorDataHolder = new DbMonitorDataHolder();

	/**
	 * 获取读写分离开关
	 */
	public static String getReadWriterSwitch() {
		return readWriterSwitch;
	}

	/**
	 * 设置读写分离开关
	 */
	public static void setReadWriterSwitch(String readWriterSwitch) {
		ShardingSphereExtendContext.readWriterSwitch = readWriterSwitch;
	}

	/**
	 * 设置所有从库的数据库权重信息，格式如下 [slave-0:3,slave-1:5,slave-3:1]
	 */
	public static void setReadDbWeightConfigure(String readDbWeightConfigure) {

		// 配置读取权重
		if (StringUtils.isNotEmpty(readDbWeightConfigure)) {
			// Example: "slave-0:3,slave-1:-2,bad" stores slave-0 with weight 3 and slave-1 with
			// weight 1, and skips "bad". Empty pieces such as the gap in ",," are skipped as well.
			String dbWeightConfigureArray[] = readDbWeightConfigure.split(",");
			for (String dbWeightConfigure : dbWeightConfigureArray) {
				if (StringUtils.isNotEmpty(dbWeightConfigure)) {
					String dbWeightConfigureElementArray[] = dbWeightConfigure.split(":");
					// Only entries with exactly one colon are taken, so "slave-0" and "a:b:c" are
					// ignored.
					if (dbWeightConfigureElementArray != null && dbWeightConfigureElementArray.length == 2) {
						// 数据库节点名称-->权重值保存
						String dbName = dbWeightConfigureElementArray[0];
						// A weight that is not a plain integer, such as " 3" with a space, throws
						// NumberFormatException. Entries parsed before it stay in the map.
						int dbWeight = Integer.valueOf(dbWeightConfigureElementArray[1]);
						// 负数权重按1处理
						if (dbWeight < 0) {
							dbWeight = 1;
						}
						ReadDbWeightConfigure readDbWeightConfigureObj = new ReadDbWeightConfigure();
						readDbWeightConfigureObj.setSlaveName(dbName);
						readDbWeightConfigureObj.setWeightValue(dbWeight);
						// A repeated name replaces the earlier entry. Names already in the map but
						// absent from this string are kept, so calls merge rather than reset.
						readDbWeightConfigureMap.put(dbName, readDbWeightConfigureObj);
					}
				}
			}
		}
	}

	/**
	 * 获取所有从库的数据库权重信息，用于在权重读取策略中使用,格式key为数据库节点名称,value为:权重值 比如：{slave-0:3},{slave-1:5},{slave-3:1}
	 * 表示slave-0读权重为3 slave-1读权重为5 slave-3读权重为1
	 */
	public static ConcurrentHashMap<String, ReadDbWeightConfigure> getReadDbWeightConfigureMap() {
		return readDbWeightConfigureMap;
	}

	/**
	 * 用于支持方法注解开启当前数据源的读写分离访问
	 */
	public static void setMethodMasterSlaveOnOffFlag() {

		Deque<RunDataHolder> runDataStack = threadLocalRunData.get();
		// The first push on a thread creates its deque; later pushes reuse it.
		if (runDataStack == null) {
			runDataStack = new ArrayDeque<RunDataHolder>();
		}
		RunDataHolder runDataHolder = new RunDataHolder();
		// The new holder carries only the method flag, and its hint flag stays unset.
		runDataHolder.setMethodMasterSlaveOnOffFlag(ShardingSphereExtendConstant.METHOD_RWSWITCH_ON);
		// 将当前注解信息入栈
		runDataStack.addLast(runDataHolder);
		// 存入到当前线程变量中
		threadLocalRunData.set(runDataStack);
	}

	/**
	 * 获取方法注解设置的读写分离访问标记
	 */
	public static String getMethodMasterSlaveOnOffFlag() {

		// With no stack or an empty stack, the answer is "off".
		String retValue = ShardingSphereExtendConstant.METHOD_RWSWITCH_OFF;

		Deque<RunDataHolder> runDataStack = threadLocalRunData.get();
		if (!CollectionUtils.isEmpty(runDataStack)) {
			// Only the top holder is read. A hint pushed inside an annotated method has no method
			// flag, so the answer is "off" until that hint is cleared. With the read-write switch
			// off, that example routes to master.
			RunDataHolder runDataHolder = runDataStack.getLast();
			// An empty string counts as unset, just like null.
			if (runDataHolder != null && !StringUtils.isEmpty(runDataHolder.getMethodMasterSlaveOnOffFlag())) {
				retValue = runDataHolder.getMethodMasterSlaveOnOffFlag();
			} else {
				retValue = ShardingSphereExtendConstant.METHOD_RWSWITCH_OFF;
			}
		}
		return retValue;
	}

	/**
	 * 设置Hint标记，表示当前要访问当前数据源的Master库
	 */
	public static void setHintMasterFlag() {

		Deque<RunDataHolder> runDataStack = threadLocalRunData.get();
		if (runDataStack == null) {
			runDataStack = new ArrayDeque<RunDataHolder>();
		}
		RunDataHolder runDataHolder = new RunDataHolder();
		// The new holder carries only the hint flag. An inner method annotation pushed after it
		// therefore hides the hint until that annotation is cleared.
		runDataHolder.setHintMasterFlag(ShardingSphereExtendConstant.HINTMASTER_ON);
		// 将当前注解信息入栈
		runDataStack.addLast(runDataHolder);
		// 存入到当前线程变量中
		threadLocalRunData.set(runDataStack);
	}

	/**
	 * 获取Hint标记，表示当前是否要访问当前数据源的Master库
	 */
	public static String getHintMasterFlag() {

		// With no stack, an empty stack, or a top holder without a hint, the answer is "off".
		String retValue = ShardingSphereExtendConstant.HINTMASTER_OFF;
		Deque<RunDataHolder> runDataStack = threadLocalRunData.get();
		if (CollectionUtils.isNotEmpty(runDataStack)) {
			RunDataHolder runDataHolder = runDataStack.getLast();
			if (runDataHolder != null && StringUtils.isNotEmpty(runDataHolder.getHintMasterFlag())) {
				retValue = runDataHolder.getHintMasterFlag();
			}
		}
		return retValue;
	}

	/**
	 * 清除当前线程变量中的bean对象
	 */
	public static void clearThreadLocalRunData() {

		Deque<RunDataHolder> runDataStack = threadLocalRunData.get();
		if (runDataStack != null) {
			// This removes the holder pushed by the most recent set call, so the outer scope's
			// flag becomes visible again. It must follow a matching set call on this thread,
			// because removeLast on an empty deque throws NoSuchElementException. The emptied
			// deque stays attached to the thread.
			runDataStack.removeLast();
		}
		// 存入到当前线程变量中
		threadLocalRunData.set(runDataStack);
	}

	/**
	 * 判断当前shardingExtend扩展功能是否已经初始化完毕
	 */
	public static boolean isShardingExtendFunctionInitedFlag() {
		return shardingExtendFunctionInitedFlag;
	}

	/**
	 * 设置当前shardingExtend扩展功能是否已经初始化完毕标记
	 */
	public static void setShardingExtendFunctionInitedFlag(boolean shardingExtendFunctionInitedFlag) {
		ShardingSphereExtendContext.shardingExtendFunctionInitedFlag = shardingExtendFunctionInitedFlag;
	}

	/**
	 * 是否开启数据库节点监控
	 */
	public static boolean isDbMonitorSwitch() {
		return dbMonitorSwitch;
	}

	/**
	 * 设置数据库节点监控开关
	 */
	public static void setDbMonitorSwitch(boolean dbMonitorSwitch) {
		ShardingSphereExtendContext.dbMonitorSwitch = dbMonitorSwitch;
	}

	/**
	 * 每个数据源配置时的监控配置
	 */
	public static void setDbMonitorConfiguration(List<DBMonitorConfiguration> dbMonitorConfigurations) {
		if (!CollectionUtils.isEmpty(dbMonitorConfigurations)) {
			for (DBMonitorConfiguration dbMonitorConfiguration : dbMonitorConfigurations) {
				// Entries are keyed by data source name, so a later configuration with the same
				// name replaces an earlier one. A null or empty list changes nothing.
				dbMonitorConfigurationMap.put(dbMonitorConfiguration.getDbName(), dbMonitorConfiguration);
			}
		}
	}

	/**
	 * 每个数据源配置时的监控配置
	 */
	public static Map<String, DBMonitorConfiguration> getDbMonitorConfigurationMap() {
		return dbMonitorConfigurationMap;
	}

	/**
	 * 当前Zookeeper注册中心动态运行存储的数据持有者
	 */
	public static DbMonitorDataHolder getDbMonitorDataHolder() {
		return dbMonitorDataHolder;
	}

	/*** 任务调度专用 Begin*********/
	/**
	 * 任务调度执行定时器
	 */
	public static ScheduledExecutorService getScheduledExecutorService() {
		return scheduledExecutorService;
	}

	/**
	 * 设置定时器线程池
	 */
	public static void setScheduledExecutorService(ScheduledExecutorService scheduledExecutorService) {
		ShardingSphereExtendContext.scheduledExecutorService = scheduledExecutorService;
	}

	/**
	 * ShardingSphere框架所依赖的Zookeeper连接地址
	 */
	public static String getShardingExtendZKAddress() {
		return shardingExtendZKAddress;
	}

	/**
	 * ShardingSphere框架所依赖的Zookeeper连接地址
	 */
	public static void setShardingExtendZKAddress(String shardingExtendZKAddress) {
		ShardingSphereExtendContext.shardingExtendZKAddress = shardingExtendZKAddress;
	}

	/**
	 * ShardingSphere框架所依赖的Zookeeper连接地址所在命名空间
	 */
	public static String getShardingExtendZKNamespace() {
		return shardingExtendZKNamespace;
	}

	/**
	 * ShardingSphere框架所依赖的Zookeeper连接地址所在命名空间
	 */
	public static void setShardingExtendZKNamespace(String shardingExtendZKNamespace) {
		// The "/" is prepended here, so callers pass the bare name. For example, "sharding" is
		// stored as "/sharding", and ZooKeeper paths are then built by plain concatenation.
		ShardingSphereExtendContext.shardingExtendZKNamespace = "/" + shardingExtendZKNamespace;
	}

	/**
	 * 获取数据库节点监控功能访问实例
	 */
	public static HighAvailableDbMonitorService getHighAvailableDbMonitorService() {
		return highAvailableDbMonitorService;
	}

	/**
	 * 是否支持数据库节点重启后自动添加到集群中
	 */
	public static boolean isDbRecoverSwitch() {
		return dbRecoverSwitch;
	}

	/**
	 * 设置是否支持数据库节点重启后自动添加到集群中
	 */
	public static void setDbRecoverSwitch(boolean dbRecoverSwitch) {
		ShardingSphereExtendContext.dbRecoverSwitch = dbRecoverSwitch;
	}

	/**
	 * 数据库节点监控功能任务调度时间间隔（秒）
	 */
	public static int getScheduleTaskInterval() {
		return scheduleTaskInterval;
	}

	/**
	 * 设置数据库节点监控功能任务调度时间间隔（秒）
	 */
	public static void setScheduleTaskInterval(int scheduleTaskInterval) {
		ShardingSphereExtendContext.scheduleTaskInterval = scheduleTaskInterval;
	}

	/**
	 * 数据库节点监控连续累计N次检测不通过，才会将其自动移除集群
	 */
	public static int getDbFailMonitorNumbers() {
		return dbFailMonitorNumbers;
	}

	/**
	 * 设置数据库节点监控连续累计N次检测不通过，才会将其自动移除集群
	 */
	public static void setDbFailMonitorNumbers(int dbFailMonitorNumbers) {
		ShardingSphereExtendContext.dbFailMonitorNumbers = dbFailMonitorNumbers;
	}

	/**
	 * 数据库节点监控连续累计N次检测通过，才会将其自动加入集群
	 */
	public static int getDbRecoverMonitorNumbers() {
		return dbRecoverMonitorNumbers;
	}

	/**
	 * 设置数据库节点监控连续累计N次检测通过，才会将其自动加入集群
	 */
	public static void setDbRecoverMonitorNumbers(int dbRecoverMonitorNumbers) {
		ShardingSphereExtendContext.dbRecoverMonitorNumbers = dbRecoverMonitorNumbers;
	}

	/*** 任务调度专用 End***********/

	public static void setSlaveWeightConfigurationMap(
			ConcurrentHashMap<String, ReadDbWeightConfigure> slaveWeightConfigurationMap) {
		// This replaces the whole weight map, so later setReadDbWeightConfigure calls write into
		// the new map. Callers that kept the map returned earlier by getReadDbWeightConfigureMap
		// still hold the old one.
		ShardingSphereExtendContext.readDbWeightConfigureMap = slaveWeightConfigurationMap;
	}

	public static ThreadLocal<Deque<RunDataHolder>> getThreadLocalRunData() {
		return threadLocalRunData;
	}

	public static void setThreadLocalRunData(ThreadLocal<Deque<RunDataHolder>> threadLocalRunData) {
		// Stacks stored through the previous ThreadLocal are no longer seen by the flag getters or
		// by clearThreadLocalRunData.
		ShardingSphereExtendContext.threadLocalRunData = threadLocalRunData;
	}

	public static void setDbMonitorConfigurationMap(Map<String, DBMonitorConfiguration> dbMonitorConfigurationMap) {
		// This replaces the map; later setDbMonitorConfiguration calls add entries to this new
		// map.
		ShardingSphereExtendContext.dbMonitorConfigurationMap = dbMonitorConfigurationMap;
	}

	public static void setHighAvailableDbMonitorService(HighAvailableDbMonitorService highAvailableDbMonitorService) {
		ShardingSphereExtendContext.highAvailableDbMonitorService = highAvailableDbMonitorService;
	}

	public static void setDbMonitorDataHolder(DbMonitorDataHolder dbMonitorDataHolder) {
		// Monitoring code that reads through getDbMonitorDataHolder sees the new holder from then
		// on.
		ShardingSphereExtendContext.dbMonitorDataHolder = dbMonitorDataHolder;
	}

	public static int getDbSyncDelayValue() {
		return dbSyncDelayValue;
	}

	public static void setDbSyncDelayValue(int dbSyncDelayValue) {
		ShardingSphereExtendContext.dbSyncDelayValue = dbSyncDelayValue;
	}

	public static boolean isShardingDbMonitorInitedFlag() {
		return shardingDbMonitorInitedFlag;
	}

	public static void setShardingDbMonitorInitedFlag(boolean shardingDbMonitorInitedFlag) {
		ShardingSphereExtendContext.shardingDbMonitorInitedFlag = shardingDbMonitorInitedFlag;
	}
}
