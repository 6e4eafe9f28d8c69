/*
 * Top level of the cinema list response: a res code, a message and the nested result object.
 */
package com.m1905.micro.reserve.dao;

public class GCniemaList {

    /**
     * res starts at -1 rather than 0, and result is created eagerly so chained getters avoid null
     * until a setter replaces it.
     */
    private int res = -1;
    private String message = "";
    private GCniemaList$ResultEntity result = new GCniemaList$ResultEntity();

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GCniemaList$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GCniemaList$ResultEntity result) {
        this.result = result;
    }
}
