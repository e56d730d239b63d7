/*
 * Round-trips CDCResponse messages of each result kind, plus a bare Record, through protobuf
 * bytes. It checks what the parsed copy still carries: the oneof case, nested rows whose column
 * values are packed in Any, field presence, and an enum number the schema does not name. roundTrip
 * adds the shared request id and SUCCEED status before building and asserts equality. Each test
 * therefore checks only what is particular to its case.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.response;

import com.google.protobuf.Any;
import com.google.protobuf.Int64Value;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.StringValue;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CDCResponseRoundTripTest {
    
    /**
     * Returns the parsed copy, not the built one, so later checks read what came off the wire.
     */
    private static CDCResponse roundTrip(final CDCResponse.Builder builder) throws InvalidProtocolBufferException {
        CDCResponse expected = builder.setRequestId("req-1").setStatus(CDCResponse.Status.SUCCEED).build();
        CDCResponse actual = CDCResponse.parseFrom(expected.toByteArray());
        assertEquals(expected, actual);
        return actual;
    }
    
    /**
     * Packs any protobuf message as the column value. The Any records the type, so a reader must
     * unpack with the same class.
     */
    private static TableColumn column(final String name, final com.google.protobuf.Message value) {
        return TableColumn.newBuilder().setName(name).setValue(Any.pack(value)).build();
    }
    
    @Test
    void serverGreeting() throws InvalidProtocolBufferException {
        CDCResponse actual = roundTrip(CDCResponse.newBuilder().setServerGreetingResult(ServerGreetingResult.newBuilder().setServerVersion("1.0.0").setProtocolVersion(1)));
        assertEquals(CDCResponse.ResponseCase.SERVER_GREETING_RESULT, actual.getResponseCase());
    }
    
    @Test
    void streamDataResult() throws InvalidProtocolBufferException {
        CDCResponse actual = roundTrip(CDCResponse.newBuilder().setStreamDataResult(StreamDataResult.newBuilder().setStreamingId("s1")));
        assertEquals("s1", actual.getStreamDataResult().getStreamingId());
    }
    
    @Test
    void dataRecordResultWithRowsAndColumns() throws InvalidProtocolBufferException {
        DataRecordResult.Record update = DataRecordResult.Record.newBuilder()
                .setMetaData(DataRecordResult.Record.MetaData.newBuilder().setDatabase("db").setSchema("public").setTable("t_order"))
                .setTransactionCommitMillis(1700000000000L).setDataChangeType(DataRecordResult.Record.DataChangeType.UPDATE)
                .addBefore(column("id", Int64Value.of(1L))).addBefore(column("status", StringValue.of("NEW")))
                .addAfter(column("id", Int64Value.of(1L))).addAfter(column("status", StringValue.of("PAID"))).build();
        // The DDL record has no metadata or rows, only the statement and the ALTER_TABLE change
        // type.
        DataRecordResult.Record ddl = DataRecordResult.Record.newBuilder().setIsDdl(true).setDdlSQL("ALTER TABLE t_order ADD note VARCHAR(10)")
                .setDataChangeType(DataRecordResult.Record.DataChangeType.ALTER_TABLE).build();
        CDCResponse actual = roundTrip(CDCResponse.newBuilder().setDataRecordResult(DataRecordResult.newBuilder().setAckId("ack-7").addRecord(update).addRecord(ddl)));
        DataRecordResult.Record row = actual.getDataRecordResult().getRecord(0);
        // Unpacking the second after-column as StringValue yields PAID; unpacking it as another
        // message class would throw InvalidProtocolBufferException.
        assertEquals("PAID", row.getAfter(1).getValue().unpack(StringValue.class).getValue());
        // Metadata and its schema were both set on the update record, so both presence checks
        // report true after parsing.
        assertTrue(row.hasMetaData() && row.getMetaData().hasSchema());
        // The update record never set ddlSQL, so it reads as absent, while the DDL record's
        // statement is present.
        assertFalse(row.hasDdlSQL());
        assertTrue(actual.getDataRecordResult().getRecord(1).hasDdlSQL());
    }
    
    @Test
    void failureKeepsErrorFields() throws InvalidProtocolBufferException {
        // hasErrorCode is expected true after parsing even for the empty code set here, so the
        // field keeps explicit presence. No result body is set, so the case is RESPONSE_NOT_SET.
        CDCResponse actual = roundTrip(CDCResponse.newBuilder().setErrorCode("").setErrorMessage("not logged in"));
        assertTrue(actual.hasErrorCode());
        assertEquals(CDCResponse.ResponseCase.RESPONSE_NOT_SET, actual.getResponseCase());
    }
    
    @Test
    void unknownDataChangeTypeSurvivesRoundTrip() throws InvalidProtocolBufferException {
        // setDataChangeTypeValue stores a raw enum number. The typed getter is expected to map 12
        // to UNRECOGNIZED, while the raw value 12 is kept through encoding.
        DataRecordResult.Record actual = DataRecordResult.Record.parseFrom(DataRecordResult.Record.newBuilder().setDataChangeTypeValue(12).build().toByteArray());
        assertEquals(DataRecordResult.Record.DataChangeType.UNRECOGNIZED, actual.getDataChangeType());
        assertEquals(12, actual.getDataChangeTypeValue());
    }
}
