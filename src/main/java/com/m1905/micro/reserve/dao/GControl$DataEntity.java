/*
 * Holds the msgCode and message inside a GControl response.
 */
package com.m1905.micro.reserve.dao;

public class GControl$DataEntity {

    /**
     * msgCode starts at 0 and message at null, since neither has an initializer.
     */
    private int msgCode;
    private String message;

    public String getMessage() {
        return message;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }
}
