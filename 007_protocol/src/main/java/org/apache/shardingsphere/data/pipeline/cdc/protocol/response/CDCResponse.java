/*
 * Defines the CDCResponse protobuf message on top of GeneratedMessageV3: a read-only response that
 * carries a request id, a Status enum, at most one of three nested results chosen by
 * responseCase_, and an optional error code and error message with explicit presence. The nested
 * Builder gathers values from setters, from mergeFrom of another message, or from decoding wire
 * tags. buildPartial then copies them into a new CDCResponse and turns the builder's presence bits
 * into the message's own bits. PARSER drives Builder.mergeFrom over a CodedInputStream to decode.
 * writeTo and getSerializedSize encode with the same skip rules, so the size and the bytes agree.
 * Each string field holds either a String or a UTF-8 ByteString, converts lazily, and caches
 * whichever form was last requested.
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
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UninitializedMessageException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * CDC response.
 */
public final class CDCResponse extends GeneratedMessageV3 implements CDCResponseOrBuilder {
    
    private static final long serialVersionUID = 0L;
    
    /**
     * Presence bits for the message's two optional strings: 0x1 marks error_code and 0x2 marks
     * error_message. The builder uses different bit positions, and buildPartial0 maps those onto
     * these.
     */
    private int bitField0_;
    
    /**
     * Used by buildPartial. The superclass constructor takes the builder's unknown fields, and
     * buildPartial0 and buildPartialOneofs copy the field values afterwards.
     */
    private CDCResponse(final GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    
    /**
     * Sets the empty default state used for DEFAULT_INSTANCE and newInstance: empty strings,
     * status 0 (UNKNOWN), no oneof case and no presence bits.
     */
    private CDCResponse() {
        requestId_ = "";
        status_ = 0;
        errorCode_ = "";
        errorMessage_ = "";
    }
    
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(final GeneratedMessageV3.UnusedPrivateParameter unused) {
        // Gives reflective code a fresh empty instance; the parameter only selects this overload.
        return new CDCResponse();
    }
    
    public static final Descriptors.Descriptor getDescriptor() {
        // The descriptor is held in CDCResponseProtocol. The Status enum descriptor and the field
        // accessor table are both reached through it.
        return CDCResponseProtocol.internal_static_CDCResponse_descriptor;
    }
    
    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // ensureFieldAccessorsInitialized binds the table to this class and its Builder on first
        // use, so reflective get and set by descriptor work; later calls reuse the bound table.
        return CDCResponseProtocol.internal_static_CDCResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(CDCResponse.class, CDCResponse.Builder.class);
    }
    
    /**
     * Status.
     */
    public enum Status implements ProtocolMessageEnum {
        /**
         * UNKNOWN = 0;
         */
        UNKNOWN(0),
        /**
         * SUCCEED = 1;
         */
        SUCCEED(1),
        /**
         * FAILED = 2;
         */
        FAILED(2),
        /**
         * UNRECOGNIZED = -1;
         */
        UNRECOGNIZED(-1),
        ;
        
        /**
         * UNKNOWN = 0;
         */
        public static final int UNKNOWN_VALUE = 0;
        
        /**
         * SUCCEED = 1;
         */
        public static final int SUCCEED_VALUE = 1;
        
        /**
         * FAILED = 2;
         */
        public static final int FAILED_VALUE = 2;
        
