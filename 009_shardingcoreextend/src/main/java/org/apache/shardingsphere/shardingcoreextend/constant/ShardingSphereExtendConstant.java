package org.apache.shardingsphere.shardingcoreextend.constant;

/**
*
* ShardingSphere扩展常量类
*/
public class ShardingSphereExtendConstant {
	/**
	 * 读写分离开关，读写分离开启
	 */
	public final static String READWRITER_SWITCH_ON = "on";
	/**
	 * 读写分离开关，读写分离关闭
	 */
	public final static String READWRITER_SWITCH_OFF = "off";

	/**
	 * 访问Master数据源，强制Hint方式，开启
	 */
	public final static String HINTMASTER_ON = "on";
	/**
	 * 访问Master数据源，强制Hint方式，关闭
	 */
	public final static String HINTMASTER_OFF = "off";

	/**
	 * 方法级别注解开关，读写分离开关，开启
	 */
	public final static String METHOD_RWSWITCH_ON = "on";
	/**
	 * 方法级别注解开关，读写分离开关，关闭
	 */
	public final static String METHOD_RWSWITCH_OFF = "off";

	/**
	 * 数据源访问路由，访问Master库
	 */
	public final static String DS_ACCESS_MASTER = "master";
	/**
	 * 数据源访问路由，访问MasterSlave库
	 */
	public final static String DS_ACCESS_MASTERSLAVE = "masterSlave";

	/**
	 * SpringBoot环境下，数据库节点监控开关--开启
	 */
	public final static String DBMONITORSWITCH_ON = "on";

	/**
	 * SpringBoot环境下，数据库节点监控开关--关闭
	 */
	public final static String DBMONITORSWITCH_OFF = "off";

	/**
	 * MySql驱动，用于DBCP连接动态获取
	 */
	public final static String MYSQL_DRIVER = "com.mysql.jdbc.Driver";

	/**
	 * MySql检查从输出碓认定主库配置
	 */
	public final static String MASTER_QUERY_SQL = "SELECT * FROM information_schema.processlist isp WHERE isp.command = 'Binlog Dump'";

	/**
	 * MySql从库查询配置
	 */
	public final static String SLAVE_QUERY_SQL = "SHOW SLAVE STATUS";

	/**
	 * 逻辑库中主库类型映射关系
	 */
	public final static String DBTYPE_MASTER = "master";

	/**
	 * 逻辑库中候选主库类型映射关系
	 */
	public final static String DBTYPE_CANDIDATE = "candidate";

	/**
	 * 逻辑库中从库类型映射关系
	 */
	public final static String DBTYPE_SLAVE = "slave";

	/**
	 * 在Zookeeper中动态注册存储的HA节点
	 */
	public final static String SHARDINGEXTEND_ZK_HA = "/dataSource/extend/ha";

	/**
	 * PathChildrenCache监听的数据节点
	 */
	public final static String SHARDINGEXTEND_ZK_HA_PATHCHILDRENCACHE = "/dataSource/extend";

	/**
	 * 存储ShardingSphere数据源拓扑结构的节点
	 */
	public final static String SHARDINGEXTEND_ZK_DB_TOPOLOGY = "/dataSource/extend/db_topology";

	/**
	 * 存储ShardingSphere当前数据源状态的节点
	 */
	public final static String SHARDINGEXTEND_ZK_DATASOURCE_STATE = "/dataSource/state/datasources";

	/**
	 * 数据库节点状态标记，处于禁用状态
	 */
	public final static String DB_READ_STATUS_DISABLE = "disabled";

	/**
	 * 数据库节点状态标记，处于启用状态
	 */
	public final static String DB_READ_STATUS_ENABLE = "";

	/**
	 * Zookeeper连接重试策略--重试等待时间毫秒数
	 */
	public final static int ZK_RETRYPOLICY_TIMES = 1000;

	/**
	 * Zookeeper连接重试策略--重试次数
	 */
	public final static int ZK_RETRYPOLICY_RETRIES = 3;

	/**
	 * 任调度程序执行任务时的初始化延迟时间(秒)
	 */
	public final static int SCHEDULETASK_INITIALDELAY = 10;

	/**
	 * 数据库从库状态检测中--标识从库正常运行，无同步停滞、中断错误
	 */
	public final static String SLAVE_IOANDSQLRUNNING_YES = "yes";
	
	/**
	 * 数据库节点Down机告警开关配置
	 */
	public final static String SHARDINGEXTEND_DBMONITORSWITCH = "dbMonitorSwitch";
	
	/**
	 * 数据库所有从库路由权重配置
	 */
	public final static String ShardingExtend_readDbWeight = "readDbWeight";
}
