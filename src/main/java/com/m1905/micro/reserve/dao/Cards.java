/*
 * Top-level holder for a card response: res defaults to -1, message to empty, and result to a new
 * Cards$ResultEntity. A chain of getters down to the card list therefore never meets null unless a
 * setter stores null.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class Cards implements Serializable {

    private int res = -1;
    private String message = "";
    private Cards$ResultEntity result = new Cards$ResultEntity();

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public Cards$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(Cards$ResultEntity result) {
        this.result = result;
    }
}
