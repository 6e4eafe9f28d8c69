/*
 * Holds one SET value as a string, which starts as "50" until set.
 */
package com.m1905.micro.reserve.dao;

public class ControlSOUND$SoundControlEntity {

    private String SET = "50";

    public String getSET() {
        return SET;
    }

    public void setSET(String SET) {
        this.SET = SET;
    }
}
