/*
 * Top-level default response pairing a res code with a data block.
 */
package com.m1905.micro.reserve.dao;

public class GDefault {
    private int res = -1;
    /**
     * data is pre-built, so getData().getMsgCode() gives -1 on a fresh instance instead of failing
     * on null.
     */
    private GDefault$DataEntity data = new GDefault$DataEntity();

    public GDefault$DataEntity getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public void setData(GDefault$DataEntity data) {
        this.data = data;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
