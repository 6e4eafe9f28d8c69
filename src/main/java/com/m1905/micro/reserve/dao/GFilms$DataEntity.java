/*
 * Holds a film count and the list of GDataListEntity entries.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GFilms$DataEntity implements Serializable {

    /**
     * count is a String starting at "0" and is not derived from data_list.size(), so the two can
     * differ.
     */
    private String count = "0";
    /**
     * Java serialization of this object needs data_list to be a serializable List; the default
     * ArrayList is, and so are its GDataListEntity elements.
     */
    private List<GDataListEntity> data_list = new ArrayList<>();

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
