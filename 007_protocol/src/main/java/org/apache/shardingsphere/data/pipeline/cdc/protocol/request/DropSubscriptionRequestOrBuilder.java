/*
 * Read access shared by DropSubscriptionRequest and its Builder, giving each string field both as
 * decoded text and as UTF-8 bytes.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface DropSubscriptionRequestOrBuilder extends MessageOrBuilder {
    
    String getDatabase();
    
    ByteString getDatabaseBytes();
    
    String getSubscriptionName();
    
    ByteString getSubscriptionNameBytes();
}
