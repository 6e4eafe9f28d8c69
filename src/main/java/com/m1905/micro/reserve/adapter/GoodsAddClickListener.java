/*
 * Handles a tap on a goods row's add button. When allowed, it raises the chosen count by one,
 * shows the new count and refreshes the cart summary; it then recolors both buttons. The summary
 * refresh casts the adapter's context to ShopActivity.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.ShopActivity;
import com.m1905.micro.reserve.dao.GGoodsList;

class GoodsAddClickListener implements View.OnClickListener {
    final GoodsAdapter adapter;
    final GGoodsList.DataEntity.ListEntity entity;
    final GoodsItemHolder holder;

    GoodsAddClickListener(GoodsAdapter adapter, GGoodsList.DataEntity.ListEntity item, GoodsItemHolder holder) {
        this.adapter = adapter;
        entity = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (entity.getChosnum() < 49) {
            // Increments only while the count is below the cap of 49 and, unless type is "1",
            // below the stock parsed from getNum(). For example, stock "3" and count 2 become 3,
            // after which add turns gray.
            if (entity.getChosnum() < Integer.parseInt(entity.getNum()) || entity.getType().equals("1")) {
                int num = entity.getChosnum() + 1;
                // Updates the map's entry, which getView passes in as entity, so the checks below
                // read the new count.
                adapter.chosen.get(entity.getId()).setChosnum(num);
                holder.countView.setText(String.valueOf(adapter.chosen.get(entity.getId()).getChosnum()));
                ((ShopActivity) adapter.context).updateCartSummary();
            }
        }
        // This icon check uses stock unless type is "1". The 49 check below then forces gray.
        if (Integer.valueOf(entity.getNum()) > entity.getChosnum() || entity.getType().equals("1")) {
            holder.addButton.setImageResource(R.drawable.chaoshi_add);
        } else {
            holder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        }
        if (entity.getChosnum() >= 49) {
            holder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        }
        if (entity.getChosnum() > 0) {
            holder.removeButton.setImageResource(R.drawable.chaoshi_minus);
        } else {
            holder.removeButton.setImageResource(R.drawable.chaoshi_minusgray);
        }
    }
}
