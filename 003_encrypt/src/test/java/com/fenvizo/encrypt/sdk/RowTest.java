/*
 * Tests the SDK's Table and Row. A field registered for each supported type must encrypt to a
 * different value and decrypt back to the original. A BigDecimal field is refused when it is
 * added. The primary key column accepts only a Long and passes it through encrypt unchanged.
 */
package com.fenvizo.encrypt.sdk;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenvizo.encrypt.sdk.type.Bytes;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import org.junit.jupiter.api.Test;

class RowTest {

    @Test
    void everySupportedTypeEncryptsAndDecryptsBack() throws Throwable {
        Map<String, Object> values = Map.of("i", 42, "l", 42L, "f", 4.2f, "s", "Zhang San", "b", new byte[] {1, 2, 3},
                "sh", (short) 7, "by", (byte) 5, "d", 4.2d);
        Table table = new Table("t_row_test", "id", new Properties());
        // Field types are taken from the sample values, with byte[] mapped to Bytes, so adding a
        // value here also tests a new type.
        values.forEach((name, value) -> table.addField(name, value instanceof byte[] ? Bytes.class : value.getClass()));
        Row row = table.newRow(7L);
        for (Map.Entry<String, Object> each : values.entrySet()) {
            Object cipher = row.getField(each.getKey(), each.getValue()).encrypt();
            Object plain = row.getField(each.getKey(), cipher).decrypt();
            // Arrays need content comparison: equals on a byte[] only checks identity, so
            // deepEquals and assertArrayEquals are used instead.
            if (plain instanceof byte[]) {
                assertFalse(Objects.deepEquals(each.getValue(), cipher));
                assertArrayEquals((byte[]) each.getValue(), (byte[]) plain);
            } else {
                // The key name is the failure message, naming the type whose cipher came out equal
                // to its plain value.
                assertFalse(each.getValue().equals(cipher), each.getKey());
                assertEquals(each.getValue(), plain);
            }
        }
    }

    @Test
    void unsupportedTypeIsRefused() {
        Table table = new Table("t_row_refused", "id", new Properties());
        assertThrows(UnsupportedOperationException.class, () -> table.addField("amount", BigDecimal.class));
    }

    @Test
    void primaryKeyMustBeLongAndStaysPlain() throws Throwable {
        Row row = new Table("t_row_key", "id", new Properties()).newRow(1L);
        // An Integer 9 for id is rejected; only the Long 9 below is accepted, and it comes back
        // from encrypt as it was.
        assertThrows(Error.InvalidFieldValueException.class, () -> row.getField("id", 9));
        assertEquals(9L, row.getField("id", 9L).encrypt());
    }
}
