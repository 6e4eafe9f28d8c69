/*
 * Holds a count and a list of hall DataEntity records. count and the list are set separately and
 * never checked against each other, so getCount need not equal getData().size().
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GHall$ResultEntity$HallsEntity {
	private int count;
	private List<GHall$ResultEntity$HallsEntity$DataEntity> data;
	public GHall$ResultEntity$HallsEntity(){
		count = 0;
		data = new ArrayList<>();
	}

	public int getCount() {
		return count;
	}

	public List<GHall$ResultEntity$HallsEntity$DataEntity> getData() {
		return data;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setData(List<GHall$ResultEntity$HallsEntity$DataEntity> data) {
		this.data = data;
	}
}
