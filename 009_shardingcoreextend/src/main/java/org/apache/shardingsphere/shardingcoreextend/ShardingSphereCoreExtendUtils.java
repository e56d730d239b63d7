/*
 * Decides whether the current thread's data access must go to the master, by combining the global
 * read-write switch in ShardingSphereExtendContext with the hint or method-annotation flag on top
 * of the thread's stack. It returns false whenever the extension has not been marked as
 * initialised.
 */
package org.apache.shardingsphere.shardingcoreextend;

import org.apache.shardingsphere.shardingcoreextend.constant.ShardingSphereExtendConstant;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;

/**
*
* ShardingSphere-Core扩展工具类
*/
public class ShardingSphereCoreExtendUtils {
	
	/**
	 * 获取当前数据源访问操作的路由->>访问Master库或者是MasterSlave库
	 */
	public static boolean getIsMaster() {

		if (!ShardingSphereExtendContext.isShardingExtendFunctionInitedFlag()) {
			return false;
		}
		String retValue;
		// All comparisons are case-insensitive, so "ON" also counts as "on". With the switch on,
		// only a hint on top of the stack forces master. With the switch off, the thread goes to
		// master unless a method annotation on top of the stack enables master-slave access.
		if (ShardingSphereExtendConstant.READWRITER_SWITCH_ON
				.equalsIgnoreCase(ShardingSphereExtendContext.getReadWriterSwitch())) { // 读写分离开关已经打开
			if (ShardingSphereExtendConstant.HINTMASTER_ON.equalsIgnoreCase(ShardingSphereExtendContext.getHintMasterFlag())) {
				retValue = ShardingSphereExtendConstant.DS_ACCESS_MASTER;
			} else {
				retValue = ShardingSphereExtendConstant.DS_ACCESS_MASTERSLAVE;
			}
		} else {
			if (ShardingSphereExtendConstant.METHOD_RWSWITCH_ON
					.equalsIgnoreCase(ShardingSphereExtendContext.getMethodMasterSlaveOnOffFlag())) {
				retValue = ShardingSphereExtendConstant.DS_ACCESS_MASTERSLAVE;
			} else {
				retValue = ShardingSphereExtendConstant.DS_ACCESS_MASTER;
			}
		}
		// The chosen route string is reduced to a boolean: "master" gives true and "masterSlave"
		// gives false.
		if (ShardingSphereExtendConstant.DS_ACCESS_MASTER.equalsIgnoreCase(retValue)) {
			return true;
		}

		return false;
	}
}
