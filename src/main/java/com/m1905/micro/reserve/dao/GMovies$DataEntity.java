/*
 * Holds a count and a list of GDataListEntity items, and can be written with Java serialization.
 * count is a String preset to "0" and the list starts as an empty ArrayList; neither value is
 * derived from the other.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GMovies$DataEntity implements Serializable{
    private String count;
    private List<GDataListEntity> data_list;
    public GMovies$DataEntity(){
        count = "0";
        data_list = new ArrayList<>();
    }

    public String getCount() {
        return count;
    }

    public List<GDataListEntity> getData_list() {
        return data_list;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setData_list(List<GDataListEntity> data_list) {
        this.data_list = data_list;
    }
}
