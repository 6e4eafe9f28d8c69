/*
 * Holds an int code and a list of DataEntity groups, neither preset.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GMovieDictionary$ResultEntity {
    private int code;
    private List<GMovieDictionary$ResultEntity$DataEntity> data;

    public int getCode(){
        return code;
    }
    public List<GMovieDictionary$ResultEntity$DataEntity> getData(){
        // On null, a fresh empty list comes back on each call and data stays null, so items added
        // to that list are lost.
        if(data == null){
            return new ArrayList<>();
        }
        return data;
    }
    public void setCode(int code){
        this.code = code;
    }
    public void setData(List<GMovieDictionary$ResultEntity$DataEntity> data){
        this.data = data;
    }
}
