/*
 * Holds an order outcome: a code, a message preset to empty, one OrderInfo and one PayInfo. code
 * reads 0 and both info objects are null until their setters run, so callers must null-check
 * getOrderInfo and getPayInfo.
 */
package com.m1905.micro.reserve.dao;

public class GOrder$Result {
    private int code;
    private String message = "";
    private OrderInfo orderInfo;
    private PayInfo payInfo;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }
}
