/*
 * Plain holder of three Strings (action, attritube and mpsn), read and written through getters and
 * setters. TvboxEntity refers to it as mediaControl.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity$ResultEntity$TvboxEntity$MediaControlEntity {

  /**
   * None of the three fields has an initializer, so each getter returns null until its setter is
   * called.
   */
  private String action;
  private String attritube;
  private String mpsn;

  public String getAction() {
    return action;
  }

  public String getAttritube() {
    return attritube;
  }

  public String getMpsn() {
    return mpsn;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setAttritube(String attritube) {
    this.attritube = attritube;
  }

  public void setMpsn(String mpsn) {
    this.mpsn = mpsn;
  }

}
