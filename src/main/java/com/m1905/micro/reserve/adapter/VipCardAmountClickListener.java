/*
 * Reports a tap on a VIP card's amount to the adapter's CinemaActionListener, with the card id,
 * its cinema name and the row position. A name tap sends the host name and -1 instead.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.dao.Cards$ResultEntity$VipcardsEntity$VipcardEntity;

class VipCardAmountClickListener implements View.OnClickListener {
    final VipCardAdapter outerAdapter;
    final Cards$ResultEntity$VipcardsEntity$VipcardEntity item;
    final int position;

    VipCardAmountClickListener(VipCardAdapter outerAdapter, Cards$ResultEntity$VipcardsEntity$VipcardEntity item, int position) {
        this.outerAdapter = outerAdapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outerAdapter.callback.onAction(item.getId(), item.getCinema_name(), position);
    }
}
