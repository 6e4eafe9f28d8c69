/*
 * Handles a minus tap on a goods row. It lowers the chosen count of the entry at the stored
 * position, shows the new count and tells the adapter's minus listener. Then it sets both button
 * images to match the count.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;

class MinusClickListener implements View.OnClickListener {
    final GoodsListAdapter outerAdapter;
    final int position;
    final GoodsListItemHolder holder;

    MinusClickListener(GoodsListAdapter outerAdapter, int position, GoodsListItemHolder holder) {
        this.outerAdapter = outerAdapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // At zero the count, the text and the callback are all left alone, so the count never goes
        // below zero; the button images below are still refreshed.
        if (outerAdapter.goods.get(position).getChosnum() > 0) {
            outerAdapter.goods.get(position).setChosnum(outerAdapter.goods.get(position).getChosnum() - 1);
            holder.countView.setText(String.valueOf(outerAdapter.goods.get(position).getChosnum()));
            // minusListener receives onMinus.
            if (outerAdapter.minusListener != null) {
                outerAdapter.minusListener.onMinus(outerAdapter.goods.get(position));
            }
        }
        // Stock is text parsed on every tap, and non-numeric text throws NumberFormatException.
        // Example: stock "3" with count 3 shows a grey add button, and one tap down to 2 restores
        // it.
        if (Integer.valueOf(outerAdapter.goods.get(position).getNum()) <= outerAdapter.goods.get(position)
                .getChosnum()) {
            holder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        } else {
            holder.addButton.setImageResource(R.drawable.chaoshi_add);
        }
        if (outerAdapter.goods.get(position).getChosnum() > 0) {
            holder.minusButton.setImageResource(R.drawable.chaoshi_minus);
        } else {
            holder.minusButton.setImageResource(R.drawable.chaoshi_minusgray);
        }
    }
}
