/*
 * Represents one change-data-capture client request as an immutable protocol-buffers message with
 * four parts: an int32 version, a request id string, a Type code, and at most one body chosen from
 * six message kinds sharing the requestBody oneof. Messages are produced by the nested Builder. It
 * records which scalars were set in a bit mask, and it keeps the chosen body either as a finished
 * message or inside a lazily created nested field builder. buildPartial copies both stores into a
 * new message. The static PARSER decodes wire bytes by driving Builder.mergeFrom over a
 * CodedInputStream. writeTo and getSerializedSize encode the same field numbers back, skipping
 * scalars at their default. The message caches its size, hash code and initialization flag after
 * first use, which relies on its field values not changing once built.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.request;

import java.io.IOException;

/**
 * Extending GeneratedMessageV3 supplies reflection, unknown-field retention and the memoizedSize
 * and memoizedHashCode caches used below. CDCRequestOrBuilder is the read-only interface
 * implemented by both this class and its Builder, so code can read either one through it.
 */
public final class CDCRequest extends
        com.google.protobuf.GeneratedMessageV3 implements

        CDCRequestOrBuilder {
private static final long serialVersionUID = 0L;
    /**
     * Called only from Builder.buildPartial. At this point every field still holds its declared
     * initializer value: version 0, type 0 and no body case. buildPartial0 and buildPartialOneofs
     * then overwrite the fields that the builder actually holds.
     */
    private CDCRequest(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Produces the all-default message used for DEFAULT_INSTANCE and by newInstance. It has
     * version 0, type 0 (which is UNKNOWN) and requestBodyCase_ 0, meaning no body.
     */
    private CDCRequest() {
        requestId_ = "";
        type_ = 0;
    }
    /**
     * Lets the protobuf runtime obtain a fresh all-default message reflectively. It returns a new
     * object each time, not the shared DEFAULT_INSTANCE.
     */
    @Override
    @SuppressWarnings({"unused"})
    protected Object newInstance(
            UnusedPrivateParameter unused) {
        return new CDCRequest();
    }
    /**
     * Returns the message schema held by CDCRequestProtocol. Type.getDescriptor and the reflective
     * accessor table are both derived from this one descriptor.
     */
    public static final com.google.protobuf.Descriptors.Descriptor
    getDescriptor() {
        return CDCRequestProtocol.internal_static_CDCRequest_descriptor;
    }
    /**
     * Binds the reflective field accessors to CDCRequest and Builder the first time they are
     * needed. Later calls return the table that is already initialized.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return CDCRequestProtocol.internal_static_CDCRequest_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        CDCRequest.class, Builder.class);
    }
    /**
     * Protobuf enum {@code CDCRequest.Type}
     */
    public enum Type
            implements com.google.protobuf.ProtocolMessageEnum {
        /**
         * <pre>
         * CDCRequest types
         * </pre>
         *
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <code>LOGIN = 1;</code>
         */
        LOGIN(1),
        /**
         * <code>STREAM_DATA = 2;</code>
         */
        STREAM_DATA(2),
        /**
         * <code>ACK_STREAMING = 3;</code>
         */
        ACK_STREAMING(3),
        /**
         * <code>STOP_STREAMING = 4;</code>
         */
        STOP_STREAMING(4),
        /**
         * <code>START_STREAMING = 5;</code>
         */
        START_STREAMING(5),
        /**
         * <code>DROP_STREAMING = 6;</code>
         */
        DROP_STREAMING(6),
        /**
         * Represents any wire number that has no constant here. It has no number of its own, so
         * getNumber and getValueDescriptor throw for it. It must stay declared last so that the
         * ordinals 0 to 6 of the real constants line up with the descriptor's value indexes.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <pre>
         * CDCRequest types
         * </pre>
         *
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <code>LOGIN = 1;</code>
         */
        public static final int LOGIN_VALUE = 1;
        /**
         * <code>STREAM_DATA = 2;</code>
         */
        public static final int STREAM_DATA_VALUE = 2;
        /**
         * <code>ACK_STREAMING = 3;</code>
         */
        public static final int ACK_STREAMING_VALUE = 3;
        /**
         * <code>STOP_STREAMING = 4;</code>
         */
        public static final int STOP_STREAMING_VALUE = 4;
        /**
         * <code>START_STREAMING = 5;</code>
         */
        public static final int START_STREAMING_VALUE = 5;
        /**
         * <code>DROP_STREAMING = 6;</code>
         */
        public static final int DROP_STREAMING_VALUE = 6;


        /**
         * Returns the wire number given to the constructor, for example 3 for ACK_STREAMING.
         * UNRECOGNIZED throws instead, because a message holding an unknown number keeps that raw
         * int in type_, where getTypeValue still exposes it.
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
        public static Type valueOf(int value) {
            return forNumber(value);
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @return The enum associated with the given numeric wire value.
         */
        public static Type forNumber(int value) {
            // Maps a wire number to its constant through the switch. Numbers outside 0 to 6, such
            // as 7 or -1, yield null rather than UNRECOGNIZED. Callers such as getType convert
            // that null into UNRECOGNIZED themselves.
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 1:
                    return LOGIN;
                case 2:
                    return STREAM_DATA;
                case 3:
                    return ACK_STREAMING;
                case 4:
                    return STOP_STREAMING;
                case 5:
                    return START_STREAMING;
                case 6:
                    return DROP_STREAMING;
                default:
                    return null;
            }
        }


        /**
         * Exposes the number-to-constant lookup that the protobuf runtime uses for this enum.
         * Because it routes through forNumber, unknown numbers produce null there as well.
         */
        public static com.google.protobuf.Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * Stateless adapter shared by every lookup. It forwards each number to forNumber and adds
         * no caching of its own.
         */
        private static final com.google.protobuf.Internal.EnumLiteMap<
                Type> internalValueMap =
                new com.google.protobuf.Internal.EnumLiteMap<Type>() {
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };


        /**
         * Looks the descriptor value up by ordinal, so the declaration order of UNKNOWN through
         * DROP_STREAMING must match the schema's value order. UNRECOGNIZED has no descriptor
         * entry, so it throws rather than indexing past the list, whose last entry is at ordinal
         * 6.
         */
        public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException(
                        "Can't get the descriptor of an unrecognized enum value.");
            }
            return getDescriptor().getValues().get(ordinal());
        }


        public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
            return getDescriptor();
        }


        /**
         * Type is the first enum nested in the CDCRequest descriptor, which is why index 0 is used
         * to fetch it from getEnumTypes.
         */
        public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
            return CDCRequest.getDescriptor().getEnumTypes().get(0);
        }


        /**
         * Holds a cached copy of values(), so that valueOf can index by descriptor position
         * without allocating the fresh array that values() returns on every call.
         */
        private static final Type[] VALUES = values();


        /**
         * Rejects descriptors that belong to another enum type. Otherwise the descriptor's index
         * is used directly as an ordinal; for example, index 2 gives STREAM_DATA.
         */
        public static Type valueOf(
                com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException(
                        "EnumValueDescriptor is not for this type.");
            }
            // An index of -1 marks a value the schema itself does not define, so it maps to
            // UNRECOGNIZED instead of indexing VALUES.
            if (desc.getIndex() == -1) {
                return UNRECOGNIZED;
            }
            return VALUES[desc.getIndex()];
        }

        /**
         * Holds the wire number passed to the constructor; UNRECOGNIZED carries -1 here, which
         * getNumber refuses to return.
         */
        private final int value;

        Type(int value) {
            this.value = value;
        }

        // @@protoc_insertion_point(enum_scope:CDCRequest.Type)
    }

    /**
     * Names which body of the requestBody oneof is present. Each constant's number equals the
     * field number of its body, from 4 to 9, and 0 means none. This lets the int requestBodyCase_
     * be converted with forNumber.
     */
    public enum RequestBodyCase
            implements com.google.protobuf.Internal.EnumLite,
            com.google.protobuf.AbstractMessageLite.InternalOneOfEnum {
        LOGIN_REQUEST_BODY(4),
        STREAM_DATA_REQUEST_BODY(5),
        ACK_STREAMING_REQUEST_BODY(6),
        STOP_STREAMING_REQUEST_BODY(7),
        START_STREAMING_REQUEST_BODY(8),
        DROP_STREAMING_REQUEST_BODY(9),
        /**
         * The not-set case uses 0, which is the initial value of requestBodyCase_ in both the
         * message and the Builder.
         */
        REQUESTBODY_NOT_SET(0);
        private final int value;
        private RequestBodyCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static RequestBodyCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Any number other than 0 or 4 to 9 returns null. In the code shown, requestBodyCase_ is
         * only assigned values from that set, so getRequestBodyCase receives a matching constant
         * here.
         */
        public static RequestBodyCase forNumber(int value) {
            switch (value) {
                case 4: return LOGIN_REQUEST_BODY;
                case 5: return STREAM_DATA_REQUEST_BODY;
                case 6: return ACK_STREAMING_REQUEST_BODY;
                case 7: return STOP_STREAMING_REQUEST_BODY;
                case 8: return START_STREAMING_REQUEST_BODY;
                case 9: return DROP_STREAMING_REQUEST_BODY;
                case 0: return REQUESTBODY_NOT_SET;
                default: return null;
            }
        }
        /**
         * Returns the oneof field number, such as 6 for ACK_STREAMING_REQUEST_BODY. Unlike
         * Type.getNumber, it has no special case that throws.
         */
        public int getNumber() {
            return this.value;
        }
    };

    /**
     * Converts the stored int into the enum, so callers can switch over body kinds. For example, a
     * stored 9 yields DROP_STREAMING_REQUEST_BODY.
     */
    public RequestBodyCase
    getRequestBodyCase() {
        return RequestBodyCase.forNumber(
                requestBodyCase_);
    }

    /**
     * Holds the field number of the body stored in requestBody_, or 0 when no body is set. The
     * has, get, writeTo, equals and hashCode methods all branch on this value, and requestBody_ is
     * cast according to it.
     */
    private int requestBodyCase_ = 0;
    /**
     * A single Object slot shared by the six body kinds. Its runtime type must agree with
     * requestBodyCase_; for example, case 7 means it holds a StopStreamingRequestBody.
     */
    private Object requestBody_;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Zero is the proto3 default. writeTo and getSerializedSize omit the field when it is 0, so a
     * parsed message cannot tell an explicit version 0 apart from an absent one.
     */
    private int version_;
    /**
     * <code>int32 version = 1;</code>
     *
     * @return The version.
     */
    @Override
    public int getVersion() {
        return version_;
    }

    public static final int REQUEST_ID_FIELD_NUMBER = 2;
    /**
     * Holds either a String or the UTF-8 ByteString it came from. Each getter converts on demand
     * and caches the converted form back into this field. volatile makes that cached write visible
     * across threads, and both forms represent the same text.
     */
    @SuppressWarnings("serial")
    private volatile Object requestId_ = "";
    /**
     * <pre>
     * request id
     * </pre>
     *
     * <code>string requestId = 2;</code>
     *
     * @return The requestId.
     */
    @Override
    public String getRequestId() {
        // A ByteString reaches here when the builder was given setRequestIdBytes. The first call
        // decodes it as UTF-8 and stores the String, so later calls return without decoding.
        Object ref = requestId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs =
                    (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            requestId_ = s;
            return s;
        }
    }

    /**
     * <pre>
     * request id
     * </pre>
     *
     * <code>string requestId = 2;</code>
     *
     * @return The bytes for requestId.
     */
    @Override
    public com.google.protobuf.ByteString
    getRequestIdBytes() {
        // Performs the reverse conversion. A String is encoded once with copyFromUtf8, and the
        // resulting ByteString replaces it in the field. A following getRequestId call would then
        // decode it again, so alternating the two getters repeats the conversions.
        Object ref = requestId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b =
                    com.google.protobuf.ByteString.copyFromUtf8(
                            (String) ref);
            requestId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int TYPE_FIELD_NUMBER = 3;
    /**
     * Holds the raw wire number for type as an int, so that numbers unknown to Type survive a
     * parse and re-serialization unchanged. For example, with type_ = 9, getTypeValue returns 9
     * while getType returns UNRECOGNIZED.
     */
    private int type_ = 0;
    /**
     * <code>.CDCRequest.Type type = 3;</code>
     *
     * @return The enum numeric value on the wire for type.
     */
    @Override public int getTypeValue() {
        return type_;
    }
    /**
     * <code>.CDCRequest.Type type = 3;</code>
     *
     * @return The type.
     */
    @Override public Type getType() {
        // forNumber gives null for numbers without a constant, and that null is reported as
        // UNRECOGNIZED. This means the method never returns null, and callers can switch on its
        // result directly.
        Type result = Type.forNumber(type_);
        return result == null ? Type.UNRECOGNIZED : result;
    }

    public static final int LOGIN_REQUEST_BODY_FIELD_NUMBER = 4;
    /**
     * <code>.LoginRequestBody login_request_body = 4;</code>
     *
     * @return Whether the loginRequestBody field is set.
     */
    @Override
    public boolean hasLoginRequestBody() {
        // Presence is decided only by the oneof case number. Because of that, at most one of the
        // six has-methods is true for any message.
        return requestBodyCase_ == 4;
    }
    /**
     * <code>.LoginRequestBody login_request_body = 4;</code>
     *
     * @return The loginRequestBody.
     */
    @Override
    public LoginRequestBody getLoginRequestBody() {
        // Returns the stored body only when the oneof holds case 4. Otherwise it returns the
        // shared empty LoginRequestBody default instance, never null, so callers that need
        // presence must ask hasLoginRequestBody instead.
        if (requestBodyCase_ == 4) {
            return (LoginRequestBody) requestBody_;
        }
        return LoginRequestBody.getDefaultInstance();
    }
    /**
     * <code>.LoginRequestBody login_request_body = 4;</code>
     */
    @Override
    public LoginRequestBodyOrBuilder getLoginRequestBodyOrBuilder() {
        // On the immutable message, the OrBuilder view is just the message itself, or the default
        // instance when case 4 is inactive.
        if (requestBodyCase_ == 4) {
            return (LoginRequestBody) requestBody_;
        }
        return LoginRequestBody.getDefaultInstance();
    }

    public static final int STREAM_DATA_REQUEST_BODY_FIELD_NUMBER = 5;
    /**
     * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
     *
     * @return Whether the streamDataRequestBody field is set.
     */
    @Override
    public boolean hasStreamDataRequestBody() {
        // Checks case 5 against the same shared requestBodyCase_ slot, so this returns true only
        // when no other body kind is set.
        return requestBodyCase_ == 5;
    }
    /**
     * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
     *
     * @return The streamDataRequestBody.
     */
    @Override
    public StreamDataRequestBody getStreamDataRequestBody() {
        // Casting requestBody_ is valid only under case 5. In every other case the empty
        // StreamDataRequestBody default is returned.
        if (requestBodyCase_ == 5) {
            return (StreamDataRequestBody) requestBody_;
        }
        return StreamDataRequestBody.getDefaultInstance();
    }
    /**
     * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
     */
    @Override
    public StreamDataRequestBodyOrBuilder
    getStreamDataRequestBodyOrBuilder() {
        if (requestBodyCase_ == 5) {
            return (StreamDataRequestBody) requestBody_;
        }
        return StreamDataRequestBody.getDefaultInstance();
    }

    /**
     * Field number 6, which is also the number of ACK_STREAMING_REQUEST_BODY in RequestBodyCase;
     * writeTo and hashCode both use it.
     */
    public static final int ACK_STREAMING_REQUEST_BODY_FIELD_NUMBER = 6;
    /**
     * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
     *
     * @return Whether the ackStreamingRequestBody field is set.
     */
    @Override
    public boolean hasAckStreamingRequestBody() {
        return requestBodyCase_ == 6;
    }
    /**
     * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
     *
     * @return The ackStreamingRequestBody.
     */
    @Override
    public AckStreamingRequestBody getAckStreamingRequestBody() {
        // Returns the acknowledgement body under case 6, and otherwise the empty default, so a
        // read never fails on a missing body.
        if (requestBodyCase_ == 6) {
            return (AckStreamingRequestBody) requestBody_;
        }
        return AckStreamingRequestBody.getDefaultInstance();
    }
    /**
     * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
     */
    @Override
    public AckStreamingRequestBodyOrBuilder
    getAckStreamingRequestBodyOrBuilder() {
        if (requestBodyCase_ == 6) {
            return (AckStreamingRequestBody) requestBody_;
        }
        return AckStreamingRequestBody.getDefaultInstance();
    }

    public static final int STOP_STREAMING_REQUEST_BODY_FIELD_NUMBER = 7;
    /**
     * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
     *
     * @return Whether the stopStreamingRequestBody field is set.
     */
    @Override
    public boolean hasStopStreamingRequestBody() {
        // True only for case 7. Setting any other body through the Builder moves the case away
        // from 7.
        return requestBodyCase_ == 7;
    }
    /**
     * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
     *
     * @return The stopStreamingRequestBody.
     */
    @Override
    public StopStreamingRequestBody getStopStreamingRequestBody() {
        // Under case 7 the slot is cast to StopStreamingRequestBody. Otherwise the empty default
        // instance is returned.
        if (requestBodyCase_ == 7) {
            return (StopStreamingRequestBody) requestBody_;
        }
        return StopStreamingRequestBody.getDefaultInstance();
    }
    /**
     * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
     */
    @Override
    public StopStreamingRequestBodyOrBuilder
    getStopStreamingRequestBodyOrBuilder() {
        if (requestBodyCase_ == 7) {
            return (StopStreamingRequestBody) requestBody_;
        }
        return StopStreamingRequestBody.getDefaultInstance();
    }

    public static final int START_STREAMING_REQUEST_BODY_FIELD_NUMBER = 8;
    /**
     * <code>
     * .StartStreamingRequestBody start_streaming_request_body = 8;
     * </code>
     *
     * @return Whether the startStreamingRequestBody field is set.
     */
    @Override
    public boolean hasStartStreamingRequestBody() {
        // True only while the oneof holds case 8, the start-streaming body.
        return requestBodyCase_ == 8;
    }
    /**
     * <code>
     * .StartStreamingRequestBody start_streaming_request_body = 8;
     * </code>
     *
     * @return The startStreamingRequestBody.
     */
    @Override
    public StartStreamingRequestBody getStartStreamingRequestBody() {
        // Returns the start-streaming body under case 8, and otherwise the empty default.
        if (requestBodyCase_ == 8) {
            return (StartStreamingRequestBody) requestBody_;
        }
        return StartStreamingRequestBody.getDefaultInstance();
    }
    /**
     * <code>
     * .StartStreamingRequestBody start_streaming_request_body = 8;
     * </code>
     */
    @Override
    public StartStreamingRequestBodyOrBuilder
    getStartStreamingRequestBodyOrBuilder() {
        if (requestBodyCase_ == 8) {
            return (StartStreamingRequestBody) requestBody_;
        }
        return StartStreamingRequestBody.getDefaultInstance();
    }

    public static final int DROP_STREAMING_REQUEST_BODY_FIELD_NUMBER = 9;
    /**
     * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
     *
     * @return Whether the dropStreamingRequestBody field is set.
     */
    @Override
    public boolean hasDropStreamingRequestBody() {
        // True only while the oneof holds case 9, the drop-streaming body.
        return requestBodyCase_ == 9;
    }
    /**
     * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
     *
     * @return The dropStreamingRequestBody.
     */
    @Override
    public DropStreamingRequestBody getDropStreamingRequestBody() {
        // Under case 9 the slot is cast to DropStreamingRequestBody. Otherwise the empty default
        // is returned, never null.
        if (requestBodyCase_ == 9) {
            return (DropStreamingRequestBody) requestBody_;
        }
        return DropStreamingRequestBody.getDefaultInstance();
    }
    /**
     * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
     */
    @Override
    public DropStreamingRequestBodyOrBuilder
    getDropStreamingRequestBodyOrBuilder() {
        // Returns the stored message as its OrBuilder view under case 9, and otherwise the default
        // instance.
        if (requestBodyCase_ == 9) {
            return (DropStreamingRequestBody) requestBody_;
        }
        return DropStreamingRequestBody.getDefaultInstance();
    }

    /**
     * Uses -1 for not yet checked, 1 for initialized and 0 for not initialized. CDCRequest has no
     * required fields, so the first call stores 1 and no code path here stores 0.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in field-number order and skips each scalar at its default: version 0,
     * empty requestId, and type UNKNOWN. An all-default message therefore produces no bytes apart
     * from its unknown fields. Every condition here must mirror getSerializedSize, because
     * enclosing length-delimited writes rely on that size matching the bytes written.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
            throws IOException {
        if (version_ != 0) {
            output.writeInt32(1, version_);
        }
        // isStringEmpty accepts either stored form, String or ByteString, so the emptiness check
        // needs no conversion first.
        if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(requestId_)) {
            com.google.protobuf.GeneratedMessageV3.writeString(output, 2, requestId_);
        }
        // The comparison uses the raw type_, so an unrecognized number such as 9 is written back
        // out exactly as it was read.
        if (type_ != Type.UNKNOWN.getNumber()) {
            output.writeEnum(3, type_);
        }
        // Only the branch matching requestBodyCase_ fires, so at most one body is written. Each
        // body is written as a length-delimited nested message.
        if (requestBodyCase_ == 4) {
            output.writeMessage(4, (LoginRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 5) {
            output.writeMessage(5, (StreamDataRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 6) {
            output.writeMessage(6, (AckStreamingRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 7) {
            output.writeMessage(7, (StopStreamingRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 8) {
            output.writeMessage(8, (StartStreamingRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 9) {
            output.writeMessage(9, (DropStreamingRequestBody) requestBody_);
        }
        // Fields that this schema does not know, kept from parsing, are appended last so that they
        // survive a round trip.
        getUnknownFields().writeTo(output);
    }

    /**
     * Sums the encoded length of exactly the fields that writeTo emits. For example, version 1
     * alone costs one tag byte plus one varint byte, so the size is 2 plus any unknown-field
     * bytes.
     */
    @Override
    public int getSerializedSize() {
        // memoizedSize holds -1 until the first computation. The cached size stays correct because
        // a built message's fields do not change.
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (version_ != 0) {
            size += com.google.protobuf.CodedOutputStream
                    .computeInt32Size(1, version_);
        }
        if (!com.google.protobuf.GeneratedMessageV3.isStringEmpty(requestId_)) {
            size += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, requestId_);
        }
        if (type_ != Type.UNKNOWN.getNumber()) {
            size += com.google.protobuf.CodedOutputStream
                    .computeEnumSize(3, type_);
        }
        if (requestBodyCase_ == 4) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(4, (LoginRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 5) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(5, (StreamDataRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 6) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(6, (AckStreamingRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 7) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(7, (StopStreamingRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 8) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(8, (StartStreamingRequestBody) requestBody_);
        }
        if (requestBodyCase_ == 9) {
            size += com.google.protobuf.CodedOutputStream
                    .computeMessageSize(9, (DropStreamingRequestBody) requestBody_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares the messages field by field. Version and the decoded requestId text are compared
     * first, so a String and an equivalent ByteString are equal. Then the raw type_ number, the
     * oneof case, only the active body, and finally the unknown fields are compared. Objects of
     * any other class fall back to the superclass comparison.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CDCRequest)) {
            return super.equals(obj);
        }
        CDCRequest other = (CDCRequest) obj;

        if (getVersion()
                != other.getVersion()) return false;
        if (!getRequestId()
                .equals(other.getRequestId())) return false;
        // Raw numbers are compared here. Two messages carrying different unrecognized type numbers
        // are therefore unequal, even though getType returns UNRECOGNIZED for both.
        if (type_ != other.type_) return false;
        // The cases must match first. After that, switching on this message's requestBodyCase_ is
        // enough, since both sides share that case.
        if (!getRequestBodyCase().equals(other.getRequestBodyCase())) return false;
        switch (requestBodyCase_) {
            case 4:
                if (!getLoginRequestBody()
                        .equals(other.getLoginRequestBody())) return false;
                break;
            case 5:
                if (!getStreamDataRequestBody()
                        .equals(other.getStreamDataRequestBody())) return false;
                break;
            case 6:
                if (!getAckStreamingRequestBody()
                        .equals(other.getAckStreamingRequestBody())) return false;
                break;
            case 7:
                if (!getStopStreamingRequestBody()
                        .equals(other.getStopStreamingRequestBody())) return false;
                break;
            case 8:
                if (!getStartStreamingRequestBody()
                        .equals(other.getStartStreamingRequestBody())) return false;
                break;
            case 9:
                if (!getDropStreamingRequestBody()
                        .equals(other.getDropStreamingRequestBody())) return false;
                break;
            case 0:
            default:
        }
        // Unknown fields count toward equality. Two requests that differ only in fields this
        // schema does not define are therefore unequal.
        if (!getUnknownFields().equals(other.getUnknownFields())) return false;
        return true;
    }

    /**
     * Mixes in the descriptor, then each field number followed by its value, using the multipliers
     * 19, 37, 53 and 29. It covers the same fields that equals compares, so equal messages hash
     * alike. Unlike writeTo, default values are included, which is harmless because both sides
     * include them the same way.
     */
    @Override
    public int hashCode() {
        // memoizedHashCode uses 0 to mean not yet computed. A computed hash is stored and reused
        // from then on.
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // Including the descriptor's hash separates this type from other message types whose
        // fields happen to hash alike.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + VERSION_FIELD_NUMBER;
        hash = (53 * hash) + getVersion();
        hash = (37 * hash) + REQUEST_ID_FIELD_NUMBER;
        hash = (53 * hash) + getRequestId().hashCode();
        hash = (37 * hash) + TYPE_FIELD_NUMBER;
        hash = (53 * hash) + type_;
        // Only the active body contributes, and its field number is mixed in first. This means the
        // kind of body, and not just its contents, affects the result.
        switch (requestBodyCase_) {
            case 4:
                hash = (37 * hash) + LOGIN_REQUEST_BODY_FIELD_NUMBER;
                hash = (53 * hash) + getLoginRequestBody().hashCode();
                break;
            case 5:
                hash = (37 * hash) + STREAM_DATA_REQUEST_BODY_FIELD_NUMBER;
                hash = (53 * hash) + getStreamDataRequestBody().hashCode();
                break;
            case 6:
                hash = (37 * hash) + ACK_STREAMING_REQUEST_BODY_FIELD_NUMBER;
                hash = (53 * hash) + getAckStreamingRequestBody().hashCode();
                break;
            case 7:
                hash = (37 * hash) + STOP_STREAMING_REQUEST_BODY_FIELD_NUMBER;
                hash = (53 * hash) + getStopStreamingRequestBody().hashCode();
                break;
            case 8:
                hash = (37 * hash) + START_STREAMING_REQUEST_BODY_FIELD_NUMBER;
                hash = (53 * hash) + getStartStreamingRequestBody().hashCode();
                break;
            case 9:
                hash = (37 * hash) + DROP_STREAMING_REQUEST_BODY_FIELD_NUMBER;
                hash = (53 * hash) + getDropStreamingRequestBody().hashCode();
                break;
            case 0:
            default:
        }
        // Unknown fields are mixed last with multiplier 29, matching their inclusion in equals.
        hash = (29 * hash) + getUnknownFields().hashCode();
        memoizedHashCode = hash;
        return hash;
    }


    /**
     * Each parseFrom overload passes its input straight to PARSER. Bytes that are not a valid
     * encoding raise InvalidProtocolBufferException.
     */
    public static CDCRequest parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CDCRequest parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CDCRequest parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CDCRequest parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static CDCRequest parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static CDCRequest parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants go through parseWithIOException, so a failure reading the stream surfaces as
     * the underlying IOException rather than as a wrapped protocol error.
     */
    public static CDCRequest parseFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CDCRequest parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix and then exactly that many bytes, which lets several requests
     * be sent back to back on one stream. If the stream ends before any prefix is read, null is
     * returned.
     */
    public static CDCRequest parseDelimitedFrom(java.io.InputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input);
    }
    public static CDCRequest parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Takes an already positioned CodedInputStream, so the caller controls limits and any
     * surrounding framing.
     */
    public static CDCRequest parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input);
    }
    public static CDCRequest parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return com.google.protobuf.GeneratedMessageV3
                .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Instance-level factory used by the reflective API; it simply delegates to newBuilder.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * DEFAULT_INSTANCE.toBuilder() takes the this == DEFAULT_INSTANCE branch, so this returns an
     * empty Builder without any merge step.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Starts from an empty builder and merges the prototype. Only the prototype's non-default
     * scalars, its body and its unknown fields are copied.
     */
    public static Builder newBuilder(CDCRequest prototype) {
        return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    /**
     * The default instance has nothing to copy, so the merge is skipped for it. Any other message
     * is copied into a fresh builder through mergeFrom(CDCRequest).
     */
    @Override
    public Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this request is edited as part of an enclosing builder. The parent is passed so
     * that changes made through the returned builder can be reported back to it.
     */
    @Override
    protected Builder newBuilderForType(
            BuilderParent parent) {
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code CDCRequest}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:CDCRequest)
            CDCRequestOrBuilder {
        /**
         * Builder-side access to the same schema descriptor that the message returns.
         */
        public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
            return CDCRequestProtocol.internal_static_CDCRequest_descriptor;
        }

        /**
         * Shares one accessor table with the message, so reflective reads and writes act on the
         * same field set.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CDCRequestProtocol.internal_static_CDCRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CDCRequest.class, Builder.class);
        }

        // Construct using CDCRequest.newBuilder()
        private Builder() {

        }

        private Builder(
                BuilderParent parent) {
            super(parent);
        }

        /**
         * Resets every scalar and the set-mask, and drops the oneof case. Nested body builders
         * that already exist are emptied rather than discarded. super.clear runs first, so unknown
         * fields are removed as well.
         */
        @Override
        public Builder clear() {
            super.clear();
            bitField0_ = 0;
            version_ = 0;
            requestId_ = "";
            type_ = 0;
            // Each nested field builder is cleared only if it was ever created. A null one holds
            // no state that needs resetting.
            if (loginRequestBodyBuilder_ != null) {
                loginRequestBodyBuilder_.clear();
            }
            if (streamDataRequestBodyBuilder_ != null) {
                streamDataRequestBodyBuilder_.clear();
            }
            if (ackStreamingRequestBodyBuilder_ != null) {
                ackStreamingRequestBodyBuilder_.clear();
            }
            if (stopStreamingRequestBodyBuilder_ != null) {
                stopStreamingRequestBodyBuilder_.clear();
            }
            if (startStreamingRequestBodyBuilder_ != null) {
                startStreamingRequestBodyBuilder_.clear();
            }
            if (dropStreamingRequestBodyBuilder_ != null) {
                dropStreamingRequestBodyBuilder_.clear();
            }
            // The case and slot are reset after the nested builders are cleared, so no body is
            // active afterwards, whichever kind was set before.
            requestBodyCase_ = 0;
            requestBody_ = null;
            return this;
        }

        @Override
        public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
            return CDCRequestProtocol.internal_static_CDCRequest_descriptor;
        }

        @Override
        public CDCRequest getDefaultInstanceForType() {
            return CDCRequest.getDefaultInstance();
        }

        /**
         * isInitialized is true for every CDCRequest, so the newUninitializedMessageException
         * branch is not reached here. build therefore returns the same message that buildPartial
         * would.
         */
        @Override
        public CDCRequest build() {
            CDCRequest result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Creates the message, copies the scalars only when at least one set-bit is raised, then
         * copies the oneof. onBuilt is the library hook that marks this builder clean after it
         * produces a message.
         */
        @Override
        public CDCRequest buildPartial() {
            CDCRequest result = new CDCRequest(this);
            // When no scalar was ever set, the mask is 0 and the copy is skipped, leaving the
            // message's initializer defaults.
            if (bitField0_ != 0) { buildPartial0(result); }
            buildPartialOneofs(result);
            onBuilt();
            return result;
        }

        /**
         * Copies only the fields whose bit in bitField0_ is set: 0x1 for version, 0x2 for
         * requestId and 0x4 for type. For example, after setVersion(3) alone the mask is 1, so
         * only version_ is copied and the other fields keep their defaults.
         */
        private void buildPartial0(CDCRequest result) {
            int from_bitField0_ = bitField0_;
            if (((from_bitField0_ & 0x00000001) != 0)) {
                result.version_ = version_;
            }
            if (((from_bitField0_ & 0x00000002) != 0)) {
                result.requestId_ = requestId_;
            }
            if (((from_bitField0_ & 0x00000004) != 0)) {
                result.type_ = type_;
            }
        }

        /**
         * Copies the case and the stored object first. If a nested field builder exists for the
         * active case, its built message replaces the stored object. This is needed because once a
         * field builder is created, requestBody_ is null for that case and the value lives in the
         * builder.
         */
        private void buildPartialOneofs(CDCRequest result) {
            result.requestBodyCase_ = requestBodyCase_;
            result.requestBody_ = this.requestBody_;
            // A field builder belonging to an inactive case is ignored, so stale content left in
            // it never reaches the message.
            if (requestBodyCase_ == 4 &&
                    loginRequestBodyBuilder_ != null) {
                result.requestBody_ = loginRequestBodyBuilder_.build();
            }
            if (requestBodyCase_ == 5 &&
                    streamDataRequestBodyBuilder_ != null) {
                result.requestBody_ = streamDataRequestBodyBuilder_.build();
            }
            if (requestBodyCase_ == 6 &&
                    ackStreamingRequestBodyBuilder_ != null) {
                result.requestBody_ = ackStreamingRequestBodyBuilder_.build();
            }
            if (requestBodyCase_ == 7 &&
                    stopStreamingRequestBodyBuilder_ != null) {
                result.requestBody_ = stopStreamingRequestBodyBuilder_.build();
            }
            if (requestBodyCase_ == 8 &&
                    startStreamingRequestBodyBuilder_ != null) {
                result.requestBody_ = startStreamingRequestBodyBuilder_.build();
            }
            if (requestBodyCase_ == 9 &&
                    dropStreamingRequestBodyBuilder_ != null) {
                result.requestBody_ = dropStreamingRequestBodyBuilder_.build();
            }
        }

        @Override
        public Builder clone() {
            return super.clone();
        }
        /**
         * This override and its neighbours only narrow the return type to Builder, so that
         * reflective edits can be chained. All of their logic is in the superclass.
         */
        @Override
        public Builder setField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.setField(field, value);
        }
        @Override
        public Builder clearField(
                com.google.protobuf.Descriptors.FieldDescriptor field) {
            return super.clearField(field);
        }
        @Override
        public Builder clearOneof(
                com.google.protobuf.Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
        }
        @Override
        public Builder setRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                int index, Object value) {
            return super.setRepeatedField(field, index, value);
        }
        @Override
        public Builder addRepeatedField(
                com.google.protobuf.Descriptors.FieldDescriptor field,
                Object value) {
            return super.addRepeatedField(field, value);
        }
        /**
         * Uses the typed merge for CDCRequest instances and the reflective superclass merge for
         * any other message type.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof CDCRequest) {
                return mergeFrom((CDCRequest)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Copies only the other message's non-default scalars, so merging can never reset a field
         * back to 0 or empty.
         */
        public Builder mergeFrom(CDCRequest other) {
            // The default instance is recognized by identity and skipped, since merging it would
            // change nothing.
            if (other == CDCRequest.getDefaultInstance()) {
                return this;
            }
            // A version of 0 in the other message counts as absent, so it leaves this builder's
            // version untouched.
            if (other.getVersion() != 0) {
                setVersion(other.getVersion());
            }
            if (!other.getRequestId()
                    .isEmpty()) {
                // The raw object, String or ByteString, is copied as-is to avoid a conversion. Bit
                // 0x2 is raised by hand because setRequestId would require a String.
                requestId_ = other.requestId_;
                bitField0_ |= 0x00000002;
                onChanged();
            }
            // Uses the raw number, so an unrecognized type such as 9 is carried over instead of
            // being rejected as setType would reject it.
            if (other.type_ != 0) {
                setTypeValue(other.getTypeValue());
            }
            // A body of the same case as this builder's is merged field by field into the existing
            // one. A body of another case replaces the current body, because the oneof holds only
            // one.
            switch (other.getRequestBodyCase()) {
                case LOGIN_REQUEST_BODY: {
                    mergeLoginRequestBody(other.getLoginRequestBody());
                    break;
                }
                case STREAM_DATA_REQUEST_BODY: {
                    mergeStreamDataRequestBody(other.getStreamDataRequestBody());
                    break;
                }
                case ACK_STREAMING_REQUEST_BODY: {
                    mergeAckStreamingRequestBody(other.getAckStreamingRequestBody());
                    break;
                }
                case STOP_STREAMING_REQUEST_BODY: {
                    mergeStopStreamingRequestBody(other.getStopStreamingRequestBody());
                    break;
                }
                case START_STREAMING_REQUEST_BODY: {
                    mergeStartStreamingRequestBody(other.getStartStreamingRequestBody());
                    break;
                }
                case DROP_STREAMING_REQUEST_BODY: {
                    mergeDropStreamingRequestBody(other.getDropStreamingRequestBody());
                    break;
                }
                case REQUESTBODY_NOT_SET: {
                    break;
                }
            }
            // Unknown fields from the other message are merged in, and onChanged reports the
            // update to any parent builder.
            this.mergeUnknownFields(other.getUnknownFields());
            onChanged();
            return this;
        }

        /**
         * There are no required fields to check, so the builder reports itself initialized without
         * inspecting anything.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Reads tags until it reaches tag 0 or an end-group tag, and dispatches on the full tag,
         * which is the field number shifted left by three plus the wire type. For example, field 1
         * as a varint is 8, and field 4 as length-delimited is 4*8+2=34. Repeated scalars
         * overwrite earlier values, and repeated bodies of one case merge into the same builder.
         */
        @Override
        public Builder mergeFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // A null registry is rejected up front, before any bytes are consumed.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input or of the current length limit,
                    // which ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8: {
                            version_ = input.readInt32();
                            bitField0_ |= 0x00000001;
                            break;
                        } // case 8
                        case 18: {
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // invalid UTF-8, so a parsed requestId is stored as a decoded String.
                            requestId_ = input.readStringRequireUtf8();
                            bitField0_ |= 0x00000002;
                            break;
                        } // case 18
                        case 24: {
                            // The enum is read as a raw int and not validated, so unknown numbers
                            // are kept in type_ and re-serialized later.
                            type_ = input.readEnum();
                            bitField0_ |= 0x00000004;
                            break;
                        } // case 24
                        case 34: {
                            // Parses the nested body straight into the login field builder.
                            // Obtaining that builder already switches the oneof to case 4, and the
                            // assignment after the read restates it.
                            input.readMessage(
                                    getLoginRequestBodyFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            requestBodyCase_ = 4;
                            break;
                        } // case 34
                        case 42: {
                            input.readMessage(
                                    getStreamDataRequestBodyFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            requestBodyCase_ = 5;
                            break;
                        } // case 42
                        case 50: {
                            input.readMessage(
                                    getAckStreamingRequestBodyFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            requestBodyCase_ = 6;
                            break;
                        } // case 50
                        case 58: {
                            input.readMessage(
                                    getStopStreamingRequestBodyFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            requestBodyCase_ = 7;
                            break;
                        } // case 58
                        case 66: {
                            input.readMessage(
                                    getStartStreamingRequestBodyFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            requestBodyCase_ = 8;
                            break;
                        } // case 66
                        case 74: {
                            input.readMessage(
                                    getDropStreamingRequestBodyFieldBuilder().getBuilder(),
                                    extensionRegistry);
                            requestBodyCase_ = 9;
                            break;
                        } // case 74
                        // Tags for fields this schema lacks are stored as unknown fields.
                        // parseUnknownField returns false only for an end-group tag, which ends
                        // this message.
                        default: {
                            if (!super.parseUnknownField(input, extensionRegistry, tag)) {
                                done = true; // was an endgroup tag
                            }
                            break;
                        } // default:
                    } // switch (tag)
                } // while (!done)
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // unwrapIOException rethrows the underlying IOException when the protocol
                // exception only wrapped a stream failure. Otherwise the protocol exception itself
                // is rethrown.
                throw e.unwrapIOException();
            } finally {
                // Runs even when parsing fails, so a parent builder learns that fields may have
                // changed partway through.
                onChanged();
            } // finally
            return this;
        }
        /**
         * Has the same meaning as the message's field. The difference is that for a case whose
         * field builder exists, requestBody_ is null and the value is held by that field builder.
         */
        private int requestBodyCase_ = 0;
        private Object requestBody_;
        public RequestBodyCase
        getRequestBodyCase() {
            return RequestBodyCase.forNumber(
                    requestBodyCase_);
        }

        /**
         * Drops the case and the stored object but leaves any nested field builders in place.
         * Those builders are consulted again only when their case becomes active.
         */
        public Builder clearRequestBody() {
            requestBodyCase_ = 0;
            requestBody_ = null;
            onChanged();
            return this;
        }

        /**
         * Set-mask for the scalars: bit 0x1 for version, 0x2 for requestId and 0x4 for type.
         * buildPartial0 copies only raised bits, and each clear method lowers its own bit.
         */
        private int bitField0_;

        private int version_ ;
        /**
         * <code>int32 version = 1;</code>
         *
         * @return The version.
         */
        @Override
        public int getVersion() {
            return version_;
        }
        /**
         * <code>int32 version = 1;</code>
         *
         * @param value The version to set.
         * @return This builder for chaining.
         */
        public Builder setVersion(int value) {

            // Zero is accepted and raises bit 0x1, yet writeTo still omits a version of 0, so the
            // wire form is the same as leaving it unset.
            version_ = value;
            bitField0_ |= 0x00000001;
            onChanged();
            return this;
        }
        /**
         * <code>int32 version = 1;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearVersion() {
            // Lowers bit 0x1 and zeroes the value, so the next build leaves the message's version
            // at its default.
            bitField0_ = (bitField0_ & ~0x00000001);
            version_ = 0;
            onChanged();
            return this;
        }

        /**
         * Like the message field, this holds either a String or a ByteString, and the getters
         * below convert and cache in the same way.
         */
        private Object requestId_ = "";
        /**
         * <pre>
         * request id
         * </pre>
         *
         * <code>string requestId = 2;</code>
         *
         * @return The requestId.
         */
        public String getRequestId() {
            // A ByteString set through setRequestIdBytes is decoded on the first read and replaced
            // by the String.
            Object ref = requestId_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                requestId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * request id
         * </pre>
         *
         * <code>string requestId = 2;</code>
         *
         * @return The bytes for requestId.
         */
        public com.google.protobuf.ByteString
        getRequestIdBytes() {
            // Encodes a String once and keeps the bytes, so repeated calls return the same
            // ByteString.
            Object ref = requestId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                requestId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * request id
         * </pre>
         *
         * <code>string requestId = 2;</code>
         *
         * @param value The requestId to set.
         * @return This builder for chaining.
         */
        public Builder setRequestId(
                String value) {
            // Null is rejected with NullPointerException. Any other String, including an empty
            // one, is stored and bit 0x2 is raised.
            if (value == null) { throw new NullPointerException(); }
            requestId_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * request id
         * </pre>
         *
         * <code>string requestId = 2;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearRequestId() {
            // Restores the default instance's value and lowers bit 0x2, so buildPartial0 leaves
            // the message's own default in place.
            requestId_ = getDefaultInstance().getRequestId();
            bitField0_ = (bitField0_ & ~0x00000002);
            onChanged();
            return this;
        }
        /**
         * <pre>
         * request id
         * </pre>
         *
         * <code>string requestId = 2;</code>
         *
         * @param value The bytes for requestId to set.
         * @return This builder for chaining.
         */
        public Builder setRequestIdBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) { throw new NullPointerException(); }
            // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8 with
            // IllegalArgumentException. The ByteString is stored as given and decoded only when
            // getRequestId asks for it.
            checkByteStringIsUtf8(value);
            requestId_ = value;
            bitField0_ |= 0x00000002;
            onChanged();
            return this;
        }

        private int type_ = 0;
        /**
         * <code>.CDCRequest.Type type = 3;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override public int getTypeValue() {
            return type_;
        }
        /**
         * <code>.CDCRequest.Type type = 3;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         * @return This builder for chaining.
         */
        public Builder setTypeValue(int value) {
            // Accepts any int without validation, for example 42. getType then reports
            // UNRECOGNIZED, while the number itself is serialized unchanged.
            type_ = value;
            bitField0_ |= 0x00000004;
            onChanged();
            return this;
        }
        /**
         * <code>.CDCRequest.Type type = 3;</code>
         *
         * @return The type.
         */
        @Override
        public Type getType() {
            Type result = Type.forNumber(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }
        /**
         * <code>.CDCRequest.Type type = 3;</code>
         *
         * @param value The type to set.
         * @return This builder for chaining.
         */
        public Builder setType(Type value) {
            // Null throws NullPointerException here. UNRECOGNIZED throws IllegalArgumentException
            // from getNumber just below, so only the seven declared constants can be set through
            // this method.
            if (value == null) {
                throw new NullPointerException();
            }
            bitField0_ |= 0x00000004;
            type_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <code>.CDCRequest.Type type = 3;</code>
         *
         * @return This builder for chaining.
         */
        public Builder clearType() {
            // Lowers bit 0x4 and restores 0, which is UNKNOWN and is omitted by writeTo.
            bitField0_ = (bitField0_ & ~0x00000004);
            type_ = 0;
            onChanged();
            return this;
        }

        /**
         * Created lazily by getLoginRequestBodyFieldBuilder. While it is null, an active login
         * body sits in requestBody_. Once it is created it owns the value, and requestBody_ stays
         * null for case 4.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                LoginRequestBody, LoginRequestBody.Builder, LoginRequestBodyOrBuilder> loginRequestBodyBuilder_;
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         *
         * @return Whether the loginRequestBody field is set.
         */
        @Override
        public boolean hasLoginRequestBody() {
            return requestBodyCase_ == 4;
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         *
         * @return The loginRequestBody.
         */
        @Override
        public LoginRequestBody getLoginRequestBody() {
            // Reads from whichever store is in use. If the case is not 4, the default instance is
            // returned even when a field builder still holds older content.
            if (loginRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 4) {
                    return (LoginRequestBody) requestBody_;
                }
                return LoginRequestBody.getDefaultInstance();
            } else {
                if (requestBodyCase_ == 4) {
                    return loginRequestBodyBuilder_.getMessage();
                }
                return LoginRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         */
        public Builder setLoginRequestBody(LoginRequestBody value) {
            // Without a field builder, the value is stored directly and onChanged is called here.
            // With one, setMessage updates it instead. In both paths the case becomes 4, which
            // replaces any other body.
            if (loginRequestBodyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestBody_ = value;
                onChanged();
            } else {
                loginRequestBodyBuilder_.setMessage(value);
            }
            requestBodyCase_ = 4;
            return this;
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         */
        public Builder setLoginRequestBody(
                LoginRequestBody.Builder builderForValue) {
            // The given builder is built immediately, so later changes made to builderForValue are
            // not reflected in this request.
            if (loginRequestBodyBuilder_ == null) {
                requestBody_ = builderForValue.build();
                onChanged();
            } else {
                loginRequestBodyBuilder_.setMessage(builderForValue.build());
            }
            requestBodyCase_ = 4;
            return this;
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         */
        public Builder mergeLoginRequestBody(LoginRequestBody value) {
            if (loginRequestBodyBuilder_ == null) {
                // If a non-default login body is already active, the two are merged field by field
                // into a new message via buildPartial. Otherwise the value simply takes the slot.
                // The identity check against the default instance skips a copy when there is
                // nothing to merge.
                if (requestBodyCase_ == 4 &&
                        requestBody_ != LoginRequestBody.getDefaultInstance()) {
                    requestBody_ = LoginRequestBody.newBuilder((LoginRequestBody) requestBody_)
                            .mergeFrom(value).buildPartial();
                } else {
                    requestBody_ = value;
                }
                onChanged();
            } else {
                // With a field builder present, the merge goes into it when case 4 is active.
                // Otherwise setMessage overwrites whatever stale content the builder held.
                if (requestBodyCase_ == 4) {
                    loginRequestBodyBuilder_.mergeFrom(value);
                } else {
                    loginRequestBodyBuilder_.setMessage(value);
                }
            }
            requestBodyCase_ = 4;
            return this;
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         */
        public Builder clearLoginRequestBody() {
            // Resets the oneof only when case 4 is active, so calling this while another body is
            // chosen leaves that body intact. An existing field builder is emptied either way.
            if (loginRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 4) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                    onChanged();
                }
            } else {
                if (requestBodyCase_ == 4) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                }
                loginRequestBodyBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         */
        public LoginRequestBody.Builder getLoginRequestBodyBuilder() {
            // Returns a mutable builder and, as a side effect, selects case 4 even if nothing is
            // then edited. Edits made through it appear in the next build.
            return getLoginRequestBodyFieldBuilder().getBuilder();
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         */
        @Override
        public LoginRequestBodyOrBuilder getLoginRequestBodyOrBuilder() {
            // While the field builder exists and case 4 is active, this returns its live view,
            // which reflects edits that have not been built yet.
            if ((requestBodyCase_ == 4) && (loginRequestBodyBuilder_ != null)) {
                return loginRequestBodyBuilder_.getMessageOrBuilder();
            } else {
                if (requestBodyCase_ == 4) {
                    return (LoginRequestBody) requestBody_;
                }
                return LoginRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.LoginRequestBody login_request_body = 4;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                LoginRequestBody, LoginRequestBody.Builder, LoginRequestBodyOrBuilder>
        getLoginRequestBodyFieldBuilder() {
            // Creates the field builder on first use, seeded with the current login body if case 4
            // is active, or with the default instance otherwise. getParentForChildren lets nested
            // edits notify this builder, and isClean passes this builder's current clean state.
            if (loginRequestBodyBuilder_ == null) {
                if (!(requestBodyCase_ == 4)) {
                    requestBody_ = LoginRequestBody.getDefaultInstance();
                }
                loginRequestBodyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        LoginRequestBody, LoginRequestBody.Builder, LoginRequestBodyOrBuilder>(
                        (LoginRequestBody) requestBody_,
                        getParentForChildren(),
                        isClean());
                // From here on the field builder holds the value. Nulling the slot means that the
                // getters and buildPartialOneofs read the value from the builder.
                requestBody_ = null;
            }
            requestBodyCase_ = 4;
            // onChanged is called even when the builder already existed, because switching to case
            // 4 may itself have changed the oneof.
            onChanged(); ;
            return loginRequestBodyBuilder_;
        }

        /**
         * Plays the same role for case 5 as loginRequestBodyBuilder_ does for case 4. It is null
         * until getStreamDataRequestBodyFieldBuilder runs, after which it owns the stream-data
         * body.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StreamDataRequestBody, StreamDataRequestBody.Builder, StreamDataRequestBodyOrBuilder> streamDataRequestBodyBuilder_;
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         *
         * @return Whether the streamDataRequestBody field is set.
         */
        @Override
        public boolean hasStreamDataRequestBody() {
            return requestBodyCase_ == 5;
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         *
         * @return The streamDataRequestBody.
         */
        @Override
        public StreamDataRequestBody getStreamDataRequestBody() {
            // Reads from the slot or from the field builder, depending on which exists. Any case
            // other than 5 yields the empty default.
            if (streamDataRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 5) {
                    return (StreamDataRequestBody) requestBody_;
                }
                return StreamDataRequestBody.getDefaultInstance();
            } else {
                if (requestBodyCase_ == 5) {
                    return streamDataRequestBodyBuilder_.getMessage();
                }
                return StreamDataRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         */
        public Builder setStreamDataRequestBody(StreamDataRequestBody value) {
            // Replaces whatever body was active with this one and moves the case to 5.
            if (streamDataRequestBodyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestBody_ = value;
                onChanged();
            } else {
                streamDataRequestBodyBuilder_.setMessage(value);
            }
            requestBodyCase_ = 5;
            return this;
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         */
        public Builder setStreamDataRequestBody(
                StreamDataRequestBody.Builder builderForValue) {
            // Builds builderForValue once at call time. Later edits to it are not seen here.
            if (streamDataRequestBodyBuilder_ == null) {
                requestBody_ = builderForValue.build();
                onChanged();
            } else {
                streamDataRequestBodyBuilder_.setMessage(builderForValue.build());
            }
            requestBodyCase_ = 5;
            return this;
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         */
        public Builder mergeStreamDataRequestBody(StreamDataRequestBody value) {
            if (streamDataRequestBodyBuilder_ == null) {
                // Merges field by field only when a non-default stream-data body is already
                // active. Otherwise the given value becomes the body.
                if (requestBodyCase_ == 5 &&
                        requestBody_ != StreamDataRequestBody.getDefaultInstance()) {
                    requestBody_ = StreamDataRequestBody.newBuilder((StreamDataRequestBody) requestBody_)
                            .mergeFrom(value).buildPartial();
                } else {
                    requestBody_ = value;
                }
                onChanged();
            } else {
                if (requestBodyCase_ == 5) {
                    streamDataRequestBodyBuilder_.mergeFrom(value);
                } else {
                    streamDataRequestBodyBuilder_.setMessage(value);
                }
            }
            requestBodyCase_ = 5;
            return this;
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         */
        public Builder clearStreamDataRequestBody() {
            // Leaves a different active body untouched. Only case 5 is reset to 0.
            if (streamDataRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 5) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                    onChanged();
                }
            } else {
                if (requestBodyCase_ == 5) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                }
                streamDataRequestBodyBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         */
        public StreamDataRequestBody.Builder getStreamDataRequestBodyBuilder() {
            // Selecting the mutable builder switches the oneof to case 5 as a side effect.
            return getStreamDataRequestBodyFieldBuilder().getBuilder();
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         */
        @Override
        public StreamDataRequestBodyOrBuilder
        getStreamDataRequestBodyOrBuilder() {
            if ((requestBodyCase_ == 5) && (streamDataRequestBodyBuilder_ != null)) {
                return streamDataRequestBodyBuilder_.getMessageOrBuilder();
            } else {
                if (requestBodyCase_ == 5) {
                    return (StreamDataRequestBody) requestBody_;
                }
                return StreamDataRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.StreamDataRequestBody stream_data_request_body = 5;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StreamDataRequestBody, StreamDataRequestBody.Builder, StreamDataRequestBodyOrBuilder>
        getStreamDataRequestBodyFieldBuilder() {
            // Seeds the new field builder from the current body when case 5 is active, or from the
            // empty default otherwise, then nulls the slot.
            if (streamDataRequestBodyBuilder_ == null) {
                if (!(requestBodyCase_ == 5)) {
                    requestBody_ = StreamDataRequestBody.getDefaultInstance();
                }
                streamDataRequestBodyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        StreamDataRequestBody, StreamDataRequestBody.Builder, StreamDataRequestBodyOrBuilder>(
                        (StreamDataRequestBody) requestBody_,
                        getParentForChildren(),
                        isClean());
                requestBody_ = null;
            }
            requestBodyCase_ = 5;
            onChanged();
            return streamDataRequestBodyBuilder_;
        }

        /**
         * Holds the acknowledgement body once created. Until then, case 6 stores its value in
         * requestBody_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                AckStreamingRequestBody, AckStreamingRequestBody.Builder, AckStreamingRequestBodyOrBuilder> ackStreamingRequestBodyBuilder_;
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         *
         * @return Whether the ackStreamingRequestBody field is set.
         */
        @Override
        public boolean hasAckStreamingRequestBody() {
            return requestBodyCase_ == 6;
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         *
         * @return The ackStreamingRequestBody.
         */
        @Override
        public AckStreamingRequestBody getAckStreamingRequestBody() {
            // Returns the live message when the field builder exists and case 6 is active, and
            // otherwise the stored slot or the empty default.
            if (ackStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 6) {
                    return (AckStreamingRequestBody) requestBody_;
                }
                return AckStreamingRequestBody.getDefaultInstance();
            } else {
                if (requestBodyCase_ == 6) {
                    return ackStreamingRequestBodyBuilder_.getMessage();
                }
                return AckStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         */
        public Builder setAckStreamingRequestBody(AckStreamingRequestBody value) {
            // Without a field builder, null is rejected here before the slot is replaced and the
            // case is set to 6.
            if (ackStreamingRequestBodyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestBody_ = value;
                onChanged();
            } else {
                ackStreamingRequestBodyBuilder_.setMessage(value);
            }
            requestBodyCase_ = 6;
            return this;
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         */
        public Builder setAckStreamingRequestBody(
                AckStreamingRequestBody.Builder builderForValue) {
            if (ackStreamingRequestBodyBuilder_ == null) {
                requestBody_ = builderForValue.build();
                onChanged();
            } else {
                ackStreamingRequestBodyBuilder_.setMessage(builderForValue.build());
            }
            requestBodyCase_ = 6;
            return this;
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         */
        public Builder mergeAckStreamingRequestBody(AckStreamingRequestBody value) {
            // Follows the same merge-or-replace rule as the other bodies: a field-wise merge
            // happens only into an existing non-default case-6 body.
            if (ackStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 6 &&
                        requestBody_ != AckStreamingRequestBody.getDefaultInstance()) {
                    requestBody_ = AckStreamingRequestBody.newBuilder((AckStreamingRequestBody) requestBody_)
                            .mergeFrom(value).buildPartial();
                } else {
                    requestBody_ = value;
                }
                onChanged();
            } else {
                if (requestBodyCase_ == 6) {
                    ackStreamingRequestBodyBuilder_.mergeFrom(value);
                } else {
                    ackStreamingRequestBodyBuilder_.setMessage(value);
                }
            }
            requestBodyCase_ = 6;
            return this;
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         */
        public Builder clearAckStreamingRequestBody() {
            // Only case 6 is cleared, and any existing acknowledgement field builder is emptied
            // regardless of the active case.
            if (ackStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 6) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                    onChanged();
                }
            } else {
                if (requestBodyCase_ == 6) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                }
                ackStreamingRequestBodyBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         */
        public AckStreamingRequestBody.Builder getAckStreamingRequestBodyBuilder() {
            return getAckStreamingRequestBodyFieldBuilder().getBuilder();
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         */
        @Override
        public AckStreamingRequestBodyOrBuilder
        getAckStreamingRequestBodyOrBuilder() {
            if ((requestBodyCase_ == 6) && (ackStreamingRequestBodyBuilder_ != null)) {
                return ackStreamingRequestBodyBuilder_.getMessageOrBuilder();
            } else {
                if (requestBodyCase_ == 6) {
                    return (AckStreamingRequestBody) requestBody_;
                }
                return AckStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.AckStreamingRequestBody ack_streaming_request_body = 6;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                AckStreamingRequestBody, AckStreamingRequestBody.Builder, AckStreamingRequestBodyOrBuilder>
        getAckStreamingRequestBodyFieldBuilder() {
            // Creating this field builder moves ownership of the case-6 value out of requestBody_
            // and into the builder.
            if (ackStreamingRequestBodyBuilder_ == null) {
                if (!(requestBodyCase_ == 6)) {
                    requestBody_ = AckStreamingRequestBody.getDefaultInstance();
                }
                ackStreamingRequestBodyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        AckStreamingRequestBody, AckStreamingRequestBody.Builder, AckStreamingRequestBodyOrBuilder>(
                        (AckStreamingRequestBody) requestBody_,
                        getParentForChildren(),
                        isClean());
                requestBody_ = null;
            }
            requestBodyCase_ = 6;
            onChanged();
            return ackStreamingRequestBodyBuilder_;
        }

        /**
         * Holds the stop-streaming body once created. Until then, case 7 keeps its value directly
         * in requestBody_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StopStreamingRequestBody, StopStreamingRequestBody.Builder, StopStreamingRequestBodyOrBuilder> stopStreamingRequestBodyBuilder_;
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         *
         * @return Whether the stopStreamingRequestBody field is set.
         */
        @Override
        public boolean hasStopStreamingRequestBody() {
            return requestBodyCase_ == 7;
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         *
         * @return The stopStreamingRequestBody.
         */
        @Override
        public StopStreamingRequestBody getStopStreamingRequestBody() {
            // Any case other than 7 yields the empty default, even if this field builder still
            // holds older content.
            if (stopStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 7) {
                    return (StopStreamingRequestBody) requestBody_;
                }
                return StopStreamingRequestBody.getDefaultInstance();
            } else {
                if (requestBodyCase_ == 7) {
                    return stopStreamingRequestBodyBuilder_.getMessage();
                }
                return StopStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         */
        public Builder setStopStreamingRequestBody(StopStreamingRequestBody value) {
            if (stopStreamingRequestBodyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestBody_ = value;
                onChanged();
            } else {
                stopStreamingRequestBodyBuilder_.setMessage(value);
            }
            requestBodyCase_ = 7;
            return this;
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         */
        public Builder setStopStreamingRequestBody(
                StopStreamingRequestBody.Builder builderForValue) {
            // The argument builder is built immediately and its result replaces the current body
            // under case 7.
            if (stopStreamingRequestBodyBuilder_ == null) {
                requestBody_ = builderForValue.build();
                onChanged();
            } else {
                stopStreamingRequestBodyBuilder_.setMessage(builderForValue.build());
            }
            requestBodyCase_ = 7;
            return this;
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         */
        public Builder mergeStopStreamingRequestBody(StopStreamingRequestBody value) {
            // An existing non-default case-7 body is merged field by field. Any other state is
            // simply replaced by the value.
            if (stopStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 7 &&
                        requestBody_ != StopStreamingRequestBody.getDefaultInstance()) {
                    requestBody_ = StopStreamingRequestBody.newBuilder((StopStreamingRequestBody) requestBody_)
                            .mergeFrom(value).buildPartial();
                } else {
                    requestBody_ = value;
                }
                onChanged();
            } else {
                if (requestBodyCase_ == 7) {
                    stopStreamingRequestBodyBuilder_.mergeFrom(value);
                } else {
                    stopStreamingRequestBodyBuilder_.setMessage(value);
                }
            }
            requestBodyCase_ = 7;
            return this;
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         */
        public Builder clearStopStreamingRequestBody() {
            // Calling this while case 7 is inactive leaves the current body alone and does not
            // call onChanged in the plain path.
            if (stopStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 7) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                    onChanged();
                }
            } else {
                if (requestBodyCase_ == 7) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                }
                stopStreamingRequestBodyBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         */
        public StopStreamingRequestBody.Builder getStopStreamingRequestBodyBuilder() {
            return getStopStreamingRequestBodyFieldBuilder().getBuilder();
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         */
        @Override
        public StopStreamingRequestBodyOrBuilder
        getStopStreamingRequestBodyOrBuilder() {
            if ((requestBodyCase_ == 7) && (stopStreamingRequestBodyBuilder_ != null)) {
                return stopStreamingRequestBodyBuilder_.getMessageOrBuilder();
            } else {
                if (requestBodyCase_ == 7) {
                    return (StopStreamingRequestBody) requestBody_;
                }
                return StopStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.StopStreamingRequestBody stop_streaming_request_body = 7;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StopStreamingRequestBody, StopStreamingRequestBody.Builder, StopStreamingRequestBodyOrBuilder>
        getStopStreamingRequestBodyFieldBuilder() {
            // Seeds the new field builder from the case-7 body or from the empty default, then
            // hands ownership to it by nulling the slot.
            if (stopStreamingRequestBodyBuilder_ == null) {
                if (!(requestBodyCase_ == 7)) {
                    requestBody_ = StopStreamingRequestBody.getDefaultInstance();
                }
                stopStreamingRequestBodyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        StopStreamingRequestBody, StopStreamingRequestBody.Builder, StopStreamingRequestBodyOrBuilder>(
                        (StopStreamingRequestBody) requestBody_,
                        getParentForChildren(),
                        isClean());
                requestBody_ = null;
            }
            requestBodyCase_ = 7;
            onChanged();
            return stopStreamingRequestBodyBuilder_;
        }

        /**
         * Holds the start-streaming body once created. Until then, case 8 keeps its value directly
         * in requestBody_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StartStreamingRequestBody, StartStreamingRequestBody.Builder, StartStreamingRequestBodyOrBuilder> startStreamingRequestBodyBuilder_;
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         *
         * @return Whether the startStreamingRequestBody field is set.
         */
        @Override
        public boolean hasStartStreamingRequestBody() {
            return requestBodyCase_ == 8;
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         *
         * @return The startStreamingRequestBody.
         */
        @Override
        public StartStreamingRequestBody getStartStreamingRequestBody() {
            // The builder-side getter for case 8 follows the same two-store lookup as the other
            // bodies.
            if (startStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 8) {
                    return (StartStreamingRequestBody) requestBody_;
                }
                return StartStreamingRequestBody.getDefaultInstance();
            } else {
                if (requestBodyCase_ == 8) {
                    return startStreamingRequestBodyBuilder_.getMessage();
                }
                return StartStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         */
        public Builder setStartStreamingRequestBody(StartStreamingRequestBody value) {
            // Setting this body clears whichever other body was chosen, because all six share
            // requestBodyCase_.
            if (startStreamingRequestBodyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestBody_ = value;
                onChanged();
            } else {
                startStreamingRequestBodyBuilder_.setMessage(value);
            }
            requestBodyCase_ = 8;
            return this;
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         */
        public Builder setStartStreamingRequestBody(
                StartStreamingRequestBody.Builder builderForValue) {
            if (startStreamingRequestBodyBuilder_ == null) {
                requestBody_ = builderForValue.build();
                onChanged();
            } else {
                startStreamingRequestBodyBuilder_.setMessage(builderForValue.build());
            }
            requestBodyCase_ = 8;
            return this;
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         */
        public Builder mergeStartStreamingRequestBody(StartStreamingRequestBody value) {
            // Merges into an active non-default case-8 body, and otherwise installs the value
            // directly.
            if (startStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 8 &&
                        requestBody_ != StartStreamingRequestBody.getDefaultInstance()) {
                    requestBody_ = StartStreamingRequestBody.newBuilder((StartStreamingRequestBody) requestBody_)
                            .mergeFrom(value).buildPartial();
                } else {
                    requestBody_ = value;
                }
                onChanged();
            } else {
                if (requestBodyCase_ == 8) {
                    startStreamingRequestBodyBuilder_.mergeFrom(value);
                } else {
                    startStreamingRequestBodyBuilder_.setMessage(value);
                }
            }
            requestBodyCase_ = 8;
            return this;
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         */
        public Builder clearStartStreamingRequestBody() {
            // Clears only case 8, but empties the start-streaming field builder whenever one
            // exists.
            if (startStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 8) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                    onChanged();
                }
            } else {
                if (requestBodyCase_ == 8) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                }
                startStreamingRequestBodyBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         */
        public StartStreamingRequestBody.Builder getStartStreamingRequestBodyBuilder() {
            // Obtaining the mutable builder selects case 8 even when no field is then changed.
            return getStartStreamingRequestBodyFieldBuilder().getBuilder();
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         */
        @Override
        public StartStreamingRequestBodyOrBuilder
        getStartStreamingRequestBodyOrBuilder() {
            if ((requestBodyCase_ == 8) && (startStreamingRequestBodyBuilder_ != null)) {
                return startStreamingRequestBodyBuilder_.getMessageOrBuilder();
            } else {
                if (requestBodyCase_ == 8) {
                    return (StartStreamingRequestBody) requestBody_;
                }
                return StartStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>
         * .StartStreamingRequestBody start_streaming_request_body = 8;
         * </code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                StartStreamingRequestBody, StartStreamingRequestBody.Builder, StartStreamingRequestBodyOrBuilder>
        getStartStreamingRequestBodyFieldBuilder() {
            // Creates the case-8 field builder lazily, seeded from the active body or the empty
            // default.
            if (startStreamingRequestBodyBuilder_ == null) {
                if (!(requestBodyCase_ == 8)) {
                    requestBody_ = StartStreamingRequestBody.getDefaultInstance();
                }
                startStreamingRequestBodyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        StartStreamingRequestBody, StartStreamingRequestBody.Builder, StartStreamingRequestBodyOrBuilder>(
                        (StartStreamingRequestBody) requestBody_,
                        getParentForChildren(),
                        isClean());
                requestBody_ = null;
            }
            requestBodyCase_ = 8;
            onChanged();
            return startStreamingRequestBodyBuilder_;
        }

        /**
         * Holds the drop-streaming body once created. Until then, case 9 keeps its value directly
         * in requestBody_.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                DropStreamingRequestBody, DropStreamingRequestBody.Builder, DropStreamingRequestBodyOrBuilder> dropStreamingRequestBodyBuilder_;
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         *
         * @return Whether the dropStreamingRequestBody field is set.
         */
        @Override
        public boolean hasDropStreamingRequestBody() {
            return requestBodyCase_ == 9;
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         *
         * @return The dropStreamingRequestBody.
         */
        @Override
        public DropStreamingRequestBody getDropStreamingRequestBody() {
            // Returns the drop-streaming body under case 9, from whichever store holds it, and
            // otherwise the empty default.
            if (dropStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 9) {
                    return (DropStreamingRequestBody) requestBody_;
                }
                return DropStreamingRequestBody.getDefaultInstance();
            } else {
                if (requestBodyCase_ == 9) {
                    return dropStreamingRequestBodyBuilder_.getMessage();
                }
                return DropStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         */
        public Builder setDropStreamingRequestBody(DropStreamingRequestBody value) {
            // Null is rejected in the plain path. The body then becomes the sole oneof member
            // under case 9.
            if (dropStreamingRequestBodyBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                requestBody_ = value;
                onChanged();
            } else {
                dropStreamingRequestBodyBuilder_.setMessage(value);
            }
            requestBodyCase_ = 9;
            return this;
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         */
        public Builder setDropStreamingRequestBody(
                DropStreamingRequestBody.Builder builderForValue) {
            if (dropStreamingRequestBodyBuilder_ == null) {
                requestBody_ = builderForValue.build();
                onChanged();
            } else {
                dropStreamingRequestBodyBuilder_.setMessage(builderForValue.build());
            }
            requestBodyCase_ = 9;
            return this;
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         */
        public Builder mergeDropStreamingRequestBody(DropStreamingRequestBody value) {
            // A field-wise merge happens only when a non-default case-9 body is already present.
            // Otherwise the value is installed directly.
            if (dropStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 9 &&
                        requestBody_ != DropStreamingRequestBody.getDefaultInstance()) {
                    requestBody_ = DropStreamingRequestBody.newBuilder((DropStreamingRequestBody) requestBody_)
                            .mergeFrom(value).buildPartial();
                } else {
                    requestBody_ = value;
                }
                onChanged();
            } else {
                if (requestBodyCase_ == 9) {
                    dropStreamingRequestBodyBuilder_.mergeFrom(value);
                } else {
                    dropStreamingRequestBodyBuilder_.setMessage(value);
                }
            }
            requestBodyCase_ = 9;
            return this;
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         */
        public Builder clearDropStreamingRequestBody() {
            // Resets the oneof only when case 9 is active, and empties an existing drop-streaming
            // field builder either way.
            if (dropStreamingRequestBodyBuilder_ == null) {
                if (requestBodyCase_ == 9) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                    onChanged();
                }
            } else {
                if (requestBodyCase_ == 9) {
                    requestBodyCase_ = 0;
                    requestBody_ = null;
                }
                dropStreamingRequestBodyBuilder_.clear();
            }
            return this;
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         */
        public DropStreamingRequestBody.Builder getDropStreamingRequestBodyBuilder() {
            // Switches the oneof to case 9 and returns a builder whose edits appear in the next
            // build.
            return getDropStreamingRequestBodyFieldBuilder().getBuilder();
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         */
        @Override
        public DropStreamingRequestBodyOrBuilder
        getDropStreamingRequestBodyOrBuilder() {
            if ((requestBodyCase_ == 9) && (dropStreamingRequestBodyBuilder_ != null)) {
                return dropStreamingRequestBodyBuilder_.getMessageOrBuilder();
            } else {
                if (requestBodyCase_ == 9) {
                    return (DropStreamingRequestBody) requestBody_;
                }
                return DropStreamingRequestBody.getDefaultInstance();
            }
        }
        /**
         * <code>.DropStreamingRequestBody drop_streaming_request_body = 9;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
                DropStreamingRequestBody, DropStreamingRequestBody.Builder, DropStreamingRequestBodyOrBuilder>
        getDropStreamingRequestBodyFieldBuilder() {
            // Seeds the case-9 field builder from the active body or the empty default, then nulls
            // requestBody_ so the builder owns the value.
            if (dropStreamingRequestBodyBuilder_ == null) {
                if (!(requestBodyCase_ == 9)) {
                    requestBody_ = DropStreamingRequestBody.getDefaultInstance();
                }
                dropStreamingRequestBodyBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                        DropStreamingRequestBody, DropStreamingRequestBody.Builder, DropStreamingRequestBodyOrBuilder>(
                        (DropStreamingRequestBody) requestBody_,
                        getParentForChildren(),
                        isClean());
                requestBody_ = null;
            }
            requestBodyCase_ = 9;
            onChanged();
            return dropStreamingRequestBodyBuilder_;
        }
        /**
         * Both unknown-field overrides only narrow the return type. The unknown fields themselves
         * are stored by the superclass and written by writeTo.
         */
        @Override
        public final Builder setUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
        }

        @Override
        public final Builder mergeUnknownFields(
                final com.google.protobuf.UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
        }


        // @@protoc_insertion_point(builder_scope:CDCRequest)
    }

    // @@protoc_insertion_point(class_scope:CDCRequest)
    private static final CDCRequest DEFAULT_INSTANCE;
    static {
        // Built once during class initialization with every field at its default. mergeFrom and
        // toBuilder compare against it by identity, and clearRequestId reads its value.
        DEFAULT_INSTANCE = new CDCRequest();
    }

    /**
     * Returns the shared instance itself, not a copy. Because it is immutable, every caller sees
     * the same defaults.
     */
    public static CDCRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Decodes a request by filling a fresh Builder. On any failure, the exception carries
     * buildPartial's result, so callers can inspect the fields read before the error.
     */
    private static final com.google.protobuf.Parser<CDCRequest>
            PARSER = new com.google.protobuf.AbstractParser<CDCRequest>() {
        @Override
        public CDCRequest parsePartialFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            Builder builder = newBuilder();
            try {
                builder.mergeFrom(input, extensionRegistry);
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // Attaches whatever was parsed so far before rethrowing the protocol error.
                throw e.setUnfinishedMessage(builder.buildPartial());
            } catch (com.google.protobuf.UninitializedMessageException e) {
                // Converted so that every parsing failure leaves this method as an
                // InvalidProtocolBufferException with the partial message attached.
                throw e.asInvalidProtocolBufferException().setUnfinishedMessage(builder.buildPartial());
            } catch (IOException e) {
                // Plain IOExceptions are wrapped in the protocol exception type, which is what the
                // Parser contract allows this method to throw.
                throw new com.google.protobuf.InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(builder.buildPartial());
            }
            // buildPartial skips the initialization check here. AbstractParser's parseFrom methods
            // apply that check after parsePartialFrom returns.
            return builder.buildPartial();
        }
    };

    /**
     * Returns the same single PARSER that getParserForType returns, for callers that work with the
     * class statically.
     */
    public static com.google.protobuf.Parser<CDCRequest> parser() {
        return PARSER;
    }

    @Override
    public com.google.protobuf.Parser<CDCRequest> getParserForType() {
        return PARSER;
    }

    @Override
    public CDCRequest getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
