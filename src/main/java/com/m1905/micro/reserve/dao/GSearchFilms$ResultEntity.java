/*
 * Holds code and count as Strings rather than ints, plus a list of GDataListEntity items. No field
 * is preset, so using count as a number needs parsing: Integer.parseInt("12") gives 12, while a
 * null count makes it throw.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.List;

public class GSearchFilms$ResultEntity implements Serializable{
    private String code;
    private String count;
    private List<GDataListEntity> data_list;

    public String getCode() {
        return code;
    }

    public String getCount() {
        return count;
    }

    public List<GDataListEntity> getData_list() {
        return data_list;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData_list(List<GDataListEntity> data_list) {
        this.data_list = data_list;
    }
}
