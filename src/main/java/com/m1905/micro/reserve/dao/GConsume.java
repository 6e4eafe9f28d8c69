/*
 * Top-level consume response with a res code and a data block.
 */
package com.m1905.micro.reserve.dao;

public class GConsume {

    /**
     * data starts null, unlike GDefault, which pre-builds its data.
     */
    private GConsume$DataEntity data;
    private int res;


    public GConsume$DataEntity getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public void setData(GConsume$DataEntity data) {
        this.data = data;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
