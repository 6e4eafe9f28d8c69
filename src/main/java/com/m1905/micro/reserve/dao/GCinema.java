/*
 * Top of the cinema tree: res, message and the ResultEntity, which leads to CinemasEntity and its
 * DataEntity list.
 */
package com.m1905.micro.reserve.dao;

public class GCinema {

  private int res = -1;
  private String message = "";
  /**
   * Built eagerly, so on a new GCinema, getResult().getCode() is -1 and
   * getResult().getCinemas().getCount() is 0, with no null checks needed. res also starts at -1.
   */
  private GCinema$ResultEntity result = new GCinema$ResultEntity();

  public String getMessage() {
    return message;
  }

  public int getRes() {
    return res;
  }

  public GCinema$ResultEntity getResult() {
    return result;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setRes(int res) {
    this.res = res;
  }

  public void setResult(GCinema$ResultEntity result) {
    this.result = result;
  }
}
