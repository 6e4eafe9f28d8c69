/*
 * Holds a count and an ArrayList of OrderInfo, with the list starting empty. count is set on its
 * own and need not match getOrderList().size().
 */
package com.m1905.micro.reserve.dao;

import java.util.ArrayList;

public class GOrders$Result$EOrders {
    private int count;
    private ArrayList<OrderInfo> orderList = new ArrayList<>();

    public int getCount() {
        return count;
    }

    public ArrayList<OrderInfo> getOrderList() {
        return orderList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrderList(ArrayList<OrderInfo> orderList) {
        this.orderList = orderList;
    }
}
