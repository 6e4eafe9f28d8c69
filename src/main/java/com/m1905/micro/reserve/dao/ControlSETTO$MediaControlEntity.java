/*
 * Holds one SETTO value as a string, which starts as "0" until setSETTO replaces it.
 */
package com.m1905.micro.reserve.dao;

public class ControlSETTO$MediaControlEntity {

    private String SETTO = "0";

    public String getSETTO() {
        return SETTO;
    }

    public void setSETTO(String SETTO) {
        this.SETTO = SETTO;
    }
}
