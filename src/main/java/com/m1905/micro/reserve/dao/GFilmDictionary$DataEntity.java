/*
 * Holds one named group of dictionary types.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GFilmDictionary$DataEntity {

    private String name = "";
    /**
     * type starts as an empty ArrayList and getType() returns that same list, so adding to the
     * returned list changes this object.
     */
    private List<GFilmDictionary$DataEntity$TypeEntity> type = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<GFilmDictionary$DataEntity$TypeEntity> getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(List<GFilmDictionary$DataEntity$TypeEntity> type) {
        this.type = type;
    }
}
