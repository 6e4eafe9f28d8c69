/*
 * Holds one coupon's order id, setting name and an int count as a Serializable value object with
 * plain getters and setters.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class ECheckCoupon$Result$CheckCoupon implements Serializable {

  /**
   * Both strings start as "", so a fresh object returns non-null text. A setter given null
   * replaces that.
   */
  private String coupon_order_id = "";
  private String coupon_setting_name = "";
  /**
   * Defaults to 0 until setNum is called.
   */
  private int num;

  public String getCoupon_order_id() {
    return coupon_order_id;
  }

  public String getCoupon_setting_name() {
    return coupon_setting_name;
  }

  public int getNum() {
    return num;
  }

  public void setCoupon_order_id(String coupon_order_id) {
    this.coupon_order_id = coupon_order_id;
  }

  public void setCoupon_setting_name(String coupon_setting_name) {
    this.coupon_setting_name = coupon_setting_name;
  }

  public void setNum(int num) {
    this.num = num;
  }

}
