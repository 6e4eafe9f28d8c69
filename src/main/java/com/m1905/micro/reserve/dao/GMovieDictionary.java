/*
 * Outer wrapper of message, res and one ResultEntity. No field is initialized, so getResult
 * returns null until setResult runs, unlike the null-guarded list getters of the nested classes.
 */
package com.m1905.micro.reserve.dao;

public class GMovieDictionary {
    private String message;
    private int res;
    private GMovieDictionary$ResultEntity result;

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public GMovieDictionary$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(GMovieDictionary$ResultEntity result) {
        this.result = result;
    }
}
