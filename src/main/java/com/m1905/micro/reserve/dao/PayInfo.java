/*
 * Holds the payment options for one order. It has availability ints for each pay method, a coupon
 * code and discount, the amount due, and a VIP card's id, balance and payment figures. The getters
 * and setters do no validation and compute nothing.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class PayInfo
        implements Serializable
{
    /**
     * The availability fields are ints starting at 0. Nothing in this class limits them to
     * particular values.
     */
    private int alipay_avaliable;
    private int coupon_avaliable;
    private String coupon_code = "";
    /**
     * coupon_discount and vipcard_pay_money start at -1.0 rather than 0, so a new object differs
     * from one where a zero amount was set. need_pay_money and vipcard_amount start at 0.0.
     */
    private float coupon_discount = -1.0F;
    private float need_pay_money;
    /**
     * vip_paymoney is a string while vipcard_pay_money is a float. They are independent fields,
     * and setting one leaves the other unchanged.
     */
    private String vip_paymoney = "";
    private float vipcard_amount;
    private int vipcard_avaliable;
    private String vipcard_id = "";
    private float vipcard_pay_money = -1.0F;
    private int wx_avaliable;

    public int getAlipay_avaliable()
    {
        return this.alipay_avaliable;
    }

    public int getCoupon_avaliable()
    {
        return this.coupon_avaliable;
    }

    public String getCoupon_code()
    {
        return this.coupon_code;
    }

    public float getCoupon_discount()
    {
        return this.coupon_discount;
    }

    public float getNeed_pay_money()
    {
        return this.need_pay_money;
    }

    public String getVip_paymoney()
    {
        return this.vip_paymoney;
    }

    public float getVipcard_amount()
    {
        return this.vipcard_amount;
    }

    public int getVipcard_avaliable()
    {
        return this.vipcard_avaliable;
    }

    public String getVipcard_id()
    {
        return this.vipcard_id;
    }

    public float getVipcard_pay_money()
    {
        return this.vipcard_pay_money;
    }

    public int getWx_avaliable()
    {
        return this.wx_avaliable;
    }

    public void setAlipay_avaliable(int alipay_avaliable)
    {
        this.alipay_avaliable = alipay_avaliable;
    }

    public void setCoupon_avaliable(int coupon_avaliable)
    {
        this.coupon_avaliable = coupon_avaliable;
    }

    public void setCoupon_code(String coupon_code)
    {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_discount(float coupon_discount)
    {
        this.coupon_discount = coupon_discount;
    }

    public void setNeed_pay_money(float need_pay_money)
    {
        this.need_pay_money = need_pay_money;
    }

    public void setVip_paymoney(String vip_paymoney)
    {
        this.vip_paymoney = vip_paymoney;
    }

    public void setVipcard_amount(float vipcard_amount)
    {
        this.vipcard_amount = vipcard_amount;
    }

    public void setVipcard_avaliable(int vipcard_avaliable)
    {
        this.vipcard_avaliable = vipcard_avaliable;
    }

    public void setVipcard_id(String vipcard_id)
    {
        this.vipcard_id = vipcard_id;
    }

    public void setVipcard_pay_money(float vipcard_pay_money)
    {
        this.vipcard_pay_money = vipcard_pay_money;
    }

    public void setWx_avaliable(int wx_avaliable)
    {
        this.wx_avaliable = wx_avaliable;
    }
}
