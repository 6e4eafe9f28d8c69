/*
 * Holds an int res, a message and an EVipPay$Result, whose type carries no data of its own.
 */
package com.m1905.micro.reserve.dao;

public class EVipPay {

  /**
   * Defaults are -1 for res, "" for message and null for result until the setters run.
   */
  private int res = -1;
  private String message = "";
  private EVipPay$Result result;

  public String getMessage() {
    return message;
  }

  public int getRes() {
    return res;
  }

  public EVipPay$Result getResult() {
    return result;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setRes(int res) {
    this.res = res;
  }

  public void setResult(EVipPay$Result result) {
    this.result = result;
  }

}
