/*
 * Top-level result made of a res code, preset to -1, and a list of DataEntity groups, preset to an
 * empty ArrayList; setData keeps the passed list reference without copying it.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

//商品字典
public class GGoodsDictionary {
    private int res;
    private List<GGoodsDictionary$DataEntity> data;
    public GGoodsDictionary(){
        res = -1;
        data = new ArrayList<>();
    }

    public List<GGoodsDictionary$DataEntity> getData() {
        return data;
    }

    public int getRes() {
        return res;
    }

    public void setData(List<GGoodsDictionary$DataEntity> data) {
        this.data = data;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
