/*
 * Top level of the film dictionary response: a res code and a list of named type groups.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GFilmDictionary {

    private int res = -1;
    /**
     * res starts at -1 and data as an empty list, so iterating a fresh instance needs no null
     * check.
     */
    private List<GFilmDictionary$DataEntity> data = new ArrayList<>();

    public List<GFilmDictionary$DataEntity> getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public void setData(List<GFilmDictionary$DataEntity> data) {
        this.data = data;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
