/*
 * Holds three String values of a consume order: use_time, unit_price and money.
 */
package com.m1905.micro.reserve.dao;

public class GConsume$DataEntity$OrderEntity {

    /**
     * No field is initialized, so each getter returns null until its setter runs; the values are
     * kept as text and never parsed here.
     */
    private String use_time;
    private String unit_price;
    private String money;

    public String getMoney() {
        return money;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
