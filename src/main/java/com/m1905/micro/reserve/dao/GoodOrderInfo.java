/*
 * Holds a hall number and a list of goods entries, each pairing an integer goods id with an
 * integer count. The object starts with a hall number of "0" and an empty list, and setters fill
 * it in.
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GoodOrderInfo
{
    /**
     * Starts as "0" rather than null, so calling getHallNo before setHallNo still returns a
     * non-null string.
     */
    private String hallNo = "0";
    private List<OrderInfoEntity> order_info;

    public GoodOrderInfo()
    {
        // The list is created here, so getOrder_info never returns null on a new object and
        // callers can add entries to it directly. setOrder_info can still replace the list,
        // including with null.
        this.order_info = new ArrayList();
    }

    public String getHallNo()
    {
        return this.hallNo;
    }

    public List<OrderInfoEntity> getOrder_info()
    {
        return this.order_info;
    }

    public void setHallNo(String hallNo)
    {
        this.hallNo = hallNo;
    }

    public void setOrder_info(List<OrderInfoEntity> order_info)
    {
        this.order_info = order_info;
    }

    public static class OrderInfoEntity
    {
        private int goods_id = 0;
        private int num = 0;

        public int getGoods_id()
        {
            return this.goods_id;
        }

        public int getNum()
        {
            return this.num;
        }

        public void setGoods_id(int goods_id)
        {
            this.goods_id = goods_id;
        }

        public void setNum(int num)
        {
            this.num = num;
        }
    }
}
