/*
 * Plain holder of three Strings (action, attritube and sdsn), read and written through getters and
 * setters. TvboxEntity refers to it as soundControl.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity$ResultEntity$TvboxEntity$SoundControlEntity {

  /**
   * None of the three fields has an initializer, so each getter returns null until its setter is
   * called.
   */
  private String action;
  private String attritube;
  private String sdsn;

  public String getAction() {
    return action;
  }

  public String getAttritube() {
    return attritube;
  }

  public String getSdsn() {
    return sdsn;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setAttritube(String attritube) {
    this.attritube = attritube;
  }

  public void setSdsn(String sdsn) {
    this.sdsn = sdsn;
  }

}
