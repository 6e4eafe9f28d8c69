/*
 * Groups a name with a list of TypeEntity objects. The constructor sets name to the string "-1"
 * and type to a new empty ArrayList, so getType is non-null until setType stores null.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GGoodsDictionary$DataEntity {
    private String name;
    private List<GGoodsDictionary$DataEntity$TypeEntity> type;
    public GGoodsDictionary$DataEntity(){
        name = "-1";
        type = new ArrayList<>();
    }

    public String getName() {
        return name;
    }

    public List<GGoodsDictionary$DataEntity$TypeEntity> getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(List<GGoodsDictionary$DataEntity$TypeEntity> type) {
        this.type = type;
    }
}
