// Stand-in for the maker's @RpcReference (com.zalmevel.framework.rpc.annotation.RpcReference):
// instead of an RPC proxy the field gets the local Spring bean of its type, or stays null if there is none.
package com.zalmevel.framework.rpc.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.beans.factory.annotation.Autowired;

@Autowired(required = false)
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RpcReference {
}
