/*
 * Round-trips a CDCRequest for each kind of request body through its protobuf bytes. Each check
 * confirms that the parsed message equals the built one and reports the matching body case. Each
 * test builds only its body, and assertRoundTrip adds the shared version, request id and type. The
 * type enum and the body case are therefore set independently, and each test pairs them by hand.
 * The last test shows that the bodies sit in one oneof, so setting a second body drops the first.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.request;

import com.google.protobuf.InvalidProtocolBufferException;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CDCRequestRoundTripTest {
    
    /**
     * Mutates the builder it is given by setting version 1, request id req-1 and the type, then
     * builds it. The type is not derived from the body, so a mismatched pair would still build and
     * round-trip.
     */
    private static void assertRoundTrip(final CDCRequest.Builder builder, final CDCRequest.Type type, final CDCRequest.RequestBodyCase bodyCase) throws InvalidProtocolBufferException {
        CDCRequest expected = builder.setVersion(1).setRequestId("req-1").setType(type).build();
        CDCRequest actual = CDCRequest.parseFrom(expected.toByteArray());
        // Message equals compares all fields, including the body, so this fails if any field is
        // lost or changed in encoding.
        assertEquals(expected, actual);
        // The body case comes from which oneof field was set, not from the type field. This checks
        // that the body survived parsing as the intended kind.
        assertEquals(bodyCase, actual.getRequestBodyCase());
    }
    
    @Test
    void login() throws InvalidProtocolBufferException {
        // The basic body is passed as a nested builder; building the outer message builds it too.
        LoginRequestBody body = LoginRequestBody.newBuilder().setType(LoginRequestBody.LoginType.BASIC)
                .setBasicBody(LoginRequestBody.BasicBody.newBuilder().setUsername("root").setPassword("pwd")).build();
        assertRoundTrip(CDCRequest.newBuilder().setLoginRequestBody(body), CDCRequest.Type.LOGIN, CDCRequest.RequestBodyCase.LOGIN_REQUEST_BODY);
    }
    
    @Test
    void streamData() throws InvalidProtocolBufferException {
        // Two source tables, one with a schema and one without, check that repeated nested entries
        // survive encoding in order.
        StreamDataRequestBody body = StreamDataRequestBody.newBuilder().setDatabase("db").setFull(true)
                .addSourceSchemaTable(StreamDataRequestBody.SchemaTable.newBuilder().setSchema("public").setTable("t_order"))
                .addSourceSchemaTable(StreamDataRequestBody.SchemaTable.newBuilder().setTable("t_item")).build();
        assertRoundTrip(CDCRequest.newBuilder().setStreamDataRequestBody(body), CDCRequest.Type.STREAM_DATA, CDCRequest.RequestBodyCase.STREAM_DATA_REQUEST_BODY);
    }
    
    @Test
    void ackStreaming() throws InvalidProtocolBufferException {
        assertRoundTrip(CDCRequest.newBuilder().setAckStreamingRequestBody(AckStreamingRequestBody.newBuilder().setAckId("ack-7")),
                CDCRequest.Type.ACK_STREAMING, CDCRequest.RequestBodyCase.ACK_STREAMING_REQUEST_BODY);
    }
    
    @Test
    void stopStreaming() throws InvalidProtocolBufferException {
        assertRoundTrip(CDCRequest.newBuilder().setStopStreamingRequestBody(StopStreamingRequestBody.newBuilder().setStreamingId("s1")),
                CDCRequest.Type.STOP_STREAMING, CDCRequest.RequestBodyCase.STOP_STREAMING_REQUEST_BODY);
    }
    
    @Test
    void startStreaming() throws InvalidProtocolBufferException {
        assertRoundTrip(CDCRequest.newBuilder().setStartStreamingRequestBody(StartStreamingRequestBody.newBuilder().setStreamingId("s1")),
                CDCRequest.Type.START_STREAMING, CDCRequest.RequestBodyCase.START_STREAMING_REQUEST_BODY);
    }
    
    @Test
    void dropStreaming() throws InvalidProtocolBufferException {
        assertRoundTrip(CDCRequest.newBuilder().setDropStreamingRequestBody(DropStreamingRequestBody.newBuilder().setStreamingId("s1")),
                CDCRequest.Type.DROP_STREAMING, CDCRequest.RequestBodyCase.DROP_STREAMING_REQUEST_BODY);
    }
    
    @Test
    void laterBodyReplacesEarlierOne() {
        // Both setters target the same oneof, so the second call replaces the ack body.
        CDCRequest request = CDCRequest.newBuilder().setAckStreamingRequestBody(AckStreamingRequestBody.newBuilder().setAckId("a"))
                .setStopStreamingRequestBody(StopStreamingRequestBody.newBuilder().setStreamingId("s1")).build();
        assertEquals(CDCRequest.RequestBodyCase.STOP_STREAMING_REQUEST_BODY, request.getRequestBodyCase());
        // Once another body is set, the ack getter returns the default instance, whose ack id is
        // the empty string.
        assertEquals("", request.getAckStreamingRequestBody().getAckId());
    }
}
