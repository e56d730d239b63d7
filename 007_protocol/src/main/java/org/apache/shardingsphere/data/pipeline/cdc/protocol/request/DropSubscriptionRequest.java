/*
 * Protocol buffer message with two string fields, database (field 1) and subscription name (field
 * 2), plus any unknown fields read from the wire. Messages come either from the nested Builder
 * through buildPartial or from PARSER, which runs Builder.mergeFrom over a CodedInputStream. Each
 * string field stores either a String or a UTF-8 ByteString, and whichever getter is called
 * converts it and caches the result in the same field. Empty strings are left out when writing.
 * The serialized size and the hash code are cached after they are first computed.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.request;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Drop subscription request.
 */
public final class DropSubscriptionRequest extends GeneratedMessageV3 implements DropSubscriptionRequestOrBuilder {
    
    private static final long serialVersionUID = 0L;
    
    public static final int DATABASE_FIELD_NUMBER = 1;
    
    /**
     * Holds a String or a ByteString with the same text; volatile so that a form cached by one
     * thread's getter is visible to other threads.
     */
    private volatile Object database_;
    
    public static final int SUBSCRIPTION_NAME_FIELD_NUMBER = 2;
    
    private volatile Object subscriptionName_;
    
    /**
     * Used by buildPartial; the superclass constructor takes the builder's unknown fields, and
     * buildPartial assigns the two string fields afterwards.
     */
    private DropSubscriptionRequest(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    
    /**
     * Both fields start as empty strings; DEFAULT_INSTANCE and newInstance are created through
     * this constructor.
     */
    private DropSubscriptionRequest() {
        database_ = "";
        subscriptionName_ = "";
    }
    
    /**
     * Called by the protobuf runtime when it needs a fresh empty instance reflectively.
     */
    @Override
    protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
        return new DropSubscriptionRequest();
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CDCRequestProtocol.internal_static_DropSubscriptionRequest_descriptor;
    }
    
