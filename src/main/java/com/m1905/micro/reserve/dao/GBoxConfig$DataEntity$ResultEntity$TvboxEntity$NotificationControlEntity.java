/*
 * Plain holder of three Strings (action, message and ntsn), read and written through getters and
 * setters. TvboxEntity refers to it as notificationControl.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity$ResultEntity$TvboxEntity$NotificationControlEntity {

  /**
   * None of the three fields has an initializer, so each getter returns null until its setter is
   * called.
   */
  private String action;
  private String message;
  private String ntsn;

  public String getAction() {
    return action;
  }

  public String getMessage() {
    return message;
  }

  public String getNtsn() {
    return ntsn;
  }

  public void setAction(String action) {
    this.action = action;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setNtsn(String ntsn) {
    this.ntsn = ntsn;
  }

}
