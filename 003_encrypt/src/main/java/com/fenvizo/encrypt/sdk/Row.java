/*
 * Binds a table's keys to one row id and hands out typed Field objects that carry a per-column
 * key. The constructor fetches the table's Keys and derives a row key from the primary key's key
 * and the id; getField then checks the name and value type and derives the column key from that
 * row key.
 */
package com.fenvizo.encrypt.sdk;

import com.fenvizo.encrypt.sdk.type.Bytes;

public class Row<T>{
    private final Table tab;
    private final long id;
    private final byte[] lineKey;
    private final Keys keys;

    protected Row(Table tab, long id) throws Error.LoadKeyFailException, Error.NoTablePermissionException {
        this.tab=tab;
        this.id=id;
        this.keys=Keys.getKeys(tab);
        // Without a key for the primary key name the row cannot be keyed, so construction fails
        // with NoTablePermissionException.
        byte[] tabKey=this.keys.getKey(tab.getPrimarykey().getName());
        if(tabKey!=null)
          this.lineKey=Utils.makeRowKey(tabKey, id);
        else
          throw new Error.NoTablePermissionException("Table '"+tab.getTabName() + "' no permission.");
    }
    
    public Field<T> getField(String fieldname, T fieldvalue)throws Error.InvalidFieldNameException, Error.InvalidFieldValueException, Error.NoFieldPermissionException{

        // if fieldname is primaryKey
        if(fieldname.equalsIgnoreCase(tab.getPrimarykey().getName())){
            // The primary key field is built with a null key, and its value must be a Long.
            if(fieldvalue instanceof Long)
                return (Field<T>) new com.fenvizo.encrypt.sdk.type.Long((Long)fieldvalue,null);
            else
                throw new Error.InvalidFieldValueException("Field '"+fieldname+"' is of type Long");
        }
        
        FieldArgs fieldArgs=tab.getFieldByName(fieldname);
        Class type=fieldArgs==null?null:fieldArgs.getType();
        if(type==null){
            throw new Error.InvalidFieldNameException("Field '"+fieldname+"' does not exist.");
        }
        // Types must match exactly, not by subclass, except Bytes fields, which take a byte[]; for
        // example an Integer value for a Long field is rejected.
        if((type!=Bytes.class&&type!=fieldvalue.getClass())||(type==Bytes.class&&!(fieldvalue instanceof byte[]))){
            throw new Error.InvalidFieldValueException("Field '"+fieldname+"' is of type "+ type.getName());
        }

        byte[] key = null;
        byte[] fieldKey=this.keys.getKey(fieldname);
        // When no key exists for the column, key stays null and the Field is built without one.
        if(fieldKey!=null)
          key=Utils.makeColKey(this.lineKey,fieldKey);
        
        // Dispatch covers every class the FieldArgs constructor accepts.
        if(type==Integer.class){
            return (Field<T>) new com.fenvizo.encrypt.sdk.type.Integer((Integer)fieldvalue, key);
        }
        else if(type==Long.class){
            return (Field<T>) new com.fenvizo.encrypt.sdk.type.Long((Long) fieldvalue,key); 
        }
        else if(type==Short.class){
            return (Field<T>) new com.fenvizo.encrypt.sdk.type.Short((Short) fieldvalue,key);
        }
        else if(type==Byte.class){
            return (Field<T>) new com.fenvizo.encrypt.sdk.type.Byte((Byte)fieldvalue, key);
        }
        else if(type==Float.class){
            return (Field<T>) new com.fenvizo.encrypt.sdk.type.Float((Float)fieldvalue, key);
        }
        else if(type==Double.class){
            return (Field<T>) new com.fenvizo.encrypt.sdk.type.Double((Double) fieldvalue,key);
        }
        else if(type==String.class){
            return (Field<T>) new com.fenvizo.encrypt.sdk.type.String((String) fieldvalue, key);
        }
        else if(type==Bytes.class){
            return (Field<T>) new Bytes((byte[]) fieldvalue,key);
        }
        else
            throw new UnsupportedOperationException("Not supported yet.");
    } 

    public long getId() {
        return id;
    }
}
