/*
 * Describes one cinema in detail: address, contact, images, area names, amounts, opening hours in
 * seconds and a type code. String fields and the image list start non-null, so their getters
 * return empty strings or an empty list until set. Numeric fields start at Java's zero defaults,
 * except reserve_status, which starts at 2. Setters store values unchanged with no range checks.
 * The same type is used singly in CinemaDetail$ResultEntity and as list items in
 * Collection$ResultEntity$CinemasEntity.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailEntity implements Serializable {

    private String host_name = "";
    private String cinema_name = "";
    private String address = "";
    private String cinema_phone = "";
    /**
     * amount is a float while min_price is a double, and neither is derived from the other.
     */
    private float amount;
    /**
     * lon and lat are doubles that default to 0.0, so an unset location reads as 0,0 instead of as
     * missing. Compare Cinema, which stores its coordinates as strings.
     */
    private double lon;
    private double lat;
    private String cinema_img = "";
    private String cinema_logo = "";
    private String cinema_feature = "";
    private String cinema_desc = "";
    /**
     * Starts at 0 and is not computed from any list in this class.
     */
    private int mcount;// 电影数目
    private int id;
    private double min_price;
    /**
     * Starts at 2, so an entity built without this field reports the second listed status. Any
     * other integer is stored unchanged.
     */
    private int reserve_status = 2; // 1:有电子票2:无电子票
    private String area1_name = "";
    private String area2_name = "";
    private String area3_name = "";
    private String cinema_app_banner = "";
    private String cinema_app_logo = "";
    private String cinema_app_fav = "";
    private String cinema_web_list = "";
    private String cinema_web_fav = "";
    private String cinema_play_module = "";
    /**
     * Starts as an empty ArrayList. The getter returns this same list, so adding to it changes the
     * entity. The setter replaces the list whole and accepts null.
     */
    private List<String> cinema_type2_imgs = new ArrayList<String>();

    /**
     * For example, 36000 seconds is 10 hours. Nothing checks that start_second is below
     * end_second, so any pair of values is stored as given.
     */
    private int start_second;// 营业开始时间（秒）
    private int end_second;// 营业结束时间（秒）
    /**
     * Starts at 0, which is none of the codes listed beside it, so an unset type can be told apart
     * from a set one.
     */
    private int type;//1-3D 2-4D 3-3D+4D

    public String getAddress() {
        return address;
    }

    public float getAmount() {
        return amount;
    }

    public String getArea1_name() {
        return area1_name;
    }

    public String getArea2_name() {
        return area2_name;
    }

    public String getArea3_name() {
        return area3_name;
    }

    public String getCinema_app_banner() {
        return cinema_app_banner;
    }

    public String getCinema_app_fav() {
        return cinema_app_fav;
    }

    public String getCinema_app_logo() {
        return cinema_app_logo;
    }

    public String getCinema_desc() {
        return cinema_desc;
    }

    public String getCinema_feature() {
        return cinema_feature;
    }

    public String getCinema_img() {
        return cinema_img;
    }

    public String getCinema_logo() {
        return cinema_logo;
    }

    public String getCinema_name() {
        return cinema_name;
    }

    public String getCinema_phone() {
        return cinema_phone;
    }

    public String getCinema_play_module() {
        return cinema_play_module;
    }

    public List<String> getCinema_type2_imgs() {
        return cinema_type2_imgs;
    }

    public String getCinema_web_fav() {
        return cinema_web_fav;
    }

    public String getCinema_web_list() {
        return cinema_web_list;
    }

    public int getEnd_second() {
        return end_second;
    }

    public String getHost_name() {
        return host_name;
    }

    public int getId() {
        return id;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public int getMcount() {
        return mcount;
    }

    public double getMin_price() {
        return min_price;
    }

    /**
     * Returns the stored status directly. Callers compare it against the codes listed at the
     * field.
     */
    public int getReserve_status() {
        return reserve_status;
    }

    public int getStart_second() {
        return start_second;
    }

    public int getType() {
        return type;
    }

    /**
     * Each setter stores its argument as is. Passing null to a string setter makes the matching
     * getter return null despite the empty-string default.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public void setArea1_name(String area1_name) {
        this.area1_name = area1_name;
    }

    public void setArea2_name(String area2_name) {
        this.area2_name = area2_name;
    }

    public void setArea3_name(String area3_name) {
        this.area3_name = area3_name;
    }

    public void setCinema_app_banner(String cinema_app_banner) {
        this.cinema_app_banner = cinema_app_banner;
    }

    public void setCinema_app_fav(String cinema_app_fav) {
        this.cinema_app_fav = cinema_app_fav;
    }

    public void setCinema_app_logo(String cinema_app_logo) {
        this.cinema_app_logo = cinema_app_logo;
    }

    public void setCinema_desc(String cinema_desc) {
        this.cinema_desc = cinema_desc;
    }

    public void setCinema_feature(String cinema_feature) {
        this.cinema_feature = cinema_feature;
    }

    public void setCinema_img(String cinema_img) {
        this.cinema_img = cinema_img;
    }

    public void setCinema_logo(String cinema_logo) {
        this.cinema_logo = cinema_logo;
    }

    public void setCinema_name(String cinema_name) {
        this.cinema_name = cinema_name;
    }

    public void setCinema_phone(String cinema_phone) {
        this.cinema_phone = cinema_phone;
    }

    public void setCinema_play_module(String cinema_play_module) {
        this.cinema_play_module = cinema_play_module;
    }

    public void setCinema_type2_imgs(List<String> cinema_type2_imgs) {
        this.cinema_type2_imgs = cinema_type2_imgs;
    }

    public void setCinema_web_fav(String cinema_web_fav) {
        this.cinema_web_fav = cinema_web_fav;
    }

    public void setCinema_web_list(String cinema_web_list) {
        this.cinema_web_list = cinema_web_list;
    }

    public void setEnd_second(int end_second) {
        this.end_second = end_second;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setMcount(int mcount) {
        this.mcount = mcount;
    }

    public void setMin_price(double min_price) {
        this.min_price = min_price;
    }

    public void setReserve_status(int reserve_status) {
        this.reserve_status = reserve_status;
    }

    public void setStart_second(int start_second) {
        this.start_second = start_second;
    }

    public void setType(int type) {
        this.type = type;
    }
}
