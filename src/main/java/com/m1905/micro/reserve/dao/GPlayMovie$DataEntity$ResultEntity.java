/*
 * Holds six String values, useModel, nowTime, hallStartTime, hallEndTime, isOrg and isWork, each
 * with a getter and setter. There is no constructor, so all six start null.
 */
package com.m1905.micro.reserve.dao;

public class GPlayMovie$DataEntity$ResultEntity {
    /**
     * Times and flags are kept as raw strings. No parsing or checking is done, so callers get back
     * exactly the text that was set, and any time comparison is left to them.
     */
    private String useModel,nowTime,hallStartTime,hallEndTime,isOrg,isWork;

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
