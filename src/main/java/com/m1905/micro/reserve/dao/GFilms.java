/*
 * Top-level film list response holding a res code and the data block, Serializable together with
 * its nested types.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class GFilms implements Serializable {
    /**
     * res starts at -1; data is pre-built, so getData().getData_list() is an empty list on a fresh
     * instance.
     */
    private int res = -1;
    private GFilms$DataEntity data = new GFilms$DataEntity();

    public GFilms$DataEntity getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public void setData(GFilms$DataEntity data) {
        this.data = data;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
