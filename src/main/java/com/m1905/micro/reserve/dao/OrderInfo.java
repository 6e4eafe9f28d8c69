/*
 * Holds one order as a flat, Serializable record. It covers cinema details and coordinates, order
 * and payment amounts with status and method, creation, start, end and server times, refund and
 * cancel text, a share link, a play-module string and video fields. Fields are read and written
 * through getters and setters, with no checks or derived values. Most text fields default to "",
 * but play_module and the three video fields start as null.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;

public class OrderInfo
        implements Serializable
{
    private String cancel_reason = "";
    /**
     * Both coordinates are doubles starting at 0.0, so a new object reports the point 0,0 until
     * both setters have run.
     */
    private double ceiname_lat;
    private double ceiname_lon;
    private String cinema_addr = "";
    private String cinema_image = "";
    private String cinema_name = "";
    private String cinema_order_sn = "";
    private String cinema_tel = "";
    /**
     * The four time fields are long, which is wider than the int times in OrderDetail. Values
     * above 2147483647 fit here but not there.
     */
    private long create_time;
    private long end_time;
    private String hall_name = "";
    private String host_name = "";
    private String net_order_sn = "";
    /**
     * The money fields are float, so amounts such as 0.1 are stored only approximately. Comparing
     * them with == after arithmetic can fail.
     */
    private float order_money;
    private int pay_method;
    private float pay_money;
    private int pay_status;
    /**
     * Has no initializer, so getPlay_module returns null on a new object.
     */
    private String play_module;
    private String refund_tips = "";
    private int refundable;
    /**
     * Shares the long type of start_time and end_time, so a difference such as end_time -
     * server_time needs no cast.
     */
    private long server_time;
    private String share_url = "";
    private long start_time;
    /**
     * Unlike the cinema strings above, video_id, video_name and video_time have no initializer, so
     * their getters return null on a new object.
     */
    private String video_id;
    private String video_name;
    private String video_time;

    public String getCancel_reason()
    {
        return this.cancel_reason;
    }

    public double getCeiname_lat()
    {
        return this.ceiname_lat;
    }

    public double getCeiname_lon()
    {
        return this.ceiname_lon;
    }

    public String getCinema_addr()
    {
        return this.cinema_addr;
    }

    public String getCinema_image()
    {
        return this.cinema_image;
    }

    public String getCinema_name()
    {
        return this.cinema_name;
    }

    public String getCinema_order_sn()
    {
        return this.cinema_order_sn;
    }

    public String getCinema_tel()
    {
        return this.cinema_tel;
    }

    public long getCreate_time()
    {
        return this.create_time;
    }

    public long getEnd_time()
    {
        return this.end_time;
    }

    public String getHall_name()
    {
        return this.hall_name;
    }

    public String getHost_name()
    {
        return this.host_name;
    }

    public String getNet_order_sn()
    {
        return this.net_order_sn;
    }

    public float getOrder_money()
    {
        return this.order_money;
    }

    public int getPay_method()
    {
        return this.pay_method;
    }

    public float getPay_money()
    {
        return this.pay_money;
    }

    public int getPay_status()
    {
        return this.pay_status;
    }

    public String getPlay_module()
    {
        return this.play_module;
    }

    public String getRefund_tips()
    {
        return this.refund_tips;
    }

    public int getRefundable()
    {
        return this.refundable;
    }

    public long getServer_time()
    {
        return this.server_time;
    }

    public String getShare_url()
    {
        return this.share_url;
    }

    public long getStart_time()
    {
        return this.start_time;
    }

    public String getVideo_id()
    {
        return this.video_id;
    }

    public String getVideo_name()
    {
        return this.video_name;
    }

    public String getVideo_time()
    {
        return this.video_time;
    }

    public void setCancel_reason(String cancel_reason)
    {
        this.cancel_reason = cancel_reason;
    }

    public void setCeiname_lat(double ceiname_lat)
    {
        this.ceiname_lat = ceiname_lat;
    }

    public void setCeiname_lon(double ceiname_lon)
    {
        this.ceiname_lon = ceiname_lon;
    }

    public void setCinema_addr(String cinema_addr)
    {
        this.cinema_addr = cinema_addr;
    }

    public void setCinema_image(String cinema_image)
    {
        this.cinema_image = cinema_image;
    }

    public void setCinema_name(String cinema_name)
    {
        this.cinema_name = cinema_name;
    }

    public void setCinema_order_sn(String cinema_order_sn)
    {
        this.cinema_order_sn = cinema_order_sn;
    }

    public void setCinema_tel(String cinema_tel)
    {
        this.cinema_tel = cinema_tel;
    }

    public void setCreate_time(long create_time)
    {
        this.create_time = create_time;
    }

    public void setEnd_time(long end_time)
    {
        this.end_time = end_time;
    }

    public void setHall_name(String hall_name)
    {
        this.hall_name = hall_name;
    }

    public void setHost_name(String host_name)
    {
        this.host_name = host_name;
    }

    public void setNet_order_sn(String net_order_sn)
    {
        this.net_order_sn = net_order_sn;
    }

    public void setOrder_money(float order_money)
    {
        this.order_money = order_money;
    }

    public void setPay_method(int pay_method)
    {
        this.pay_method = pay_method;
    }

    public void setPay_money(float pay_money)
    {
        this.pay_money = pay_money;
    }

    public void setPay_status(int pay_status)
    {
        this.pay_status = pay_status;
    }

    public void setRefund_tips(String refund_tips)
    {
        this.refund_tips = refund_tips;
    }

    public void setRefundable(int refundable)
    {
        this.refundable = refundable;
    }

    public void setServer_time(long server_time)
    {
        this.server_time = server_time;
    }

    public void setShare_url(String share_url)
    {
        this.share_url = share_url;
    }

    public void setStart_time(long start_time)
    {
        this.start_time = start_time;
    }

    public void setVideo_id(String video_id)
    {
        this.video_id = video_id;
    }

    public void setVideo_name(String video_name)
    {
        this.video_name = video_name;
    }

    public void setVideo_time(String video_time)
    {
        this.video_time = video_time;
    }
}
