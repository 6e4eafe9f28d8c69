/*
 * Holds the msgCode and message of a GDefault response.
 */
package com.m1905.micro.reserve.dao;

public class GDefault$DataEntity {
    /**
     * msgCode starts at -1 and message at "", so a fresh instance returns -1 and "" rather than 0
     * and null.
     */
    private int msgCode = -1;
    private String message = "";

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
