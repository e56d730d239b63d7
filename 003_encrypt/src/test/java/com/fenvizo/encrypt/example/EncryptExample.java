/*
 * Prints every step so the two paths can be compared by eye. First, each supported value type goes
 * plain, then cipher, then plain again through a Row of an SDK Table. Then one t_user row is
 * inserted through the YAML-built data source and read back twice: once straight from H2 and once
 * through ShardingSphere.
 */
package com.fenvizo.encrypt.example;

import com.fenvizo.encrypt.factory.YamlDataSourceFactory;
import com.fenvizo.encrypt.sdk.Row;
import com.fenvizo.encrypt.sdk.Table;
import com.fenvizo.encrypt.sdk.type.Bytes;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.sql.DataSource;

// Runs both jobs: the SDK on its own, then the SURSEN algorithm inside ShardingSphere 5.1.1.
public class EncryptExample {

    public static void main(String[] args) throws Throwable {
        System.out.println("== Job 1: SDK round trip");
        // The TreeMap sorts the names so the lines print in a fixed order, which Map.of alone does
        // not give.
        Map<String, Object> values = new TreeMap<>(Map.of("i", 42, "l", 42L, "f", 4.2f, "s", "Zhang San", "b", new byte[] {1, 2, 3},
                "sh", (short) 7, "by", (byte) 5, "d", 4.2d));
        Table table = new Table("t_demo", "id", new Properties());
        // A byte[] value is registered as the SDK's Bytes type; any other value registers its own
        // boxed class, e.g. 42 as Integer.
        values.forEach((name, value) -> table.addField(name, value instanceof byte[] ? Bytes.class : value.getClass()));
        Row row = table.newRow(7L);
        for (Map.Entry<String, Object> each : values.entrySet()) {
            Object cipher = row.getField(each.getKey(), each.getValue()).encrypt();
            // A second field holding the cipher, under the same name and row, is decrypted back to
            // the plain value.
            Object plain = row.getField(each.getKey(), cipher).decrypt();
            System.out.println(each.getKey() + ": " + show(each.getValue()) + " -> " + show(cipher) + " -> " + show(plain));
        }

        System.out.println("== Job 2: ShardingSphere data source from /config/encrypt.yaml");
        // The data source is built from the YAML configuration; the insert below goes through it
        // and is encrypted on the way in.
        DataSource dataSource = YamlDataSourceFactory.newInstance();
        try (Connection conn = dataSource.getConnection();
             PreparedStatement ps = conn.prepareStatement("INSERT INTO t_user (id, name, age) VALUES (?, ?, ?)")) {
            ps.setLong(1, 1L);
            ps.setString(2, "Li Si");
            ps.setInt(3, 30);
            ps.executeUpdate();
        }
        // Plain JDBC on the H2 memory database, outside ShardingSphere, so the printed row is the
        // stored form.
        try (Connection raw = DriverManager.getConnection("jdbc:h2:mem:encrypt", "sa", "")) {
            print("stored in H2", raw);
        }
        try (Connection conn = dataSource.getConnection()) {
            print("read through ShardingSphere", conn);
        }
    }

    /**
     * Runs the same query for id 1 on whichever connection it is given, so the two printouts
     * differ only in the path taken.
     */
    private static void print(String title, Connection conn) throws Exception {
        try (PreparedStatement ps = conn.prepareStatement("SELECT id, name, age FROM t_user WHERE id = ?")) {
            ps.setLong(1, 1L);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    System.out.println(title + ": id=" + rs.getLong(1) + " name=" + rs.getString(2) + " age=" + rs.getInt(3));
                }
            }
        }
    }

    /**
     * Arrays print their contents; anything else, null included, goes through String.valueOf.
     */
    private static String show(Object value) {
        return value instanceof byte[] ? Arrays.toString((byte[]) value) : String.valueOf(value);
    }
}
