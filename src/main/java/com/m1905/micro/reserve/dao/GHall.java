/*
 * Outer hall wrapper of message, res and one ResultEntity. message starts empty and result starts
 * as a fresh ResultEntity.
 */
package com.m1905.micro.reserve.dao;

/**
 * 功能：从网络获取的影厅数据
 */
public class GHall {
    private String message;
    /**
     * The field initializer runs before the constructor body, so res already holds -1 when the
     * constructor starts.
     */
    private int res = -1;
    private GHall$ResultEntity result;
    public GHall(){
        message = "";
        result = new GHall$ResultEntity();
    }

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GHall$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GHall$ResultEntity result) {
        this.result = result;
    }
}
