/*
 * Outer serializable wrapper of message, res and one ResultEntity. With no constructor, res starts
 * at 0 and message and result start null. getResult has no null guard, unlike GOrder and GOrders,
 * which return a fresh object.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class GSearchFilms implements Serializable{

    private String message;
    private GSearchFilms$ResultEntity result;
    private int res;

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GSearchFilms$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GSearchFilms$ResultEntity result) {
        this.result = result;
    }
}
