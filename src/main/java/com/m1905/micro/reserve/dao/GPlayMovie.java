/*
 * Outer wrapper of one DataEntity and a res code; data stays null and res 0 until set.
 */
package com.m1905.micro.reserve.dao;

public class GPlayMovie {
    private GPlayMovie$DataEntity data;
    private int res;

    public GPlayMovie$DataEntity getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public void setData(GPlayMovie$DataEntity data) {
        this.data = data;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
