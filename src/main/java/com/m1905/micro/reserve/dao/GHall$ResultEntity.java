/*
 * Middle layer of the hall result, holding a message, a code and one HallsEntity. The constructor
 * presets message to empty, code to -1 and halls to a new HallsEntity, so on a fresh instance
 * getHalls().getData() can be walked without null checks.
 */
package com.m1905.micro.reserve.dao;

public class GHall$ResultEntity {
    private String message;
    private int code;
    private GHall$ResultEntity$HallsEntity halls;
    public GHall$ResultEntity(){
        message = "";
        code = -1;
        halls = new GHall$ResultEntity$HallsEntity();
    }

    public int getCode() {
        return code;
    }

    public GHall$ResultEntity$HallsEntity getHalls() {
        return halls;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setHalls(GHall$ResultEntity$HallsEntity halls) {
        this.halls = halls;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
