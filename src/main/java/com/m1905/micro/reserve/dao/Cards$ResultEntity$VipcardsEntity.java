/*
 * Groups a count, a total amount and a list of card entries. The list starts as an empty
 * ArrayList, so callers can iterate it without a null check until setVipcard replaces it.
 */
package com.m1905.micro.reserve.dao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Cards$ResultEntity$VipcardsEntity implements Serializable {

    /**
     * count is kept apart from the list and is not derived from its size, so the two disagree if
     * only one of them is set.
     */
    private int count = 0;

    private float totalAmount = 0;

    private List<Cards$ResultEntity$VipcardsEntity$VipcardEntity> vipcard = new ArrayList<Cards$ResultEntity$VipcardsEntity$VipcardEntity>();

    public int getCount() {
        return count;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public List<Cards$ResultEntity$VipcardsEntity$VipcardEntity> getVipcard() {
        return vipcard;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVipcard(List<Cards$ResultEntity$VipcardsEntity$VipcardEntity> vipcard) {
        this.vipcard = vipcard;
    }
}
