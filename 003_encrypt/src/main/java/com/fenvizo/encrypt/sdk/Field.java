/*
 * Base of an encrypted field: holds a plain value and its key, and leaves encrypt and decrypt to
 * each subclass.
 */
package com.fenvizo.encrypt.sdk;

public abstract class Field<T> {
    private final T value;
    private final byte[] key;

    public Field(T value, byte[] key) {
        this.value = value;
        this.key = key;
    }

    public T getValue() {
        return value;
    }

    public byte[] getKey() {
        return key;
    }

    public abstract T encrypt();

    public abstract T decrypt();
}
