/*
 * Outer order wrapper of message, res and one Result.
 */
package com.m1905.micro.reserve.dao;

public class GOrder {

    private String message = "";
    private GOrder$Result result;
    private int res;

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GOrder$Result getResult() {
        // A null result yields a new empty Result that is not stored, so setters called on it do
        // not change this object.
        return result == null ? new GOrder$Result() : result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GOrder$Result result) {
        this.result = result;
    }
}
