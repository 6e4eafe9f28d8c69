/*
 * Keeps the shop cart's chosen map in step when an item's count is reduced. An entry whose stored
 * count is zero is removed; otherwise listEntity is put under its id. The cart summary is
 * refreshed afterwards.
 */
package com.m1905.micro.reserve.act;

import com.m1905.micro.reserve.adapter.OnItemMinusListener;
import com.m1905.micro.reserve.dao.GGoodsList;

class ShopGoodsChangeListener implements OnItemMinusListener {
    final ShopActivity activity;

    ShopGoodsChangeListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMinus(GGoodsList.DataEntity.ListEntity listEntity) {
        GGoodsList.DataEntity.ListEntity temp = activity.cartAdapter.getChosen().get(listEntity.getId());
        // The zero check uses the entry already in the map under the item's id, not listEntity.
        if (temp.getChosnum() == 0) {
            activity.cartAdapter.getChosen().remove(listEntity.getId());
        } else {
            activity.cartAdapter.getChosen().put(listEntity.getId(), listEntity);
        }
        activity.updateCartSummary();
    }
}
