/*
 * Checks the SURSEN encrypt algorithm end to end and at one edge. The first test writes a row
 * through the ShardingSphere data source that YamlDataSourceFactory builds. It then reads the same
 * row straight from the H2 memory database to see that the stored name and age differ from the
 * plain ones. Finally it reads the row again through the data source to see them decrypted. The
 * second test gives the algorithm a schema whose table has no primary key and expects encrypt to
 * refuse with a fixed message.
 */
package com.fenvizo.encrypt.algorithm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenvizo.encrypt.factory.YamlDataSourceFactory;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.shardingsphere.encrypt.spi.context.EncryptContext;
import org.apache.shardingsphere.infra.metadata.schema.ShardingSphereSchema;
import org.apache.shardingsphere.infra.metadata.schema.model.ColumnMetaData;
import org.apache.shardingsphere.infra.metadata.schema.model.TableMetaData;
import org.junit.jupiter.api.Test;

class SursenEncryptAlgorithmTest {

    @Test
    void dataSourceStoresCipherAndReadsPlain() throws Exception {
        DataSource dataSource = YamlDataSourceFactory.newInstance();
        try (Connection conn = dataSource.getConnection();
             PreparedStatement ps = conn.prepareStatement("INSERT INTO t_user (id, name, age) VALUES (?, ?, ?)")) {
            ps.setLong(1, 2L);
            ps.setString(2, "Wang Wu");
            ps.setInt(3, 41);
            ps.executeUpdate();
        }
        // Opens the H2 memory database by its URL with plain JDBC, outside ShardingSphere, so rs
        // shows what was actually stored.
        try (Connection raw = DriverManager.getConnection("jdbc:h2:mem:encrypt", "sa", "");
             ResultSet rs = raw.createStatement().executeQuery("SELECT name, age FROM t_user WHERE id = 2")) {
            rs.next();
            assertNotEquals("Wang Wu", rs.getString(1));
            assertNotEquals(41, rs.getInt(2));
        }
        // The same query through the data source must hand back the plain values, so decryption
        // happens on the read path.
        try (Connection conn = dataSource.getConnection();
             ResultSet rs = conn.createStatement().executeQuery("SELECT name, age FROM t_user WHERE id = 2")) {
            rs.next();
            assertEquals("Wang Wu", rs.getString(1));
            assertEquals(41, rs.getInt(2));
        }
    }

    @Test
    void tableWithoutPrimaryKeyIsRejected() {
        SursenEncryptAlgorithm algorithm = new SursenEncryptAlgorithm();
        // msg is built with its primary-key flag false, and the index and constraint lists are
        // empty, so t_log has no primary key column at all.
        TableMetaData table = new TableMetaData("t_log", List.of(new ColumnMetaData("msg", Types.VARCHAR, false, false, false)), List.of(), List.of());
        algorithm.setSchema(new ShardingSphereSchema(Map.of("t_log", table)));
        // The message text is part of the check, so changing the wording in the algorithm breaks
        // this test.
        assertEquals("Primary key is not valid.",
                assertThrows(IllegalStateException.class, () -> algorithm.encrypt("hello", new EncryptContext("logic_db", "t_log", "msg"))).getMessage());
    }
}
