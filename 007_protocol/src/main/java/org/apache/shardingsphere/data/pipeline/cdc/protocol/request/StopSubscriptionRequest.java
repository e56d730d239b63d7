/*
 * Represents a protobuf message with two UTF-8 string fields, a database (field 1) and a
 * subscription name (field 2), along with a mutable nested Builder and a static parser. Parsing
 * goes through PARSER, which creates a Builder, reads tags from a CodedInputStream into the
 * builder's fields, and then calls buildPartial to copy them into a new message. Encoding uses
 * writeTo and getSerializedSize, and fields that hold the empty string are left out. Both the
 * message and the builder store each string as an Object holding either a String or a ByteString,
 * and each getter converts it on demand and caches the result. DEFAULT_INSTANCE is the shared
 * empty message and must exist before any builder or parse is used.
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
 * Protobuf type {@code StopSubscriptionRequest}.
 */
public final class StopSubscriptionRequest extends GeneratedMessageV3 implements StopSubscriptionRequestOrBuilder {
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Field number 1 with the length-delimited wire type 2 gives the tag (1 << 3) | 2 = 10 that
     * the builder's parse loop matches.
     */
    public static final int DATABASE_FIELD_NUMBER = 1;
    
    /**
     * Holds either a String or a ByteString; the getters swap one form for the other, and volatile
     * makes that cached swap visible to other threads that read the same message.
     */
    private volatile Object database_;
    
    /**
     * Field number 2 with wire type 2 gives the tag (2 << 3) | 2 = 18 that the parse loop matches.
     */
    public static final int SUBSCRIPTION_NAME_FIELD_NUMBER = 2;
    
    private volatile Object subscriptionName_;
    
    /**
     * Used only by Builder.buildPartial, which assigns both string fields right after this
     * constructor returns.
     */
    private StopSubscriptionRequest(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    
    /**
     * Sets both fields to the proto3 default "", which writeTo skips, so this instance encodes to
     * nothing but its unknown fields.
     */
    private StopSubscriptionRequest() {
        database_ = "";
        subscriptionName_ = "";
    }
    
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(final UnusedPrivateParameter unused) {
        return new StopSubscriptionRequest();
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        return CDCRequestProtocol.internal_static_StopSubscriptionRequest_descriptor;
    }
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Field accessors are set up lazily on first use; reflective access such as the Builder's
        // setField and clearField depends on this table.
        return CDCRequestProtocol.internal_static_StopSubscriptionRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(StopSubscriptionRequest.class, Builder.class);
    }
    
