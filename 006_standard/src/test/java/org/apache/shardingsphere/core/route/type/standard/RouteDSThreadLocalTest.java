/*
 * Checks that the three RouteDSThreadLocal holders keep their values per thread, and that the
 * route holder and MainThreadTagContainer.routeDataBase read the same value.
 */
package org.apache.shardingsphere.core.route.type.standard;

import com.zalmevel.framework.log4j2.container.MainThreadTagContainer;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class RouteDSThreadLocalTest {

    @Test
    void holdersArePerThreadAndRouteIsSharedWithTheLogContainer() throws Exception {
        RouteDSThreadLocal.getRouteThreadLocal().set("ds_0");
        RouteDSThreadLocal.getDSThreadLocal().set("ds_1");
        RouteDSThreadLocal.getIsMasterThreadLocal().set(true);
        assertEquals("ds_0", MainThreadTagContainer.routeDataBase.get());
        // A fresh thread sees null in all three holders, since values set on the test thread do
        // not carry over to it.
        Thread other = new Thread(() -> {
            assertNull(RouteDSThreadLocal.getRouteThreadLocal().get());
            assertNull(RouteDSThreadLocal.getDSThreadLocal().get());
            assertNull(RouteDSThreadLocal.getIsMasterThreadLocal().get());
        });
        other.start();
        other.join();
        // The other thread's run leaves the test thread's own values unchanged.
        assertEquals("ds_1", RouteDSThreadLocal.getDSThreadLocal().get());
        assertTrue(RouteDSThreadLocal.getIsMasterThreadLocal().get());
        // Removing through the route holder also clears what the log container reads, so the two
        // behave as one thread-local.
        RouteDSThreadLocal.getRouteThreadLocal().remove();
        assertNull(MainThreadTagContainer.routeDataBase.get());
    }
}
