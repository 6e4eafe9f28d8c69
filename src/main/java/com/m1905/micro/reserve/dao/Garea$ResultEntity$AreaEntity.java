package com.m1905.micro.reserve.dao;

/**
 * One district; count (the number of cinemas in it) arrives as a numeric string.
 */
public class Garea$ResultEntity$AreaEntity {
	private String id = "";
	private String name = "";
	private String count = "0";

	public String getCount() {
		return count;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
}
