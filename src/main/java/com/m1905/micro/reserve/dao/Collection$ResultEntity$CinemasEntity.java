/*
 * Holds a count and a list of DetailEntity cinemas. The list starts empty and non-null. count
 * starts at 0 and is not tied to the list size.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Collection$ResultEntity$CinemasEntity implements Serializable {

    private int count;
    private List<DetailEntity> cinema = new ArrayList<DetailEntity>();

    public List<DetailEntity> getCinema() {
        return cinema;
    }

    public int getCount() {
        return count;
    }

    public void setCinema(List<DetailEntity> cinema) {
        this.cinema = cinema;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
