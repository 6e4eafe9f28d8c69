/*
 * Middle layer of the play result: a message, an int msgCode and one ResultEntity. No field is
 * initialized, so getResult and getMessage return null and getMsgCode returns 0 until the setters
 * run.
 */
package com.m1905.micro.reserve.dao;

public class GPlayMovie$DataEntity {
    private GPlayMovie$DataEntity$ResultEntity result;
    private String message;
    private int msgCode;

    public String getMessage() {
        return message;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public GPlayMovie$DataEntity$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public void setResult(GPlayMovie$DataEntity$ResultEntity result) {
        this.result = result;
    }
}
