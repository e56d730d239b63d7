/*
 * Normalizes the read/write switch and pushes it, with the raw read-database weight string, into
 * the shared ShardingSphereExtendContext once Spring has injected the properties. It then logs the
 * weight map the context exposes and marks the extension as initialized. Spring calls
 * afterPropertiesSet after the setters, so both string fields must be set by then, or the switch
 * falls back to off.
 */
package org.apache.shardingsphere.shardingextend;

import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.shardingsphere.shardingcoreextend.context.initbean.ReadDbWeightConfigure;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.ApplicationContext;

public class ShardingExtendConfigure implements InitializingBean{

	private Logger logger = LoggerFactory.getLogger(ShardingExtendConfigure.class);

	private ApplicationContext applicationContext;

	private String readWriterSwitch;

	private String readDbWeightConfigure;
	
	@Override
	public void afterPropertiesSet() throws Exception{
		//读写分离开关的值不是on时一律视为off
		if(StringUtils.isEmpty(readWriterSwitch) || !"on".equalsIgnoreCase(readWriterSwitch)) {
			readWriterSwitch = "off";
		}
		ShardingSphereExtendContext.setReadWriterSwitch(this.readWriterSwitch);
		// The weight string is stored before the check below, which reads the map back from the
		// context rather than from this field.
		ShardingSphereExtendContext.setReadDbWeightConfigure(this.readDbWeightConfigure);
		checkSlaveWeightConfiguration();
		//标识扩展功能当前已经处于初始化完成状态
		ShardingSphereExtendContext.setShardingExtendFunctionInitedFlag(true);
	}
	
	private void checkSlaveWeightConfiguration() {
		Map<String,ReadDbWeightConfigure> readDbWeightConfiguresMap = ShardingSphereExtendContext.getReadDbWeightConfigureMap();
		// A null or empty map only logs a message and returns; nothing fails.
		if(readDbWeightConfiguresMap == null || readDbWeightConfiguresMap.size() == 0){
			logger.info("slave weight configure data is empty");
			return;
		}
		// With two entries the output looks like
		// "slaveDBName=s1,slaveWeightValue=2;slaveDBName=s2,slaveWeightValue=1;".
		StringBuffer stringBuffer = new StringBuffer();
		Set<Entry<String, ReadDbWeightConfigure>> entrySet = readDbWeightConfiguresMap.entrySet();
		for(Entry<String, ReadDbWeightConfigure> entry : entrySet){
			stringBuffer.append("slaveDBName=")
			.append(entry.getKey())
			.append(",slaveWeightValue=")
			.append(entry.getValue().getWeightValue())
			.append(";");
		}
		logger.info("slave weight configure data is:" + stringBuffer.toString());
	}

	public Logger getLogger() {
		return logger;
	}

	public ApplicationContext getApplicationContext() {
		return applicationContext;
	}

	public String getReadWriterSwitch() {
		return readWriterSwitch;
	}

	public String getReadDbWeightConfigure() {
		return readDbWeightConfigure;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	public void setApplicationContext(ApplicationContext applicationContext) {
		this.applicationContext = applicationContext;
	}

	public void setReadWriterSwitch(String readWriterSwitch) {
		this.readWriterSwitch = readWriterSwitch;
	}

	public void setReadDbWeightConfigure(String readDbWeightConfigure) {
		this.readDbWeightConfigure = readDbWeightConfigure;
	}

}
