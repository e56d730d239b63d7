/*
 * Describes an encrypted table for the sdk: its name, a primary key always typed Long, the other
 * columns by name, and the caller's properties. Rows are opened through newRow, which loads the
 * table's keys.
 */
package com.fenvizo.encrypt.sdk;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Table {

    private final String TabName;
    private final Properties props;
    private final FieldArgs Primarykey;
    private final Map<String, FieldArgs> fields;

    public Table(String tabName, String PrimarykeyName, Properties props) {
        this.TabName = tabName;
        this.fields = new HashMap<>();
        this.Primarykey = new FieldArgs(PrimarykeyName, Long.class);
        this.props = props;
    }

    public void addField(String FieldName, Class FieldType) {
        // The primary key name is compared ignoring case, other columns by exact name, so two
        // columns differing only in case are both added.
        if (FieldName.equalsIgnoreCase(getPrimarykey().getName()) || getFields().containsKey(FieldName)) {
            throw new IllegalArgumentException("Duplicate field name");
        }
        getFields().put(FieldName, new FieldArgs(FieldName, FieldType));
    }

    public FieldArgs getFieldByName(String name) {
        // Returns the primary key's FieldArgs on a case-insensitive match, otherwise the column
        // entry or null.
        if (name.equalsIgnoreCase(getPrimarykey().getName())) {
            return Primarykey;
        } else {
            return getFields().get(name);
        }
    }

    public Row newRow(long id) throws Error.LoadKeyFailException, Error.NoTablePermissionException {
        return new Row(this, id);
    }

    public String getTabName() {
        return TabName;
    }

    public Properties getProperties() {
        return props;
    }

    public FieldArgs getPrimarykey() {
        return Primarykey;
    }

    public Map<String, FieldArgs> getFields() {
        return fields;
    }
}
