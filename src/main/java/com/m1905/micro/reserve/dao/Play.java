/*
 * Holds a Serializable pair of strings, an ip and a room id, both null until their setters run.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class Play
        implements Serializable
{
    private String ip;
    private String roomid;

    public String getIp()
    {
        return this.ip;
    }

    public String getRoomid()
    {
        return this.roomid;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public void setRoomid(String roomid)
    {
        this.roomid = roomid;
    }
}
