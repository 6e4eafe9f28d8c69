/*
 * Has the same shape as GoodOrderInfo: a hall number plus a list of goods-and-count entries. The
 * difference is that the hall number starts as "-1" instead of "0".
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;
import java.util.List;

public class GoodsPrams
{
    /**
     * A new object reports "-1" here until setHallNo runs.
     */
    private String hallNo = "-1";
    private List<OrderInfoEntity> order_info;

    public GoodsPrams()
    {
        // getOrder_info returns this same list, so adding to the returned list changes this
        // object's contents.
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

    /**
     * Each entry holds one goods id and one count, both 0 until set. This is a different type from
     * the like-named entry class in GoodOrderInfo, so entries cannot be moved between the two
     * lists without copying.
     */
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
