/*
 * Holds a message, an int msgCode and the ResultEntity, and GBoxConfig wraps it as data.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity {

  private String message;
  /**
   * msgCode defaults to 0, and message and result default to null, since none has an initializer.
   */
  private int msgCode;
  private GBoxConfig$DataEntity$ResultEntity result;

  public String getMessage() {
    return message;
  }

  public int getMsgCode() {
    return msgCode;
  }

  public GBoxConfig$DataEntity$ResultEntity getResult() {
    return result;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setMsgCode(int msgCode) {
    this.msgCode = msgCode;
  }

  public void setResult(GBoxConfig$DataEntity$ResultEntity result) {
    this.result = result;
  }

}
