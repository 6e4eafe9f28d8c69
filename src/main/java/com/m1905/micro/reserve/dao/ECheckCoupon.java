/*
 * Outer holder for a coupon check: an int res, a message and an ECheckCoupon$Result that in turn
 * carries the coupon.
 */
package com.m1905.micro.reserve.dao;

public class ECheckCoupon {

  /**
   * res starts at -1 and result starts null, so getResult() on a fresh instance returns null.
   */
  private int res = -1;
  private String message = "";
  private ECheckCoupon$Result result;

  public String getMessage() {
    return message;
  }

  public int getRes() {
    return res;
  }

  public ECheckCoupon$Result getResult() {
    return result;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setRes(int res) {
    this.res = res;
  }

  public void setResult(ECheckCoupon$Result result) {
    this.result = result;
  }

}
