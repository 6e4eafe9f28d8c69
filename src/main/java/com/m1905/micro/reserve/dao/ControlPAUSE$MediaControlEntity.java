/*
 * Holds one PAUSE value as a string, which stays empty until setPAUSE assigns one.
 */
package com.m1905.micro.reserve.dao;

public class ControlPAUSE$MediaControlEntity {

    private String PAUSE = "";

    public String getPAUSE() {
        return PAUSE;
    }

    public void setPAUSE(String PAUSE) {
        this.PAUSE = PAUSE;
    }
}
