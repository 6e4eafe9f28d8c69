/*
 * Holds one PLAY value as a string, which starts as "-1" until set.
 */
package com.m1905.micro.reserve.dao;

public class ControlPLAY$MediaControlEntity {

    private String PLAY = "-1";

    public String getPLAY() {
        return PLAY;
    }

    public void setPLAY(String PLAY) {
        this.PLAY = PLAY;
    }
}
