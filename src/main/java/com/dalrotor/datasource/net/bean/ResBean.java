package com.dalrotor.datasource.net.bean;

/**
 * A reply envelope carrying its payload in data (null when the reply has none).
 */
public class ResBean<T> extends ResBase {
    private T data;

    public T getData() {
        return data;
    }
}
