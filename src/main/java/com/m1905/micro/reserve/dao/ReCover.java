/*
 * Holds a reply made of a status number and a data part, which carries a message text and a
 * message code. The constructor creates the data part, so getData is non-null until setData
 * replaces it. Both numbers start at -1 and the message starts at "".
 */
package com.m1905.micro.reserve.dao;

public class ReCover
{
    /**
     * Unlike RCinema, the getter does no repair: after setData(null), getData returns null.
     */
    private DataEntity data;
    private int res = -1;

    public ReCover()
    {
        this.data = new DataEntity();
    }

    public DataEntity getData()
    {
        return this.data;
    }

    public int getRes()
    {
        return this.res;
    }

    public void setData(DataEntity data)
    {
        this.data = data;
    }

    public void setRes(int res)
    {
        this.res = res;
    }

    public static class DataEntity
    {
        private String message = "";
        private int msgCode = -1;

        public String getMessage()
        {
            return this.message;
        }

        public int getMsgCode()
        {
            return this.msgCode;
        }

        public void setMessage(String message)
        {
            this.message = message;
        }

        public void setMsgCode(int msgCode)
        {
            this.msgCode = msgCode;
        }
    }
}
