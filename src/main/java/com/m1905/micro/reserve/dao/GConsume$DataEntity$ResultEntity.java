/*
 * Carries six String values of a consume result, among them nowTime, hallStartTime and
 * hallEndTime, as a plain bean with a getter and setter for each.
 */
package com.m1905.micro.reserve.dao;

public class GConsume$DataEntity$ResultEntity {

    /**
     * Every field is a String with no initializer, so each getter returns null until set; isWork
     * and isOrg are also Strings, so any test on them is a string comparison.
     */
    private String isWork;
    private String useModel;
    private String isOrg;
    private String nowTime;
    private String hallStartTime;
    private String hallEndTime;

    public String getHallEndTime() {
        return hallEndTime;
    }

    public String getHallStartTime() {
        return hallStartTime;
    }

    public String getIsOrg() {
        return isOrg;
    }

    public String getIsWork() {
        return isWork;
    }

    public String getNowTime() {
        return nowTime;
    }

    public String getUseModel() {
        return useModel;
    }

    public void setHallEndTime(String hallEndTime) {
        this.hallEndTime = hallEndTime;
    }

    public void setHallStartTime(String hallStartTime) {
        this.hallStartTime = hallStartTime;
    }

    public void setIsOrg(String isOrg) {
        this.isOrg = isOrg;
    }

    public void setIsWork(String isWork) {
        this.isWork = isWork;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setUseModel(String useModel) {
        this.useModel = useModel;
    }
}
