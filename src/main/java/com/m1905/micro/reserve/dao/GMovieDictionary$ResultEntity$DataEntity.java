/*
 * Groups a name with a list of TypeEntity objects; neither field is initialized.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GMovieDictionary$ResultEntity$DataEntity {
    private String name;
    private List<GMovieDictionary$ResultEntity$DataEntity$TypeEntity> type;

    public String getName(){
        return name;
    }
    public List<GMovieDictionary$ResultEntity$DataEntity$TypeEntity > getType(){
        // A null list yields a new empty ArrayList on each call, and that list is not stored, so
        // adding to it leaves this object unchanged.
        if(type == null){
            return new ArrayList<>();
        }
        return type;
    }
    public void setName(String name){
        this.name = name;
    }
    public void setType(List<GMovieDictionary$ResultEntity$DataEntity$TypeEntity > type){
        this.type = type;
    }
}
