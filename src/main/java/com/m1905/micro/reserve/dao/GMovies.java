/*
 * Wraps a res code, preset to -1, and one DataEntity. That object is kept in the field result but
 * read and written through getData and setData.
 */
package com.m1905.micro.reserve.dao;

/**
 * Describe:从网络获取的影片数据
 */
public class GMovies {
    private GMovies$DataEntity result;
    private int res;
    public GMovies(){
        res = -1;
        result = new GMovies$DataEntity();
    }
    public GMovies$DataEntity getData() {
        return result;
    }
    public int getRes() {
        return res;
    }
    public void setData(GMovies$DataEntity result) {
        this.result = result;
    }
    public void setRes(int res) {
        this.res = res;
    }
}
