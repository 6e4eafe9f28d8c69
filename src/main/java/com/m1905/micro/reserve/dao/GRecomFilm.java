/*
 * Outer serializable wrapper of message, res and one ResultEntity. Nothing is preset, so res reads
 * 0 and getResult returns null until the setters run, and each setter stores the passed reference
 * as is.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class GRecomFilm implements Serializable{
    private String message;
    private int res;
    private GRecomFilm$ResultEntity result;

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GRecomFilm$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GRecomFilm$ResultEntity result) {
        this.result = result;
    }
}
