/*
 * Groups an int code, a message and one CheckCoupon object, and ECheckCoupon holds it as its
 * result.
 */
package com.m1905.micro.reserve.dao;

public class ECheckCoupon$Result {

  /**
   * Starts at -1, and message starts at "", so an instance that was never filled in reports code
   * -1.
   */
  private int code = -1;
  private String message = "";
  /**
   * Null until setCoupon is called, so callers must check it before reading coupon fields.
   */
  private ECheckCoupon$Result$CheckCoupon coupon;

  public int getCode() {
    return code;
  }

  public ECheckCoupon$Result$CheckCoupon getCoupon() {
    return coupon;
  }

  public String getMessage() {
    return message;
  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setCoupon(ECheckCoupon$Result$CheckCoupon coupon) {
    this.coupon = coupon;
  }

  public void setMessage(String message) {
    this.message = message;
  }

}
