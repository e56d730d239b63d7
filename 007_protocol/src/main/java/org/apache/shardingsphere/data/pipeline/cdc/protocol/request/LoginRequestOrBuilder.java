/*
 * Read access to a login request: its type as an enum or raw number, and a body oneof whose shown
 * case is a basic body.
 */
package org.apache.shardingsphere.data.pipeline.cdc.protocol.request;

import com.google.protobuf.MessageOrBuilder;

public interface LoginRequestOrBuilder extends MessageOrBuilder {
    
    int getTypeValue();
    
    LoginRequest.LoginType getType();
    
    boolean hasBasicBody();
    
    LoginRequest.BasicBody getBasicBody();
    
    LoginRequest.BasicBodyOrBuilder getBasicBodyOrBuilder();
    
    LoginRequest.BodyCase getBodyCase();
}
