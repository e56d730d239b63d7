package org.apache.shardingsphere.data.pipeline.cdc.protocol.request;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Protobuf interface {@code StopSubscriptionRequest}
 */
public interface StopSubscriptionRequestOrBuilder extends MessageOrBuilder {
    
    /**
     * <code>string database = 1;</code>
     * @return The database.
     */
    String getDatabase();
    
    /**
     * <code>string database = 1;</code>
     * @return The bytes for database.
     */
    ByteString getDatabaseBytes();
    
    /**
     * <code>string subscription_name = 2;</code>
     * @return The subscriptionName.
     */
    String getSubscriptionName();
    
    /**
     * <code>string subscription_name = 2;</code>
     * @return The bytes for subscriptionName.
     */
    ByteString getSubscriptionNameBytes();
}
