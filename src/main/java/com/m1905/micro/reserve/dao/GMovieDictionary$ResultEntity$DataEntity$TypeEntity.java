/*
 * Holds one type entry of three strings. There is no constructor, so all three start null; Gson
 * maps the JSON key "class" to classX because a Java field cannot be named class.
 */
package com.m1905.micro.reserve.dao;

import com.google.gson.annotations.SerializedName;

public class GMovieDictionary$ResultEntity$DataEntity$TypeEntity {
    private String id;
    private String name;
    @SerializedName("class")
    private String classX;

    public String getClassX(){
        return classX;
    }
    public String getId(){
        return id;
    }

    public String getName(){
        return name;
    }

    public void setClassX(String classX){
        this.classX = classX;
    }
    public void setId(String id){
        this.id = id;
    }
    public void setName(String name){
        this.name = name;
    }
}