    @Override
    public String getDatabase() {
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
    
    @Override
    public ByteString getDatabaseBytes() {
        final Object ref = database_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            database_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    @Override
    public String getSubscriptionName() {
        final Object ref = subscriptionName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            subscriptionName_ = s;
            return s;
        }
    }
    
    @Override
    public ByteString getSubscriptionNameBytes() {
        final Object ref = subscriptionName_;
        if (ref instanceof String) {
            final ByteString b = ByteString.copyFromUtf8((String) ref);
            subscriptionName_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    /**
     * Tri-state cache: -1 means not yet checked, 1 means initialized, 0 means not initialized.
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
    
    @Override
    public int getSerializedSize() {
        // memoizedSize uses -1 as "not computed". Caching is possible because swapping between
        // String and ByteString does not change the encoded bytes.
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
    
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StopSubscriptionRequest)) {
            return super.equals(obj);
        }
        final StopSubscriptionRequest other = (StopSubscriptionRequest) obj;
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
    
    @Override
    public int hashCode() {
        // A memoizedHashCode of 0 means "not computed", so a hash that really works out to 0 is
        // recomputed on every call.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The descriptor, each field number and value, and the unknown fields are mixed in with
        // distinct multipliers, in the same order equals compares them.
        hash = 19 * hash + getDescriptor().hashCode();
        hash = 37 * hash + 1;
        hash = 53 * hash + getDatabase().hashCode();
        hash = 37 * hash + 2;
        hash = 53 * hash + getSubscriptionName().hashCode();
        hash = 29 * hash + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    /**
     * Each byte-based overload hands off to PARSER and throws InvalidProtocolBufferException on
     * malformed input, with the partly read message attached.
     */
    public static StopSubscriptionRequest parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static StopSubscriptionRequest parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static StopSubscriptionRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static StopSubscriptionRequest parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static StopSubscriptionRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static StopSubscriptionRequest parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static StopSubscriptionRequest parseFrom(final InputStream input) throws IOException {
        // Stream overloads go through parseWithIOException, so read failures from the stream
        // surface as IOException instead of being wrapped as a protobuf error.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static StopSubscriptionRequest parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static StopSubscriptionRequest parseDelimitedFrom(final InputStream input) throws IOException {
        // Reads a varint length prefix first and then parses exactly that many bytes, so several
        // messages can be read one after another from one stream.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    
    public static StopSubscriptionRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static StopSubscriptionRequest parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static StopSubscriptionRequest parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    
    public static Builder newBuilder() {
        // Goes through toBuilder on DEFAULT_INSTANCE, which takes the shortcut to a fresh empty
        // Builder.
        return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static Builder newBuilder(final StopSubscriptionRequest prototype) {
        // Only non-empty fields of the prototype are copied, following the merge rule of
        // mergeFrom(StopSubscriptionRequest).
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    @Override
    public Builder toBuilder() {
        // The default instance has nothing to copy, so it gets a bare Builder and the merge is
        // skipped.
        return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
    }
    
    @Override
    protected Builder newBuilderForType(final BuilderParent parent) {
        // Ties the builder to a parent so that its onChanged calls notify the enclosing builder.
        final Builder builder = new Builder(parent);
        return builder;
    }
    
    /**
     * Mutable builder holding its own String-or-ByteString fields; buildPartial hands the current
     * references to a new message, and later setter calls replace the builder's references without
     * touching messages already built.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements StopSubscriptionRequestOrBuilder {
        
        public static final Descriptors.Descriptor getDescriptor() {
            return CDCRequestProtocol.internal_static_StopSubscriptionRequest_descriptor;
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CDCRequestProtocol.internal_static_StopSubscriptionRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(StopSubscriptionRequest.class, Builder.class);
        }
        
        private Builder() {
        }
        
        private Builder(final BuilderParent parent) {
            super(parent);
        }
        
        @Override
        public Builder clear() {
            // Resets the unknown fields through the base class and both strings to "", which
            // matches DEFAULT_INSTANCE.
            super.clear();
            database_ = "";
            subscriptionName_ = "";
            return this;
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return CDCRequestProtocol.internal_static_StopSubscriptionRequest_descriptor;
        }
        
        @Override
        public StopSubscriptionRequest getDefaultInstanceForType() {
            return StopSubscriptionRequest.getDefaultInstance();
        }
        
        @Override
        public StopSubscriptionRequest build() {
            // Builds first and then checks initialization; the check goes through the message's
            // memoized isInitialized.
            final StopSubscriptionRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        
        @Override
        public StopSubscriptionRequest buildPartial() {
            // Passing this to the constructor carries over the unknown fields through the base
            // class, and the two string references are copied in whichever form they currently
            // hold.
            final StopSubscriptionRequest result = new StopSubscriptionRequest(this);
            result.database_ = database_;
            result.subscriptionName_ = subscriptionName_;
            onBuilt();
            return result;
        }
        
        @Override
        public Builder clone() {
            return (StopSubscriptionRequest.Builder) super.clone();
        }
        
        @Override
        public Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            return (StopSubscriptionRequest.Builder) super.setField(field, value);
        }
        
        @Override
        public Builder clearField(final Descriptors.FieldDescriptor field) {
            return (StopSubscriptionRequest.Builder) super.clearField(field);
        }
        
        @Override
        public Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return (StopSubscriptionRequest.Builder) super.clearOneof(oneof);
        }
        
        @Override
        public Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return (StopSubscriptionRequest.Builder) super.setRepeatedField(field, index, value);
        }
        
        @Override
        public Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return (StopSubscriptionRequest.Builder) super.addRepeatedField(field, value);
        }
        
        @Override
        public Builder mergeFrom(final Message other) {
            // A StopSubscriptionRequest takes the typed merge below; any other Message goes
            // through the descriptor-driven merge of the base class.
            if (other instanceof StopSubscriptionRequest) {
                return mergeFrom((StopSubscriptionRequest) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        
        public Builder mergeFrom(final StopSubscriptionRequest other) {
            // Merge rule: a non-empty field in other overwrites this builder's value, while an
            // empty one leaves it alone. For example, a builder with database "a" merged with
            // other holding database "" and name "s" ends with database "a" and name "s". Unknown
            // fields are merged either way.
            if (other == StopSubscriptionRequest.getDefaultInstance()) {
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
        
        @Override
        public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            // Tag 0 marks the end of input. Tags 10 and 18 read strings that must be valid UTF-8.
            // Any other tag is kept as an unknown field, and the loop stops if parseUnknownField
            // returns false. A later occurrence of the same field overwrites the earlier one.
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
                            continue;
                        case 10:
                            database_ = input.readStringRequireUtf8();
                            continue;
                        case 18:
                            subscriptionName_ = input.readStringRequireUtf8();
                            continue;
                        default:
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                // If the protobuf exception wraps an underlying IOException, that IOException is
                // rethrown in its place.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder is notified of fields already
                // read.
                onChanged();
            }
            return this;
        }
        
        /**
         * Starts at "", the same default the message uses.
         */
        private Object database_ = "";
        
        @Override
        public String getDatabase() {
            final Object ref = database_;
            if (!(ref instanceof String)) {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                database_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        
        @Override
        public ByteString getDatabaseBytes() {
            final Object ref = database_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                database_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        public Builder setDatabase(final String value) {
            // Null is rejected here because the getters cast the field to String or ByteString and
            // could not handle it.
            if (value == null) {
                throw new NullPointerException();
            }
            database_ = value;
            onChanged();
            return this;
        }
        
        public Builder clearDatabase() {
            // Restores the value held by DEFAULT_INSTANCE, which is "".
            database_ = StopSubscriptionRequest.getDefaultInstance().getDatabase();
            onChanged();
            return this;
        }
        
        public Builder setDatabaseBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 are rejected before they are stored, so getDatabase
            // can always decode them later.
            checkByteStringIsUtf8(value);
            database_ = value;
            onChanged();
            return this;
        }
        
        private Object subscriptionName_ = "";
        
        @Override
        public String getSubscriptionName() {
            final Object ref = subscriptionName_;
            if (!(ref instanceof String)) {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                subscriptionName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        
        @Override
        public ByteString getSubscriptionNameBytes() {
            final Object ref = subscriptionName_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                subscriptionName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        public Builder setSubscriptionName(final String value) {
            // Null is rejected for the same reason as in setDatabase.
            if (value == null) {
                throw new NullPointerException();
            }
            subscriptionName_ = value;
            onChanged();
            return this;
        }
        
        public Builder clearSubscriptionName() {
            // Restores the value held by DEFAULT_INSTANCE, which is "".
            subscriptionName_ = StopSubscriptionRequest.getDefaultInstance().getSubscriptionName();
            onChanged();
            return this;
        }
        
        public Builder setSubscriptionNameBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Runs the same UTF-8 check as setDatabaseBytes before storing the bytes.
            checkByteStringIsUtf8(value);
            subscriptionName_ = value;
            onChanged();
            return this;
        }
        
        @Override
        public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }
        
        @Override
        public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
    
    /**
     * Shared empty message; toBuilder and mergeFrom check identity against it to skip work.
     */
    private static final StopSubscriptionRequest DEFAULT_INSTANCE;
    
    public static StopSubscriptionRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Shared parser instance returned by parser and getParserForType and used by every parseFrom
     * overload.
     */
    private static final Parser<StopSubscriptionRequest> PARSER;
    
    public static Parser<StopSubscriptionRequest> parser() {
        return PARSER;
    }
    
    @Override
    public Parser<StopSubscriptionRequest> getParserForType() {
        return PARSER;
    }
    
    @Override
    public StopSubscriptionRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    static {
        // DEFAULT_INSTANCE is assigned before PARSER because parsing calls newBuilder, which reads
        // DEFAULT_INSTANCE.
        DEFAULT_INSTANCE = new StopSubscriptionRequest();
        PARSER = new AbstractParser<StopSubscriptionRequest>() {
            
            @Override
            public StopSubscriptionRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                final Builder builder = newBuilder();
                try {
                    builder.mergeFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(builder.buildPartial());
                } catch (final UninitializedMessageException e) {
                    throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
                } catch (final IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
                }
                return builder.buildPartial();
            }
        };
    }
}
