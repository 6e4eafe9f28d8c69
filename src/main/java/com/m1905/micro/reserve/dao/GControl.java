/*
 * Holds an action string, a res code and a data block for a control response.
 */
package com.m1905.micro.reserve.dao;

public class GControl {

    /**
     * action starts as the empty string, but data has no initializer, so getData() returns null
     * until set.
     */
    private String action = "";
    private GControl$DataEntity data;
    private int res;

    public String getAction() {
        return action;
    }

    public GControl$DataEntity getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setData(GControl$DataEntity data) {
        this.data = data;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
