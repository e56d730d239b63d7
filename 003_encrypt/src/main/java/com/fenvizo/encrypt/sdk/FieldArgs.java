/*
 * Holds a field's name and Java type, as Table stores them for the primary key and each column.
 */
package com.fenvizo.encrypt.sdk;

import com.fenvizo.encrypt.sdk.type.Bytes;

public class FieldArgs{
    private String name;
    private Class Type;

    public FieldArgs(String name, Class Type){
        // Only Byte, Short, Integer, Long, Float, Double, String and Bytes pass; primitives such
        // as int.class throw UnsupportedOperationException.
        if(Type==Byte.class || Type==Bytes.class || 
           Type==Short.class ||
           Type==Integer.class ||
           Type==Long.class || 
           Type==Float.class ||
           Type==Double.class ||
           Type==String.class){
            this.name=name;
            this.Type=Type;
        }
        else
            throw new UnsupportedOperationException("Not supported yet.");
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Class getType() {
        return Type;
    }

    public void setType(Class Type) {
        this.Type = Type;
    }
    
}
