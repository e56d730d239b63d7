/*
 * Read access shared by a protobuf fetch-record response message and its builder, covering an
 * indexed list of records and a boolean hasNext flag.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.response;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface FetchRecordResultOrBuilder extends
    MessageOrBuilder {

    List<FetchRecordResult.Record>
    getRecordsList();

    /**
     * The index must lie from zero to getRecordsCount() minus one.
     */
    FetchRecordResult.Record getRecords(int index);

    int getRecordsCount();

    List<? extends FetchRecordResult.RecordOrBuilder>
    getRecordsOrBuilderList();

    FetchRecordResult.RecordOrBuilder getRecordsOrBuilder(
        int index);

    /**
     * @return The hasNext.
     */
    boolean getHasNext();
}