        @Override
        public final int getNumber() {
            // UNRECOGNIZED stands for any wire number with no matching constant, so it has no
            // number of its own. The -1 it was built with is never returned; asking for it throws
            // instead.
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }
            return value;
        }
        
        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Status valueOf(final int value) {
            return forNumber(value);
        }
        
        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Status forNumber(final int value) {
            // Maps wire numbers to constants. Any number other than 0, 1 or 2 gives null, and
            // callers such as getStatus turn that null into UNRECOGNIZED. Example: 2 gives FAILED,
            // while 7 gives null.
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return SUCCEED;
                case 2:
                    return FAILED;
                default:
                    return null;
            }
        }
        
        public static Internal.EnumLiteMap<Status> internalGetValueMap() {
            return internalValueMap;
        }
        
        /**
         * Lookup table the protobuf runtime uses to resolve enum numbers. It delegates to
         * forNumber, so unknown numbers give null here as well.
         */
        private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>() {
            
            public Status findValueByNumber(final int number) {
                return Status.forNumber(number);
            }
        };
        
        /**
         * Relies on declaration order: ordinals 0 to 2 of UNKNOWN, SUCCEED and FAILED must match
         * the value order in the descriptor. UNRECOGNIZED is excluded because its ordinal, 3, has
         * no descriptor value.
         */
        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }
        
        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
        
        public static final Descriptors.EnumDescriptor getDescriptor() {
            // Status is the first enum type, index 0, nested in the CDCResponse descriptor.
            return CDCResponse.getDescriptor().getEnumTypes().get(0);
        }
        
        /**
         * Cached copy of values(), because each values() call allocates a new array.
         */
        private static final Status[] VALUES = values();
        
        public static Status valueOf(final Descriptors.EnumValueDescriptor desc) {
            // Descriptors of another enum type are rejected. An index of -1 marks a value the
            // descriptor does not know and maps to UNRECOGNIZED; any other index picks the
            // constant at that ordinal.
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            }
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }
        
        private final int value;
        
        Status(final int value) {
            this.value = value;
        }
    }
    
    /**
     * Records which oneof member response_ holds: 0 for none, otherwise the field number 3, 4 or
     * 5. response_ is read only after this number has been checked, and is then cast to the
     * matching type.
     */
    private int responseCase_ = 0;
    
    /**
     * Holds the active member of the response oneof, typed by responseCase_; it is not read when
     * the case is 0.
     */
    private Object response_;
    
    @Override
    public ResponseCase getResponseCase() {
        // Turns the stored number into a ResponseCase. The builder assigns only 0, 3, 4 or 5, and
        // each of these maps to a constant.
        return ResponseCase.forNumber(responseCase_);
    }
    
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    
    /**
     * Holds either a String or a UTF-8 ByteString. It is volatile so that a form cached by one
     * getter is published to other threads reading the same message.
     */
    private volatile Object requestId_ = "";
    
    /**
     * Request id.
     *
     * <code>string request_id = 1;</code>
     *
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
        // If the field still holds bytes, as it does after decoding, they are converted once and
        // the String replaces them, so later calls skip the conversion.
        Object ref = requestId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            requestId_ = s;
            return s;
        }
    }
    
    /**
     * Request id.
     *
     * <code>string request_id = 1;</code>
     *
     * @return The bytes for requestId.
     */
    @Override
    public ByteString getRequestIdBytes() {
        Object ref = requestId_;
        if (ref instanceof String) {
            // The reverse case: the String is encoded as UTF-8 and the bytes are cached. The field
            // flips between the two forms depending on which getter ran last, with no visible
            // effect on the value.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            requestId_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    public static final int STATUS_FIELD_NUMBER = 2;
    
    /**
     * Raw wire number of the status. It is kept as an int so that numbers Status does not define
     * survive a decode and re-encode unchanged.
     */
    private int status_ = 0;
    
    /**
     * Response status.
     *
     * <pre>
     * Response status.
     * </pre>
     *
     * <code>.CDCResponse.Status status = 2;</code>
     *
     * @return The enum numeric value on the wire for status.
     */
    @Override
    public int getStatusValue() {
        return status_;
    }
    
    /**
     * Response status.
     *
     * <pre>
     * Response status.
     * </pre>
     *
     * <code>.CDCResponse.Status status = 2;</code>
     *
     * @return The status.
     */
    @Override
    public Status getStatus() {
        // Example: status_ 1 gives SUCCEED. status_ 9 gives null from forNumber and is reported
        // here as UNRECOGNIZED, while getStatusValue still returns 9.
        Status result = Status.forNumber(status_);
        return result == null ? Status.UNRECOGNIZED : result;
    }
    
    public static final int SERVER_GREETING_RESULT_FIELD_NUMBER = 3;
    
    /**
     * Server greeting result.
     *
     * <code>.ServerGreetingResult server_greeting_result = 3;</code>
     *
     * @return Whether the serverGreetingResult field is set.
     */
    @Override
    public boolean hasServerGreetingResult() {
        // Presence of a oneof member is read from the case number alone, not from the stored
        // object.
        return responseCase_ == 3;
    }
    
    /**
     * Server greeting result.
     *
     * <code>.ServerGreetingResult server_greeting_result = 3;</code>
     *
     * @return The serverGreetingResult.
     */
    @Override
    public ServerGreetingResult getServerGreetingResult() {
        // When another member or no member is active, the shared default instance is returned
        // instead of null, so callers can chain getters without null checks.
        if (responseCase_ == 3) {
            return (ServerGreetingResult) response_;
        }
        return ServerGreetingResult.getDefaultInstance();
    }
    
    /**
     * Server greeting result.
     *
     * <code>.ServerGreetingResult server_greeting_result = 3;</code>
     */
    @Override
    public ServerGreetingResultOrBuilder getServerGreetingResultOrBuilder() {
        // Same lookup as getServerGreetingResult; on the read-only message the OrBuilder view is
        // the message itself.
        if (responseCase_ == 3) {
            return (ServerGreetingResult) response_;
        }
        return ServerGreetingResult.getDefaultInstance();
    }
    
    public static final int STREAM_DATA_RESULT_FIELD_NUMBER = 4;
    
    /**
     * Stream data result.
     *
     * <code>.StreamDataResult stream_data_result = 4;</code>
     *
     * @return Whether the streamDataResult field is set.
     */
    @Override
    public boolean hasStreamDataResult() {
        return responseCase_ == 4;
    }
    
    /**
     * Stream data result.
     *
     * <code>.StreamDataResult stream_data_result = 4;</code>
     *
     * @return The streamDataResult.
     */
    @Override
    public StreamDataResult getStreamDataResult() {
        // Same pattern as the greeting accessors, with case 4; any other case returns the
        // StreamDataResult default instance.
        if (responseCase_ == 4) {
            return (StreamDataResult) response_;
        }
        return StreamDataResult.getDefaultInstance();
    }
    
    /**
     * Stream data result.
     *
     * <code>.StreamDataResult stream_data_result = 4;</code>
     */
    @Override
    public StreamDataResultOrBuilder getStreamDataResultOrBuilder() {
        if (responseCase_ == 4) {
            return (StreamDataResult) response_;
        }
        return StreamDataResult.getDefaultInstance();
    }
    
    public static final int DATA_RECORD_RESULT_FIELD_NUMBER = 5;
    
    /**
     * Data record result.
     *
     * <code>.DataRecordResult data_record_result = 5;</code>
     *
     * @return Whether the dataRecordResult field is set.
     */
    @Override
    public boolean hasDataRecordResult() {
        return responseCase_ == 5;
    }
    
    /**
     * Data record result.
     *
     * <code>.DataRecordResult data_record_result = 5;</code>
     *
     * @return The dataRecordResult.
     */
    @Override
    public DataRecordResult getDataRecordResult() {
        // Case 5 selects this member; any other case gives the DataRecordResult default instance.
        if (responseCase_ == 5) {
            return (DataRecordResult) response_;
        }
        return DataRecordResult.getDefaultInstance();
    }
    
    /**
     * Data record result.
     *
     * <code>.DataRecordResult data_record_result = 5;</code>
     */
    @Override
    public DataRecordResultOrBuilder getDataRecordResultOrBuilder() {
        if (responseCase_ == 5) {
            return (DataRecordResult) response_;
        }
        return DataRecordResult.getDefaultInstance();
    }
    
    public static final int ERROR_CODE_FIELD_NUMBER = 14;
    
    /**
     * Uses the same String-or-ByteString storage as requestId_, but with explicit presence.
     * hasErrorCode reads bit 0x1 of bitField0_, so an empty string that was set can be told apart
     * from an unset one.
     */
    private volatile Object errorCode_ = "";
    
    /**
     * <pre>
     * Error code.
     * </pre>
     *
     * <code>optional string error_code = 14;</code>
     *
     * @return Whether the errorCode field is set.
     */
    @Override
    public boolean hasErrorCode() {
        // buildPartial0 sets this bit from the builder's 0x20 bit.
        return (bitField0_ & 0x00000001) != 0;
    }
    
    /**
     * <pre>
     * Error code.
     * </pre>
     *
     * <code>optional string error_code = 14;</code>
     *
     * @return The errorCode.
     */
    @Override
    public String getErrorCode() {
        Object ref = errorCode_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            errorCode_ = s;
            return s;
        }
    }
    
    /**
     * <pre>
     * Error code.
     * </pre>
     *
     * <code>optional string error_code = 14;</code>
     *
     * @return The bytes for errorCode.
     */
    @Override
    public ByteString getErrorCodeBytes() {
        Object ref = errorCode_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            errorCode_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    public static final int ERROR_MESSAGE_FIELD_NUMBER = 15;
    
    /**
     * Presence of this field is bit 0x2 of bitField0_, which buildPartial0 sets when the builder's
     * 0x40 bit is on.
     */
    private volatile Object errorMessage_ = "";
    
    /**
     * <pre>
     * Error message.
     * </pre>
     *
     * <code>optional string error_message = 15;</code>
     *
     * @return Whether the errorMessage field is set.
     */
    @Override
    public boolean hasErrorMessage() {
        return (bitField0_ & 0x00000002) != 0;
    }
    
    /**
     * <pre>
     * Error message.
     * </pre>
     *
     * <code>optional string error_message = 15;</code>
     *
     * @return The errorMessage.
     */
    @Override
    public String getErrorMessage() {
        Object ref = errorMessage_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            errorMessage_ = s;
            return s;
        }
    }
    
    /**
     * <pre>
     * Error message.
     * </pre>
     *
     * <code>optional string error_message = 15;</code>
     *
     * @return The bytes for errorMessage.
     */
    @Override
    public ByteString getErrorMessageBytes() {
        Object ref = errorMessage_;
        if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String) ref);
            errorMessage_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }
    
    /**
     * Cached result of isInitialized: -1 means not yet computed, 1 means true, 0 means false.
     */
    private byte memoizedIsInitialized = -1;
    
    @Override
    public final boolean isInitialized() {
        // No field is checked here, so the first call just records 1 and every call returns true.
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
    
    @Override
    public void writeTo(final CodedOutputStream output) throws IOException {
        // Fields are written in field-number order. request_id and status use proto3 implicit
        // presence: an empty id or status 0 (UNKNOWN) is skipped, and a decoder reads the missing
        // field back as that same default.
        if (!GeneratedMessageV3.isStringEmpty(requestId_)) {
            GeneratedMessageV3.writeString(output, 1, requestId_);
        }
        // Status is written as a varint of its raw number, so an unrecognized number is sent back
        // exactly as it was received.
        if (status_ != Status.UNKNOWN.getNumber()) {
            output.writeEnum(2, status_);
        }
        // Only the member selected by responseCase_ is written, so at most one of these three
        // branches runs.
        if (responseCase_ == 3) {
            output.writeMessage(3, (ServerGreetingResult) response_);
        }
        if (responseCase_ == 4) {
            output.writeMessage(4, (StreamDataResult) response_);
        }
        if (responseCase_ == 5) {
            output.writeMessage(5, (DataRecordResult) response_);
        }
        // The optional strings are written whenever their presence bit is set, even when the value
        // is empty, so presence survives a round trip.
        if ((bitField0_ & 0x00000001) != 0) {
            GeneratedMessageV3.writeString(output, 14, errorCode_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            GeneratedMessageV3.writeString(output, 15, errorMessage_);
        }
        // Fields that were not recognized during decoding are written back unchanged after the
        // known ones.
        getUnknownFields().writeTo(output);
    }
    
    @Override
    public int getSerializedSize() {
        // memoizedSize comes from the superclass and is -1 until computed. The message has no
        // setters, so the first result is reused.
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        
        size = 0;
        // Each condition must match writeTo exactly, or the length prefixes written by enclosing
        // messages or by delimited writes would disagree with the bytes actually emitted. Example:
        // request id "ab" costs 1 tag byte, 1 length byte and 2 data bytes, 4 in total.
        if (!GeneratedMessageV3.isStringEmpty(requestId_)) {
            size += GeneratedMessageV3.computeStringSize(1, requestId_);
        }
        if (status_ != Status.UNKNOWN.getNumber()) {
            size += CodedOutputStream.computeEnumSize(2, status_);
        }
        if (responseCase_ == 3) {
            size += CodedOutputStream.computeMessageSize(3, (ServerGreetingResult) response_);
        }
        if (responseCase_ == 4) {
            size += CodedOutputStream.computeMessageSize(4, (StreamDataResult) response_);
        }
        if (responseCase_ == 5) {
            size += CodedOutputStream.computeMessageSize(5, (DataRecordResult) response_);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            size += GeneratedMessageV3.computeStringSize(14, errorCode_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += GeneratedMessageV3.computeStringSize(15, errorMessage_);
        }
        // Unknown fields are counted as well, matching the last step of writeTo.
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }
    
    @Override
    public boolean equals(final Object obj) {
        // Identity shortcut. An argument that is not a CDCResponse goes to the superclass
        // comparison.
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CDCResponse)) {
            return super.equals(obj);
        }
        CDCResponse other = (CDCResponse) obj;
        
        // Decoded Strings are compared rather than the stored objects, because one side may hold a
        // String and the other a ByteString for the same text.
        if (!getRequestId().equals(other.getRequestId())) {
            return false;
        }
        // Raw numbers are compared, so two unrecognized statuses match only when their numbers
        // match.
        if (status_ != other.status_) {
            return false;
        }
        // Optional strings match only when both are set with equal text or both are unset; an
        // empty value that was set differs from an unset one.
        if (hasErrorCode() != other.hasErrorCode()) {
            return false;
        }
        if (hasErrorCode()) {
            if (!getErrorCode().equals(other.getErrorCode())) {
                return false;
            }
        }
        if (hasErrorMessage() != other.hasErrorMessage()) {
            return false;
        }
        if (hasErrorMessage()) {
            if (!getErrorMessage().equals(other.getErrorMessage())) {
                return false;
            }
        }
        // The cases must agree before any payload is compared. The switch then compares only the
        // active member, and case 0 compares nothing.
        if (!getResponseCase().equals(other.getResponseCase())) {
            return false;
        }
        switch (responseCase_) {
            case 3:
                if (!getServerGreetingResult().equals(other.getServerGreetingResult())) {
                    return false;
                }
                break;
            case 4:
                if (!getStreamDataResult().equals(other.getStreamDataResult())) {
                    return false;
                }
                break;
            case 5:
                if (!getDataRecordResult().equals(other.getDataRecordResult())) {
                    return false;
                }
                break;
            default:
        }
        // Unknown fields count, so messages that differ only in unrecognized fields are unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) {
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // memoizedHashCode is 0 until the hash is first computed and is reused after that.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Starts from the descriptor's hash, then mixes in each field's number before its value,
        // so the same value in different fields contributes differently. Optional strings and the
        // oneof contribute only when present, which matches equals.
        hash = 19 * hash + getDescriptor().hashCode();
        hash = 37 * hash + REQUEST_ID_FIELD_NUMBER;
        hash = 53 * hash + getRequestId().hashCode();
        hash = 37 * hash + STATUS_FIELD_NUMBER;
        hash = 53 * hash + status_;
        if (hasErrorCode()) {
            hash = 37 * hash + ERROR_CODE_FIELD_NUMBER;
            hash = 53 * hash + getErrorCode().hashCode();
        }
        if (hasErrorMessage()) {
            hash = 37 * hash + ERROR_MESSAGE_FIELD_NUMBER;
            hash = 53 * hash + getErrorMessage().hashCode();
        }
        switch (responseCase_) {
            case 3:
                hash = 37 * hash + SERVER_GREETING_RESULT_FIELD_NUMBER;
                hash = 53 * hash + getServerGreetingResult().hashCode();
                break;
            case 4:
                hash = 37 * hash + STREAM_DATA_RESULT_FIELD_NUMBER;
                hash = 53 * hash + getStreamDataResult().hashCode();
                break;
            case 5:
                hash = 37 * hash + DATA_RECORD_RESULT_FIELD_NUMBER;
                hash = 53 * hash + getDataRecordResult().hashCode();
                break;
            default:
        }
        hash = 29 * hash + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }
    
    public static CDCResponse parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
        // Each parseFrom overload hands the input to PARSER; malformed bytes throw
        // InvalidProtocolBufferException.
        return PARSER.parseFrom(data);
    }
    
    public static CDCResponse parseFrom(final ByteBuffer data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CDCResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static CDCResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CDCResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    
    public static CDCResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    
    public static CDCResponse parseFrom(final InputStream input) throws IOException {
        // The InputStream forms go through parseWithIOException, so a stream failure reaches the
        // caller as an IOException rather than wrapped inside an InvalidProtocolBufferException.
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static CDCResponse parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static CDCResponse parseDelimitedFrom(final InputStream input) throws IOException {
        // Reads a varint length prefix first and then exactly that many bytes, so several messages
        // can be read one after another from one stream. It returns null when the stream is
        // already at its end.
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
    }
    
    public static CDCResponse parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    
    public static CDCResponse parseFrom(final CodedInputStream input) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input);
    }
    
    public static CDCResponse parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
    }
    
    @Override
    public CDCResponse.Builder newBuilderForType() {
        return newBuilder();
    }
    
    public static CDCResponse.Builder newBuilder() {
        // A builder made from the default instance starts empty, and toBuilder handles that case
        // without a merge.
        return DEFAULT_INSTANCE.toBuilder();
    }
    
    public static CDCResponse.Builder newBuilder(final CDCResponse prototype) {
        // Starts empty and merges the prototype, so presence bits and the active oneof member
        // carry over.
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    
    @Override
    public CDCResponse.Builder toBuilder() {
        // The default instance needs no merge; any other message is copied into the new builder by
        // mergeFrom(CDCResponse).
        return this == DEFAULT_INSTANCE ? new CDCResponse.Builder() : new CDCResponse.Builder().mergeFrom(this);
    }
    
    @Override
    protected CDCResponse.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
        // The builder reports its changes to the parent; this form is used when it sits inside an
        // enclosing message's builder.
        CDCResponse.Builder builder = new CDCResponse.Builder(parent);
        return builder;
    }
    
    /**
     * CDC response.
     *
     * <pre>
     * CDC response.
     * </pre>
     *
     * Protobuf type {@code CDCResponse}
     */
    public static final class Builder extends GeneratedMessageV3.Builder<CDCResponse.Builder> implements CDCResponseOrBuilder {
        
        public static final Descriptors.Descriptor getDescriptor() {
            return CDCResponseProtocol.internal_static_CDCResponse_descriptor;
        }
        
        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return CDCResponseProtocol.internal_static_CDCResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(CDCResponse.class, CDCResponse.Builder.class);
        }
        
        // Construct using org.apache.shardingsphere.data.pipeline.cdc.protocol.response.CDCResponse.newBuilder()
        private Builder() {
        }
        
        private Builder(final GeneratedMessageV3.BuilderParent parent) {
            // Used for nested builders; the parent receives change notifications through
            // onChanged.
            super(parent);
        }
        
        @Override
        public CDCResponse.Builder clear() {
            // Resets every field to its default and drops all presence bits. Nested field builders
            // are cleared but kept, so later getXBuilder calls reuse them. response_ and
            // responseCase_ are reset afterwards so that no member stays selected.
            super.clear();
            bitField0_ = 0;
            requestId_ = "";
            status_ = 0;
            if (serverGreetingResultBuilder_ != null) {
                serverGreetingResultBuilder_.clear();
            }
            if (streamDataResultBuilder_ != null) {
                streamDataResultBuilder_.clear();
            }
            if (dataRecordResultBuilder_ != null) {
                dataRecordResultBuilder_.clear();
            }
            errorCode_ = "";
            errorMessage_ = "";
            responseCase_ = 0;
            response_ = null;
            return this;
        }
        
        @Override
        public Descriptors.Descriptor getDescriptorForType() {
            return CDCResponseProtocol.internal_static_CDCResponse_descriptor;
        }
        
        public CDCResponse getDefaultInstanceForType() {
            return CDCResponse.getDefaultInstance();
        }
        
        public CDCResponse build() {
            // Same as buildPartial plus the initialization check, which throws
            // UninitializedMessageException when it fails.
            CDCResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }
        
        public CDCResponse buildPartial() {
            // The copy runs in two steps. buildPartial0 copies the plain fields only when some
            // presence bit is set. buildPartialOneofs always runs, because case 0 must be copied
            // too. onBuilt is the superclass hook called after each build.
            CDCResponse result = new CDCResponse(this);
            // With no bit set, every plain field of result keeps its initializer default, which
            // already equals the builder's defaults.
            if (bitField0_ != 0) {
                buildPartial0(result);
            }
            buildPartialOneofs(result);
            onBuilt();
            return result;
        }
        
        private void buildPartial0(final CDCResponse result) {
            // Builder bits 0x1 and 0x2 only record that request_id and status were touched; the
            // message keeps no presence for those two fields. Builder bits 0x20 and 0x40 become
            // message bits 0x1 and 0x2. Example: a builder bitField0_ of 0x61 copies the request
            // id, error code and error message, and gives the message a bitField0_ of 0x3.
            int from_bitField0_ = bitField0_;
            if ((from_bitField0_ & 0x00000001) != 0) {
                result.requestId_ = requestId_;
            }
            if ((from_bitField0_ & 0x00000002) != 0) {
                result.status_ = status_;
            }
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 0x00000020) != 0) {
                result.errorCode_ = errorCode_;
                to_bitField0_ |= 0x00000001;
            }
            if ((from_bitField0_ & 0x00000040) != 0) {
                result.errorMessage_ = errorMessage_;
                to_bitField0_ |= 0x00000002;
            }
            // The bits are ORed in rather than assigned, so bits already on result are kept; a new
            // message starts at 0.
            result.bitField0_ |= to_bitField0_;
        }
        
        private void buildPartialOneofs(final CDCResponse result) {
            // The case and the stored object are copied first. A field builder for the active
            // case, when one exists, holds the current value, so the member is built from it
            // instead.
            result.responseCase_ = responseCase_;
            result.response_ = response_;
            if (responseCase_ == 3 && serverGreetingResultBuilder_ != null) {
                result.response_ = serverGreetingResultBuilder_.build();
            }
            if (responseCase_ == 4 && streamDataResultBuilder_ != null) {
                result.response_ = streamDataResultBuilder_.build();
            }
            if (responseCase_ == 5 && dataRecordResultBuilder_ != null) {
                result.response_ = dataRecordResultBuilder_.build();
            }
        }
        
        @Override
        public CDCResponse.Builder clone() {
            return super.clone();
        }
        
        @Override
        public CDCResponse.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
            // These overrides only narrow the return type to CDCResponse.Builder for chaining; the
            // behaviour is the superclass's reflective handling.
            return super.setField(field, value);
        }
        
        @Override
        public CDCResponse.Builder clearField(final Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        
        @Override
        public CDCResponse.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        
        @Override
        public CDCResponse.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
            return super.setRepeatedField(field, index, value);
        }
        
        @Override
        public CDCResponse.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
            return super.addRepeatedField(field, value);
        }
        
        @Override
        public CDCResponse.Builder mergeFrom(final Message other) {
            // A CDCResponse takes the field-by-field path below. Any other Message goes through
            // the superclass's descriptor-based merge.
            if (other instanceof CDCResponse) {
                return mergeFrom((CDCResponse) other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }
        
        public CDCResponse.Builder mergeFrom(final CDCResponse other) {
            // Merging the default instance changes nothing, so the method returns at once; the
            // check is by identity.
            if (other == CDCResponse.getDefaultInstance()) {
                return this;
            }
            // request_id and status follow proto3 merge rules: a default value in other, meaning
            // an empty id or status 0, does not overwrite a value already here. The stored object,
            // String or ByteString, is shared rather than converted.
            if (!other.getRequestId().isEmpty()) {
                requestId_ = other.requestId_;
                bitField0_ |= 0x00000001;
                onChanged();
            }
            if (other.status_ != 0) {
                setStatusValue(other.getStatusValue());
            }
            // The optional strings are copied whenever other has them set, even when empty, and
            // they set builder bits 0x20 and 0x40.
            if (other.hasErrorCode()) {
                errorCode_ = other.errorCode_;
                bitField0_ |= 0x00000020;
                onChanged();
            }
            if (other.hasErrorMessage()) {
                errorMessage_ = other.errorMessage_;
                bitField0_ |= 0x00000040;
                onChanged();
            }
            // The oneof merges according to other's active case. If the same member is already
            // active here, it is merged field by field; otherwise that member replaces whatever is
            // active. When other has no member set, the oneof here stays as it is.
            switch (other.getResponseCase()) {
                case SERVER_GREETING_RESULT: {
                    mergeServerGreetingResult(other.getServerGreetingResult());
                    break;
                }
                case STREAM_DATA_RESULT: {
                    mergeStreamDataResult(other.getStreamDataResult());
                    break;
                }
                case DATA_RECORD_RESULT: {
                    mergeDataRecordResult(other.getDataRecordResult());
                    break;
                }
                default: {
                    break;
                }
            }
            mergeUnknownFields(other.getUnknownFields());
            // onChanged notifies a parent builder, if there is one, of the merged changes.
            onChanged();
            return this;
        }
        
        @Override
        public final boolean isInitialized() {
            // No field is checked, so the builder always reports itself initialized.
            return true;
        }
        
        @Override
        public CDCResponse.Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            // A null registry is rejected before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // Each tag is the field number shifted left three bits, ORed with the wire
                    // type. Example: 10 = 1<<3|2 is length-delimited field 1, 16 = 2<<3|0 is
                    // varint field 2, 114 = 14<<3|2 and 122 = 15<<3|2. readTag returns 0 at the
                    // end of input, which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // invalid UTF-8. A repeated tag overwrites the earlier value, so the
                            // last one wins.
                            requestId_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000001;
                            break;
                        }
                        case 16: {
                            // Any number is kept, including numbers Status lacks; getStatus
                            // reports those as UNRECOGNIZED.
                            status_ = input.readEnum();
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            // The nested bytes are merged into the member's field builder, which
                            // is created on first use, so a second tag 26 merges into the same
                            // builder. Obtaining the field builder already selects case 3, so a
                            // later tag 34 or 42 switches the case and that member wins.
                            input.readMessage(getServerGreetingResultFieldBuilder().getBuilder(), extensionRegistry);
                            responseCase_ = 3;
                            break;
                        }
                        case 34: {
                            input.readMessage(getStreamDataResultFieldBuilder().getBuilder(), extensionRegistry);
                            responseCase_ = 4;
                            break;
                        }
                        case 42: {
                            input.readMessage(getDataRecordResultFieldBuilder().getBuilder(), extensionRegistry);
                            responseCase_ = 5;
                            break;
                        }
                        case 114: {
                            errorCode_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 122: {
                            errorMessage_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        default: {
                            // Unknown tags are kept in the unknown field set for re-encoding.
                            // parseUnknownField returns false on an end-group tag, which also
                            // stops the loop.
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // If the parse error wraps an IOException from the stream, that IOException is
                // rethrown instead.
                throw e.unwrapIOException();
            } finally {
                // onChanged runs even when parsing fails, so a parent builder still learns of the
                // fields read before the error.
                onChanged();
            }
            return this;
        }
        
        /**
         * Builder-side oneof state. response_ holds the value only while that member has no field
         * builder; once getXFieldBuilder runs, the value moves into the field builder.
         */
        private int responseCase_ = 0;
        
        private Object response_;
        
        @Override
        public ResponseCase getResponseCase() {
            return ResponseCase.forNumber(responseCase_);
        }
        
        /**
         * Deselects the active member without touching any field builder.
         */
        public CDCResponse.Builder clearResponse() {
            responseCase_ = 0;
            response_ = null;
            onChanged();
            return this;
        }
        
        /**
         * Builder presence bits: 0x1 request_id, 0x2 status, 0x20 error_code and 0x40
         * error_message. buildPartial0 reads them and, for the two optional strings, translates
         * them into the message's bits.
         */
        private int bitField0_;
        
        /**
         * Holds a String or a ByteString, as the message field does, but it is not volatile.
         */
        private Object requestId_ = "";
        
        /**
         * Request id.
         *
         * <code>string request_id = 1;</code>
         *
         * @return The requestId.
         */
        public String getRequestId() {
            Object ref = requestId_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                requestId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        
        /**
         * Request id.
         *
         * <code>string request_id = 1;</code>
         *
         * @return The bytes for requestId.
         */
        public ByteString getRequestIdBytes() {
            Object ref = requestId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                requestId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        /**
         * Request id.
         *
         * <code>string request_id = 1;</code>
         *
         * @param value The requestId to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setRequestId(final String value) {
            // Null is rejected. An empty string is accepted and still sets bit 0x1, although
            // writeTo on the built message skips an empty id.
            if (value == null) {
                throw new NullPointerException();
            }
            requestId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        
        /**
         * Request id.
         *
         * <code>string request_id = 1;</code>
         *
         * @return This builder for chaining.
         */
        public CDCResponse.Builder clearRequestId() {
            // Resets the field to the default instance's value, the empty string, and clears bit
            // 0x1.
            requestId_ = getDefaultInstance().getRequestId();
            bitField0_ &= ~0x00000001;
            onChanged();
            return this;
        }
        
        /**
         * Request id.
         *
         * <code>string request_id = 1;</code>
         *
         * @param value The bytes for requestId to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setRequestIdBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so bytes
            // stored through this setter are valid UTF-8.
            checkByteStringIsUtf8(value);
            requestId_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        
        private int status_ = 0;
        
        /**
         * Response status.
         *
         * <pre>
         * Response status.
         * </pre>
         *
         * <code>.CDCResponse.Status status = 2;</code>
         *
         * @return The enum numeric value on the wire for status.
         */
        @Override
        public int getStatusValue() {
            return status_;
        }
        
        /**
         * Response status.
         *
         * <pre>
         * Response status.
         * </pre>
         *
         * <code>.CDCResponse.Status status = 2;</code>
         *
         * @param value The enum numeric value on the wire for status to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setStatusValue(final int value) {
            // There is no range check: any int is stored, and getStatus reports numbers Status
            // lacks as UNRECOGNIZED. mergeFrom(CDCResponse) also copies the status through this
            // setter.
            status_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        
        /**
         * Response status.
         *
         * <pre>
         * Response status.
         * </pre>
         *
         * <code>.CDCResponse.Status status = 2;</code>
         *
         * @return The status.
         */
        @Override
        public Status getStatus() {
            Status result = Status.forNumber(status_);
            return result == null ? Status.UNRECOGNIZED : result;
        }
        
        /**
         * Response status.
         *
         * <pre>
         * Response status.
         * </pre>
         *
         * <code>.CDCResponse.Status status = 2;</code>
         *
         * @param value The status to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setStatus(final Status value) {
            // Passing UNRECOGNIZED fails in getNumber with an IllegalArgumentException, because
            // that constant has no wire number.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000002;
            status_ = value.getNumber();
            onChanged();
            return this;
        }
        
        /**
         * Response status.
         *
         * <pre>
         * Response status.
         * </pre>
         *
         * <code>.CDCResponse.Status status = 2;</code>
         *
         * @return This builder for chaining.
         */
        public CDCResponse.Builder clearStatus() {
            // Resets the status to 0, which is UNKNOWN and is left out when the message is
            // written.
            bitField0_ &= ~0x00000002;
            status_ = 0;
            onChanged();
            return this;
        }
        
        /**
         * Created lazily by getServerGreetingResultFieldBuilder. Once it exists, it holds the
         * greeting result whenever case 3 is active, and reads go to it instead of response_.
         */
        private SingleFieldBuilderV3<ServerGreetingResult, ServerGreetingResult.Builder, ServerGreetingResultOrBuilder> serverGreetingResultBuilder_;
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         *
         * @return Whether the serverGreetingResult field is set.
         */
        @Override
        public boolean hasServerGreetingResult() {
            return responseCase_ == 3;
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         *
         * @return The serverGreetingResult.
         */
        @Override
        public ServerGreetingResult getServerGreetingResult() {
            // There are two storage modes: without a field builder the value sits in response_,
            // and with one it is read from the builder. In both modes a case other than 3 gives
            // the default instance.
            if (serverGreetingResultBuilder_ == null) {
                if (responseCase_ == 3) {
                    return (ServerGreetingResult) response_;
                }
                return ServerGreetingResult.getDefaultInstance();
            } else {
                if (responseCase_ == 3) {
                    return serverGreetingResultBuilder_.getMessage();
                }
                return ServerGreetingResult.getDefaultInstance();
            }
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         */
        public CDCResponse.Builder setServerGreetingResult(final ServerGreetingResult value) {
            // Null is rejected on this path. Setting case 3 replaces whatever member was active.
            // When a field builder exists, the value goes into it rather than into response_.
            if (serverGreetingResultBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                response_ = value;
                onChanged();
            } else {
                serverGreetingResultBuilder_.setMessage(value);
            }
            responseCase_ = 3;
            return this;
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         */
        public CDCResponse.Builder setServerGreetingResult(
                final ServerGreetingResult.Builder builderForValue) {
            // The given builder is built at once, so later changes to it do not reach this
            // message.
            if (serverGreetingResultBuilder_ == null) {
                response_ = builderForValue.build();
                onChanged();
            } else {
                serverGreetingResultBuilder_.setMessage(builderForValue.build());
            }
            responseCase_ = 3;
            return this;
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         */
        public CDCResponse.Builder mergeServerGreetingResult(final ServerGreetingResult value) {
            // Without a field builder: if a non-default greeting result is already active, the two
            // are merged into a new message, because the stored one cannot be changed; otherwise
            // value takes the slot as it is.
            if (serverGreetingResultBuilder_ == null) {
                if (responseCase_ == 3 && response_ != ServerGreetingResult.getDefaultInstance()) {
                    response_ = ServerGreetingResult.newBuilder((ServerGreetingResult) response_).mergeFrom(value).buildPartial();
                } else {
                    response_ = value;
                }
                onChanged();
            } else if (responseCase_ == 3) {
                serverGreetingResultBuilder_.mergeFrom(value);
            } else {
                serverGreetingResultBuilder_.setMessage(value);
            }
            responseCase_ = 3;
            return this;
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         */
        public CDCResponse.Builder clearServerGreetingResult() {
            // The oneof is deselected only when case 3 is active; another selected member is left
            // alone. An existing field builder is cleared in every case.
            if (serverGreetingResultBuilder_ == null) {
                if (responseCase_ == 3) {
                    responseCase_ = 0;
                    response_ = null;
                    onChanged();
                }
            } else {
                if (responseCase_ == 3) {
                    responseCase_ = 0;
                    response_ = null;
                }
                serverGreetingResultBuilder_.clear();
            }
            return this;
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         */
        public ServerGreetingResult.Builder getServerGreetingResultBuilder() {
            // Asking for the nested builder selects case 3 and discards any other active member.
            // Edits made through the returned builder appear in the next build.
            return getServerGreetingResultFieldBuilder().getBuilder();
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         */
        @Override
        public ServerGreetingResultOrBuilder getServerGreetingResultOrBuilder() {
            // Returns the live field builder view when one exists, so readers see edits that have
            // not been built yet.
            if ((responseCase_ == 3) && (serverGreetingResultBuilder_ != null)) {
                return serverGreetingResultBuilder_.getMessageOrBuilder();
            } else {
                if (responseCase_ == 3) {
                    return (ServerGreetingResult) response_;
                }
                return ServerGreetingResult.getDefaultInstance();
            }
        }
        
        /**
         * Server greeting result.
         *
         * <code>.ServerGreetingResult server_greeting_result = 3;</code>
         */
        private SingleFieldBuilderV3<ServerGreetingResult, ServerGreetingResult.Builder, ServerGreetingResultOrBuilder> getServerGreetingResultFieldBuilder() {
            // On first use the field builder is seeded with the current greeting result if case 3
            // is active, or with the default instance otherwise. Every call sets case 3 and calls
            // onChanged. Example: with case 4 active and no greeting builder yet, this call drops
            // the stream data result and leaves an empty greeting result selected.
            if (serverGreetingResultBuilder_ == null) {
                if (!(responseCase_ == 3)) {
                    response_ = ServerGreetingResult.getDefaultInstance();
                }
                // The field builder gets this builder as its parent, so edits made through the
                // nested builder mark this builder as changed.
                serverGreetingResultBuilder_ = new SingleFieldBuilderV3<>((ServerGreetingResult) response_, getParentForChildren(), isClean());
                // Nulling response_ leaves the field builder as the only holder of the value.
                response_ = null;
            }
            responseCase_ = 3;
            onChanged();
            return serverGreetingResultBuilder_;
        }
        
        /**
         * Uses the same lazy field-builder scheme as the greeting result, for case 4.
         */
        private SingleFieldBuilderV3<StreamDataResult, StreamDataResult.Builder, StreamDataResultOrBuilder> streamDataResultBuilder_;
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         *
         * @return Whether the streamDataResult field is set.
         */
        @Override
        public boolean hasStreamDataResult() {
            return responseCase_ == 4;
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         *
         * @return The streamDataResult.
         */
        @Override
        public StreamDataResult getStreamDataResult() {
            if (streamDataResultBuilder_ == null) {
                if (responseCase_ == 4) {
                    return (StreamDataResult) response_;
                }
                return StreamDataResult.getDefaultInstance();
            } else {
                if (responseCase_ == 4) {
                    return streamDataResultBuilder_.getMessage();
                }
                return StreamDataResult.getDefaultInstance();
            }
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         */
        public CDCResponse.Builder setStreamDataResult(final StreamDataResult value) {
            if (streamDataResultBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                response_ = value;
                onChanged();
            } else {
                streamDataResultBuilder_.setMessage(value);
            }
            responseCase_ = 4;
            return this;
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         */
        public CDCResponse.Builder setStreamDataResult(final StreamDataResult.Builder builderForValue) {
            // The caller's builder is built immediately, and only the result is kept.
            if (streamDataResultBuilder_ == null) {
                response_ = builderForValue.build();
                onChanged();
            } else {
                streamDataResultBuilder_.setMessage(builderForValue.build());
            }
            responseCase_ = 4;
            return this;
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         */
        public CDCResponse.Builder mergeStreamDataResult(final StreamDataResult value) {
            // Same merge rule as mergeServerGreetingResult: the value is merged into a copy when a
            // non-default stream data result is active; otherwise it replaces the current member.
            if (streamDataResultBuilder_ == null) {
                if (responseCase_ == 4 && response_ != StreamDataResult.getDefaultInstance()) {
                    response_ = StreamDataResult.newBuilder((StreamDataResult) response_).mergeFrom(value).buildPartial();
                } else {
                    response_ = value;
                }
                onChanged();
            } else if (responseCase_ == 4) {
                streamDataResultBuilder_.mergeFrom(value);
            } else {
                streamDataResultBuilder_.setMessage(value);
            }
            responseCase_ = 4;
            return this;
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         */
        public CDCResponse.Builder clearStreamDataResult() {
            // The oneof is left alone unless case 4 is active; an existing field builder is
            // cleared either way.
            if (streamDataResultBuilder_ == null) {
                if (responseCase_ == 4) {
                    responseCase_ = 0;
                    response_ = null;
                    onChanged();
                }
            } else {
                if (responseCase_ == 4) {
                    responseCase_ = 0;
                    response_ = null;
                }
                streamDataResultBuilder_.clear();
            }
            return this;
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         */
        public StreamDataResult.Builder getStreamDataResultBuilder() {
            // Selects case 4 as a side effect and drops any other active member.
            return getStreamDataResultFieldBuilder().getBuilder();
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         */
        @Override
        public StreamDataResultOrBuilder getStreamDataResultOrBuilder() {
            if ((responseCase_ == 4) && (streamDataResultBuilder_ != null)) {
                return streamDataResultBuilder_.getMessageOrBuilder();
            } else {
                if (responseCase_ == 4) {
                    return (StreamDataResult) response_;
                }
                return StreamDataResult.getDefaultInstance();
            }
        }
        
        /**
         * Stream data result.
         *
         * <code>.StreamDataResult stream_data_result = 4;</code>
         */
        private SingleFieldBuilderV3<StreamDataResult, StreamDataResult.Builder, StreamDataResultOrBuilder> getStreamDataResultFieldBuilder() {
            // The field builder is seeded from response_ only when case 4 is active; otherwise it
            // starts from the StreamDataResult default instance.
            if (streamDataResultBuilder_ == null) {
                if (!(responseCase_ == 4)) {
                    response_ = StreamDataResult.getDefaultInstance();
                }
                streamDataResultBuilder_ = new SingleFieldBuilderV3<>((StreamDataResult) response_, getParentForChildren(), isClean());
                response_ = null;
            }
            responseCase_ = 4;
            onChanged();
            return streamDataResultBuilder_;
        }
        
        /**
         * Field builder for case 5, created lazily like the two above.
         */
        private SingleFieldBuilderV3<DataRecordResult, DataRecordResult.Builder, DataRecordResultOrBuilder> dataRecordResultBuilder_;
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         *
         * @return Whether the dataRecordResult field is set.
         */
        @Override
        public boolean hasDataRecordResult() {
            return responseCase_ == 5;
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         *
         * @return The dataRecordResult.
         */
        @Override
        public DataRecordResult getDataRecordResult() {
            if (dataRecordResultBuilder_ == null) {
                if (responseCase_ == 5) {
                    return (DataRecordResult) response_;
                }
                return DataRecordResult.getDefaultInstance();
            } else {
                if (responseCase_ == 5) {
                    return dataRecordResultBuilder_.getMessage();
                }
                return DataRecordResult.getDefaultInstance();
            }
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         */
        public CDCResponse.Builder setDataRecordResult(final DataRecordResult value) {
            if (dataRecordResultBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                response_ = value;
                onChanged();
            } else {
                dataRecordResultBuilder_.setMessage(value);
            }
            responseCase_ = 5;
            return this;
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         */
        public CDCResponse.Builder setDataRecordResult(final DataRecordResult.Builder builderForValue) {
            // Built immediately; the caller's builder is not kept.
            if (dataRecordResultBuilder_ == null) {
                response_ = builderForValue.build();
                onChanged();
            } else {
                dataRecordResultBuilder_.setMessage(builderForValue.build());
            }
            responseCase_ = 5;
            return this;
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         */
        public CDCResponse.Builder mergeDataRecordResult(final DataRecordResult value) {
            // A non-default active data record result is merged into a new copy. A default one, or
            // any other active case, is replaced by value.
            if (dataRecordResultBuilder_ == null) {
                if (responseCase_ == 5 && response_ != DataRecordResult.getDefaultInstance()) {
                    response_ = DataRecordResult.newBuilder((DataRecordResult) response_).mergeFrom(value).buildPartial();
                } else {
                    response_ = value;
                }
                onChanged();
            } else if (responseCase_ == 5) {
                dataRecordResultBuilder_.mergeFrom(value);
            } else {
                dataRecordResultBuilder_.setMessage(value);
            }
            responseCase_ = 5;
            return this;
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         */
        public CDCResponse.Builder clearDataRecordResult() {
            // Only case 5 is deselected here; the field builder, if present, is cleared
            // regardless.
            if (dataRecordResultBuilder_ == null) {
                if (responseCase_ == 5) {
                    responseCase_ = 0;
                    response_ = null;
                    onChanged();
                }
            } else {
                if (responseCase_ == 5) {
                    responseCase_ = 0;
                    response_ = null;
                }
                dataRecordResultBuilder_.clear();
            }
            return this;
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         */
        public DataRecordResult.Builder getDataRecordResultBuilder() {
            // Calling this selects case 5, even when the builder is only used for reading.
            return getDataRecordResultFieldBuilder().getBuilder();
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         */
        @Override
        public DataRecordResultOrBuilder getDataRecordResultOrBuilder() {
            if ((responseCase_ == 5) && (dataRecordResultBuilder_ != null)) {
                return dataRecordResultBuilder_.getMessageOrBuilder();
            } else {
                if (responseCase_ == 5) {
                    return (DataRecordResult) response_;
                }
                return DataRecordResult.getDefaultInstance();
            }
        }
        
        /**
         * Data record result.
         *
         * <code>.DataRecordResult data_record_result = 5;</code>
         */
        private SingleFieldBuilderV3<DataRecordResult, DataRecordResult.Builder, DataRecordResultOrBuilder> getDataRecordResultFieldBuilder() {
            // The first call moves the value out of response_ into the new field builder. Later
            // calls return the same builder and only reselect case 5.
            if (dataRecordResultBuilder_ == null) {
                if (!(responseCase_ == 5)) {
                    response_ = DataRecordResult.getDefaultInstance();
                }
                dataRecordResultBuilder_ = new SingleFieldBuilderV3<>((DataRecordResult) response_, getParentForChildren(), isClean());
                response_ = null;
            }
            responseCase_ = 5;
            onChanged();
            return dataRecordResultBuilder_;
        }
        
        /**
         * Builder copy of error_code. Its presence is bit 0x20, which buildPartial0 turns into the
         * message's bit 0x1.
         */
        private Object errorCode_ = "";
        
        /**
         * <pre>
         * Error code.
         * </pre>
         *
         * <code>optional string error_code = 14;</code>
         *
         * @return Whether the errorCode field is set.
         */
        public boolean hasErrorCode() {
            return (bitField0_ & 0x00000020) != 0;
        }
        
        /**
         * <pre>
         * Error code.
         * </pre>
         *
         * <code>optional string error_code = 14;</code>
         *
         * @return The errorCode.
         */
        public String getErrorCode() {
            Object ref = errorCode_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                errorCode_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        
        /**
         * <pre>
         * Error code.
         * </pre>
         *
         * <code>optional string error_code = 14;</code>
         *
         * @return The bytes for errorCode.
         */
        public ByteString getErrorCodeBytes() {
            Object ref = errorCode_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                errorCode_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        /**
         * <pre>
         * Error code.
         * </pre>
         *
         * <code>optional string error_code = 14;</code>
         *
         * @param value The errorCode to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setErrorCode(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // An empty string is accepted and counts as set, so the built message writes field 14
            // with zero length.
            errorCode_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }
        
        /**
         * <pre>
         * Error code.
         * </pre>
         *
         * <code>optional string error_code = 14;</code>
         *
         * @return This builder for chaining.
         */
        public CDCResponse.Builder clearErrorCode() {
            // Resets the value and clears bit 0x20, so the built message reports hasErrorCode as
            // false and leaves field 14 out.
            errorCode_ = getDefaultInstance().getErrorCode();
            bitField0_ &= ~0x00000020;
            onChanged();
            return this;
        }
        
        /**
         * <pre>
         * Error code.
         * </pre>
         *
         * <code>optional string error_code = 14;</code>
         *
         * @param value The bytes for errorCode to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setErrorCodeBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Invalid UTF-8 throws IllegalArgumentException before anything is stored or the bit
            // is set.
            checkByteStringIsUtf8(value);
            errorCode_ = value;
            bitField0_ |= 0x00000020;
            onChanged();
            return this;
        }
        
        /**
         * Presence is bit 0x40 here; buildPartial0 maps it to the message's bit 0x2.
         */
        private Object errorMessage_ = "";
        
        /**
         * <pre>
         * Error message.
         * </pre>
         *
         * <code>optional string error_message = 15;</code>
         *
         * @return Whether the errorMessage field is set.
         */
        public boolean hasErrorMessage() {
            return (bitField0_ & 0x00000040) != 0;
        }
        
        /**
         * <pre>
         * Error message.
         * </pre>
         *
         * <code>optional string error_message = 15;</code>
         *
         * @return The errorMessage.
         */
        public String getErrorMessage() {
            Object ref = errorMessage_;
            if (!(ref instanceof String)) {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                errorMessage_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        
        /**
         * <pre>
         * Error message.
         * </pre>
         *
         * <code>optional string error_message = 15;</code>
         *
         * @return The bytes for errorMessage.
         */
        public ByteString getErrorMessageBytes() {
            Object ref = errorMessage_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                errorMessage_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }
        
        /**
         * <pre>
         * Error message.
         * </pre>
         *
         * <code>optional string error_message = 15;</code>
         *
         * @param value The errorMessage to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setErrorMessage(final String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            errorMessage_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }
        
        /**
         * <pre>
         * Error message.
         * </pre>
         *
         * <code>optional string error_message = 15;</code>
         *
         * @return This builder for chaining.
         */
        public CDCResponse.Builder clearErrorMessage() {
            // Clears bit 0x40, so hasErrorMessage on the built message returns false.
            errorMessage_ = getDefaultInstance().getErrorMessage();
            bitField0_ &= ~0x00000040;
            onChanged();
            return this;
        }
        
        /**
         * <pre>
         * Error message.
         * </pre>
         *
         * <code>optional string error_message = 15;</code>
         *
         * @param value The bytes for errorMessage to set.
         * @return This builder for chaining.
         */
        public CDCResponse.Builder setErrorMessageBytes(final ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            errorMessage_ = value;
            bitField0_ |= 0x00000040;
            onChanged();
            return this;
        }
        
        @Override
        public final CDCResponse.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
            // The unknown-field overrides only narrow the return type; the superclass stores the
            // set that writeTo emits after the known fields.
            return super.setUnknownFields(unknownFields);
        }
        
        @Override
        public final CDCResponse.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }
    }
    
    /**
     * A single shared empty message. The identity checks in mergeFrom and toBuilder rely on it
     * being one instance, and newBuilder starts from it.
     */
    private static final CDCResponse DEFAULT_INSTANCE;
    
    static {
        DEFAULT_INSTANCE = new CDCResponse();
    }
    
    public static CDCResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    
    private static final Parser<CDCResponse> PARSER = new AbstractParser<CDCResponse>() {
        
        // Decodes through a fresh builder and buildPartial, so no initialization check runs here.
        // On failure, the fields read so far are attached to the thrown exception with
        // setUnfinishedMessage.
        public CDCResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            CDCResponse.Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (UninitializedMessageException e) {
                // An initialization failure is converted and a plain IOException is wrapped, so
                // every failure leaves this method as an InvalidProtocolBufferException.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(builder.buildPartial());
            }
            return builder.buildPartial();
        }
    };
    
    public static Parser<CDCResponse> parser() {
        return PARSER;
    }
    
    @Override
    public Parser<CDCResponse> getParserForType() {
        return PARSER;
    }
    
    @Override
    public CDCResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
    
    /**
     * Response case.
     */
    public enum ResponseCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
        
        /**
         * The constant numbers equal the oneof field numbers, so responseCase_ maps directly to a
         * constant; 0 means no member is set.
         */
        SERVER_GREETING_RESULT(3),
        STREAM_DATA_RESULT(4),
        DATA_RECORD_RESULT(5),
        RESPONSE_NOT_SET(0);
        
        private final int value;
        
        ResponseCase(final int value) {
            this.value = value;
        }
        
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static ResponseCase valueOf(final int value) {
            return forNumber(value);
        }
        
        public static ResponseCase forNumber(final int value) {
            // Numbers other than 0, 3, 4 and 5 give null.
            switch (value) {
                case 3:
                    return SERVER_GREETING_RESULT;
                case 4:
                    return STREAM_DATA_RESULT;
                case 5:
                    return DATA_RECORD_RESULT;
                case 0:
                    return RESPONSE_NOT_SET;
                default:
                    return null;
            }
        }
        
        @Override
        public int getNumber() {
            return this.value;
        }
    }
}
