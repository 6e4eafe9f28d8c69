/*
 * Opens an ItemDetailDialog for one goods entry when its row is tapped. It uses the owning
 * GoodsListAdapter's context and play fields and the CustomDialog style. The entry is captured
 * when the listener is made, not looked up by position on click.
 */
package com.m1905.micro.reserve.adapter;

import android.view.View;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GGoodsList;
import com.m1905.micro.reserve.ui.ItemDetailDialog;

class GoodsDetailClickListener implements View.OnClickListener {
    final GoodsListAdapter outerAdapter;
    final GGoodsList.DataEntity.ListEntity entity;

    GoodsDetailClickListener(GoodsListAdapter outerAdapter, GGoodsList.DataEntity.ListEntity entity) {
        this.outerAdapter = outerAdapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {

        final ItemDetailDialog dialog = new ItemDetailDialog(outerAdapter.context, R.style.CustomDialog, outerAdapter.play, entity);
        dialog.show();
    }
}
