/*
 * Outer serializable wrapper of message, res and one ResultEntity. getResult returns null until
 * setResult runs, so a chain such as getResult().getBanners().getBanner() needs a null check at
 * each step.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class GRecomBanner implements Serializable{
    private String message;
    private int res;
    private GRecomBanner$ResultEntity result;

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GRecomBanner$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GRecomBanner$ResultEntity result) {
        this.result = result;
    }
}
