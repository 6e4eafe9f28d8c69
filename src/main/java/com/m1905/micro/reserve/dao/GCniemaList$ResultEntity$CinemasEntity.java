/*
 * Wraps the cinema list of a GCniemaList result together with a separate count.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GCniemaList$ResultEntity$CinemasEntity {

    /**
     * count is not tied to data: replacing the list with three entries leaves count at 0 until
     * setCount is called.
     */
    private int count = 0;
    private List<GCniemaList$ResultEntity$CinemasEntity$DataEntity> data = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public List<GCniemaList$ResultEntity$CinemasEntity$DataEntity> getData() {
        return data;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setData(List<GCniemaList$ResultEntity$CinemasEntity$DataEntity> data) {
        this.data = data;
    }
}
