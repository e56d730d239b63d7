/*
 * Holds the protobuf descriptors and reflection accessor tables for the CDC request messages, all
 * built once when the class is first loaded. A static initializer parses an embedded serialized
 * file descriptor, looks up each message type by its position, and pairs it with the property
 * names used for reflective field access. The package-private fields are read by the message
 * classes, and class initialization guarantees they are set before any such read. Extension
 * registration leaves a registry unchanged.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.request;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Final with a private constructor, so it carries only static state and is never instantiated.
 */
public final class CDCRequestProtocol {

    private CDCRequestProtocol() {
    }

    /**
     * Empty body: calling it adds nothing to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * The cast selects the lite overload, which works because ExtensionRegistry extends
     * ExtensionRegistryLite; without it this call would resolve to itself and recurse until the
     * stack overflows.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Top-level message type at index 0 of the file descriptor, assigned in the static block.
     */
    static final Descriptors.Descriptor internal_static_CDCRequest_descriptor;

    /**
     * Accessor tables pair a descriptor with the property names the reflection API uses to reach
     * each field of its message.
     */
    static final GeneratedMessageV3.FieldAccessorTable internal_static_CDCRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_LoginRequestBody_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_LoginRequestBody_fieldAccessorTable;

    /**
     * Unlike the top-level descriptors, this one is found among the nested types of
     * LoginRequestBody, not in the file's message list.
     */
    static final Descriptors.Descriptor internal_static_LoginRequestBody_BasicBody_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_LoginRequestBody_BasicBody_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_StreamDataRequestBody_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_StreamDataRequestBody_fieldAccessorTable;

    /**
     * Also a nested type, taken from StreamDataRequestBody rather than from the file.
     */
    static final Descriptors.Descriptor internal_static_StreamDataRequestBody_SchemaTable_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_StreamDataRequestBody_SchemaTable_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_AckStreamingRequestBody_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_AckStreamingRequestBody_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_StopStreamingRequestBody_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_StopStreamingRequestBody_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_StartStreamingRequestBody_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_StartStreamingRequestBody_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_DropStreamingRequestBody_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_DropStreamingRequestBody_fieldAccessorTable;

