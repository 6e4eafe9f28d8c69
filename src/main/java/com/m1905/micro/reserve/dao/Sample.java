package com.m1905.micro.reserve.dao;

import com.m1905.micro.reserve.adapter.base.ViewTypeItem;

/**
 * A name and a count, the rows of SampleFragment's local list.
 */
public class Sample implements ViewTypeItem {
	private String name;
	private int num;

	public Sample(String name, int num) {
		this.name = name;
		this.num = num;
	}

	public String getName() {
		return name;
	}

	public int getNum() {
		return num;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNum(int num) {
		this.num = num;
	}

	/** Types 0 and 1 are the adapter's header and footer. */
	@Override
	public int getViewType() {
		return 2;
	}
}
