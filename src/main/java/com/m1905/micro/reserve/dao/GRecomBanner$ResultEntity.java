/*
 * Middle layer of the banner result: a message, a code and one BannersEntity, serializable
 * together with it. Nothing is preset, so getBanners is null until setBanners runs and code reads
 * 0.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class GRecomBanner$ResultEntity implements Serializable{
    private String message;
    private int code;
    private GRecomBanner$ResultEntity$BannersEntity banners;
    public GRecomBanner$ResultEntity$BannersEntity getBanners() {
        return banners;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setBanners(GRecomBanner$ResultEntity$BannersEntity banners) {
        this.banners = banners;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
