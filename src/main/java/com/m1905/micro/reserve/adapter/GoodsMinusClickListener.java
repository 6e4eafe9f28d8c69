/*
 * Handles a tap on a goods row's remove button. It lowers the chosen count by one if it is above
 * zero and shows the new count. It asks the hosting ShopActivity to refresh its cart summary even
 * when nothing changed, then recolors both buttons. An entry at 0 stays in the adapter's map until
 * the adapter's notifyDataSetChanged prunes it.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.ShopActivity;
import com.m1905.micro.reserve.dao.GGoodsList;

class GoodsMinusClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final GGoodsList.DataEntity.ListEntity entity;
    final GoodsItemHolder holder;

    GoodsMinusClickListener(GoodsAdapter adapter, GGoodsList.DataEntity.ListEntity item, GoodsItemHolder holder) {
        this.adapter = adapter;
        entity = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (entity.getChosnum() > 0) {
            int num = entity.getChosnum() - 1;
            adapter.chosen.get(entity.getId()).setChosnum(num);
            holder.countView.setText(String.valueOf(adapter.chosen.get(entity.getId()).getChosnum()));
        }
        ((ShopActivity) adapter.context).updateCartSummary();
        // No cap check on add is needed here: starting from the cap of 49, a tap leaves 48.
        if (Integer.valueOf(entity.getNum()) > entity.getChosnum() || entity.getType().equals("1")) {
            holder.addButton.setImageResource(R.drawable.chaoshi_add);
        } else {
            holder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        }
        if (entity.getChosnum() > 0) {
            holder.removeButton.setImageResource(R.drawable.chaoshi_minus);
        } else {
            holder.removeButton.setImageResource(R.drawable.chaoshi_minusgray);
        }
    }
}
