/*
 * Top of the box-config tree: an int res and the DataEntity, which leads down to ResultEntity and
 * tvbox.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig {

  private GBoxConfig$DataEntity data;
  /**
   * res defaults to 0 and data to null.
   */
  private int res;

  public GBoxConfig$DataEntity getData() {
    return data;
  }

  public int getRes() {
    return res;
  }

  public void setData(GBoxConfig$DataEntity data) {
    this.data = data;
  }

  public void setRes(int res) {
    this.res = res;
  }

}