    /**
     * Reads the field set in the static block, so the block itself calls this only after the
     * descriptor has been built.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Not final, but written exactly once, by the static block below.
     */
    private static Descriptors.FileDescriptor descriptor;
    static {
        // The escaped characters each carry one byte of a serialized descriptor, split into
        // concatenated literals; editing them by hand shifts embedded lengths and makes parsing
        // fail.
        String[] descriptorData = {
                "\n\030CDCRequestProtocol.proto\"\327\004\n\nCDCReque" +
                        "st\022\017\n\007version\030\001 \001(\005\022\022\n\nrequest_id\030\002 \001(\t\022\036" +
                        "\n\004type\030\003 \001(\0162\020.CDCRequest.Type\022/\n\022login_r" +
                        "equest_body\030\004 \001(\0132\021.LoginRequestBodyH\000\022:" +
                        "\n\030stream_data_request_body\030\005 \001(\0132\026.Stream" +
                        "DataRequestBodyH\000\022>\n\032ack_streaming_reque" +
                        "st_body\030\006 \001(\0132\030.AckStreamingRequestBodyH" +
                        "\000\022@\n\033stop_streaming_request_body\030\007 \001(\0132\031." +
                        "StopStreamingRequestBodyH\000\022B\n\034start_strea" +
                        "ming_request_body\030\010 \001(\0132\032.StartStreaming" +
                        "RequestBodyH\000\022@\n\033drop_streaming_request_b" +
                        "ody\030\t \001(\0132\031.DropStreamingRequestBodyH\000\"\177" +
                        "\n\004Type\022\013\n\007UNKNOWN\020\000\022\t\n\005LOGIN\020\001\022\017\n\013STREAM" +
                        "_DATA\020\002\022\021\n\rACK_STREAMING\020\003\022\022\n\016STOP_STREA" +
                        "MING\020\004\022\023\n\017START_STREAMING\020\005\022\022\n\016DROP_STREA" +
                        "MING\020\006B\016\n\014request_body\"\316\001\n\020LoginRequestB" +
                        "ody\022)\n\004type\030\001 \001(\0162\033.LoginRequestBody.Log" +
                        "inType\0221\n\nbasic_body\030\002 \001(\0132\033.LoginReques" +
                        "tBody.BasicBodyH\000\032/\n\tBasicBody\022\020\n\busernam" +
                        "e\030\001 \001(\t\022\020\n\010password\030\002 \001(\t\"#\n\tLoginType\022\013\n" +
                        "\007UNKNOWN\020\000\022\t\n\005BASIC\020\001B\006\n\004body\"\246\001\n\025Stream" +
                        "DataRequestBody\022\020\n\010database\030\001 \001(\t\022?\n\023sou" +
                        "rce_schema_table\030\002 \003(\0132\".StreamDataReque" +
                        "stBody.SchemaTable\022\014\n\004full\030\003 \001(\b\032,\n\013Sche" +
                        "maTable\022\016\n\006schema\030\001 \001(\t\022\r\n\005table\030\002 \001(\t\")" +
                        "\n\027AckStreamingRequestBody\022\016\n\006ack_id\030\001 \001(" +
                        "\t\"0\n\030StopStreamingRequestBody\022\024\n\014streamin" +
                        "g_id\030\001 \001(\t\"1\n\031StartStreamingRequestBody\022\024" +
                        "\n\014streaming_id\030\001 \001(\t\"0\n\030DropStreamingReq" +
                        "uestBody\022\024\n\014streaming_id\030\001 \001(\tBT\n<org.ap" +
                        "ache.shardingsphere.data.pipeline.cdc.pr" +
                        "otocol.requestB\022CDCRequestProtocolP\001b\006pro" +
                        "to3"
        };
        // The empty dependency array means the descriptor is built without reference to any other
        // file; any exception thrown while parsing fails class initialization, making every
        // message class unusable.
        descriptor = Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        });
        // Positional lookup: index 0 must match the order in which messages appear in the
        // serialized data, and reordering them would bind descriptors to the wrong message.
        internal_static_CDCRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Entries follow field order, and the trailing RequestBody names the oneof group that
        // holds the alternative body fields, so the array has one more entry than there are
        // fields.
        internal_static_CDCRequest_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_CDCRequest_descriptor,
                new String[] { "Version", "RequestId", "Type", "LoginRequestBody", "StreamDataRequestBody", "AckStreamingRequestBody", "StopStreamingRequestBody", "StartStreamingRequestBody", "DropStreamingRequestBody", "RequestBody", });
        // Index 1 is the second message in the serialized data.
        internal_static_LoginRequestBody_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // As with CDCRequest, the last entry, Body, names the oneof group rather than a field.
        internal_static_LoginRequestBody_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_LoginRequestBody_descriptor,
                new String[] { "Type", "BasicBody", "Body", });
        // Nested lookup depends on the owning descriptor, which is why the LoginRequestBody
        // descriptor is assigned first.
        internal_static_LoginRequestBody_BasicBody_descriptor =
                internal_static_LoginRequestBody_descriptor.getNestedTypes().get(0);
        internal_static_LoginRequestBody_BasicBody_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_LoginRequestBody_BasicBody_descriptor,
                new String[] { "Username", "Password", });
        // Index 2 in the file's message list.
        internal_static_StreamDataRequestBody_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_StreamDataRequestBody_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_StreamDataRequestBody_descriptor,
                new String[] { "Database", "SourceSchemaTable", "Full", });
        // Reads the nested types of the StreamDataRequestBody descriptor, so it must run after
        // that descriptor is set.
        internal_static_StreamDataRequestBody_SchemaTable_descriptor =
                internal_static_StreamDataRequestBody_descriptor.getNestedTypes().get(0);
        internal_static_StreamDataRequestBody_SchemaTable_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_StreamDataRequestBody_SchemaTable_descriptor,
                new String[] { "Schema", "Table", });
        // Index 3; the message has a single AckId property.
        internal_static_AckStreamingRequestBody_descriptor =
                getDescriptor().getMessageTypes().get(3);
        internal_static_AckStreamingRequestBody_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_AckStreamingRequestBody_descriptor,
                new String[] { "AckId", });
        // Index 4; Stop, Start and Drop bodies share the property name StreamingId, yet each needs
        // its own table because a table is bound to one descriptor.
        internal_static_StopStreamingRequestBody_descriptor =
                getDescriptor().getMessageTypes().get(4);
        internal_static_StopStreamingRequestBody_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_StopStreamingRequestBody_descriptor,
                new String[] { "StreamingId", });
        // Index 5, laid out like the stop request body.
        internal_static_StartStreamingRequestBody_descriptor =
                getDescriptor().getMessageTypes().get(5);
        internal_static_StartStreamingRequestBody_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_StartStreamingRequestBody_descriptor,
                new String[] { "StreamingId", });
        // Index 6, the last message type; adding a message means appending another lookup with the
        // next index.
        internal_static_DropStreamingRequestBody_descriptor =
                getDescriptor().getMessageTypes().get(6);
        internal_static_DropStreamingRequestBody_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_DropStreamingRequestBody_descriptor,
                new String[] { "StreamingId", });
    }
}
