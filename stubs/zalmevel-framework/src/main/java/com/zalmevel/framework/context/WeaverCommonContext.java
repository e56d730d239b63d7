// Stand-in for the maker's request context (com.zalmevel.framework.context.WeaverCommonContext):
// the routing hints of the current thread, kept in a ThreadLocal.
package com.zalmevel.framework.context;

import java.util.Map;

public class WeaverCommonContext {
    private static final ThreadLocal<WeaverCommonContext> CONTEXT = ThreadLocal.withInitial(WeaverCommonContext::new);

    private Object keyWfcRequestId;
    private Object keyWfcCreateTime;
    private Object keyWfcSpareType;
    private Object contextWfcDMLSpareType;
    private Map<String, String> contextSpareTableMap;

    public static WeaverCommonContext getCommonContext() { return CONTEXT.get(); }

    public static void clear() { CONTEXT.remove(); }

    public static void setKeyWfcRequestId(String requestId) { CONTEXT.get().keyWfcRequestId = requestId; }

    public static void setKeyWfcCreateTime(String createTime) { CONTEXT.get().keyWfcCreateTime = createTime; }

    public static void setKeyWfcSpareType(String spareType) { CONTEXT.get().keyWfcSpareType = spareType; }

    public static void setContextWfcDMLSpareType(String spareType) { CONTEXT.get().contextWfcDMLSpareType = spareType; }

    public static void setContextSpareTableMap(Map<String, String> tables) { CONTEXT.get().contextSpareTableMap = tables; }

    public Object getKeyWfcRequestId() { return keyWfcRequestId; }

    public Object getKeyWfcCreateTime() { return keyWfcCreateTime; }

    public Object getKeyWfcSpareType() { return keyWfcSpareType; }

    public Object getContextWfcDMLSpareType() { return contextWfcDMLSpareType; }

    public Map<String, String> getContextSpareTableMap() { return contextSpareTableMap; }
}
