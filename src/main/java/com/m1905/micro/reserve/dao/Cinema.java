/*
 * Describes one cinema through boxed fields that stay null until set. Every Integer and Float
 * getter, plus getCityname and getTel, returns the field through AppUtils.avoidNull together with
 * a fallback of 0, 0f or an empty string, not the bare field. getLatitude and getLongitude use
 * TextUtils.isEmpty and return "0" for a null or empty value. The remaining string getters, such
 * as getName and getAddr, return the raw field and can yield null. Every setter stores its
 * argument unchanged.
 */
package com.m1905.micro.reserve.dao;

import android.text.TextUtils;

import com.m1905.micro.reserve.util.AppUtils;

import java.io.Serializable;

public class Cinema implements Serializable {
    /**
     * These are the codes for the type field. An unset type goes through getType with fallback 0,
     * which equals TYPE_DEFAULT.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NEAR = 1;

	/**
	 * Declared explicitly so that Java serialization uses this value, not one computed from the
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String addr;
    private Integer available;
    private Integer cinemaid;
    private Float cinemaprice;
    private Integer cityid;
    private String cityname;
    private Integer cnt;
    private String desription;
    private String device;
    private Float distance;
    private Integer filmsum;
    private String img;
    private String isCollect;
    private String latitude;
    private String longitude;
    private String mapurl;
    private String name;
    private String parentid;
    private Float price;
    private String rank;
    private Float score;
    private String seatsnum;
    private String tel;
    private Integer type;//= 0 TYPE_DEFAULT;type = 1 TYPE_NEAR;
    private String url;
    private Integer voucher;
    private Integer zipcode;

    public String getAddr() {
        return addr;
    }

    public Integer getAvailable() {
        // Passes the field to AppUtils.avoidNull with fallback 0. The field itself is left
        // untouched, so default serialization still writes null when it was never set.
        return AppUtils.avoidNull(available, 0);
    }

    public Integer getCinemaid() {
        return AppUtils.avoidNull(cinemaid, 0);
    }

    public Float getCinemaprice() {
        return AppUtils.avoidNull(cinemaprice, 0f);
    }

    public Integer getCityid() {
        return AppUtils.avoidNull(cityid, 0);
    }

    public String getCityname() {
        return AppUtils.avoidNull(cityname, "");
    }

    public Integer getCnt() {
        return AppUtils.avoidNull(cnt, 0);
    }

    public String getDesription() {
        // Returns the raw field, which is null until set. Unlike the numeric getters, it has no
        // fallback.
        return desription;
    }

    public String getDevice() {
        return device;
    }

    public Float getDistance() {
        // Uses the same pattern as the other Float getters, passing fallback 0f. Callers sorting
        // by distance get the fallback for entries that lack one.
        return AppUtils.avoidNull(distance, 0f);
    }

    public Integer getFilmsum() {
        return AppUtils.avoidNull(filmsum, 0);
    }

    public String getImg() {
        return img;
    }

    public String getIsCollect() {
        return isCollect;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so either case reads as
     * "0". A string of spaces is returned unchanged. The value remains text, and parsing "0" gives
     * a coordinate of 0.
     */
    public String getLatitude() {
        return TextUtils.isEmpty(latitude) ? "0" : latitude;
    }

    public String getLongitude() {
        return TextUtils.isEmpty(longitude) ? "0" : longitude;
    }

    public String getMapurl() {
        return mapurl;
    }

    public String getName() {
        return name;
    }

    public String getParentid() {
        return parentid;
    }

    public Float getPrice() {
        // price and cinemaprice are separate fields with separate getters, and neither is computed
        // from the other.
        return AppUtils.avoidNull(price, 0f);
    }

    public String getRank() {
        return rank;
    }

    public Float getScore() {
        return AppUtils.avoidNull(score, 0f);
    }

    public String getSeatsnum() {
        return seatsnum;
    }

    public String getTel() {
        return AppUtils.avoidNull(tel, "");
    }

    public Integer getType() {
        // Fallback 0 equals TYPE_DEFAULT. Values other than 0 and 1 are stored and returned
        // exactly as set.
        return AppUtils.avoidNull(type, 0);
    }

    public String getUrl() {
        return url;
    }

    public Integer getVoucher() {
        return AppUtils.avoidNull(voucher, 0);
    }

    public Integer getZipcode() {
        return AppUtils.avoidNull(zipcode, 0);
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setAvailable(Integer available) {
        // Setters accept null and store it, which sends the matching getter back to its fallback
        // path.
        this.available = available;
    }

    public void setCinemaid(Integer cinemaid) {
        this.cinemaid = cinemaid;
    }

    public void setCinemaprice(Float cinemaprice) {
        this.cinemaprice = cinemaprice;
    }

    public void setCityid(Integer cityid) {
        this.cityid = cityid;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCnt(Integer cnt) {
        this.cnt = cnt;
    }

    public void setDesription(String desription) {
        this.desription = desription;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }

    public void setFilmsum(Integer filmsum) {
        this.filmsum = filmsum;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setMapurl(String mapurl) {
        this.mapurl = mapurl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

    public void setPrice(Float price) {
        this.price = price;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public void setSeatsnum(String seatsnum) {
        this.seatsnum = seatsnum;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVoucher(Integer voucher) {
        this.voucher = voucher;
    }

    public void setZipcode(Integer zipcode) {
        this.zipcode = zipcode;
    }
}
