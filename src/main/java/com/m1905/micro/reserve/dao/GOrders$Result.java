/*
 * Middle layer of the order list result: a code, a message preset to empty, and one EOrders.
 * orders starts null, so getOrders can return null until setOrders runs.
 */
package com.m1905.micro.reserve.dao;

public class GOrders$Result {
    private int code;
    private String message = "";
    private GOrders$Result$EOrders orders;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public GOrders$Result$EOrders getOrders() {
        return orders;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrders(GOrders$Result$EOrders orders) {
        this.orders = orders;
    }
}
