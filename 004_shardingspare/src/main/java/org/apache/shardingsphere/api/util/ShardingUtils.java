package org.apache.shardingsphere.api.util;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class ShardingUtils {

    /** Closes whichever of the three is not null; a failing close does not stop the others. */
    public static void closeAll(ResultSet rs, Statement statement, Connection conn) {
        for (AutoCloseable closeable : new AutoCloseable[]{rs, statement, conn}) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
