/*
 * Holds a list of GDataListEntity banner items and a count, and can be written with Java
 * serialization. banner starts null, and count is not tied to the list size.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.List;

public class GRecomBanner$ResultEntity$BannersEntity implements Serializable{
    private List<GDataListEntity> banner;
    private int count;

    public List<GDataListEntity> getBanner() {
        return banner;
    }

    public int getCount() {
        return count;
    }

    public void setBanner(List<GDataListEntity> banner) {
        this.banner = banner;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
