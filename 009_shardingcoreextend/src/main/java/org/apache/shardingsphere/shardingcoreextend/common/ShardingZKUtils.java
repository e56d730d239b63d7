/*
 * Keeps one lazily built ZooKeeper client for the extension and uses it to register this JVM in
 * ZooKeeper. The client is built on the first getCuratorFramework call from the address held in
 * ShardingSphereExtendContext, so that address must be set before then. setCuratorFrameworkToNull
 * drops the reference so that the next call builds a new client. createZkHaNode writes this
 * process id as an ephemeral node under the context namespace.
 */
package org.apache.shardingsphere.shardingcoreextend.common;

import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.curator.RetryPolicy;
import org.apache.curator.framework.CuratorFramework;
import org.apache.curator.framework.CuratorFrameworkFactory;
import org.apache.curator.retry.ExponentialBackoffRetry;
import org.apache.shardingsphere.shardingcoreextend.constant.ShardingSphereExtendConstant;
import org.apache.shardingsphere.shardingcoreextend.context.ShardingSphereExtendContext;
import org.apache.zookeeper.CreateMode;

import sun.management.VMManagement;

public class ShardingZKUtils {
	
	private static CuratorFramework curatorFramework;

	/**
	 * 单例获取Zookeeper Client
	 */
	public static synchronized CuratorFramework getCuratorFramework() {

		if (curatorFramework == null) {
			String zk_address = ShardingSphereExtendContext.getShardingExtendZKAddress();
			// Curator's ExponentialBackoffRetry takes a base sleep of 1000 ms and at most 3
			// retries, and the wait grows between attempts.
			RetryPolicy retryPolicy = new ExponentialBackoffRetry(ShardingSphereExtendConstant.ZK_RETRYPOLICY_TIMES, ShardingSphereExtendConstant.ZK_RETRYPOLICY_RETRIES);
			curatorFramework = CuratorFrameworkFactory.newClient(zk_address, retryPolicy);
			curatorFramework.start();
		}
		return curatorFramework;
	}

	/**
	 * 创建当前ShardingSphere节点自身HA临时存储 Zookeeper节点
	 */
	public static boolean createZkHaNode() {

		boolean createZkHaNodeResult = true;
		try {
			// 获取当前JVM实例进程ID
			RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
			// The process id comes by reflection from the runtime bean's internal jvm field and
			// its getProcessId method. Where that field or method is absent, the reflection throws
			// and the method returns false.
			Field jvm = runtime.getClass().getDeclaredField("jvm");
			jvm.setAccessible(true);
			VMManagement mgmt = (VMManagement) jvm.get(runtime);
			Method pidMethod = mgmt.getClass().getDeclaredMethod("getProcessId");
			pidMethod.setAccessible(true);
			Object pid = pidMethod.invoke(mgmt);
			// 创建当前ShardingSphere节点自身HA临时存储 Zookeeper节点
			String zkHaPath;
			// The namespace already starts with "/", so namespace "sharding" gives
			// "/sharding/dataSource/extend/ha".
			zkHaPath = ShardingSphereExtendContext.getShardingExtendZKNamespace() + ShardingSphereExtendConstant.SHARDINGEXTEND_ZK_HA;
			CuratorFramework curatorFramework = ShardingZKUtils.getCuratorFramework();
			// EPHEMERAL makes ZooKeeper delete the node when this client's session ends.
			// creatingParentsIfNeeded creates any missing parent nodes. If the node already
			// exists, create throws and the method returns false.
			curatorFramework.create().creatingParentsIfNeeded().withMode(CreateMode.EPHEMERAL).forPath(zkHaPath,
					pid.toString().getBytes());
		} catch (Exception exception) {
			createZkHaNodeResult = false;
		}

		return createZkHaNodeResult;
	}

	/**
	 * 重置zk连接客户端，下次获取时重新创建
	 */
	public static void setCuratorFrameworkToNull() {
		// The next getCuratorFramework call builds and starts a fresh client from whatever address
		// the context then holds.
		curatorFramework = null;
	}
}
