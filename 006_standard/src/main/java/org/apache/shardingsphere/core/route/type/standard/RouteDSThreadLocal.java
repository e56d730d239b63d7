/*
 * Gives static access to three per-thread holders (a data source name, a master flag and a route
 * name) so that code running on the same thread can share them without passing them along.
 */
package org.apache.shardingsphere.core.route.type.standard;

import com.zalmevel.framework.log4j2.container.MainThreadTagContainer;

public class RouteDSThreadLocal {
	/**
	 * Each thread sees only its own value, and a value stays set until a caller sets or removes
	 * it.
	 */
	private static final ThreadLocal<String> DS_THREAD_LOCAL = new ThreadLocal<String>();
	private static final ThreadLocal<Boolean> IS_MASTER_THREAD_LOCAL = new ThreadLocal<Boolean>();
	
	
	// The route holder is shared with the logging container rather than kept here
	public static ThreadLocal<String> getRouteThreadLocal(){
		return MainThreadTagContainer.routeDataBase;
	}
	
	public static ThreadLocal<Boolean> getIsMasterThreadLocal(){
		return  IS_MASTER_THREAD_LOCAL;
	}
	
	public static ThreadLocal<String> getDSThreadLocal(){
		return  DS_THREAD_LOCAL;
	}
	
}
