/*
 * Holds one order's hall and timing data as Strings: countDown, hall start and end times, hall
 * number, isWork, order id and sn, server time and useModel. It also holds the tvbox node.
 * GBoxConfig$DataEntity carries it as result.
 */
package com.m1905.micro.reserve.dao;

public class GBoxConfig$DataEntity$ResultEntity {

  /**
   * Every field starts null. countDown, the hall times and serverTime are kept as text, so any
   * comparison of times must parse them first.
   */
  private String countDown;
  private String hallEndTime;
  private String hallNo;
  private String hallStartTime;
  /**
   * isWork is a String, not a boolean, so the caller decides what text counts as true.
   */
  private String isWork;
  private String orderId;
  private String orderSn;
  private String serverTime;
  /**
   * Null until setTvbox runs, so getTvbox().getVideoInfo() needs a null check at each step.
   */
  private GBoxConfig$DataEntity$ResultEntity$TvboxEntity tvbox;
  private String useModel;

  public String getCountDown() {
    return countDown;
  }

  public String getHallEndTime() {
    return hallEndTime;
  }

  public String getHallNo() {
    return hallNo;
  }

  public String getHallStartTime() {
    return hallStartTime;
  }

  public String getIsWork() {
    return isWork;
  }

  public String getOrderId() {
    return orderId;
  }

  public String getOrderSn() {
    return orderSn;
  }

  public String getServerTime() {
    return serverTime;
  }

  public GBoxConfig$DataEntity$ResultEntity$TvboxEntity getTvbox() {
    return tvbox;
  }

  public String getUseModel() {
    return useModel;
  }

  public void setCountDown(String countDown) {
    this.countDown = countDown;
  }

  public void setHallEndTime(String hallEndTime) {
    this.hallEndTime = hallEndTime;
  }

  public void setHallNo(String hallNo) {
    this.hallNo = hallNo;
  }

  public void setHallStartTime(String hallStartTime) {
    this.hallStartTime = hallStartTime;
  }

  public void setIsWork(String isWork) {
    this.isWork = isWork;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public void setOrderSn(String orderSn) {
    this.orderSn = orderSn;
  }

  public void setServerTime(String serverTime) {
    this.serverTime = serverTime;
  }

  public void setTvbox(GBoxConfig$DataEntity$ResultEntity$TvboxEntity tvbox) {
    this.tvbox = tvbox;
  }

  public void setUseModel(String useModel) {
    this.useModel = useModel;
  }

}
