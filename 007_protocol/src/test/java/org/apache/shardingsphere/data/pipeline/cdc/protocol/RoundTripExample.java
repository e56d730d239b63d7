/*
 * Builds one CDC stream-data request and one data-record response with the protobuf builders, then
 * serializes each to bytes and parses the bytes back. For each message it prints the byte count,
 * whether the parsed message equals the original, and the parsed message's text form. Nothing is
 * asserted; both printed equalities are expected to read true.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol;

import com.google.protobuf.Any;
import com.google.protobuf.Int64Value;
import com.google.protobuf.InvalidProtocolBufferException;
import org.apache.shardingsphere.data.pipeline.cdc.protocol.request.CDCRequest;
import org.apache.shardingsphere.data.pipeline.cdc.protocol.request.StreamDataRequestBody;
import org.apache.shardingsphere.data.pipeline.cdc.protocol.response.CDCResponse;
import org.apache.shardingsphere.data.pipeline.cdc.protocol.response.DataRecordResult;
import org.apache.shardingsphere.data.pipeline.cdc.protocol.response.TableColumn;

/**
 * README example: one request and one response, each serialized and parsed back.
 */
public final class RoundTripExample {
    
    public static void main(final String[] args) throws InvalidProtocolBufferException {
        // The request names database db and one source table t_order, with no schema set.
        CDCRequest request = CDCRequest.newBuilder().setVersion(1).setRequestId("req-1").setType(CDCRequest.Type.STREAM_DATA)
                .setStreamDataRequestBody(StreamDataRequestBody.newBuilder().setDatabase("db").addSourceSchemaTable(StreamDataRequestBody.SchemaTable.newBuilder().setTable("t_order"))).build();
        // toByteArray gives the protobuf wire encoding. parseFrom throws
        // InvalidProtocolBufferException if the bytes cannot be decoded, and main passes that on.
        byte[] requestBytes = request.toByteArray();
        CDCRequest parsedRequest = CDCRequest.parseFrom(requestBytes);
        System.out.printf("request: %d bytes, equal after parse: %s%n%s", requestBytes.length, request.equals(parsedRequest), parsedRequest);
        // The single INSERT record carries the new row's order_id packed into an Any as Int64Value
        // 42. A reader must unpack it with Int64Value.class to get the number back.
        CDCResponse response = CDCResponse.newBuilder().setRequestId("req-1").setStatus(CDCResponse.Status.SUCCEED)
                .setDataRecordResult(DataRecordResult.newBuilder().setAckId("ack-1").addRecord(DataRecordResult.Record.newBuilder()
                        .setDataChangeType(DataRecordResult.Record.DataChangeType.INSERT).setMetaData(DataRecordResult.Record.MetaData.newBuilder().setDatabase("db").setTable("t_order"))
                        .addAfter(TableColumn.newBuilder().setName("order_id").setValue(Any.pack(Int64Value.of(42L)))))).build();
        byte[] responseBytes = response.toByteArray();
        CDCResponse parsedResponse = CDCResponse.parseFrom(responseBytes);
        // equals on protobuf messages compares field values, so true here means every set field
        // survived the round trip.
        System.out.printf("response: %d bytes, equal after parse: %s%n%s", responseBytes.length, response.equals(parsedResponse), parsedResponse);
    }
}
