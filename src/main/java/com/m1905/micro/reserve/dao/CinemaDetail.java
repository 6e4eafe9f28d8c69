/*
 * Top-level holder for a cinema detail response. The constructor sets res to -1, message to empty
 * and result to a new CinemaDetail$ResultEntity.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class CinemaDetail implements Serializable {

    private int res = -1;
    private String message = "";
    private CinemaDetail$ResultEntity result;

    public CinemaDetail() {
        res = -1;
        message = "";
        result = new CinemaDetail$ResultEntity();
    }

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public CinemaDetail$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    /**
     * A null passed here is stored as is, so getResult has no fallback, unlike getCinema one level
     * down.
     */
    public void setResult(CinemaDetail$ResultEntity result) {
        this.result = result;
    }
}
