package com.dalrotor.datasource.net.bean;

import java.io.Serializable;

/**
 * The envelope every backend reply comes in: code 0 is success, any other code is an error
 * described by message.
 */
public class ResBase implements Serializable {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
