/*
 * Wraps a result code, a message and the card-list holder. code starts at -1, so an object that
 * was never filled in reads as a non-zero code, and vipcards starts non-null.
 */
package com.m1905.micro.reserve.dao;

public class Cards$ResultEntity implements java.io.Serializable {

    private int code = -1;
    private String message = "";
    private Cards$ResultEntity$VipcardsEntity vipcards = new Cards$ResultEntity$VipcardsEntity();

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Cards$ResultEntity$VipcardsEntity getVipcards() {
        return vipcards;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVipcards(Cards$ResultEntity$VipcardsEntity vipcards) {
        this.vipcards = vipcards;
    }
}
