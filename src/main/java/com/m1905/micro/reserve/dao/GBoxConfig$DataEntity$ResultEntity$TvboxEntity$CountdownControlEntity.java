/*
 * Plain holder of three Strings (action, cdsn and message), read and written through getters and
 * setters. TvboxEntity refers to it as countdownControl.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity$ResultEntity$TvboxEntity$CountdownControlEntity {

  /**
   * None of the three fields has an initializer, so each getter returns null until its setter is
   * called.
   */
  private String action;
  private String cdsn;
  private String message;

  public String getAction() {
    return action;
  }

  public String getCdsn() {
    return cdsn;
  }

  public String getMessage() {
    return message;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setCdsn(String cdsn) {
    this.cdsn = cdsn;
  }

  public void setMessage(String message) {
    this.message = message;
  }

}
