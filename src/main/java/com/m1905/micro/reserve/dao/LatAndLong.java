/*
 * Holds one location: latitude and longitude as doubles, plus address, city id and province id as
 * strings. The single constructor sets all five at once, and setters can change them afterwards.
 * It is Serializable, so it can be written out whole with standard Java serialization.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

/**
 * There is no no-argument constructor, so every instance must be built with all five values
 * supplied.
 */
public class LatAndLong
        implements Serializable
{
    private String address;
    private String cityid;
    private double latitude;
    private double longitude;
    private String provinceid;

    /**
     * The parameter order is latitude before longitude, then address, city id and province id.
     * Swapping the two doubles still compiles but silently exchanges the coordinates.
     */
    public LatAndLong(double latitude, double longitude, String address, String cityid, String provinceid)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.cityid = cityid;
        this.provinceid = provinceid;
    }

    public String getAddress()
    {
        return this.address;
    }

    public String getCityid()
    {
        return this.cityid;
    }

    public double getLatitude()
    {
        return this.latitude;
    }

    public double getLongitude()
    {
        return this.longitude;
    }

    public String getProvinceid()
    {
        return this.provinceid;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    public void setCityid(String cityid)
    {
        this.cityid = cityid;
    }

    public void setLatitude(double latitude)
    {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude = longitude;
    }

    public void setProvinceid(String provinceid)
    {
        this.provinceid = provinceid;
    }
}
