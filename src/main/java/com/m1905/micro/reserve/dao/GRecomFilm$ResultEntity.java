/*
 * Holds a code, a message and a list of GDataListEntity items, and is serializable. No field is
 * preset, so getData_list returns null rather than an empty list until setData_list runs.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.List;

public class GRecomFilm$ResultEntity implements Serializable{
    private int code;
    private String message;
    private List<GDataListEntity> data_list;

    public int getCode() {
        return code;
    }

    public List<GDataListEntity> getData_list() {
        return data_list;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData_list(List<GDataListEntity> data_list) {
        this.data_list = data_list;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
