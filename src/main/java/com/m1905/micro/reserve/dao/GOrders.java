/*
 * Outer order list wrapper of message, res and one Result.
 */
package com.m1905.micro.reserve.dao;

public class GOrders {

    private String message = "";
    private GOrders$Result result;
    private int res;

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GOrders$Result getResult() {
        // On null, a fresh Result is returned on each call and is not kept; its getOrders is
        // itself null.
        return result == null ? new GOrders$Result() : result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GOrders$Result result) {
        this.result = result;
    }
}
