/*
 * Handles an add tap on a goods row. When the limits allow, it raises the entry's chosen count by
 * one, shows it and passes the entry and the tapped view to the adapter's add listener. Then it
 * recolours both buttons from the new count.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;

class PlusClickListener implements View.OnClickListener {
    final GoodsListAdapter outerAdapter;
    final int position;
    final GoodsListItemHolder holder;

    PlusClickListener(GoodsListAdapter outerAdapter, int position, GoodsListItemHolder holder) {
        this.outerAdapter = outerAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // At most 49 per item; type "1" items are not limited by stock
        if (outerAdapter.goods.get(position).getChosnum() < 49
                && (outerAdapter.goods.get(position).getChosnum() < Integer.parseInt(
                outerAdapter.goods.get(position).getNum()) || outerAdapter.goods.get(position).getType()
                .equals("1"))) {
            // Example: stock "5" with count 4 goes to 5, and the next tap is refused unless the
            // type is "1". Every type stops at 49. Stock is parsed before the type is checked, so
            // type "1" entries also need numeric stock text.
            outerAdapter.goods.get(position).setChosnum(
                    outerAdapter.goods.get(position).getChosnum() + 1);

            holder.countView.setText(String.valueOf(outerAdapter.goods.get(position).getChosnum()));

            // addListener receives onAdd with the clicked view.
            if (outerAdapter.addListener != null) {
                outerAdapter.addListener.onAdd(outerAdapter.goods.get(position), v);

            }
        }
        // The add button greys at stock only for entries whose type is not "1"; type "1" entries
        // keep the normal image here.
        if (Integer.valueOf(outerAdapter.goods.get(position).getNum()) <= outerAdapter.goods.get(position)
                .getChosnum() && !outerAdapter.goods.get(position).getType().equals("1")) {
            holder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        } else {
            holder.addButton.setImageResource(R.drawable.chaoshi_add);
        }
        // Checked after the stock rule so that reaching 49 greys the add button even for type "1"
        // entries, overriding the image just set.
        if (outerAdapter.goods.get(position).getChosnum() >= 49) {
            holder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        }
        // Same rule as in MinusClickListener: the minus button is active only while the count is
        // above zero.
        if (outerAdapter.goods.get(position).getChosnum() > 0) {
            holder.minusButton.setImageResource(R.drawable.chaoshi_minus);
        } else {
            holder.minusButton.setImageResource(R.drawable.chaoshi_minusgray);
        }
    }
}
