/*
 * Describes one type entry: string id and name, a string held in classX and an int asc_and_desc.
 * The constructor gives each a default: id "-1", name and classX empty, asc_and_desc 0.
 */
package com.m1905.micro.reserve.dao;

import com.google.gson.annotations.SerializedName;

public class GGoodsDictionary$DataEntity$TypeEntity {
	private String id;
	private String name;
    /**
     * Gson reads and writes this field under the JSON key "class", which is a Java keyword and
     * cannot be a field name.
     */
    @SerializedName("class")
	private String classX;
	private int asc_and_desc;
    public GGoodsDictionary$DataEntity$TypeEntity(){
        id = "-1";
        name = "";
        classX = "";
        asc_and_desc = 0;
    }
	public int getAsc_and_desc() {
		return asc_and_desc;
	}

	public String getClassX() {
		return classX;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setAsc_and_desc(int asc_and_desc) {
		this.asc_and_desc = asc_and_desc;
	}

	public void setClassX(String classX) {
		this.classX = classX;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
