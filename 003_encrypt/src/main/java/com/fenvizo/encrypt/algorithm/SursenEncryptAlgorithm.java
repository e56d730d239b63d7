/*
 * Plugs an sdk field cipher into ShardingSphere's encrypt rule under the type SURSEN. Each encrypt
 * or decrypt call rebuilds an sdk Table from the schema metadata, which must be set through
 * setSchema before the first call. It then opens a Row with a fixed id, converts the value to the
 * column's Java type and lets the resulting Field do the work.
 */
package com.fenvizo.encrypt.algorithm;

import com.google.common.base.Preconditions;
import com.google.common.primitives.Primitives;
import com.fenvizo.encrypt.sdk.Error.InvalidFieldNameException;
import com.fenvizo.encrypt.sdk.Error.InvalidFieldValueException;
import com.fenvizo.encrypt.sdk.Error.LoadKeyFailException;
import com.fenvizo.encrypt.sdk.Error.NoFieldPermissionException;
import com.fenvizo.encrypt.sdk.Error.NoTablePermissionException;
import com.fenvizo.encrypt.sdk.Field;
import com.fenvizo.encrypt.sdk.Row;
import com.fenvizo.encrypt.sdk.Table;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import lombok.Getter;
import lombok.Setter;
import org.apache.calcite.avatica.SqlType;
import org.apache.shardingsphere.encrypt.spi.EncryptAlgorithm;
import org.apache.shardingsphere.encrypt.spi.context.EncryptContext;
import org.apache.shardingsphere.infra.metadata.schema.ShardingSphereSchema;
import org.apache.shardingsphere.infra.metadata.schema.model.ColumnMetaData;
import org.apache.shardingsphere.infra.metadata.schema.model.TableMetaData;
import org.apache.shardingsphere.infra.rewrite.sql.token.generator.aware.SchemaMetaDataAware;

/*
  *  Sursen Encrypt Algorithm.
 */
public final class SursenEncryptAlgorithm implements EncryptAlgorithm<Object, Object>, SchemaMetaDataAware {
    
    /**
     * Every value is handled in row 1, so the row id fed into key derivation is the same for every
     * value.
     */
    private static final long DEFAULT_ROW_ID = 1L;
    
    @Getter
    @Setter
    private Properties props = new Properties();
    
    @Getter
    @Setter
    private ShardingSphereSchema schema;
    
    @Override
    public void init() {
    }
    
    @Override
    public Object encrypt(final Object plainValue, final EncryptContext encryptContext) {
        Table table = createTable(encryptContext.getTableName());
        try {
            Row row = table.newRow(DEFAULT_ROW_ID);
            String columnName = encryptContext.getColumnName();
            // The conversion is needed because Row.getField rejects any value whose class is not
            // exactly the type recorded for the column.
            Field field = row.getField(columnName, convertToTargetType(plainValue, getFieldType(table, columnName)));
            return field.encrypt();
        } catch (final LoadKeyFailException | NoTablePermissionException | InvalidFieldNameException | InvalidFieldValueException | NoFieldPermissionException ex) {
            // The sdk exceptions are checked Throwables and this method declares none, so they are
            // wrapped.
            throw new RuntimeException(ex);
        }
    }
    
    @Override
    public Object decrypt(final Object cipherValue, final EncryptContext encryptContext) {
        Table table = createTable(encryptContext.getTableName());
        try {
            Row row = table.newRow(DEFAULT_ROW_ID);
            String columnName = encryptContext.getColumnName();
            // The cipher value goes through the same conversion, so it must be convertible to the
            // column's declared type before Field.decrypt runs.
            Field field = row.getField(columnName, convertToTargetType(cipherValue, getFieldType(table, columnName)));
            return field.decrypt();
        } catch (final LoadKeyFailException | NoTablePermissionException | InvalidFieldNameException | InvalidFieldValueException | NoFieldPermissionException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    @Override
    public String getType() {
        return "SURSEN";
    }
    
    private TableMetaData getTableMetaData(final String tableName) {
        // Lower-casing the name lets a mixed-case table name in the context find its metadata; a
        // missing table throws NullPointerException.
        TableMetaData result = schema.get(tableName.toLowerCase());
        Preconditions.checkNotNull(result, "Table %s's metaData can not be null.", tableName);
        return result;
    }
    
    private Table createTable(final String tableName) {
        TableMetaData tableMetaData = getTableMetaData(tableName);
        // Composite or absent primary keys throw IllegalStateException, since Table models a
        // single Long key.
        Preconditions.checkState(1 == tableMetaData.getPrimaryKeyColumns().size(), "Primary key is not valid.");
        Table result = new Table(tableMetaData.getName(), tableMetaData.getPrimaryKeyColumns().get(0), props);
        for (ColumnMetaData each : tableMetaData.getColumns().values()) {
            if (each.isPrimaryKey()) {
                // Table already has primary key.
                continue;
            }
            // Wrapping turns a primitive class such as int into Integer, because FieldArgs accepts
            // only wrapper classes, Bytes and String.
            result.addField(each.getName(), Primitives.wrap(SqlType.valueOf(each.getDataType()).clazz));
        }
        return result;
    }
    
    /**
     * Returns the value unchanged when it already fits, otherwise calls the target's String
     * constructor: an Integer 42 bound for a Long field becomes new Long("42"), that is 42L. A
     * missing constructor or unparsable text ends in RuntimeException.
     */
    private Object convertToTargetType(final Object value, final Class<?> targetType) {
        if (targetType.isAssignableFrom(value.getClass())) {
            return value;
        }
        try {
            return targetType.getConstructor(String.class).newInstance(String.valueOf(value));
        } catch (final NoSuchMethodException | SecurityException | InvocationTargetException | InstantiationException | IllegalAccessException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    private Class<?> getFieldType(final Table table, final String columnName) {
        // Exact, case-sensitive match on the primary key name; any other name goes through
        // Table.getFieldByName.
        if (table.getPrimarykey().getName().equals(columnName)) {
            return table.getPrimarykey().getType();
        }
        return table.getFieldByName(columnName).getType();
    }
}
