/*
 * Holds a code, a message and one DetailEntity. code starts at -1, and the constructor creates an
 * empty DetailEntity.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class CinemaDetail$ResultEntity implements Serializable {

    private String message = "";
    private int code = -1;
    private DetailEntity cinema;

    public CinemaDetail$ResultEntity() {
        message = "";
        cinema = new DetailEntity();
    }

    public DetailEntity getCinema() {
        // If setCinema stored null, this builds an empty DetailEntity and keeps it for later
        // calls, so getCinema never returns null.
        if (cinema == null) {
            cinema = new DetailEntity();
        }
        return cinema;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCinema(DetailEntity cinema) {
        this.cinema = cinema;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
