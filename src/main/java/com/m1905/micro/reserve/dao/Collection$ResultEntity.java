/*
 * Wraps a code, a message and the cinema list holder. code defaults to -1 and cinemas to a fresh
 * Collection$ResultEntity$CinemasEntity, so getCinemas().getCinema() is non-null until a setter
 * stores null.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class Collection$ResultEntity implements Serializable {

    private int code = -1;
    private String message = "";
    private Collection$ResultEntity$CinemasEntity cinemas = new Collection$ResultEntity$CinemasEntity();

    public Collection$ResultEntity$CinemasEntity getCinemas() {
        return cinemas;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCinemas(Collection$ResultEntity$CinemasEntity cinemas) {
        this.cinemas = cinemas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
