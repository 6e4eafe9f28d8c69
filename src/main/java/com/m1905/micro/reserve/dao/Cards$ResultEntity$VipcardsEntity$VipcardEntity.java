/*
 * Carries the fields of one card entry. The text fields start as empty strings and amount starts
 * at 0, so unset values read back as empty or zero, not null. Each setter stores its argument
 * unchanged.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class Cards$ResultEntity$VipcardsEntity$VipcardEntity implements Serializable {

    private String id = "";
    private String name = "";
    private String cinema_name = "";
    private String cardno = "";
    private String levelname = "";
    private String host_name = "";
    /**
     * Stored as a double. setAmount passes the value through with no rounding or range check, so a
     * negative amount is kept exactly as given.
     */
    private double amount = 0;

    public double getAmount() {
        return amount;
    }

    public String getCardno() {
        return cardno;
    }

    public String getCinema_name() {
        return cinema_name;
    }

    public String getHost_name() {
        return host_name;
    }

    public String getId() {
        return id;
    }

    public String getLevelname() {
        return levelname;
    }

    public String getName() {
        return name;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCardno(String cardno) {
        this.cardno = cardno;
    }

    public void setCinema_name(String cinema_name) {
        this.cinema_name = cinema_name;
    }

    public void setHost_name(String host_name) {
        this.host_name = host_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevelname(String levelname) {
        this.levelname = levelname;
    }

    public void setName(String name) {
        this.name = name;
    }
}
