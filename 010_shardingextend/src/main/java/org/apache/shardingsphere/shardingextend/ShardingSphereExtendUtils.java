/*
 * Static helpers that let callers force the current query to the master through ShardingSphere's
 * HintManager, and apply a reloaded set of configuration-center properties to
 * ShardingSphereExtendContext. The reload reads each known key, skips missing or empty ones, and
 * converts the text to a boolean or int. It then hands the value to a private setter, which writes
 * to the context only when the value differs from the current one.
 */
package org.apache.shardingsphere.shardingextend;

import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.api.hint.HintManager;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;

public class ShardingSphereExtendUtils {
	
	/**
	 * shardingsphere扩展功能工具类
	 */
	public ShardingSphereExtendUtils() {
		
	}
	
	/**
	 * HintManager state is bound to the calling thread, so clearHintManager must run on the same
	 * thread that called this.
	 */
	public static void setHintManagerMasterRouteOnly() {
		//强制路由到主库，使用完毕后需调用clearHintManager
		HintManager hintManager = HintManager.getInstance();
		hintManager.setMasterRouteOnly();
	}
	
	public static void clearHintManager() {
		HintManager.clear();
	}
	
	/**
	 * Keys are applied in the order below. A single exception, such as a NumberFormatException
	 * from Integer.valueOf("10s") or an error from null properties, is caught and printed. Every
	 * key after the failing one is skipped, while the earlier ones stay applied.
	 */
	public static void configureCenterParamsDynamicReload(Properties properties) {
		try {
			String readDbWeightConfigure = properties.getProperty("sharding.extendFunction.readDbWeightConfigure");
			if(StringUtils.isNotEmpty(readDbWeightConfigure)) {
				readDbWeightConfigure(readDbWeightConfigure);
			}
			String dbMonitorSwitch = properties.getProperty("sharding.dbMonitor.dbMonitorSwitch");
			if(StringUtils.isNotEmpty(dbMonitorSwitch)) {
				// Boolean.valueOf returns true only for "true" in any case, so a value of "yes" or
				// "1" turns monitoring off.
				dbMonitorSwitch(Boolean.valueOf(dbMonitorSwitch));
			}
			String dbRecoverSwitch = properties.getProperty("sharding.dbMonitor.dbRecoverSwitch");
			if(StringUtils.isNotEmpty(dbRecoverSwitch)) {
				dbRecoverSwitch(Boolean.valueOf(dbRecoverSwitch));
			}
			String scheduleTaskInterval = properties.getProperty("sharding.dbMonitor.scheduleTaskInterval");
			if(StringUtils.isNotEmpty(scheduleTaskInterval)) {
				scheduleTaskInterval(Integer.valueOf(scheduleTaskInterval));
			}
			String dbFailMonitorNumbers = properties.getProperty("sharding.dbMonitor.dbFailMonitorNumbers");
			if(StringUtils.isNotEmpty(dbFailMonitorNumbers)) {
				dbFailMonitorNumbers(Integer.valueOf(dbFailMonitorNumbers));
			}
			String dbRecoverMonitorNumbers = properties.getProperty("sharding.dbMonitor.dbRecoverMonitorNumbers");
			if(StringUtils.isNotEmpty(dbRecoverMonitorNumbers)) {
				dbRecoverMonitorNumbers(Integer.valueOf(dbRecoverMonitorNumbers));
			}
			String dbSyncDelayValue = properties.getProperty("sharding.dbMonitor.dbSyncDelayValue");
			if(StringUtils.isNotEmpty(dbSyncDelayValue)) {
				dbSyncDelayValue(Integer.valueOf(dbSyncDelayValue));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * This value is stored without comparing it to the current one, unlike the other settings.
	 */
	private static void readDbWeightConfigure(String readDbWeightConfigure) {
		ShardingSphereExtendContext.setReadDbWeightConfigure(readDbWeightConfigure);
	}
	
	private static void dbMonitorSwitch(boolean dbMonitorSwitch) {
		boolean currentValue = ShardingSphereExtendContext.isDbMonitorSwitch();
		// The monitor starts or stops only on a change, so a reload that repeats the current value
		// leaves a running monitor alone. The flag is written before the monitor service is
		// called.
		if(currentValue != dbMonitorSwitch) {
			ShardingSphereExtendContext.setDbMonitorSwitch(dbMonitorSwitch);
			if(dbMonitorSwitch) {
				ShardingSphereExtendContext.getHighAvailableDbMonitorService().startHaDbMonitor();
			}else {
				ShardingSphereExtendContext.getHighAvailableDbMonitorService().stopHaDbMonitor();
			}
		}
	}
	
	private static void dbRecoverSwitch(boolean dbRecoverSwitch) {
		boolean currentValue = ShardingSphereExtendContext.isDbRecoverSwitch();
		if(currentValue != dbRecoverSwitch) {
			ShardingSphereExtendContext.setDbRecoverSwitch(dbRecoverSwitch);
		}
	}
	
	private static void scheduleTaskInterval(int scheduleTaskInterval) {
		int currentValue = ShardingSphereExtendContext.getScheduleTaskInterval();
		// Compare-then-set: the context is written only if the value changed, so a current value
		// of 30 and a reloaded value of 30 does nothing. The three methods below follow the same
		// pattern.
		if(currentValue != scheduleTaskInterval) {
			ShardingSphereExtendContext.setScheduleTaskInterval(scheduleTaskInterval);
		}
	}
	
	private static void dbFailMonitorNumbers(int dbFailMonitorNumbers) {
		int currentValue = ShardingSphereExtendContext.getDbFailMonitorNumbers();
		if(currentValue != dbFailMonitorNumbers) {
			ShardingSphereExtendContext.setDbFailMonitorNumbers(dbFailMonitorNumbers);
		}
	}
	
	private static void dbRecoverMonitorNumbers(int dbRecoverMonitorNumbers) {
		int currentValue = ShardingSphereExtendContext.getDbRecoverMonitorNumbers();
		if(currentValue != dbRecoverMonitorNumbers) {
			ShardingSphereExtendContext.setDbRecoverMonitorNumbers(dbRecoverMonitorNumbers);
		}
	}
	
	private static void dbSyncDelayValue(int dbSyncDelayValue) {
		int currentValue = ShardingSphereExtendContext.getDbSyncDelayValue();
		if(currentValue != dbSyncDelayValue) {
			ShardingSphereExtendContext.setDbSyncDelayValue(dbSyncDelayValue);
		}
	}
	

}
