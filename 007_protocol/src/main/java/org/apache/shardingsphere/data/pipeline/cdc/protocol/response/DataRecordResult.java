/*
 * Defines protocol buffer messages for a response that carries an ack_id string and an ordered
 * list of change records. Each record holds before and after column lists, a nested
 * database/schema/table descriptor, a commit time in milliseconds, a change-type enum, a DDL flag
 * and optional DDL text. Callers fill a Builder, and its buildPartial snapshots the fields into an
 * immutable message. writeTo and getSerializedSize encode that message, and each PARSER decodes
 * bytes by feeding a fresh Builder through mergeFrom(CodedInputStream). Builders may share a list
 * with the messages they built, kept apart by copy-on-write bits in each builder's bitField0_.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.response;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Top-level message: field 1 is the ack_id string and field 2 the repeated Record list. Instances
 * are immutable once built, and they cache their serialized size, hash code and initialization
 * result in fields inherited from the base class.
 */
public final class DataRecordResult extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:DataRecordResult)
        DataRecordResultOrBuilder {

    /**
     * Pinned to 0 so that Java serialization does not derive a class-specific id from the members
     * of this class.
     */
    private static final long serialVersionUID = 0L;

    // Use DataRecordResult.newBuilder() to construct.
    private DataRecordResult(final GeneratedMessageV3.Builder<?> builder) {
        // Used only by Builder.buildPartial. The base constructor takes the builder's unknown
        // fields, while the declared fields are filled in right afterwards by
        // buildPartialRepeatedFields and buildPartial0.
        super(builder);
    }

    /**
     * Builds the empty message behind DEFAULT_INSTANCE and newInstance. ack_id is empty and the
     * record list is the shared immutable empty list, so getRecordCount returns 0 without any
     * allocation.
     */
    private DataRecordResult() {
        ackId_ = "";
        record_ = java.util.Collections.emptyList();
    }

    /**
     * Lets the base class create a blank instance reflectively. The parameter type only limits who
     * can call it, and the result has the same empty fields as DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(final UnusedPrivateParameter unused) {
        return new DataRecordResult();
    }

    /**
     * Schema descriptor held by the outer CDCResponseProtocol class. Reflective access and
     * hashCode both use it, so every instance of this type mixes the same descriptor hash.
     */
    public static final Descriptors.Descriptor getDescriptor() {
        return CDCResponseProtocol.internal_static_DataRecordResult_descriptor;
    }

    /**
     * Binds the descriptor's fields to this class's and Builder's accessor methods, initializing
     * the table on the first call and returning the same table afterwards.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return CDCResponseProtocol.internal_static_DataRecordResult_fieldAccessorTable.ensureFieldAccessorsInitialized(
                DataRecordResult.class, Builder.class);
    }

    /**
     * Read-only view shared by Record and Record.Builder, so code can inspect either a built
     * record or one still being filled without converting it first.
     */
    public interface RecordOrBuilder extends
            // @@protoc_insertion_point(interface_extends:DataRecordResult.Record)
            MessageOrBuilder {

        /**
         * before and after are separate repeated column lists. The OrBuilder variants return the
         * same elements typed as TableColumnOrBuilder, which lets a builder hand out live nested
         * builders in place of built columns.
         */
        List<TableColumn> getBeforeList();

        TableColumn getBefore(int index);

        int getBeforeCount();

        List<? extends TableColumnOrBuilder> getBeforeOrBuilderList();

        TableColumnOrBuilder getBeforeOrBuilder(int index);

        List<TableColumn> getAfterList();

        TableColumn getAfter(int index);

        int getAfterCount();

        List<? extends TableColumnOrBuilder> getAfterOrBuilderList();

        TableColumnOrBuilder getAfterOrBuilder(int index);

        /**
         * hasMetaData reports presence on its own because getMetaData never returns null: an
         * absent meta_data reads as MetaData's default instance.
         */
        boolean hasMetaData();

        Record.MetaData getMetaData();

        Record.MetaDataOrBuilder getMetaDataOrBuilder();

        long getTransactionCommitMillis();

        /**
         * getDataChangeTypeValue returns the raw wire number, which may lie outside the enum.
         * getDataChangeType maps such numbers to UNRECOGNIZED instead of returning null.
         */
        int getDataChangeTypeValue();

        Record.DataChangeType getDataChangeType();

        boolean getIsDdl();

        /**
         * ddl_SQL has explicit presence: hasDdlSQL tells an explicitly set empty string apart from
         * an absent one, while getDdlSQL returns an empty string in both cases.
         */
        boolean hasDdlSQL();

        String getDdlSQL();

        ByteString getDdlSQLBytes();
    }

    /**
     * One change entry. Fields 1 and 2 hold before and after TableColumn lists, 3 the nested
     * MetaData, 4 commit millis, 5 the change type as a raw int, 6 the DDL flag and 7 optional DDL
     * text. The message's bitField0_ tracks presence of fields 3 and 7 only.
     */
    public static final class Record extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:DataRecordResult.Record)
            RecordOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use Record.newBuilder() to construct.
        private Record(final GeneratedMessageV3.Builder<?> builder) {
            // Used by Record.Builder.buildPartial. The lists are not set here, so
            // buildPartialRepeatedFields must run right after, or before_ and after_ would stay
            // null.
            super(builder);
        }

        /**
         * Default-state record: empty immutable lists, change type 0 (UNKNOWN) and empty DDL text.
         * No presence bits are set, so hasMetaData and hasDdlSQL both report false.
         */
        private Record() {
            before_ = java.util.Collections.emptyList();
            after_ = java.util.Collections.emptyList();
            dataChangeType_ = 0;
            ddlSQL_ = "";
        }

        /**
         * Reflective blank-instance hook that gives the same defaults as the no-argument
         * constructor.
         */
        @Override
        @SuppressWarnings({"unused"})
        protected Object newInstance(final UnusedPrivateParameter unused) {
            return new Record();
        }

        /**
         * Descriptor for Record. DataChangeType.getDescriptor takes the first enum type declared
         * under it.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return CDCResponseProtocol.internal_static_DataRecordResult_Record_descriptor;
        }

        /**
         * Accessor table for Record and Record.Builder, initialized on first use like the outer
         * message's table.
         */
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CDCResponseProtocol.internal_static_DataRecordResult_Record_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    Record.class, Record.Builder.class);
        }

        // Protobuf enum {@code DataRecordResult.Record.DataChangeType}
        public enum DataChangeType
                implements ProtocolMessageEnum {
            /**
             * <code>UNKNOWN = 0;</code>
             */
            UNKNOWN(0),
            /**
             * <code>INSERT = 1;</code>
             */
            INSERT(1),
            /**
             * <code>UPDATE = 2;</code>
             */
            UPDATE(2),
            /**
             * <code>DELETE = 3;</code>
             */
            DELETE(3),
            /**
             * <code>CREATE_TABLE = 4;</code>
             */
            CREATE_TABLE(4),
            /**
             * <code>ALTER_TABLE = 5;</code>
             */
            ALTER_TABLE(5),
            /**
             * <code>DROP_TABLE = 6;</code>
             */
            DROP_TABLE(6),
            /**
             * <code>CREATE_INDEX = 7;</code>
             */
            CREATE_INDEX(7),
            /**
             * <code>ALTER_INDEX = 8;</code>
             */
            ALTER_INDEX(8),
            /**
             * <code> DROP_INDEX = 9;</code>
             */
            DROP_INDEX(9),
            /**
             * Stands for any wire number without a named constant. Its -1 is never written because
             * getNumber throws for it. It must stay last so that the ordinals of the named
             * constants line up with the positions of the descriptor's values.
             */
            UNRECOGNIZED(-1),
            ;

            /**
             * <code>UNKNOWN = 0;</code>
             */
            public static final int UNKNOWN_VALUE = 0;
            /**
             * <code>INSERT = 1;</code>
             */
            public static final int INSERT_VALUE = 1;
            /**
             * <code>UPDATE = 2;</code>
             */
            public static final int UPDATE_VALUE = 2;
            /**
             * <code>DELETE = 3;</code>
             */
            public static final int DELETE_VALUE = 3;
            /**
             * <code>CREATE_TABLE = 4;</code>
             */
            public static final int CREATE_TABLE_VALUE = 4;
            /**
             * <code>ALTER_TABLE = 5;</code>
             */
            public static final int ALTER_TABLE_VALUE = 5;
            /**
             * <code>DROP_TABLE = 6;</code>
             */
            public static final int DROP_TABLE_VALUE = 6;
            /**
             * <code>CREATE_INDEX = 7;</code>
             */
            public static final int CREATE_INDEX_VALUE = 7;
            /**
             * <code>ALTER_INDEX = 8;</code>
             */
            public static final int ALTER_INDEX_VALUE = 8;
            /**
             * <code> DROP_INDEX = 9;</code>
             */
            public static final int DROP_INDEX_VALUE = 9;

            /**
             * Returns the wire number. UNRECOGNIZED has none to send, so it throws instead of
             * leaking -1 into encoded output. For example, setDataChangeType(UPDATE) stores 2
             * through this method.
             */
            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException(
                            "Can't get the number of an unknown enum value.");
                }
                return value;
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static DataChangeType valueOf(final int value) {
                // Alias kept for older callers. It gives the same null for unknown numbers that
                // forNumber does.
                return forNumber(value);
            }

            /**
             * @param value The numeric wire value of the corresponding enum entry.
             * @return The enum associated with the given numeric wire value.
             */
            public static DataChangeType forNumber(final int value) {
                // Maps wire numbers 0 to 9 to their constants and returns null for anything else,
                // negatives included. Callers such as getDataChangeType turn that null into
                // UNRECOGNIZED. For example, 7 gives CREATE_INDEX and 42 gives null.
                switch (value) {
                    case 0:
                        return UNKNOWN;
                    case 1:
                        return INSERT;
                    case 2:
                        return UPDATE;
                    case 3:
                        return DELETE;
                    case 4:
                        return CREATE_TABLE;
                    case 5:
                        return ALTER_TABLE;
                    case 6:
                        return DROP_TABLE;
                    case 7:
                        return CREATE_INDEX;
                    case 8:
                        return ALTER_INDEX;
                    case 9:
                        return DROP_INDEX;
                    default:
                        return null;
                }
            }

            /**
             * Exposes the number-to-constant lookup to the library's enum handling. It defers to
             * forNumber, so unknown numbers come back as null there too.
             */
            public static Internal.EnumLiteMap<DataChangeType>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * One lookup object created when the enum class loads. It has no fields, so a single
             * shared instance serves every caller.
             */
            private static final Internal.EnumLiteMap<
                    DataChangeType> internalValueMap =
                    new Internal.EnumLiteMap<DataChangeType>() {
                        public DataChangeType findValueByNumber(final int number) {
                            return DataChangeType.forNumber(number);
                        }
                    };

            /**
             * Indexes the descriptor's values by ordinal, so it works only while the constants are
             * declared in the same order as the schema values. UNRECOGNIZED has no descriptor
             * entry, hence the exception. For example, DELETE has ordinal 3 and gets the value at
             * position 3.
             */
            public final Descriptors.EnumValueDescriptor
            getValueDescriptor() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalStateException(
                            "Can't get the descriptor of an unrecognized enum value.");
                }
                return getDescriptor().getValues().get(ordinal());
            }

            /**
             * Instance-side form of the static getDescriptor, as required by the
             * ProtocolMessageEnum interface.
             */
            public final Descriptors.EnumDescriptor
            getDescriptorForType() {
                return getDescriptor();
            }

            /**
             * Looked up through Record's descriptor on each call. Position 0 assumes
             * DataChangeType is the first enum nested in Record.
             */
            public static final Descriptors.EnumDescriptor
            getDescriptor() {
                return Record.getDescriptor().getEnumTypes().get(0);
            }

            /**
             * Snapshot of values() taken once, because each values() call returns a fresh copy of
             * the array. valueOf(EnumValueDescriptor) indexes it.
             */
            private static final DataChangeType[] VALUES = values();

            /**
             * Turns a descriptor value back into a constant. It rejects descriptors of another
             * enum type, maps index -1 to UNRECOGNIZED, and otherwise uses the descriptor index as
             * the position in VALUES.
             */
            public static DataChangeType valueOf(
                    final Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException(
                            "EnumValueDescriptor is not for this type.");
                }
                if (desc.getIndex() == -1) {
                    return UNRECOGNIZED;
                }
                return VALUES[desc.getIndex()];
            }

            /**
             * Wire number given to the constructor; -1 only for UNRECOGNIZED.
             */
            private final int value;

            DataChangeType(int value) {
                this.value = value;
            }

            // @@protoc_insertion_point(enum_scope:DataRecordResult.Record.DataChangeType)
        }

        /**
         * Read-only view shared by MetaData and its Builder. Only schema has a has-method, because
         * database and table carry no separate presence and count as unset when empty.
         */
        public interface MetaDataOrBuilder extends
                // @@protoc_insertion_point(interface_extends:DataRecordResult.Record.MetaData)
                com.google.protobuf.MessageOrBuilder {

            /**
             * <code>string database = 1;</code>
             *
             * @return The database.
             */
            String getDatabase();

            /**
             * <code>string database = 1;</code>
             *
             * @return The bytes for database.
             */
            ByteString
            getDatabaseBytes();

            /**
             * <code>optional string schema = 2;</code>
             *
             * @return Whether the schema field is set.
             */
            boolean hasSchema();

            /**
             * <code>optional string schema = 2;</code>
             *
             * @return The schema.
             */
            String getSchema();

            /**
             * <code>optional string schema = 2;</code>
             *
             * @return The bytes for schema.
             */
            ByteString
            getSchemaBytes();

            /**
             * <code>string table = 3;</code>
             *
             * @return The table.
             */
            String getTable();

            /**
             * <code>string table = 3;</code>
             *
             * @return The bytes for table.
             */
            ByteString
            getTableBytes();
        }

        /**
         * Protobuf type {@code DataRecordResult.Record.MetaData}
         */
        public static final class MetaData extends
                GeneratedMessageV3 implements
                // @@protoc_insertion_point(message_implements:DataRecordResult.Record.MetaData)
                MetaDataOrBuilder {
            private static final long serialVersionUID = 0L;

            // Use MetaData.newBuilder() to construct.
            private MetaData(final GeneratedMessageV3.Builder<?> builder) {
                // Used by MetaData.Builder.buildPartial, which then copies the set fields through
                // buildPartial0.
                super(builder);
            }

            /**
             * Default state: all three strings empty and no presence bits, so hasSchema is false.
             */
            private MetaData() {
                database_ = "";
                schema_ = "";
                table_ = "";
            }

            @Override
            @SuppressWarnings({"unused"})
            protected Object newInstance(final UnusedPrivateParameter unused) {
                return new MetaData();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CDCResponseProtocol.internal_static_DataRecordResult_Record_MetaData_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return CDCResponseProtocol.internal_static_DataRecordResult_Record_MetaData_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        MetaData.class, Builder.class);
            }

            /**
             * Presence bits for the built message. Only 0x1 is used, meaning schema was set. The
             * builder numbers its bits differently, and buildPartial0 translates between the two.
             */
            private int bitField0_;
            public static final int DATABASE_FIELD_NUMBER = 1;
            /**
             * Holds either a String or a UTF-8 ByteString. It is volatile so a form cached by one
             * thread is seen whole by others. Both forms hold the same text, so two threads
             * converting at once only repeat the work.
             */
            private volatile Object database_ = "";

            /**
             * <code>string database = 1;</code>
             *
             * @return The database.
             */
            @Override
            public String getDatabase() {
                // Decodes bytes left by parsing into a String once and caches it, so repeated
                // reads do not decode again. The parser already refused invalid UTF-8, so
                // toStringUtf8 can be used directly.
                final Object ref = database_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    database_ = s;
                    return s;
                }
            }

            /**
             * <code>string database = 1;</code>
             *
             * @return The bytes for database.
             */
            @Override
            public ByteString
            getDatabaseBytes() {
                // The opposite caching: a held String is encoded to UTF-8 once and the ByteString
                // is stored, so later writes reuse the bytes. For example, "db" becomes the two
                // bytes 0x64 0x62.
                final Object ref = database_;
                if (ref instanceof String) {
                    final ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    database_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int SCHEMA_FIELD_NUMBER = 2;
            private volatile Object schema_ = "";

            /**
             * <code>optional string schema = 2;</code>
             *
             * @return Whether the schema field is set.
             */
            @Override
            public boolean hasSchema() {
                // Reads message bit 0x1, which buildPartial0 sets only when the builder's schema
                // bit 0x2 was on. An explicitly set empty schema therefore still reports true.
                return ((bitField0_ & 0x00000001) != 0);
            }

            /**
             * <code>optional string schema = 2;</code>
             *
             * @return The schema.
             */
            @Override
            public String getSchema() {
                // Same lazy conversion as getDatabase. It returns an empty string when schema is
                // absent, so use hasSchema to tell absent from empty.
                final Object ref = schema_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    schema_ = s;
                    return s;
                }
            }

            /**
             * <code>optional string schema = 2;</code>
             *
             * @return The bytes for schema.
             */
            @Override
            public ByteString
            getSchemaBytes() {
                // Same byte caching as getDatabaseBytes, applied to schema.
                final Object ref = schema_;
                if (ref instanceof String) {
                    final ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    schema_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public static final int TABLE_FIELD_NUMBER = 3;
            private volatile Object table_ = "";

            /**
             * <code>string table = 3;</code>
             *
             * @return The table.
             */
            @Override
            public String getTable() {
                // Same lazy decoding as getDatabase, applied to table.
                final Object ref = table_;
                if (ref instanceof String) {
                    return (String) ref;
                } else {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    table_ = s;
                    return s;
                }
            }

            /**
             * <code>string table = 3;</code>
             *
             * @return The bytes for table.
             */
            @Override
            public ByteString
            getTableBytes() {
                final Object ref = table_;
                if (ref instanceof String) {
                    final ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    table_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * Cache for isInitialized: -1 means not yet computed, 1 means true and 0 means false.
             * MetaData has no required fields, so the first call always stores 1.
             */
            private byte memoizedIsInitialized = -1;

            @Override
            public final boolean isInitialized() {
                final byte isInitialized = memoizedIsInitialized;
                if (isInitialized == 1) {
                    return true;
                }
                if (isInitialized == 0) {
                    return false;
                }

                memoizedIsInitialized = 1;
                return true;
            }

            /**
             * Writes fields in number order. database and table are written only when non-empty,
             * and schema whenever its presence bit is set, even if empty. Unknown fields kept from
             * parsing follow. These conditions must match getSerializedSize, or the computed size
             * and the written bytes disagree.
             */
            @Override
            public void writeTo(final CodedOutputStream output)
                    throws IOException {
                if (!GeneratedMessageV3.isStringEmpty(database_)) {
                    GeneratedMessageV3.writeString(output, 1, database_);
                }
                if (((bitField0_ & 0x00000001) != 0)) {
                    GeneratedMessageV3.writeString(output, 2, schema_);
                }
                if (!GeneratedMessageV3.isStringEmpty(table_)) {
                    GeneratedMessageV3.writeString(output, 3, table_);
                }
                getUnknownFields().writeTo(output);
            }

            /**
             * Caches the byte count in memoizedSize, where -1 means not yet computed, which holds
             * because the message never changes. For example, database "db" alone costs 1 tag byte
             * + 1 length byte + 2 data bytes = 4.
             */
            @Override
            public int getSerializedSize() {
                int size = memoizedSize;
                if (size != -1) {
                    return size;
                }

                size = 0;
                if (!GeneratedMessageV3.isStringEmpty(database_)) {
                    size += GeneratedMessageV3.computeStringSize(1, database_);
                }
                if (((bitField0_ & 0x00000001) != 0)) {
                    size += GeneratedMessageV3.computeStringSize(2, schema_);
                }
                if (!GeneratedMessageV3.isStringEmpty(table_)) {
                    size += GeneratedMessageV3.computeStringSize(3, table_);
                }
                size += getUnknownFields().getSerializedSize();
                memoizedSize = size;
                return size;
            }

            /**
             * Compares decoded values, not encodings. schema is compared only when both sides have
             * it, so an absent schema and an explicitly empty one differ because hasSchema
             * differs. Objects that are not MetaData go to the base class's comparison.
             */
            @Override
            public boolean equals(final Object obj) {
                if (obj == this) {
                    return true;
                }
                if (!(obj instanceof MetaData)) {
                    return super.equals(obj);
                }
                final MetaData other = (MetaData) obj;

                if (!getDatabase()
                        .equals(other.getDatabase())) {
                    return false;
                }
                if (hasSchema() != other.hasSchema()) {
                    return false;
                }
                if (hasSchema()) {
                    if (!getSchema()
                            .equals(other.getSchema())) {
                        return false;
                    }
                }
                if (!getTable()
                        .equals(other.getTable())) {
                    return false;
                }
                if (!getUnknownFields().equals(other.getUnknownFields())) {
                    return false;
                }
                return true;
            }

            /**
             * Caches in memoizedHashCode, where 0 means not computed, so a hash that really is 0
             * is recomputed on each call. The descriptor, each field number and each value are
             * mixed with fixed primes. schema is mixed only when present, matching equals.
             */
            @Override
            public int hashCode() {
                if (memoizedHashCode != 0) {
                    return memoizedHashCode;
                }
                int hash = 41;
                hash = (19 * hash) + getDescriptor().hashCode();
                hash = (37 * hash) + DATABASE_FIELD_NUMBER;
                hash = (53 * hash) + getDatabase().hashCode();
                if (hasSchema()) {
                    hash = (37 * hash) + SCHEMA_FIELD_NUMBER;
                    hash = (53 * hash) + getSchema().hashCode();
                }
                hash = (37 * hash) + TABLE_FIELD_NUMBER;
                hash = (53 * hash) + getTable().hashCode();
                hash = (29 * hash) + getUnknownFields().hashCode();
                memoizedHashCode = hash;
                return hash;
            }

            /**
             * Every parseFrom and parseDelimitedFrom overload delegates to PARSER. The ByteBuffer,
             * ByteString and byte[] forms throw InvalidProtocolBufferException, while the stream
             * forms may also pass on an IOException from the stream.
             */
            public static MetaData parseFrom(
                    final ByteBuffer data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static MetaData parseFrom(
                    final ByteBuffer data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static MetaData parseFrom(
                    final ByteString data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static MetaData parseFrom(
                    final ByteString data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static MetaData parseFrom(final byte[] data)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static MetaData parseFrom(
                    final byte[] data,
                    final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static MetaData parseFrom(final InputStream input)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static MetaData parseFrom(
                    final InputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            /**
             * Reads a varint length prefix and then exactly that many bytes, so several messages
             * can follow one another on one stream. It returns null when the stream is already at
             * its end.
             */
            public static MetaData parseDelimitedFrom(final InputStream input)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
            }

            public static MetaData parseDelimitedFrom(
                    final InputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
            }

            public static MetaData parseFrom(
                    final CodedInputStream input)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input);
            }

            public static MetaData parseFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
            }

            @Override
            public MetaData.Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Goes through DEFAULT_INSTANCE.toBuilder, which for the default instance skips
             * merging and returns a blank Builder.
             */
            public static MetaData.Builder newBuilder() {
                return DEFAULT_INSTANCE.toBuilder();
            }

            /**
             * Starts blank and merges the prototype, so only a non-empty database and table and a
             * present schema are carried over (see mergeFrom(MetaData)).
             */
            public static MetaData.Builder newBuilder(final MetaData prototype) {
                return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            /**
             * Merging the default instance would change nothing, so that case is short-circuited.
             * Any other instance is copied field by field into a fresh builder.
             */
            @Override
            public MetaData.Builder toBuilder() {
                return this == DEFAULT_INSTANCE
                        ? new MetaData.Builder() : new MetaData.Builder().mergeFrom(this);
            }

            /**
             * Used when a parent builder needs a nested builder. Edits made here notify the parent
             * through onChanged.
             */
            @Override
            protected MetaData.Builder newBuilderForType(
                    final GeneratedMessageV3.BuilderParent parent) {
                final MetaData.Builder builder = new MetaData.Builder(parent);
                return builder;
            }

            /**
             * Protobuf type {@code DataRecordResult.Record.MetaData}
             */
            public static final class Builder extends
                    GeneratedMessageV3.Builder<Builder> implements
                    // @@protoc_insertion_point(builder_implements:DataRecordResult.Record.MetaData)
                    MetaDataOrBuilder {
                /**
                 * Builder-side bits: 0x1 database set, 0x2 schema set, 0x4 table set. They record
                 * which fields buildPartial0 must copy, and only 0x2 becomes a presence bit in the
                 * message.
                 */
                private int bitField0_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return CDCResponseProtocol.internal_static_DataRecordResult_Record_MetaData_descriptor;
                }

                @Override
                protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return CDCResponseProtocol.internal_static_DataRecordResult_Record_MetaData_fieldAccessorTable.ensureFieldAccessorsInitialized(
                            MetaData.class, Builder.class);
                }

                // Construct using MetaData.newBuilder()
                private Builder() {

                }

                /**
                 * Constructor for nested use. The base class keeps the parent for change
                 * notification.
                 */
                private Builder(
                        final GeneratedMessageV3.BuilderParent parent) {
                    super(parent);

                }

                /**
                 * Resets to the default state, with all bits off and all strings empty.
                 * super.clear also drops unknown fields, so a later build equals the default
                 * instance.
                 */
                @Override
                public Builder clear() {
                    super.clear();
                    bitField0_ = 0;
                    database_ = "";
                    schema_ = "";
                    table_ = "";
                    return this;
                }

                @Override
                public Descriptors.Descriptor
                getDescriptorForType() {
                    return CDCResponseProtocol.internal_static_DataRecordResult_Record_MetaData_descriptor;
                }

                @Override
                public MetaData getDefaultInstanceForType() {
                    return MetaData.getDefaultInstance();
                }

                /**
                 * Same as buildPartial plus the required-field check. MetaData has no required
                 * fields, so the check never fails.
                 */
                @Override
                public MetaData build() {
                    final MetaData result = buildPartial();
                    if (!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    }
                    return result;
                }

                /**
                 * Creates the message, then copies fields only if some builder bit is set. With no
                 * bits set, the message keeps its field-initializer defaults of empty strings.
                 * onBuilt tells the base class the current state has been captured.
                 */
                @Override
                public MetaData buildPartial() {
                    final MetaData result = new MetaData(this);
                    if (bitField0_ != 0) {
                        buildPartial0(result);
                    }
                    onBuilt();
                    return result;
                }

                /**
                 * Copies the set fields and maps builder bits to message bits. database (0x1) and
                 * table (0x4) are copied without a message bit, and schema (0x2) becomes message
                 * bit 0x1. For example, builder bits 0x7 give message bits 0x1, and bits 0x5 give
                 * 0.
                 */
                private void buildPartial0(final MetaData result) {
                    int from_bitField0_ = bitField0_;
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        result.database_ = database_;
                    }
                    int to_bitField0_ = 0;
                    if (((from_bitField0_ & 0x00000002) != 0)) {
                        result.schema_ = schema_;
                        to_bitField0_ |= 0x00000001;
                    }
                    if (((from_bitField0_ & 0x00000004) != 0)) {
                        result.table_ = table_;
                    }
                    // ORs instead of assigning, so bits the message already holds are kept; a new
                    // message starts at 0 anyway.
                    result.bitField0_ |= to_bitField0_;
                }

                @Override
                public Builder clone() {
                    return super.clone();
                }

                /**
                 * The reflective setField, clearField, clearOneof, setRepeatedField and
                 * addRepeatedField overrides only narrow the return type to this Builder for
                 * chaining; the behaviour is the base class's.
                 */
                @Override
                public Builder setField(
                        final Descriptors.FieldDescriptor field,
                        final Object value) {
                    return super.setField(field, value);
                }

                @Override
                public Builder clearField(
                        final Descriptors.FieldDescriptor field) {
                    return super.clearField(field);
                }

                @Override
                public Builder clearOneof(
                        final Descriptors.OneofDescriptor oneof) {
                    return super.clearOneof(oneof);
                }

                @Override
                public Builder setRepeatedField(
                        final Descriptors.FieldDescriptor field,
                        final int index,
                        final Object value) {
                    return super.setRepeatedField(field, index, value);
                }

                @Override
                public Builder addRepeatedField(
                        final Descriptors.FieldDescriptor field,
                        final Object value) {
                    return super.addRepeatedField(field, value);
                }

                /**
                 * Dispatches to the typed merge when it can. Any other Message goes through the
                 * base class's descriptor-driven merge.
                 */
                @Override
                public Builder mergeFrom(final Message other) {
                    if (other instanceof MetaData) {
                        return mergeFrom((MetaData) other);
                    } else {
                        super.mergeFrom(other);
                        return this;
                    }
                }

                /**
                 * Merging the default instance is a no-op. Otherwise database and table are
                 * overwritten only when the other side is non-empty, so a merge never blanks them.
                 * schema is overwritten whenever the other side has it, empty or not. The raw
                 * field objects are copied, keeping the other side's String or ByteString form.
                 */
                public Builder mergeFrom(final MetaData other) {
                    if (other == MetaData.getDefaultInstance()) {
                        return this;
                    }
                    if (!other.getDatabase().isEmpty()) {
                        database_ = other.database_;
                        bitField0_ |= 0x00000001;
                        onChanged();
                    }
                    if (other.hasSchema()) {
                        schema_ = other.schema_;
                        bitField0_ |= 0x00000002;
                        onChanged();
                    }
                    if (!other.getTable().isEmpty()) {
                        table_ = other.table_;
                        bitField0_ |= 0x00000004;
                        onChanged();
                    }
                    this.mergeUnknownFields(other.getUnknownFields());
                    onChanged();
                    return this;
                }

                /**
                 * No required fields, so any builder state can be built.
                 */
                @Override
                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Reads tag after tag until the input ends (tag 0) or an end-group tag appears. A
                 * tag is the field number shifted left 3 bits, ORed with the wire type, so 10, 18
                 * and 26 are fields 1, 2 and 3 as length-delimited strings. A repeated tag
                 * overwrites, so the last value read wins.
                 */
                @Override
                public Builder mergeFrom(
                        final CodedInputStream input,
                        final ExtensionRegistryLite extensionRegistry)
                        throws IOException {
                    // A null registry is rejected before any byte is read.
                    if (extensionRegistry == null) {
                        throw new NullPointerException();
                    }
                    try {
                        boolean done = false;
                        while (!done) {
                            final int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // readStringRequireUtf8 throws on bytes that are not valid
                                    // UTF-8, which is why the getters can decode with toStringUtf8
                                    // without checking.
                                    database_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000001;
                                    break;
                                } // case 10
                                case 18: {
                                    schema_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000002;
                                    break;
                                } // case 18
                                case 26: {
                                    table_ = input.readStringRequireUtf8();
                                    bitField0_ |= 0x00000004;
                                    break;
                                } // case 26
                                // Any other tag goes into the unknown-field set, so it survives a
                                // later writeTo. parseUnknownField reports false only for an
                                // end-group tag, which ends this message.
                                default: {
                                    if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                        done = true; // was an endgroup tag
                                    }
                                    break;
                                } // default:
                            } // switch (tag)
                        } // while (!done)
                    } catch (final InvalidProtocolBufferException e) {
                        // If the failure came from the underlying stream, the original IOException
                        // reaches the caller; other parse errors are rethrown unchanged.
                        throw e.unwrapIOException();
                    } finally {
                        // Runs even on failure, so a parent builder learns of the fields already
                        // read before the error.
                        onChanged();
                    } // finally
                    return this;
                }

                /**
                 * Holds a String or ByteString like the message field and is converted lazily by
                 * the getters below; this copy is not volatile.
                 */
                private Object database_ = "";

                /**
                 * <code>string database = 1;</code>
                 *
                 * @return The database.
                 */
                @Override
                public String getDatabase() {
                    // Same lazy decoding as the message getter, with the branches written the
                    // other way round.
                    final Object ref = database_;
                    if (!(ref instanceof String)) {
                        final ByteString bs =
                                (ByteString) ref;
                        final String s = bs.toStringUtf8();
                        database_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * <code>string database = 1;</code>
                 *
                 * @return The bytes for database.
                 */
                @Override
                public ByteString
                getDatabaseBytes() {
                    final Object ref = database_;
                    if (ref instanceof String) {
                        final ByteString b =
                                ByteString.copyFromUtf8(
                                        (String) ref);
                        database_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                /**
                 * <code>string database = 1;</code>
                 *
                 * @param value The database to set.
                 * @return This builder for chaining.
                 */
                public Builder setDatabase(
                        final String value) {
                    // Null is refused because the wire format has no null string. Bit 0x1 makes
                    // buildPartial0 copy the value, even an empty one.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    database_ = value;
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return this;
                }

                /**
                 * <code>string database = 1;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearDatabase() {
                    // Resets to the default instance's empty value and drops bit 0x1, so
                    // buildPartial0 skips the field.
                    database_ = getDefaultInstance().getDatabase();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                    return this;
                }

                /**
                 * <code>string database = 1;</code>
                 *
                 * @param value The bytes for database to set.
                 * @return This builder for chaining.
                 */
                public Builder setDatabaseBytes(
                        final ByteString value) {
                    // checkByteStringIsUtf8 throws before anything is stored, so invalid bytes
                    // never reach the builder. The ByteString is kept as it is and decoded only if
                    // getDatabase is called.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    checkByteStringIsUtf8(value);
                    database_ = value;
                    bitField0_ |= 0x00000001;
                    onChanged();
                    return this;
                }

                private Object schema_ = "";

                /**
                 * <code>optional string schema = 2;</code>
                 *
                 * @return Whether the schema field is set.
                 */
                @Override
                public boolean hasSchema() {
                    // The builder keeps schema presence in bit 0x2, not in the message's 0x1.
                    return ((bitField0_ & 0x00000002) != 0);
                }

                /**
                 * <code>optional string schema = 2;</code>
                 *
                 * @return The schema.
                 */
                @Override
                public String getSchema() {
                    final Object ref = schema_;
                    if (!(ref instanceof String)) {
                        final ByteString bs =
                                (ByteString) ref;
                        final String s = bs.toStringUtf8();
                        schema_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * <code>optional string schema = 2;</code>
                 *
                 * @return The bytes for schema.
                 */
                @Override
                public ByteString
                getSchemaBytes() {
                    final Object ref = schema_;
                    if (ref instanceof String) {
                        final ByteString b =
                                ByteString.copyFromUtf8(
                                        (String) ref);
                        schema_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                /**
                 * <code>optional string schema = 2;</code>
                 *
                 * @param value The schema to set.
                 * @return This builder for chaining.
                 */
                public Builder setSchema(
                        final String value) {
                    // Setting even an empty string marks schema present, so the built message
                    // reports hasSchema true and writes field 2.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    schema_ = value;
                    bitField0_ |= 0x00000002;
                    onChanged();
                    return this;
                }

                /**
                 * <code>optional string schema = 2;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearSchema() {
                    // Empties the value and removes presence, so the built message reports
                    // hasSchema false and writeTo omits field 2.
                    schema_ = getDefaultInstance().getSchema();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                    return this;
                }

                /**
                 * <code>optional string schema = 2;</code>
                 *
                 * @param value The bytes for schema to set.
                 * @return This builder for chaining.
                 */
                public Builder setSchemaBytes(
                        final ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Same UTF-8 check as setDatabaseBytes before the bytes are stored with schema
                    // bit 0x2.
                    checkByteStringIsUtf8(value);
                    schema_ = value;
                    bitField0_ |= 0x00000002;
                    onChanged();
                    return this;
                }

                private Object table_ = "";

                /**
                 * <code>string table = 3;</code>
                 *
                 * @return The table.
                 */
                @Override
                public String getTable() {
                    final Object ref = table_;
                    if (!(ref instanceof String)) {
                        final ByteString bs =
                                (ByteString) ref;
                        final String s = bs.toStringUtf8();
                        table_ = s;
                        return s;
                    } else {
                        return (String) ref;
                    }
                }

                /**
                 * <code>string table = 3;</code>
                 *
                 * @return The bytes for table.
                 */
                @Override
                public ByteString
                getTableBytes() {
                    final Object ref = table_;
                    if (ref instanceof String) {
                        final ByteString b =
                                ByteString.copyFromUtf8(
                                        (String) ref);
                        table_ = b;
                        return b;
                    } else {
                        return (ByteString) ref;
                    }
                }

                /**
                 * <code>string table = 3;</code>
                 *
                 * @param value The table to set.
                 * @return This builder for chaining.
                 */
                public Builder setTable(
                        final String value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Bit 0x4 is the builder's table bit. The message has no presence for table,
                    // so an empty table set here is not written.
                    table_ = value;
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return this;
                }

                /**
                 * <code>string table = 3;</code>
                 *
                 * @return This builder for chaining.
                 */
                public Builder clearTable() {
                    // Resets table to empty and drops bit 0x4.
                    table_ = getDefaultInstance().getTable();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                    return this;
                }

                /**
                 * <code>string table = 3;</code>
                 *
                 * @param value The bytes for table to set.
                 * @return This builder for chaining.
                 */
                public Builder setTableBytes(
                        final ByteString value) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    // Same UTF-8 check as the other byte setters before table's bytes are stored.
                    checkByteStringIsUtf8(value);
                    table_ = value;
                    bitField0_ |= 0x00000004;
                    onChanged();
                    return this;
                }

                /**
                 * setUnknownFields and mergeUnknownFields are final overrides that only fix the
                 * return type to this Builder.
                 */
                @Override
                public final Builder setUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                @Override
                public final Builder mergeUnknownFields(
                        final UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }

            }

            // @@protoc_insertion_point(class_scope:DataRecordResult.Record.MetaData)
            private static final MetaData DEFAULT_INSTANCE;

            static {
                // Created once when the class loads. Record.getMetaData returns it whenever
                // meta_data is absent, and newBuilder starts from it.
                DEFAULT_INSTANCE = new MetaData();
            }

            public static MetaData getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }

            /**
             * Decodes by filling a new Builder and returning buildPartial. On any failure it
             * attaches the partly built message to the thrown InvalidProtocolBufferException, so
             * callers can see what was read. A plain IOException is wrapped into one.
             */
            private static final Parser<MetaData>
                    PARSER = new AbstractParser<MetaData>() {
                @Override
                public MetaData parsePartialFrom(
                        final CodedInputStream input,
                        final ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    final Builder builder = newBuilder();
                    try {
                        builder.mergeFrom(input, extensionRegistry);
                    } catch (final InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(builder.buildPartial());
                    } catch (final UninitializedMessageException e) {
                        throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                    } catch (final IOException e) {
                        throw new InvalidProtocolBufferException(e)
                                .setUnfinishedMessage(builder.buildPartial());
                    }
                    return builder.buildPartial();
                }
            };

            public static Parser<MetaData> parser() {
                return PARSER;
            }

            @Override
            public Parser<MetaData> getParserForType() {
                return PARSER;
            }

            @Override
            public MetaData getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

        }

        /**
         * Message presence bits: 0x1 for meta_data and 0x2 for ddl_SQL. The repeated and scalar
         * fields need none; scalars count as unset when they are zero, false or UNKNOWN.
         */
        private int bitField0_;
        public static final int BEFORE_FIELD_NUMBER = 1;
        /**
         * Immutable once the message is built: either an empty list or the unmodifiable list
         * handed over by the builder. That is why the getters return it directly without copying.
         */
        private List<TableColumn> before_;

        /**
         * <code>repeated .TableColumn before = 1;</code>
         */
        @Override
        public List<TableColumn> getBeforeList() {
            // Returns the stored list itself, which cannot be modified through this reference.
            return before_;
        }

        /**
         * <code>repeated .TableColumn before = 1;</code>
         */
        @Override
        public List<? extends TableColumnOrBuilder> getBeforeOrBuilderList() {
            // Same list, typed as the OrBuilder view that RecordOrBuilder requires.
            return before_;
        }

        /**
         * <code>repeated .TableColumn before = 1;</code>
         */
        @Override
        public int getBeforeCount() {
            return before_.size();
        }

        /**
         * <code>repeated .TableColumn before = 1;</code>
         */
        @Override
        public TableColumn getBefore(final int index) {
            // Throws IndexOutOfBoundsException for an index outside 0 to getBeforeCount() - 1.
            return before_.get(index);
        }

        /**
         * <code>repeated .TableColumn before = 1;</code>
         */
        @Override
        public TableColumnOrBuilder getBeforeOrBuilder(
                final int index) {
            return before_.get(index);
        }

        public static final int AFTER_FIELD_NUMBER = 2;
        /**
         * Column values after the change, held exactly like before_.
         */
        private List<TableColumn> after_;

        /**
         * <code>repeated .TableColumn after = 2;</code>
         */
        @Override
        public List<TableColumn> getAfterList() {
            return after_;
        }

        /**
         * <code>repeated .TableColumn after = 2;</code>
         */
        @Override
        public List<? extends TableColumnOrBuilder> getAfterOrBuilderList() {
            return after_;
        }

        /**
         * <code>repeated .TableColumn after = 2;</code>
         */
        @Override
        public int getAfterCount() {
            return after_.size();
        }

        /**
         * <code>repeated .TableColumn after = 2;</code>
         */
        @Override
        public TableColumn getAfter(final int index) {
            return after_.get(index);
        }

        /**
         * <code>repeated .TableColumn after = 2;</code>
         */
        @Override
        public TableColumnOrBuilder getAfterOrBuilder(
                final int index) {
            return after_.get(index);
        }

        public static final int META_DATA_FIELD_NUMBER = 3;
        /**
         * Null when absent. The getters substitute MetaData's default instance so callers never
         * see null, and hasMetaData reads bit 0x1 instead of testing for null.
         */
        private MetaData metaData_;

        /**
         * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
         *
         * @return Whether the metaData field is set.
         */
        @Override
        public boolean hasMetaData() {
            return ((bitField0_ & 0x00000001) != 0);
        }

        /**
         * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
         *
         * @return The metaData.
         */
        @Override
        public MetaData getMetaData() {
            // For example, a record parsed without field 3 returns an empty MetaData with
            // database, schema and table all empty, while hasMetaData returns false.
            return metaData_ == null ? MetaData.getDefaultInstance() : metaData_;
        }

        /**
         * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
         */
        @Override
        public MetaDataOrBuilder getMetaDataOrBuilder() {
            return metaData_ == null ? MetaData.getDefaultInstance() : metaData_;
        }

        public static final int TRANSACTION_COMMIT_MILLIS_FIELD_NUMBER = 4;
        /**
         * Commit time as a plain long. 0 is both the default and the value writeTo skips, so an
         * explicit 0 and an absent value read the same.
         */
        private long transactionCommitMillis_ = 0L;

        /**
         * <pre>
         * the time of commit
         * </pre>
         *
         * <code>int64 transaction_commit_millis = 4;</code>
         *
         * @return The transactionCommitMillis.
         */
        @Override
        public long getTransactionCommitMillis() {
            return transactionCommitMillis_;
        }

        public static final int DATA_CHANGE_TYPE_FIELD_NUMBER = 5;
        /**
         * Stored as the raw wire int, not the enum, so numbers outside the enum survive a decode
         * and re-encode unchanged.
         */
        private int dataChangeType_ = 0;

        /**
         * <code>.DataRecordResult.Record.DataChangeType data_change_type = 5;</code>
         *
         * @return The enum numeric value on the wire for dataChangeType.
         */
        @Override
        public int getDataChangeTypeValue() {
            return dataChangeType_;
        }

        /**
         * <code>.DataRecordResult.Record.DataChangeType data_change_type = 5;</code>
         *
         * @return The dataChangeType.
         */
        @Override
        public DataChangeType getDataChangeType() {
            // For example, a stored 3 returns DELETE, while a stored 15 returns UNRECOGNIZED and
            // getDataChangeTypeValue still returns 15.
            DataChangeType result = DataChangeType.forNumber(dataChangeType_);
            return result == null ? DataChangeType.UNRECOGNIZED : result;
        }

        public static final int IS_DDL_FIELD_NUMBER = 6;
        /**
         * Plain flag. Nothing in this class checks it against data_change_type or ddl_SQL.
         */
        private boolean isDdl_ = false;

        /**
         * <pre>
         * the flag determine weather data record is ddl or not
         * </pre>
         *
         * <code>bool is_ddl = 6;</code>
         *
         * @return The isDdl.
         */
        @Override
        public boolean getIsDdl() {
            return isDdl_;
        }

        public static final int DDL_SQL_FIELD_NUMBER = 7;
        /**
         * Holds a String or ByteString like the MetaData strings, volatile for the same lazy
         * caching. It is empty when absent, with presence kept in bit 0x2.
         */
        private volatile Object ddlSQL_ = "";

        /**
         * <pre>
         * the ddl sql
         * </pre>
         *
         * <code>optional string ddl_SQL = 7;</code>
         *
         * @return Whether the ddlSQL field is set.
         */
        @Override
        public boolean hasDdlSQL() {
            // Message-side presence for ddl_SQL, set by buildPartial0 from builder bit 0x40.
            return ((bitField0_ & 0x00000002) != 0);
        }

        /**
         * <pre>
         * the ddl sql
         * </pre>
         *
         * <code>optional string ddl_SQL = 7;</code>
         *
         * @return The ddlSQL.
         */
        @Override
        public String getDdlSQL() {
            final Object ref = ddlSQL_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                ddlSQL_ = s;
                return s;
            }
        }

        /**
         * <pre>
         * the ddl sql
         * </pre>
         *
         * <code>optional string ddl_SQL = 7;</code>
         *
         * @return The bytes for ddlSQL.
         */
        @Override
        public ByteString
        getDdlSQLBytes() {
            final Object ref = ddlSQL_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ddlSQL_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Same cache scheme as in MetaData. Record has no required fields, so it always settles at
         * 1.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Emits fields in number order: each before column as field 1, each after column as field
         * 2, and meta_data if present. Then come commit millis if non-zero, change type if not 0,
         * is_ddl if true, ddl_SQL if present even when empty, and finally unknown fields.
         * writeMessage length-prefixes each nested message.
         */
        @Override
        public void writeTo(final CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < before_.size(); i++) {
                output.writeMessage(1, before_.get(i));
            }
            for (int i = 0; i < after_.size(); i++) {
                output.writeMessage(2, after_.get(i));
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                output.writeMessage(3, getMetaData());
            }
            if (transactionCommitMillis_ != 0L) {
                output.writeInt64(4, transactionCommitMillis_);
            }
            // Compares with UNKNOWN's number, 0, so the default is not written. An unrecognized
            // raw value is written back as it was read.
            if (dataChangeType_ != DataChangeType.UNKNOWN.getNumber()) {
                output.writeEnum(5, dataChangeType_);
            }
            if (isDdl_) {
                output.writeBool(6, isDdl_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                GeneratedMessageV3.writeString(output, 7, ddlSQL_);
            }
            getUnknownFields().writeTo(output);
        }

        /**
         * Sums the same pieces writeTo writes and caches the total. For example, a record with
         * only is_ddl true costs 2 bytes (tag 48 and value 1). Adding UPDATE costs 2 more (tag 40
         * and value 2), for 4.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < before_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, before_.get(i));
            }
            for (int i = 0; i < after_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, after_.get(i));
            }
            if (((bitField0_ & 0x00000001) != 0)) {
                size += CodedOutputStream
                        .computeMessageSize(3, getMetaData());
            }
            if (transactionCommitMillis_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, transactionCommitMillis_);
            }
            if (dataChangeType_ != DataChangeType.UNKNOWN.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(5, dataChangeType_);
            }
            if (isDdl_) {
                size += CodedOutputStream
                        .computeBoolSize(6, isDdl_);
            }
            if (((bitField0_ & 0x00000002) != 0)) {
                size += GeneratedMessageV3.computeStringSize(7, ddlSQL_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the before and after lists element by element in order, then meta_data only
         * when both have it, then the raw change-type ints. Two records holding different
         * unrecognized numbers are therefore unequal, even though both map to UNRECOGNIZED.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Record)) {
                return super.equals(obj);
            }
            final Record other = (Record) obj;

            if (!getBeforeList()
                    .equals(other.getBeforeList())) {
                return false;
            }
            if (!getAfterList()
                    .equals(other.getAfterList())) {
                return false;
            }
            if (hasMetaData() != other.hasMetaData()) {
                return false;
            }
            if (hasMetaData()) {
                if (!getMetaData()
                        .equals(other.getMetaData())) {
                    return false;
                }
            }
            if (getTransactionCommitMillis()
                    != other.getTransactionCommitMillis()) {
                return false;
            }
            if (dataChangeType_ != other.dataChangeType_) {
                return false;
            }
            if (getIsDdl()
                    != other.getIsDdl()) {
                return false;
            }
            if (hasDdlSQL() != other.hasDdlSQL()) {
                return false;
            }
            if (hasDdlSQL()) {
                if (!getDdlSQL()
                        .equals(other.getDdlSQL())) {
                    return false;
                }
            }
            if (!getUnknownFields().equals(other.getUnknownFields())) {
                return false;
            }
            return true;
        }

        /**
         * Lists are mixed in only when non-empty, and meta_data and ddl_SQL only when present,
         * matching what equals compares. The three scalars are always mixed. The start runs 41,
         * then 19 * 41 plus the descriptor hash, then 37 * h + 1 and 53 * h plus the before list's
         * hash.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getBeforeCount() > 0) {
                hash = (37 * hash) + BEFORE_FIELD_NUMBER;
                hash = (53 * hash) + getBeforeList().hashCode();
            }
            if (getAfterCount() > 0) {
                hash = (37 * hash) + AFTER_FIELD_NUMBER;
                hash = (53 * hash) + getAfterList().hashCode();
            }
            if (hasMetaData()) {
                hash = (37 * hash) + META_DATA_FIELD_NUMBER;
                hash = (53 * hash) + getMetaData().hashCode();
            }
            hash = (37 * hash) + TRANSACTION_COMMIT_MILLIS_FIELD_NUMBER;
            // Internal.hashLong folds the 64-bit value into an int by XOR of its two halves, like
            // Long.hashCode.
            hash = (53 * hash) + Internal.hashLong(
                    getTransactionCommitMillis());
            hash = (37 * hash) + DATA_CHANGE_TYPE_FIELD_NUMBER;
            // The raw int is mixed, consistent with equals comparing raw ints rather than enum
            // constants.
            hash = (53 * hash) + dataChangeType_;
            hash = (37 * hash) + IS_DDL_FIELD_NUMBER;
            // Internal.hashBoolean gives 1231 for true and 1237 for false, like Boolean.hashCode.
            hash = (53 * hash) + Internal.hashBoolean(
                    getIsDdl());
            if (hasDdlSQL()) {
                hash = (37 * hash) + DDL_SQL_FIELD_NUMBER;
                hash = (53 * hash) + getDdlSQL().hashCode();
            }
            hash = (29 * hash) + getUnknownFields().hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Same delegation to PARSER as the MetaData overloads, so a Record can be decoded on its
         * own as well as inside DataRecordResult.
         */
        public static Record parseFrom(
                final ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Record parseFrom(
                final ByteBuffer data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Record parseFrom(
                final ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Record parseFrom(
                final ByteString data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Record parseFrom(final byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Record parseFrom(
                final byte[] data,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Record parseFrom(final InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Record parseFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Record parseDelimitedFrom(final InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Record parseDelimitedFrom(
                final InputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Record parseFrom(
                final CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Record parseFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Record.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from DEFAULT_INSTANCE.toBuilder, which yields a blank builder without merging.
         */
        public static Record.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Record.Builder newBuilder(final Record prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * As in MetaData, this gives a fresh builder for the default instance and a merge
         * otherwise. The merge adopts this record's immutable lists instead of copying them (see
         * mergeFrom(Record)).
         */
        @Override
        public Record.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Record.Builder() : new Record.Builder().mergeFrom(this);
        }

        @Override
        protected Record.Builder newBuilderForType(
                final GeneratedMessageV3.BuilderParent parent) {
            // Nested builder for a parent's field builder; edits notify that parent.
            final Record.Builder builder = new Record.Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code DataRecordResult.Record}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:DataRecordResult.Record)
                RecordOrBuilder {
            /**
             * Builder bits: 0x1 and 0x2 mean before_ and after_ are private mutable ArrayLists.
             * 0x4 meta_data, 0x8 commit millis, 0x10 change type, 0x20 is_ddl and 0x40 ddl_SQL
             * mean those fields were set. buildPartial0 maps only 0x4 and 0x40 to message presence
             * bits.
             */
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return CDCResponseProtocol.internal_static_DataRecordResult_Record_descriptor;
            }

            @Override
            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return CDCResponseProtocol.internal_static_DataRecordResult_Record_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        Record.class, Builder.class);
            }

            // Construct using Record.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * When the library's alwaysUseFieldBuilders switch is on, this creates the field
             * builders at once. Otherwise they appear only on first nested-builder access, and
             * plain lists and a plain MetaData are used until then.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getBeforeFieldBuilder();
                    getAfterFieldBuilder();
                    getMetaDataFieldBuilder();
                }
            }

            /**
             * Each list is reset the way it is currently held. A plain list goes back to the
             * shared empty list, while an existing field builder is emptied in place and
             * before_/after_ stay null because the field builder owns them.
             */
            @Override
            public Builder clear() {
                super.clear();
                bitField0_ = 0;
                if (beforeBuilder_ == null) {
                    before_ = java.util.Collections.emptyList();
                } else {
                    before_ = null;
                    beforeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000001);
                if (afterBuilder_ == null) {
                    after_ = java.util.Collections.emptyList();
                } else {
                    after_ = null;
                    afterBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                metaData_ = null;
                if (metaDataBuilder_ != null) {
                    // Detaches the nested builder, so edits through a MetaData.Builder returned
                    // earlier no longer mark this builder changed.
                    metaDataBuilder_.dispose();
                    metaDataBuilder_ = null;
                }
                transactionCommitMillis_ = 0L;
                dataChangeType_ = 0;
                isDdl_ = false;
                ddlSQL_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CDCResponseProtocol.internal_static_DataRecordResult_Record_descriptor;
            }

            @Override
            public Record getDefaultInstanceForType() {
                return Record.getDefaultInstance();
            }

            @Override
            public Record build() {
                // buildPartial plus the required-field check, which never fails here because
                // Record has no required fields.
                final Record result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Repeated fields are handed over first. That step also clears bits 0x1 and 0x2, so
             * the following bitField0_ != 0 test only asks whether any scalar or meta_data bit is
             * set.
             */
            @Override
            public Record buildPartial() {
                final Record result = new Record(this);
                buildPartialRepeatedFields(result);
                if (bitField0_ != 0) {
                    buildPartial0(result);
                }
                onBuilt();
                return result;
            }

            /**
             * Without a field builder, the builder's own list goes to the message. A private
             * mutable list is first wrapped unmodifiable and its bit cleared, so the next edit
             * here copies it through ensureBeforeIsMutable instead of changing the built message.
             * With a field builder, build() returns an immutable list for the message.
             */
            private void buildPartialRepeatedFields(
                    final Record result) {
                if (beforeBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        before_ = java.util.Collections.unmodifiableList(before_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.before_ = before_;
                } else {
                    result.before_ = beforeBuilder_.build();
                }
                if (afterBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) != 0)) {
                        after_ = java.util.Collections.unmodifiableList(after_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.after_ = after_;
                } else {
                    result.after_ = afterBuilder_.build();
                }
            }

            /**
             * Copies the scalars whose builder bits are set and maps presence: builder 0x4 becomes
             * message 0x1 (meta_data), and 0x40 becomes 0x2 (ddl_SQL). For example, bits 0x1C
             * (meta_data, millis, change type) give message bits 0x1. A MetaData field builder is
             * built here, so nested edits are captured at this moment.
             */
            private void buildPartial0(final Record result) {
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000004) != 0)) {
                    result.metaData_ = metaDataBuilder_ == null
                            ? metaData_ : metaDataBuilder_.build();
                    to_bitField0_ |= 0x00000001;
                }
                if (((from_bitField0_ & 0x00000008) != 0)) {
                    result.transactionCommitMillis_ = transactionCommitMillis_;
                }
                if (((from_bitField0_ & 0x00000010) != 0)) {
                    result.dataChangeType_ = dataChangeType_;
                }
                if (((from_bitField0_ & 0x00000020) != 0)) {
                    result.isDdl_ = isDdl_;
                }
                if (((from_bitField0_ & 0x00000040) != 0)) {
                    result.ddlSQL_ = ddlSQL_;
                    to_bitField0_ |= 0x00000002;
                }
                result.bitField0_ |= to_bitField0_;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    final int index,
                    final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    final Descriptors.FieldDescriptor field,
                    final Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(final Message other) {
                // Typed merge when possible, otherwise the base class's descriptor-driven merge.
                if (other instanceof Record) {
                    return mergeFrom((Record) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Appends the other record's before and after columns after the current ones. Scalars
             * are overwritten only when the other side's value is not the default: commit millis
             * non-zero, change type non-zero, is_ddl true. meta_data is merged field by field, and
             * ddl_SQL is copied whenever present. Merging the default instance changes nothing.
             */
            public Builder mergeFrom(final Record other) {
                if (other == Record.getDefaultInstance()) {
                    return this;
                }
                if (beforeBuilder_ == null) {
                    if (!other.before_.isEmpty()) {
                        // When this list is empty, the other record's immutable list is adopted as
                        // it is, with bit 0x1 cleared so any later add copies it first. Otherwise
                        // the list is made private and the columns are appended.
                        if (before_.isEmpty()) {
                            before_ = other.before_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureBeforeIsMutable();
                            before_.addAll(other.before_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.before_.isEmpty()) {
                        // An empty field builder is dropped and replaced by the adopted list,
                        // which avoids per-element builders. It is recreated only if
                        // alwaysUseFieldBuilders requires it.
                        if (beforeBuilder_.isEmpty()) {
                            beforeBuilder_.dispose();
                            beforeBuilder_ = null;
                            before_ = other.before_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            beforeBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getBeforeFieldBuilder() : null;
                        } else {
                            beforeBuilder_.addAllMessages(other.before_);
                        }
                    }
                }
                // Same adopt-or-append rules for after, using bit 0x2.
                if (afterBuilder_ == null) {
                    if (!other.after_.isEmpty()) {
                        if (after_.isEmpty()) {
                            after_ = other.after_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            ensureAfterIsMutable();
                            after_.addAll(other.after_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.after_.isEmpty()) {
                        if (afterBuilder_.isEmpty()) {
                            afterBuilder_.dispose();
                            afterBuilder_ = null;
                            after_ = other.after_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            afterBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getAfterFieldBuilder() : null;
                        } else {
                            afterBuilder_.addAllMessages(other.after_);
                        }
                    }
                }
                // mergeMetaData combines with any meta_data already set instead of replacing it.
                if (other.hasMetaData()) {
                    mergeMetaData(other.getMetaData());
                }
                if (other.getTransactionCommitMillis() != 0L) {
                    setTransactionCommitMillis(other.getTransactionCommitMillis());
                }
                // Compares the raw int, so an unrecognized number from the other record is carried
                // over too.
                if (other.dataChangeType_ != 0) {
                    setDataChangeTypeValue(other.getDataChangeTypeValue());
                }
                // A false is_ddl never overwrites, so once an earlier merge sets it to true it
                // stays true.
                if (other.getIsDdl()) {
                    setIsDdl(other.getIsDdl());
                }
                // Copied directly with bit 0x40, keeping the other side's String or ByteString
                // form. An empty but present value is carried over too.
                if (other.hasDdlSQL()) {
                    ddlSQL_ = other.ddlSQL_;
                    bitField0_ |= 0x00000040;
                    onChanged();
                }
                this.mergeUnknownFields(other.getUnknownFields());
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Same loop as MetaData's. Tags 10 and 18 add one column each to before or after
             * (fields 1 and 2, length-delimited), and 26 merges into meta_data. 32, 40 and 48 are
             * varints for fields 4, 5 and 6, and 58 is the ddl_SQL string.
             */
            @Override
            public Builder mergeFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                if (extensionRegistry == null) {
                    throw new NullPointerException();
                }
                try {
                    boolean done = false;
                    while (!done) {
                        final int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10: {
                                // Each occurrence of field 1 carries one column, parsed whole with
                                // TableColumn.parser() and then appended, so the order on the wire
                                // becomes list order.
                                final TableColumn m =
                                        input.readMessage(
                                                TableColumn.parser(),
                                                extensionRegistry);
                                if (beforeBuilder_ == null) {
                                    ensureBeforeIsMutable();
                                    before_.add(m);
                                } else {
                                    beforeBuilder_.addMessage(m);
                                }
                                break;
                            } // case 10
                            case 18: {
                                final TableColumn m =
                                        input.readMessage(
                                                TableColumn.parser(),
                                                extensionRegistry);
                                if (afterBuilder_ == null) {
                                    ensureAfterIsMutable();
                                    after_.add(m);
                                } else {
                                    afterBuilder_.addMessage(m);
                                }
                                break;
                            } // case 18
                            case 26: {
                                // Reads into the nested MetaData builder rather than a new
                                // message, so several field-3 occurrences merge into one MetaData.
                                // This call also switches meta_data to field-builder mode.
                                input.readMessage(
                                        getMetaDataFieldBuilder().getBuilder(),
                                        extensionRegistry);
                                bitField0_ |= 0x00000004;
                                break;
                            } // case 26
                            case 32: {
                                transactionCommitMillis_ = input.readInt64();
                                bitField0_ |= 0x00000008;
                                break;
                            } // case 32
                            case 40: {
                                // readEnum returns the raw int without checking it against
                                // DataChangeType, so an unknown number is kept here instead of
                                // going to the unknown fields.
                                dataChangeType_ = input.readEnum();
                                bitField0_ |= 0x00000010;
                                break;
                            } // case 40
                            case 48: {
                                isDdl_ = input.readBool();
                                bitField0_ |= 0x00000020;
                                break;
                            } // case 48
                            case 58: {
                                ddlSQL_ = input.readStringRequireUtf8();
                                bitField0_ |= 0x00000040;
                                break;
                            } // case 58
                            default: {
                                if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                    done = true; // was an endgroup tag
                                }
                                break;
                            } // default:
                        } // switch (tag)
                    } // while (!done)
                } catch (final InvalidProtocolBufferException e) {
                    throw e.unwrapIOException();
                } finally {
                    onChanged();
                } // finally
                return this;
            }

            /**
             * Starts as the shared empty list. It becomes null once getBeforeFieldBuilder takes
             * ownership, after which every accessor goes through beforeBuilder_.
             */
            private List<TableColumn> before_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write. Without bit 0x1, the list may be the shared empty list, another
             * record's list or one already handed to a built message, so it is copied into a new
             * ArrayList and the bit is set. With the bit set, the list belongs to this builder and
             * is edited in place.
             */
            private void ensureBeforeIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    before_ = new ArrayList<>(before_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null until nested column builders are requested. Once created, it replaces before_
             * as the only holder of the column list.
             */
            private RepeatedFieldBuilderV3<
                    TableColumn, TableColumn.Builder, TableColumnOrBuilder> beforeBuilder_;

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public List<TableColumn> getBeforeList() {
                // In plain-list mode this returns a read-only view of the current list, not a
                // copy.
                if (beforeBuilder_ == null) {
                    return Collections.unmodifiableList(before_);
                } else {
                    return beforeBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public int getBeforeCount() {
                if (beforeBuilder_ == null) {
                    return before_.size();
                } else {
                    return beforeBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public TableColumn getBefore(final int index) {
                if (beforeBuilder_ == null) {
                    return before_.get(index);
                } else {
                    return beforeBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder setBefore(
                    final int index,
                    final TableColumn value) {
                // The null check applies only in plain-list mode; in field-builder mode the value
                // is left to setMessage. The index must lie within the current count.
                if (beforeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBeforeIsMutable();
                    before_.set(index, value);
                    onChanged();
                } else {
                    beforeBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder setBefore(
                    final int index,
                    final TableColumn.Builder builderForValue) {
                // The given builder is built at once, so later edits to it do not reach this
                // record.
                if (beforeBuilder_ == null) {
                    ensureBeforeIsMutable();
                    before_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    beforeBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder addBefore(
                    final TableColumn value) {
                // Appends at the end. In plain-list mode, each add first makes the list private
                // through ensureBeforeIsMutable.
                if (beforeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBeforeIsMutable();
                    before_.add(value);
                    onChanged();
                } else {
                    beforeBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder addBefore(
                    final int index,
                    final TableColumn value) {
                // Inserts at index, shifting later columns right. An index equal to the count
                // appends.
                if (beforeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBeforeIsMutable();
                    before_.add(index, value);
                    onChanged();
                } else {
                    beforeBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder addBefore(
                    final TableColumn.Builder builderForValue) {
                if (beforeBuilder_ == null) {
                    ensureBeforeIsMutable();
                    before_.add(builderForValue.build());
                    onChanged();
                } else {
                    beforeBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder addBefore(
                    final int index,
                    final TableColumn.Builder builderForValue) {
                if (beforeBuilder_ == null) {
                    ensureBeforeIsMutable();
                    before_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    beforeBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder addAllBefore(
                    final Iterable<? extends TableColumn> values) {
                // Makes the list private, then lets the library's addAll helper append every
                // value, rejecting null elements.
                if (beforeBuilder_ == null) {
                    ensureBeforeIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, before_);
                    onChanged();
                } else {
                    beforeBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder clearBefore() {
                // Plain-list mode swaps in the shared empty list and drops bit 0x1 instead of
                // clearing in place, because the current list may be shared with a built message.
                if (beforeBuilder_ == null) {
                    before_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    beforeBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public Builder removeBefore(final int index) {
                // Makes the list private before removing; later columns shift left.
                if (beforeBuilder_ == null) {
                    ensureBeforeIsMutable();
                    before_.remove(index);
                    onChanged();
                } else {
                    beforeBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public TableColumn.Builder getBeforeBuilder(
                    final int index) {
                // Switches this field to field-builder mode for good (before_ becomes null) and
                // returns a live builder for that column. Edits through it appear in the next
                // build.
                return getBeforeFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public TableColumnOrBuilder getBeforeOrBuilder(
                    final int index) {
                if (beforeBuilder_ == null) {
                    return before_.get(index);
                } else {
                    return beforeBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public List<? extends TableColumnOrBuilder> getBeforeOrBuilderList() {
                if (beforeBuilder_ != null) {
                    return beforeBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(before_);
                }
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public TableColumn.Builder addBeforeBuilder() {
                // Appends a column starting from TableColumn's default instance and returns its
                // builder, also switching to field-builder mode.
                return getBeforeFieldBuilder().addBuilder(
                        TableColumn.getDefaultInstance());
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public TableColumn.Builder addBeforeBuilder(
                    final int index) {
                return getBeforeFieldBuilder().addBuilder(
                        index, TableColumn.getDefaultInstance());
            }

            /**
             * <code>repeated .TableColumn before = 1;</code>
             */
            public List<TableColumn.Builder> getBeforeBuilderList() {
                // Live list of column builders; it forces field-builder mode like the other
                // builder accessors.
                return getBeforeFieldBuilder().getBuilderList();
            }

            /**
             * Hands the current list to a new RepeatedFieldBuilderV3. It passes whether the list
             * is already private (bit 0x1), so the field builder knows whether to copy before
             * editing, plus the parent for change notification and the clean state. before_ is
             * then nulled so the two holders never diverge.
             */
            private RepeatedFieldBuilderV3<
                    TableColumn, TableColumn.Builder, TableColumnOrBuilder> getBeforeFieldBuilder() {
                if (beforeBuilder_ == null) {
                    beforeBuilder_ =
                            new RepeatedFieldBuilderV3<>(
                                    before_,
                                    ((bitField0_ & 0x00000001) != 0),
                                    getParentForChildren(),
                                    isClean());
                    before_ = null;
                }
                return beforeBuilder_;
            }

            /**
             * Column values after the change. Every after method mirrors its before counterpart,
             * with bit 0x2 in place of 0x1.
             */
            private List<TableColumn> after_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write guard for after_, the same as ensureBeforeIsMutable but keyed on bit
             * 0x2.
             */
            private void ensureAfterIsMutable() {
                if (!((bitField0_ & 0x00000002) != 0)) {
                    after_ = new ArrayList<>(after_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Null until nested after-column builders are requested; it then owns the list and
             * after_ is null.
             */
            private RepeatedFieldBuilderV3<
                    TableColumn, TableColumn.Builder, TableColumnOrBuilder> afterBuilder_;

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public List<TableColumn> getAfterList() {
                // Read-only view of the current after list in plain mode, or the field builder's
                // message list.
                if (afterBuilder_ == null) {
                    return Collections.unmodifiableList(after_);
                } else {
                    return afterBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public int getAfterCount() {
                if (afterBuilder_ == null) {
                    return after_.size();
                } else {
                    return afterBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public TableColumn getAfter(final int index) {
                if (afterBuilder_ == null) {
                    return after_.get(index);
                } else {
                    return afterBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder setAfter(
                    final int index,
                    final TableColumn value) {
                // The null check covers plain mode only; the index must be within the current
                // count.
                if (afterBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAfterIsMutable();
                    after_.set(index, value);
                    onChanged();
                } else {
                    afterBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder setAfter(
                    final int index,
                    final TableColumn.Builder builderForValue) {
                if (afterBuilder_ == null) {
                    ensureAfterIsMutable();
                    after_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    afterBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder addAfter(
                    final TableColumn value) {
                // Appends one column; plain mode copies a shared list first.
                if (afterBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAfterIsMutable();
                    after_.add(value);
                    onChanged();
                } else {
                    afterBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder addAfter(
                    final int index,
                    final TableColumn value) {
                if (afterBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAfterIsMutable();
                    after_.add(index, value);
                    onChanged();
                } else {
                    afterBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder addAfter(
                    final TableColumn.Builder builderForValue) {
                if (afterBuilder_ == null) {
                    ensureAfterIsMutable();
                    after_.add(builderForValue.build());
                    onChanged();
                } else {
                    afterBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder addAfter(
                    final int index,
                    final TableColumn.Builder builderForValue) {
                if (afterBuilder_ == null) {
                    ensureAfterIsMutable();
                    after_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    afterBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder addAllAfter(
                    final Iterable<? extends TableColumn> values) {
                // Makes the list private and appends all values through the library helper, which
                // rejects nulls.
                if (afterBuilder_ == null) {
                    ensureAfterIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, after_);
                    onChanged();
                } else {
                    afterBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder clearAfter() {
                // Swaps in the shared empty list instead of clearing a list a built message may
                // still hold.
                if (afterBuilder_ == null) {
                    after_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    afterBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public Builder removeAfter(final int index) {
                if (afterBuilder_ == null) {
                    ensureAfterIsMutable();
                    after_.remove(index);
                    onChanged();
                } else {
                    afterBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public TableColumn.Builder getAfterBuilder(
                    final int index) {
                // Forces field-builder mode for after and returns a live builder for the column at
                // index.
                return getAfterFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public TableColumnOrBuilder getAfterOrBuilder(
                    final int index) {
                if (afterBuilder_ == null) {
                    return after_.get(index);
                } else {
                    return afterBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public List<? extends TableColumnOrBuilder> getAfterOrBuilderList() {
                if (afterBuilder_ != null) {
                    return afterBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(after_);
                }
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public TableColumn.Builder addAfterBuilder() {
                return getAfterFieldBuilder().addBuilder(
                        TableColumn.getDefaultInstance());
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public TableColumn.Builder addAfterBuilder(
                    final int index) {
                return getAfterFieldBuilder().addBuilder(
                        index, TableColumn.getDefaultInstance());
            }

            /**
             * <code>repeated .TableColumn after = 2;</code>
             */
            public List<TableColumn.Builder> getAfterBuilderList() {
                return getAfterFieldBuilder().getBuilderList();
            }

            /**
             * Same hand-over as getBeforeFieldBuilder: passes after_ and whether it is private
             * (bit 0x2), then nulls after_.
             */
            private RepeatedFieldBuilderV3<
                    TableColumn, TableColumn.Builder, TableColumnOrBuilder> getAfterFieldBuilder() {
                if (afterBuilder_ == null) {
                    afterBuilder_ =
                            new RepeatedFieldBuilderV3<>(
                                    after_,
                                    ((bitField0_ & 0x00000002) != 0),
                                    getParentForChildren(),
                                    isClean());
                    after_ = null;
                }
                return afterBuilder_;
            }

            /**
             * Plain-mode holder for meta_data. It is null when unset or once metaDataBuilder_
             * takes over; presence is bit 0x4, not a null test.
             */
            private MetaData metaData_;
            private SingleFieldBuilderV3<
                    MetaData, MetaData.Builder, MetaDataOrBuilder> metaDataBuilder_;

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             *
             * @return Whether the metaData field is set.
             */
            public boolean hasMetaData() {
                return ((bitField0_ & 0x00000004) != 0);
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             *
             * @return The metaData.
             */
            public MetaData getMetaData() {
                // In field-builder mode, getMessage builds from the nested builder and reflects
                // its latest edits. In plain mode a null field reads as the default instance.
                if (metaDataBuilder_ == null) {
                    return metaData_ == null ? MetaData.getDefaultInstance() : metaData_;
                } else {
                    return metaDataBuilder_.getMessage();
                }
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             */
            public Builder setMetaData(
                    final MetaData value) {
                // Replaces rather than merges, and sets bit 0x4 in both modes.
                if (metaDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    metaData_ = value;
                } else {
                    metaDataBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             */
            public Builder setMetaData(
                    final MetaData.Builder builderForValue) {
                // Builds the given builder immediately, so later edits to it are not seen.
                if (metaDataBuilder_ == null) {
                    metaData_ = builderForValue.build();
                } else {
                    metaDataBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                onChanged();
                return this;
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             */
            public Builder mergeMetaData(final MetaData value) {
                // If a non-default meta_data is already present, merges field by field through the
                // nested builder: database and table only when non-empty, schema when present.
                // Otherwise it simply adopts value. For example, an existing database "a" merged
                // with a value holding table "t" keeps "a" and gains "t".
                if (metaDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) != 0)
                            && metaData_ != null
                            && metaData_ != MetaData.getDefaultInstance()) {
                        getMetaDataBuilder().mergeFrom(value);
                    } else {
                        metaData_ = value;
                    }
                } else {
                    metaDataBuilder_.mergeFrom(value);
                }
                if (metaData_ != null) {
                    bitField0_ |= 0x00000004;
                    onChanged();
                }
                return this;
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             */
            public Builder clearMetaData() {
                // Clears presence and value and disposes any nested builder, so a MetaData.Builder
                // returned earlier is cut loose from this record.
                bitField0_ = (bitField0_ & ~0x00000004);
                metaData_ = null;
                if (metaDataBuilder_ != null) {
                    metaDataBuilder_.dispose();
                    metaDataBuilder_ = null;
                }
                onChanged();
                return this;
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             */
            public MetaData.Builder getMetaDataBuilder() {
                // Sets bit 0x4 before returning, so merely calling this marks meta_data present,
                // and the built record writes field 3 even if nothing was edited.
                bitField0_ |= 0x00000004;
                onChanged();
                return getMetaDataFieldBuilder().getBuilder();
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             */
            public MetaDataOrBuilder getMetaDataOrBuilder() {
                // Unlike getMetaData, this returns the nested builder itself in field-builder
                // mode, avoiding a build.
                if (metaDataBuilder_ != null) {
                    return metaDataBuilder_.getMessageOrBuilder();
                } else {
                    return metaData_ == null
                            ? MetaData.getDefaultInstance() : metaData_;
                }
            }

            /**
             * <code>.DataRecordResult.Record.MetaData meta_data = 3;</code>
             */
            private SingleFieldBuilderV3<
                    MetaData, MetaData.Builder, MetaDataOrBuilder> getMetaDataFieldBuilder() {
                // Seeds the field builder with the current value (or the default instance) and
                // nulls metaData_, so from then on the field builder alone holds meta_data.
                if (metaDataBuilder_ == null) {
                    metaDataBuilder_ =
                            new SingleFieldBuilderV3<>(
                                    getMetaData(),
                                    getParentForChildren(),
                                    isClean());
                    metaData_ = null;
                }
                return metaDataBuilder_;
            }

            private long transactionCommitMillis_;

            /**
             * <pre>
             * the time of commit
             * </pre>
             *
             * <code>int64 transaction_commit_millis = 4;</code>
             *
             * @return The transactionCommitMillis.
             */
            public long getTransactionCommitMillis() {
                return transactionCommitMillis_;
            }

            /**
             * <pre>
             * the time of commit
             * </pre>
             *
             * <code>int64 transaction_commit_millis = 4;</code>
             *
             * @param value The transactionCommitMillis to set.
             * @return This builder for chaining.
             */
            public Builder setTransactionCommitMillis(final long value) {

                // Sets bit 0x8 even for 0, so buildPartial0 copies it; writeTo still skips a zero
                // value.
                transactionCommitMillis_ = value;
                bitField0_ |= 0x00000008;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * the time of commit
             * </pre>
             *
             * <code>int64 transaction_commit_millis = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTransactionCommitMillis() {
                // Drops bit 0x8 and resets to 0, so the built record keeps its default of 0.
                bitField0_ = (bitField0_ & ~0x00000008);
                transactionCommitMillis_ = 0L;
                onChanged();
                return this;
            }

            private int dataChangeType_ = 0;

            /**
             * <code>.DataRecordResult.Record.DataChangeType data_change_type = 5;</code>
             *
             * @return The enum numeric value on the wire for dataChangeType.
             */
            @Override
            public int getDataChangeTypeValue() {
                return dataChangeType_;
            }

            /**
             * <code>.DataRecordResult.Record.DataChangeType data_change_type = 5;</code>
             *
             * @param value The enum numeric value on the wire for dataChangeType to set.
             * @return This builder for chaining.
             */
            public Builder setDataChangeTypeValue(final int value) {
                // Accepts any int, including numbers DataChangeType does not name;
                // getDataChangeType then reports UNRECOGNIZED.
                dataChangeType_ = value;
                bitField0_ |= 0x00000010;
                onChanged();
                return this;
            }

            /**
             * <code>.DataRecordResult.Record.DataChangeType data_change_type = 5;</code>
             *
             * @return The dataChangeType.
             */
            @Override
            public DataChangeType getDataChangeType() {
                DataChangeType result = DataChangeType.forNumber(dataChangeType_);
                return result == null ? DataChangeType.UNRECOGNIZED : result;
            }

            /**
             * <code>.DataRecordResult.Record.DataChangeType data_change_type = 5;</code>
             *
             * @param value The dataChangeType to set.
             * @return This builder for chaining.
             */
            public Builder setDataChangeType(final DataChangeType value) {
                // Stores the constant's number. Passing UNRECOGNIZED makes getNumber throw
                // IllegalArgumentException.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                dataChangeType_ = value.getNumber();
                onChanged();
                return this;
            }

            /**
             * <code>.DataRecordResult.Record.DataChangeType data_change_type = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDataChangeType() {
                // Resets to 0, which is UNKNOWN and is not written.
                bitField0_ = (bitField0_ & ~0x00000010);
                dataChangeType_ = 0;
                onChanged();
                return this;
            }

            private boolean isDdl_;

            /**
             * <pre>
             * the flag determine weather data record is ddl or not
             * </pre>
             *
             * <code>bool is_ddl = 6;</code>
             *
             * @return The isDdl.
             */
            @Override
            public boolean getIsDdl() {
                return isDdl_;
            }

            /**
             * <pre>
             * the flag determine weather data record is ddl or not
             * </pre>
             *
             * <code>bool is_ddl = 6;</code>
             *
             * @param value The isDdl to set.
             * @return This builder for chaining.
             */
            public Builder setIsDdl(final boolean value) {

                // Bit 0x20 lets buildPartial0 copy even false; writeTo writes only true.
                isDdl_ = value;
                bitField0_ |= 0x00000020;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * the flag determine weather data record is ddl or not
             * </pre>
             *
             * <code>bool is_ddl = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearIsDdl() {
                bitField0_ = (bitField0_ & ~0x00000020);
                isDdl_ = false;
                onChanged();
                return this;
            }

            private Object ddlSQL_ = "";

            /**
             * <pre>
             * the ddl sql
             * </pre>
             *
             * <code>optional string ddl_SQL = 7;</code>
             *
             * @return Whether the ddlSQL field is set.
             */
            public boolean hasDdlSQL() {
                // Builder presence for ddl_SQL is bit 0x40; the built message uses 0x2.
                return ((bitField0_ & 0x00000040) != 0);
            }

            /**
             * <pre>
             * the ddl sql
             * </pre>
             *
             * <code>optional string ddl_SQL = 7;</code>
             *
             * @return The ddlSQL.
             */
            @Override
            public String getDdlSQL() {
                final Object ref = ddlSQL_;
                if (!(ref instanceof String)) {
                    final ByteString bs =
                            (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    ddlSQL_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * the ddl sql
             * </pre>
             *
             * <code>optional string ddl_SQL = 7;</code>
             *
             * @return The bytes for ddlSQL.
             */
            @Override
            public ByteString
            getDdlSQLBytes() {
                final Object ref = ddlSQL_;
                if (ref instanceof String) {
                    final ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    ddlSQL_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * the ddl sql
             * </pre>
             *
             * <code>optional string ddl_SQL = 7;</code>
             *
             * @param value The ddlSQL to set.
             * @return This builder for chaining.
             */
            public Builder setDdlSQL(
                    final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // An empty string still marks ddl_SQL present, so hasDdlSQL on the built record
                // tells it apart from never set.
                ddlSQL_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * the ddl sql
             * </pre>
             *
             * <code>optional string ddl_SQL = 7;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDdlSQL() {
                // Empties the text and removes presence, so writeTo omits field 7.
                ddlSQL_ = getDefaultInstance().getDdlSQL();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
                return this;
            }

            /**
             * <pre>
             * the ddl sql
             * </pre>
             *
             * <code>optional string ddl_SQL = 7;</code>
             *
             * @param value The bytes for ddlSQL to set.
             * @return This builder for chaining.
             */
            public Builder setDdlSQLBytes(
                    final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validates UTF-8 before the bytes are stored, so getDdlSQL can decode them later
                // without checking.
                checkByteStringIsUtf8(value);
                ddlSQL_ = value;
                bitField0_ |= 0x00000040;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        // @@protoc_insertion_point(class_scope:DataRecordResult.Record)
        private static final Record DEFAULT_INSTANCE;

        static {
            // Shared empty record. mergeFrom(Record) and toBuilder compare against it by identity
            // to skip work.
            DEFAULT_INSTANCE = new Record();
        }

        public static Record getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Same scheme as MetaData's parser. DataRecordResult's mergeFrom uses it through
         * Record.parser() for each field-2 occurrence.
         */
        private static final Parser<Record>
                PARSER = new AbstractParser<Record>() {
            @Override
            public Record parsePartialFrom(
                    final CodedInputStream input,
                    final ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                final Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (final UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (final IOException e) {
                    throw new InvalidProtocolBufferException(e)
                            .setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };

        public static Parser<Record> parser() {
            return PARSER;
        }

        @Override
        public Parser<Record> getParserForType() {
            return PARSER;
        }

        @Override
        public Record getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    public static final int ACK_ID_FIELD_NUMBER = 1;

    /**
     * Holds a String or ByteString, converted lazily by the two getters and volatile so a cached
     * form is published whole. The suppression silences the warning that Object is not a
     * Serializable field type.
     */
    @SuppressWarnings("serial")
    private volatile Object ackId_ = "";

    /**
     * <code>string ack_id = 1;</code>
     *
     * @return The ackId.
     */
    @Override
    public String getAckId() {
        // For example, parsed bytes 0x61 0x62 decode to "ab", which replaces the ByteString so the
        // next call returns it directly.
        final Object ref = ackId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            ackId_ = s;
            return s;
        }
    }

    /**
     * <code>string ack_id = 1;</code>
     *
     * @return The bytes for ackId.
     */
    @Override
    public ByteString
    getAckIdBytes() {
        // Encodes a held String once and caches the bytes for writeTo and getSerializedSize.
        final Object ref = ackId_;
        if (ref instanceof String) {
            final ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            ackId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public static final int RECORD_FIELD_NUMBER = 2;
    /**
     * Immutable after build, like Record's column lists. Each element is one Record, in wire
     * order.
     */
    @SuppressWarnings("serial")
    private List<Record> record_;

    /**
     * <code>repeated .DataRecordResult.Record record = 2;</code>
     */
    @Override
    public List<Record> getRecordList() {
        return record_;
    }

    /**
     * <code>repeated .DataRecordResult.Record record = 2;</code>
     */
    @Override
    public List<? extends RecordOrBuilder> getRecordOrBuilderList() {
        return record_;
    }

    /**
     * <code>repeated .DataRecordResult.Record record = 2;</code>
     */
    @Override
    public int getRecordCount() {
        // Size of the immutable list, 0 for a message with no records.
        return record_.size();
    }

    /**
     * <code>repeated .DataRecordResult.Record record = 2;</code>
     */
    @Override
    public Record getRecord(final int index) {
        // Throws IndexOutOfBoundsException for an index outside 0 to getRecordCount() - 1.
        return record_.get(index);
    }

    /**
     * <code>repeated .DataRecordResult.Record record = 2;</code>
     */
    @Override
    public RecordOrBuilder getRecordOrBuilder(
            final int index) {
        return record_.get(index);
    }

    /**
     * Always settles at 1: none of this message, Record or MetaData has required fields, so no
     * nested check is needed.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes ack_id only when non-empty, then each record as a length-prefixed field 2 in list
     * order, then unknown fields. An empty message with no unknown fields encodes to zero bytes.
     */
    @Override
    public void writeTo(final CodedOutputStream output)
            throws IOException {
        if (!GeneratedMessageV3.isStringEmpty(ackId_)) {
            GeneratedMessageV3.writeString(output, 1, ackId_);
        }
        for (int i = 0; i < record_.size(); i++) {
            output.writeMessage(2, record_.get(i));
        }
        getUnknownFields().writeTo(output);
    }

    /**
     * For example, ack_id "x" plus one empty Record gives 3 bytes for field 1 (tag, length 1, one
     * data byte) and 2 for field 2 (tag, length 0), 5 in total. The result is cached.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (!GeneratedMessageV3.isStringEmpty(ackId_)) {
            size += GeneratedMessageV3.computeStringSize(1, ackId_);
        }
        for (int i = 0; i < record_.size(); i++) {
            size += CodedOutputStream
                    .computeMessageSize(2, record_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * ack_id is compared as text, so a String and a ByteString holding the same UTF-8 compare
     * equal. Records are compared in order with Record.equals.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DataRecordResult)) {
            return super.equals(obj);
        }
        final DataRecordResult other = (DataRecordResult) obj;

        if (!getAckId()
                .equals(other.getAckId())) {
            return false;
        }
        if (!getRecordList()
                .equals(other.getRecordList())) {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }

    /**
     * ack_id is always mixed in, empty included, and the record list only when non-empty. The
     * result is cached like the nested messages' hashes.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + ACK_ID_FIELD_NUMBER;
        hash = (53 * hash) + getAckId().hashCode();
        if (getRecordCount() > 0) {
            hash = (37 * hash) + RECORD_FIELD_NUMBER;
            hash = (53 * hash) + getRecordList().hashCode();
        }
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    /**
     * Entry points for decoding a whole response, all through PARSER. For example, parseFrom on
     * the 5-byte encoding described at getSerializedSize returns ack_id "x" and one empty Record.
     */
    public static DataRecordResult parseFrom(
            final ByteBuffer data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataRecordResult parseFrom(
            final ByteBuffer data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataRecordResult parseFrom(
            final ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataRecordResult parseFrom(
            final ByteString data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataRecordResult parseFrom(final byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static DataRecordResult parseFrom(
            final byte[] data,
            final ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static DataRecordResult parseFrom(final InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DataRecordResult parseFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Reads a varint length prefix before the message, matching writeDelimitedTo on the sending
     * side, and returns null at end of stream.
     */
    public static DataRecordResult parseDelimitedFrom(final InputStream input)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }

    public static DataRecordResult parseDelimitedFrom(
            final InputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }

    public static DataRecordResult parseFrom(
            final CodedInputStream input)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }

    public static DataRecordResult parseFrom(
            final CodedInputStream input,
            final ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
	}

    @Override
    public DataRecordResult.Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Blank builder from DEFAULT_INSTANCE.toBuilder.
     */
    public static DataRecordResult.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Blank builder merged with the prototype. The prototype's record list is adopted, not copied,
     * until this builder first changes it.
     */
    public static DataRecordResult.Builder newBuilder(final DataRecordResult prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Same shortcut for the default instance as the nested messages' toBuilder.
     */
    @Override
    public DataRecordResult.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new DataRecordResult.Builder() : new DataRecordResult.Builder().mergeFrom(this);
    }

    @Override
    protected DataRecordResult.Builder newBuilderForType(
            final GeneratedMessageV3.BuilderParent parent) {
        final DataRecordResult.Builder builder = new DataRecordResult.Builder(parent);
        return builder;
    }

    /**
     * Protobuf type {@code DataRecordResult}
     */
    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:DataRecordResult)
            DataRecordResultOrBuilder {
        /**
         * Builder bits: 0x1 means ack_id was set, and 0x2 means record_ is this builder's private
         * mutable list. The message keeps no presence bits of its own.
         */
        private int bitField0_;

        public static final Descriptors.Descriptor getDescriptor() {
            return CDCResponseProtocol.internal_static_DataRecordResult_descriptor;
        }

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CDCResponseProtocol.internal_static_DataRecordResult_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    DataRecordResult.class, Builder.class);
        }

        // Construct using DataRecordResult.newBuilder()
        private Builder() {

        }

        private Builder(
                final GeneratedMessageV3.BuilderParent parent) {
            super(parent);

        }

        /**
         * Clears ack_id and resets the record list in whichever mode it is held: the shared empty
         * list in plain mode, or an in-place clear when a field builder owns it (record_ stays
         * null then).
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            ackId_ = "";
            if (recordBuilder_ == null) {
                record_ = java.util.Collections.emptyList();
            } else {
                record_ = null;
                recordBuilder_.clear();
            }
            bitField0_ = (bitField0_ & ~0x00000002);
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return CDCResponseProtocol.internal_static_DataRecordResult_descriptor;
        }

        @Override
        public DataRecordResult getDefaultInstanceForType() {
            return DataRecordResult.getDefaultInstance();
        }

        @Override
        public DataRecordResult build() {
            // buildPartial plus a required-field check that never fails, because no field here is
            // required.
            final DataRecordResult result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Hands over the record list first, which clears bit 0x2, so the following test is true
         * only when ack_id was set. Otherwise the message keeps its initializer value of an empty
         * string.
         */
        @Override
        public DataRecordResult buildPartial() {
            final DataRecordResult result = new DataRecordResult(this);
            buildPartialRepeatedFields(result);
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            onBuilt();
            return result;
        }

        /**
         * Same hand-over as Record's column lists. A private list is wrapped unmodifiable and its
         * bit dropped, so the next edit here copies it and the built message stays unchanged.
         */
        private void buildPartialRepeatedFields(
                final DataRecordResult result) {
            if (recordBuilder_ == null) {
                if (((bitField0_ & 0x00000002) != 0)) {
                    record_ = java.util.Collections.unmodifiableList(record_);
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.record_ = record_;
            } else {
                result.record_ = recordBuilder_.build();
            }
        }

        /**
         * Only ack_id needs copying; with no message presence bits, nothing else is mapped.
         */
        private void buildPartial0(final DataRecordResult result) {
            final int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.ackId_ = ackId_;
            }
        }

        @Override
        public Builder clone() {
            return super.clone();
        }

        /**
         * Reflective overrides that only narrow the return type to this Builder.
         */
        @Override
        public Builder setField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.setField(field, value);
        }

        @Override
        public Builder clearField(
                final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }

        @Override
        public Builder clearOneof(
                final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }

        @Override
        public Builder setRepeatedField(
                final Descriptors.FieldDescriptor field,
                final int index,
                final Object value) {
            return super.setRepeatedField(field, index, value);
        }

        @Override
        public Builder addRepeatedField(
                final Descriptors.FieldDescriptor field,
                final Object value) {
            return super.addRepeatedField(field, value);
        }

        @Override
        public Builder mergeFrom(final Message other) {
            // Typed merge when possible, otherwise the base class's descriptor-driven merge.
            if (other instanceof DataRecordResult) {
                return mergeFrom((DataRecordResult) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * ack_id is overwritten only when the other is non-empty, and the other's records are
         * appended after this builder's. For example, merging ack "b" with [r3] into a builder
         * holding ack "a" with [r1, r2] yields ack "b" and [r1, r2, r3].
         */
        public Builder mergeFrom(final DataRecordResult other) {
            if (other == DataRecordResult.getDefaultInstance()) {
                return this;
            }
            if (!other.getAckId().isEmpty()) {
                ackId_ = other.ackId_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (recordBuilder_ == null) {
                if (!other.record_.isEmpty()) {
                    // Adopting the other's immutable list avoids a copy. Bit 0x2 stays clear, so
                    // the first later edit copies it.
                    if (record_.isEmpty()) {
                        record_ = other.record_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureRecordIsMutable();
                        record_.addAll(other.record_);
                    }
                    onChanged();
                }
            } else {
                if (!other.record_.isEmpty()) {
                    // An empty field builder is disposed and replaced by the adopted list; it
                    // comes back only when alwaysUseFieldBuilders is on.
                    if (recordBuilder_.isEmpty()) {
                        recordBuilder_.dispose();
                        recordBuilder_ = null;
                        record_ = other.record_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                        recordBuilder_ =
                                GeneratedMessageV3.alwaysUseFieldBuilders
                                        ? getRecordFieldBuilder() : null;
                    } else {
                        recordBuilder_.addAllMessages(other.record_);
                    }
                }
            }
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Tag 10 is ack_id (field 1, length-delimited) and tag 18 one Record (field 2). Each
         * Record is parsed in full by Record.parser() before it is appended, so a failure inside
         * one aborts the merge, while the records already read stay in this builder.
         */
        @Override
        public Builder mergeFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws IOException {
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // A repeated field 1 overwrites, so the last ack_id on the wire wins.
                            ackId_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 10
                        case 18: {
                            final Record m =
                                    input.readMessage(
                                            Record.parser(),
                                            extensionRegistry);
                            if (recordBuilder_ == null) {
                                ensureRecordIsMutable();
                                record_.add(m);
                            } else {
                                recordBuilder_.addMessage(m);
                            }
                            break;
                        } // case 18
                        default: {
                            // Other tags are kept as unknown fields; an end-group tag stops the
                            // loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (final InvalidProtocolBufferException e) {
                // An IOException from the stream reaches the caller as itself; other parse errors
                // pass through unchanged.
                throw e.unwrapIOException();
            } finally {
                // Runs even after an error, so a parent builder sees the partial changes.
                onChanged();
            } // finally
            return this;
        }

        private Object ackId_ = "";

        /**
         * <code>string ack_id = 1;</code>
         *
         * @return The ackId.
         */
        public String getAckId() {
            // Lazily decodes bytes to a String and caches it, like the message getter.
            final Object ref = ackId_;
            if (!(ref instanceof String)) {
                final ByteString bs =
                        (ByteString) ref;
                final String s = bs.toStringUtf8();
                ackId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        /**
         * <code>string ack_id = 1;</code>
         *
         * @return The bytes for ackId.
         */
        @Override
        public ByteString
        getAckIdBytes() {
            final Object ref = ackId_;
            if (ref instanceof String) {
                final ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                ackId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string ack_id = 1;</code>
         *
         * @param value The ackId to set.
         * @return This builder for chaining.
         */
        public Builder setAckId(
                final String value) {
            // Null is refused. An empty string is stored with bit 0x1 set but is still omitted by
            // writeTo, because ack_id has no presence.
            if (value == null) {
                throw new NullPointerException();
            }
            ackId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * <code>string ack_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearAckId() {
            // Resets to the default instance's empty ack_id and drops bit 0x1.
            ackId_ = getDefaultInstance().getAckId();
            bitField0_ = (bitField0_ & ~0x00000001);
            onChanged();
            return this;
        }

        /**
         * <code>string ack_id = 1;</code>
         *
         * @param value The bytes for ackId to set.
         * @return This builder for chaining.
         */
        public Builder setAckIdBytes(
                final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Validates UTF-8 before storing the bytes, so getAckId can decode them later without
            // checking.
            checkByteStringIsUtf8(value);
            ackId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }

        /**
         * The shared empty list at first; null while recordBuilder_ owns the records.
         */
        private List<Record> record_ =
                java.util.Collections.emptyList();

        /**
         * Copy-on-write guard for record_, mirroring ensureBeforeIsMutable with bit 0x2.
         */
        private void ensureRecordIsMutable() {
            if (!((bitField0_ & 0x00000002) != 0)) {
                record_ = new ArrayList<>(record_);
                bitField0_ |= 0x00000002;
            }
        }

        /**
         * Null until nested Record builders are requested; it then owns the list.
         */
        private RepeatedFieldBuilderV3<
                Record, Record.Builder, RecordOrBuilder> recordBuilder_;

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public List<Record> getRecordList() {
            // In plain mode, a read-only view of the current list rather than a copy.
            if (recordBuilder_ == null) {
                return Collections.unmodifiableList(record_);
            } else {
                return recordBuilder_.getMessageList();
            }
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public int getRecordCount() {
            if (recordBuilder_ == null) {
                return record_.size();
            } else {
                return recordBuilder_.getCount();
            }
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Record getRecord(final int index) {
            if (recordBuilder_ == null) {
                return record_.get(index);
            } else {
                return recordBuilder_.getMessage(index);
            }
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder setRecord(
                final int index,
                final Record value) {
            // The null check covers plain mode only; the index must lie within the current count.
            if (recordBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordIsMutable();
                record_.set(index, value);
                onChanged();
            } else {
                recordBuilder_.setMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder setRecord(
                final int index,
                final Record.Builder builderForValue) {
            if (recordBuilder_ == null) {
                ensureRecordIsMutable();
                record_.set(index, builderForValue.build());
                onChanged();
            } else {
                recordBuilder_.setMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder addRecord(
                final Record value) {
            // Appends one record at the end; in plain mode a shared list is copied first.
            if (recordBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordIsMutable();
                record_.add(value);
                onChanged();
            } else {
                recordBuilder_.addMessage(value);
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder addRecord(
                final int index,
                final Record value) {
            // Inserts at index and shifts later records right; an index equal to the count
            // appends.
            if (recordBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureRecordIsMutable();
                record_.add(index, value);
                onChanged();
            } else {
                recordBuilder_.addMessage(index, value);
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder addRecord(
                final Record.Builder builderForValue) {
            // Builds the given Record.Builder now, so the stored Record does not follow later
            // edits to it.
            if (recordBuilder_ == null) {
                ensureRecordIsMutable();
                record_.add(builderForValue.build());
                onChanged();
            } else {
                recordBuilder_.addMessage(builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder addRecord(
                final int index,
                final Record.Builder builderForValue) {
            if (recordBuilder_ == null) {
                ensureRecordIsMutable();
                record_.add(index, builderForValue.build());
                onChanged();
            } else {
                recordBuilder_.addMessage(index, builderForValue.build());
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder addAllRecord(
                final Iterable<? extends Record> values) {
            // Makes the list private and appends all values through the library helper, which
            // rejects null elements.
            if (recordBuilder_ == null) {
                ensureRecordIsMutable();
                AbstractMessageLite.Builder.addAll(
                        values, record_);
                onChanged();
            } else {
                recordBuilder_.addAllMessages(values);
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder clearRecord() {
            // Swaps in the shared empty list instead of clearing a list a built message may still
            // hold.
            if (recordBuilder_ == null) {
                record_ = java.util.Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
            } else {
                recordBuilder_.clear();
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Builder removeRecord(final int index) {
            // Throws for an index outside 0 to count - 1; removing shifts later records left.
            if (recordBuilder_ == null) {
                ensureRecordIsMutable();
                record_.remove(index);
                onChanged();
            } else {
                recordBuilder_.remove(index);
            }
            return this;
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Record.Builder getRecordBuilder(
                final int index) {
            // Switches records to field-builder mode for good and returns a live builder, whose
            // edits are captured by the next buildPartial.
            return getRecordFieldBuilder().getBuilder(index);
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public RecordOrBuilder getRecordOrBuilder(
                final int index) {
            if (recordBuilder_ == null) {
                return record_.get(index);
            } else {
                return recordBuilder_.getMessageOrBuilder(index);
            }
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public List<? extends RecordOrBuilder> getRecordOrBuilderList() {
            if (recordBuilder_ != null) {
                return recordBuilder_.getMessageOrBuilderList();
            } else {
                return Collections.unmodifiableList(record_);
            }
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Record.Builder addRecordBuilder() {
            // Appends a record starting from Record's default instance and returns its builder.
            return getRecordFieldBuilder().addBuilder(
                    Record.getDefaultInstance());
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public Record.Builder addRecordBuilder(
                final int index) {
            return getRecordFieldBuilder().addBuilder(
                    index, Record.getDefaultInstance());
        }

        /**
         * <code>repeated .DataRecordResult.Record record = 2;</code>
         */
        public List<Record.Builder> getRecordBuilderList() {
            // Live list of Record builders, forcing field-builder mode.
            return getRecordFieldBuilder().getBuilderList();
        }

        /**
         * Same hand-over as getBeforeFieldBuilder: passes record_ and whether it is private, then
         * nulls record_.
         */
        private RepeatedFieldBuilderV3<
                Record, Record.Builder, RecordOrBuilder> getRecordFieldBuilder() {
            if (recordBuilder_ == null) {
                recordBuilder_ =
                        new RepeatedFieldBuilderV3<>(
                                record_,
                                ((bitField0_ & 0x00000002) != 0),
                                getParentForChildren(),
                                isClean());
                record_ = null;
            }
            return recordBuilder_;
        }

        /**
         * Final overrides that only fix the return type of the unknown-field setters.
         */
        @Override
        public final Builder setUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }

    }

    // @@protoc_insertion_point(class_scope:DataRecordResult)
    private static final DataRecordResult DEFAULT_INSTANCE;

    static {
        // Empty response shared by all callers; newBuilder and toBuilder compare against it by
        // identity.
        DEFAULT_INSTANCE = new DataRecordResult();
    }

    public static DataRecordResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes a whole response. On error, the exception carries what was parsed so far through
     * setUnfinishedMessage; for example, a stream cut inside the second Record still yields ack_id
     * and the first Record.
     */
    private static final Parser<DataRecordResult>
            PARSER = new AbstractParser<DataRecordResult>() {
        @Override
        public DataRecordResult parsePartialFrom(
                final CodedInputStream input,
                final ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            final Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (final InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (final UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (final IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };

    /**
     * Shared parser for callers that decode through the Parser interface.
     */
    public static Parser<DataRecordResult> parser() {
        return PARSER;
    }

    @Override
    public Parser<DataRecordResult> getParserForType() {
        return PARSER;
    }

    @Override
    public DataRecordResult getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
