/*
 * Holds one STOP value as a string, which starts as "0" until set.
 */
package com.m1905.micro.reserve.dao;

public class ControlSTOP$MediaControlEntity {

    private String STOP = "0";

    public String getSTOP() {
        return STOP;
    }

    public void setSTOP(String STOP) {
        this.STOP = STOP;
    }
}
