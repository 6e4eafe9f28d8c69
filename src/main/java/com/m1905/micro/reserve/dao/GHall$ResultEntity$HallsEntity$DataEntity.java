/*
 * Holds the fields of one hall record: seven ints, four doubles, three string lists and three
 * strings, each with a getter and setter. The constructor sets only the three strings to empty and
 * the three lists to new empty ArrayLists, so the ints and doubles keep Java's zero defaults.
 * Getters return the stored references, so adding to a list from getImages, getImages_app_list or
 * getImages_app_detail changes this object.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GHall$ResultEntity$HallsEntity$DataEntity {
	/**
	 * None of these ints is set in the constructor, so each reads 0 until its setter runs. A
	 * stored 0 therefore cannot be told apart from a value that was never set.
	 */
	private int id,hall_id,is3d,max,min,reserve_status,recommend;
	/**
	 * These amounts are doubles, so sums and comparisons carry binary floating-point rounding; for
	 * example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double price,price2,price_dis,price2_dis2;
	private List<String> images,images_app_list,images_app_detail;
    private String host_name,hall_no,name;
	public GHall$ResultEntity$HallsEntity$DataEntity (){
		host_name="";
		hall_no="";
		name="";
        images = new ArrayList<>();
        images_app_list = new ArrayList<>();
        images_app_detail = new ArrayList<>();
	}

	public int getHall_id() {
		return hall_id;
	}

	public String getHall_no() {
		return hall_no;
	}

	public String getHost_name() {
		return host_name;
	}

	public int getId() {
		return id;
	}

	public List<String> getImages() {
		return images;
	}

	public List<String> getImages_app_detail() {
		return images_app_detail;
	}

	public List<String> getImages_app_list() {
		return images_app_list;
	}

	public int getIs3d() {
		return is3d;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public String getName() {
		return name;
	}

	public double getPrice() {
		return price;
	}

	public double getPrice2() {
		return price2;
	}

	public double getPrice2_dis2() {
		return price2_dis2;
	}

	public double getPrice_dis() {
		return price_dis;
	}

	public int getRecommend() {
		return recommend;
	}

	public int getReserve_status() {
		return reserve_status;
	}

	public void setHall_id(int hall_id) {
		this.hall_id = hall_id;
	}

	public void setHall_no(String hall_no) {
		this.hall_no = hall_no;
	}

	public void setHost_name(String host_name) {
		this.host_name = host_name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public void setImages_app_detail(List<String> images_app_detail) {
		this.images_app_detail = images_app_detail;
	}

	public void setImages_app_list(List<String> images_app_list) {
		this.images_app_list = images_app_list;
	}

	public void setIs3d(int is3d) {
		this.is3d = is3d;
	}

	public void setMax(int max) {
		this.max = max;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPrice2(double price2) {
		this.price2 = price2;
	}

	public void setPrice2_dis2(double price2_dis2) {
		this.price2_dis2 = price2_dis2;
	}

	public void setPrice_dis(double price_dis) {
		this.price_dis = price_dis;
	}

	public void setRecommend(int recommend) {
		this.recommend = recommend;
	}

	public void setReserve_status(int reserve_status) {
		this.reserve_status = reserve_status;
	}
}