    /**
     * Reflective field access goes through this table, which is bound to this class and its
     * Builder the first time it is needed.
     */
    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return CDCRequestProtocol.internal_static_DropSubscriptionRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(
                DropSubscriptionRequest.class, DropSubscriptionRequest.Builder.class);
    }
    
    /**
     * After parsing, the field holds a ByteString; the first call decodes it and stores the String
     * so later calls return it directly. Alternating this getter with getDatabaseBytes converts
     * the value back and forth on each call.
     */
    @Override
    public String getDatabase() {
        Object ref = database_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        database_ = s;
        return s;
    }
    
    /**
     * Mirror of getDatabase: encodes a stored String to UTF-8 once and keeps the ByteString for
     * writing and later byte access.
     */
    @Override
    public ByteString getDatabaseBytes() {
        Object ref = database_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            database_ = b;
            return b;
        }
        return (ByteString) ref;
    }
    
    /**
     * Same lazy decode-and-cache as getDatabase, applied to field 2.
     */
    @Override
    public String getSubscriptionName() {
        Object ref = subscriptionName_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        subscriptionName_ = s;
        return s;
    }
    
    /**
     * Same lazy encode-and-cache as getDatabaseBytes, applied to field 2.
     */
    @Override
    public ByteString getSubscriptionNameBytes() {
        Object ref = subscriptionName_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            subscriptionName_ = b;
            return b;
        }
        return (ByteString) ref;
    }
    
    /**
     * -1 means not yet checked, 1 true, 0 false; this class only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    
    /**
     * The message has no required fields, so the first call records 1 and every call returns true.
     */
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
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
     * Empty strings are skipped, so a message with both fields empty writes only its unknown
     * fields. Fields go out in number order 1, 2, then unknown fields, and getSerializedSize must
     * count the same parts.
     */
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        if (!isStringEmpty(database_)) {
            writeString(output, 1, database_);
        }
        if (!isStringEmpty(subscriptionName_)) {
            writeString(output, 2, subscriptionName_);
        }
        getUnknownFields().writeTo(output);
    }
    
    /**
     * memoizedSize starts at -1, which means not computed. Example: database "db" costs
     * computeStringSize(1, "db") = 1 tag byte + 1 length byte + 2 data bytes = 4.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!isStringEmpty(database_)) {
            size += computeStringSize(1, database_);
        }
        if (!isStringEmpty(subscriptionName_)) {
            size += computeStringSize(2, subscriptionName_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }
    
    /**
     * Compares decoded text through the getters, so two messages holding the same value as a
     * String in one and a ByteString in the other are equal. Objects of other types fall through
     * to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DropSubscriptionRequest)) {
            return super.equals(obj);
        }
        DropSubscriptionRequest other = (DropSubscriptionRequest) obj;
        if (!getDatabase().equals(other.getDatabase())) {
            return false;
        }
        if (!getSubscriptionName().equals(other.getSubscriptionName())) {
            return false;
        }
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }
    
    /**
     * Zero marks "not computed", so a hash that happens to come out as 0 is recomputed on each
     * call. The descriptor, the field numbers, the values and the unknown fields are all mixed in,
     * the same parts equals compares.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        hash = 19 * hash + getDescriptor().hashCode();
        hash = 37 * hash + DATABASE_FIELD_NUMBER;
        hash = 53 * hash + getDatabase().hashCode();
        hash = 37 * hash + SUBSCRIPTION_NAME_FIELD_NUMBER;
        hash = 53 * hash + getSubscriptionName().hashCode();
        hash = 29 * hash + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    /**
     * The byte-array, ByteString and ByteBuffer overloads report malformed input as
     * InvalidProtocolBufferException straight from PARSER.
     */
    public static DropSubscriptionRequest parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static DropSubscriptionRequest parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static DropSubscriptionRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static DropSubscriptionRequest parseFrom(final ByteString data,
                                                    final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static DropSubscriptionRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static DropSubscriptionRequest parseFrom(final byte[] data,
                                                    final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    /**
     * Stream overloads go through parseWithIOException, so I/O failures reach the caller as
     * IOException rather than a wrapped protobuf exception.
     */
    public static DropSubscriptionRequest parseFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static DropSubscriptionRequest parseFrom(final InputStream input,
                                                    final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    /**
     * Reads a varint length prefix first, then parses only that many bytes, so several messages
     * can be read one after another from the same stream.
     */
    public static DropSubscriptionRequest parseDelimitedFrom(final InputStream input) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    
    public static DropSubscriptionRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static DropSubscriptionRequest parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static DropSubscriptionRequest parseFrom(final CodedInputStream input,
                                                    final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    @Override
    public DropSubscriptionRequest.Builder newBuilderForType() {
        return newBuilder();
    }
    
    /**
     * Starts from the empty default instance, which toBuilder turns into a fresh Builder with
     * nothing to merge.
     */
    public static DropSubscriptionRequest.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    
    /**
     * Only the prototype's non-empty fields and its unknown fields are copied, following the typed
     * mergeFrom rules.
     */
    public static DropSubscriptionRequest.Builder newBuilder(final DropSubscriptionRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    /**
     * The default instance holds only empty values, so merging it would copy nothing and a bare
     * Builder is returned instead.
     */
    @Override
    public DropSubscriptionRequest.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new DropSubscriptionRequest.Builder()
                : new DropSubscriptionRequest.Builder().mergeFrom(this);
    }
    
    /**
     * Builder tied to a parent builder, used when this message is edited as part of an enclosing
     * builder.
     */
    @Override
    protected DropSubscriptionRequest.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        DropSubscriptionRequest.Builder builder = new DropSubscriptionRequest.Builder(parent);
        return builder;
    }
    
    /**
     * Builder of drop subscription request.
     *
     * <p>Protobuf type {@code DropSubscriptionRequest}</p>
     */
    public static final class Builder extends GeneratedMessageV3.Builder<DropSubscriptionRequest.Builder> implements DropSubscriptionRequestOrBuilder {
        
        /**
         * The Builder keeps its own copies of both fields in the same String-or-ByteString form;
         * buildPartial hands them to a new message.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return CDCRequestProtocol.internal_static_DropSubscriptionRequest_descriptor;
        }
        
        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CDCRequestProtocol.internal_static_DropSubscriptionRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    DropSubscriptionRequest.class, DropSubscriptionRequest.Builder.class);
        }
        
        private Builder() {
        
        }
        
        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }
        
        /**
         * super.clear drops the unknown fields; the two string fields go back to empty.
         */
        @Override
        public DropSubscriptionRequest.Builder clear() {
            super.clear();
            database_ = "";
            subscriptionName_ = "";
            return this;
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return CDCRequestProtocol.internal_static_DropSubscriptionRequest_descriptor;
        }
        
        @Override
        public DropSubscriptionRequest getDefaultInstanceForType() {
            return DropSubscriptionRequest.getDefaultInstance();
        }
        
        /**
         * Throws only if the result reports itself uninitialized, which this type never does
         * because it has no required fields.
         */
        @Override
        public DropSubscriptionRequest build() {
            DropSubscriptionRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        
        /**
         * Field references are copied in whatever form they currently have, with no String or
         * ByteString conversion.
         */
        @Override
        public DropSubscriptionRequest buildPartial() {
            final DropSubscriptionRequest result = new DropSubscriptionRequest(this);
            result.database_ = database_;
            result.subscriptionName_ = subscriptionName_;
            onBuilt();
            return result;
        }
        
        @Override
        public DropSubscriptionRequest.Builder clone() {
            return super.clone();
        }
        
        @Override
        public DropSubscriptionRequest.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.setField(field, value);
        }
        
        @Override
        public DropSubscriptionRequest.Builder clearField(final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        
        @Override
        public DropSubscriptionRequest.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        
        @Override
        public DropSubscriptionRequest.Builder setRepeatedField(
                final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
        }
        
        @Override
        public DropSubscriptionRequest.Builder addRepeatedField(
                final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }
        
        /**
         * A message of this type takes the typed merge below; any other Message is merged
         * reflectively by the superclass.
         */
        @Override
        public DropSubscriptionRequest.Builder mergeFrom(final Message other) {
            if (other instanceof DropSubscriptionRequest) {
                return mergeFrom((DropSubscriptionRequest) other);
            }
            super.mergeFrom(other);
            return this;
        }
        
        /**
         * Only non-empty fields overwrite, so a merge can set a value but never clear one.
         * Example: builder has database "a"; other has database "" and name "s"; the result has
         * database "a" and name "s". Merging the default instance returns at once.
         */
        public DropSubscriptionRequest.Builder mergeFrom(final DropSubscriptionRequest other) {
            if (other == DropSubscriptionRequest.getDefaultInstance()) {
                return this;
            }
            if (!other.getDatabase().isEmpty()) {
                database_ = other.database_;
                onChanged();
            }
            if (!other.getSubscriptionName().isEmpty()) {
                subscriptionName_ = other.subscriptionName_;
                onChanged();
            }
            mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }
        
        @Override
        public final boolean isInitialized() {
            return true;
        }
        
        /**
         * Reads tags until tag 0 marks end of input. A null registry is rejected before anything
         * is read. A field that appears twice keeps the last value read.
         */
        @Override
        public DropSubscriptionRequest.Builder mergeFrom(final CodedInputStream input,
                                                         final ExtensionRegistryLite extensionRegistry) throws IOException {
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 10 is (field 1 << 3) | wire type 2, the length-delimited form;
                        // readStringRequireUtf8 rejects bytes that are not valid UTF-8.
                        case 10: {
                            database_ = input.readStringRequireUtf8();
                            break;
                        }
                        // Tag 18 is (field 2 << 3) | wire type 2.
                        case 18: {
                            subscriptionName_ = input.readStringRequireUtf8();
                            break;
                        }
                        default: {
                            // Unrecognized tags are kept as unknown fields; a false return, such
                            // as for an end-group tag, stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the protobuf exception wraps an IOException, that IOException is rethrown
                // instead.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so fields already read still count as changes.
                onChanged();
            }
            return this;
        }
        
        /**
         * Starts as an empty string, matching the default instance.
         */
        private Object database_ = "";
        
        @Override
        public String getDatabase() {
            Object ref = database_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                database_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        
        @Override
        public ByteString getDatabaseBytes() {
            Object ref = database_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                database_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        /**
         * Null is rejected; an empty string is accepted and simply leaves the field out when
         * written.
         */
        public DropSubscriptionRequest.Builder setDatabase(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            database_ = value;
            onChanged();
            return this;
        }
        
        /**
         * Resets to the default instance's value, which is the empty string.
         */
        public DropSubscriptionRequest.Builder clearDatabase() {
            database_ = DropSubscriptionRequest.getDefaultInstance().getDatabase();
            onChanged();
            return this;
        }
        
        /**
         * checkByteStringIsUtf8 rejects invalid UTF-8 here, so getDatabase can always decode the
         * stored bytes.
         */
        public DropSubscriptionRequest.Builder setDatabaseBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            database_ = value;
            onChanged();
            return this;
        }
        
        /**
         * Builder's copy of field 2, also starting empty.
         */
        private Object subscriptionName_ = "";
        
        /**
         * Same lazy decode-and-cache as the Builder's getDatabase.
         */
        @Override
        public String getSubscriptionName() {
            Object ref = subscriptionName_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                subscriptionName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        
        /**
         * Same lazy encode-and-cache as the Builder's getDatabaseBytes.
         */
        @Override
        public ByteString getSubscriptionNameBytes() {
            Object ref = subscriptionName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                subscriptionName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        /**
         * Null is rejected; an empty string leaves field 2 out of the output.
         */
        public DropSubscriptionRequest.Builder setSubscriptionName(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            subscriptionName_ = value;
            onChanged();
            return this;
        }
        
        /**
         * Resets field 2 to the empty string held by the default instance.
         */
        public DropSubscriptionRequest.Builder clearSubscriptionName() {
            subscriptionName_ = DropSubscriptionRequest.getDefaultInstance().getSubscriptionName();
            onChanged();
            return this;
        }
        
        /**
         * Checks for valid UTF-8 before storing, as setDatabaseBytes does.
         */
        public DropSubscriptionRequest.Builder setSubscriptionNameBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            subscriptionName_ = value;
            onChanged();
            return this;
        }
        
        @Override
        public final DropSubscriptionRequest.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
        
        @Override
        public final DropSubscriptionRequest.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
    
    /**
     * Shared empty message, assigned in the static block at the end of the class. newBuilder
     * builds on it, and toBuilder and mergeFrom test against it.
     */
    private static final DropSubscriptionRequest DEFAULT_INSTANCE;
    
    public static DropSubscriptionRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Parses into a fresh builder and returns buildPartial, so no initialization check is made. On
     * any failure, the exception carries the partly filled message, so callers can see the fields
     * read before the error.
     */
    private static final Parser<DropSubscriptionRequest> PARSER = new AbstractParser<DropSubscriptionRequest>() {
        
        @Override
        public DropSubscriptionRequest parsePartialFrom(final CodedInputStream input,
                                                        final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };
    
    public static Parser<DropSubscriptionRequest> parser() {
        return PARSER;
    }
    
    @Override
    public Parser<DropSubscriptionRequest> getParserForType() {
        return PARSER;
    }
    
    @Override
    public DropSubscriptionRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    static {
        // Assigned last, after PARSER.
        DEFAULT_INSTANCE = new DropSubscriptionRequest();
    }
}
