/*
 * Reports a tap on a VIP card's name to the adapter's callback, with the card id and host name.
 * The position argument is fixed at -1, so the handler gets no row index from it.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.Cards$ResultEntity$VipcardsEntity$VipcardEntity;

class VipCardNameClickListener implements View.OnClickListener {
    final VipCardAdapter outerAdapter;
    final Cards$ResultEntity$VipcardsEntity$VipcardEntity item;

    VipCardNameClickListener(VipCardAdapter outerAdapter, Cards$ResultEntity$VipcardsEntity$VipcardEntity item) {
        this.outerAdapter = outerAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        outerAdapter.callback.onAction(item.getId(), item.getHost_name(), -1);
    }
}
