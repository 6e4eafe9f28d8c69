/*
 * Top-level holder for a collection response. res defaults to -1, message to empty and result to a
 * new Collection$ResultEntity, which gives a non-null path down to the cinema list by default.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class Collection implements Serializable {

    private int res = -1;
    private String message = "";
    private Collection$ResultEntity result = new Collection$ResultEntity();

    public String getMessage() {
        return message;
    }

    public int getRes() {
        return res;
    }

    public Collection$ResultEntity getResult() {
        return result;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public void setResult(Collection$ResultEntity result) {
        this.result = result;
    }
}
