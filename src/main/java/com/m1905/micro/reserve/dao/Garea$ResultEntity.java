/*
 * Result part of the district reply: the shared code and message plus the district list, which
 * starts empty rather than null.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class Garea$ResultEntity extends BaseResult {
	private List<Garea$ResultEntity$AreaEntity> area = new ArrayList<Garea$ResultEntity$AreaEntity>();

	public List<Garea$ResultEntity$AreaEntity> getArea() {
		return area;
	}

	public void setArea(List<Garea$ResultEntity$AreaEntity> area) {
		this.area = area;
	}
}
