/*
 * Shows one goods item in a themed dialog. The caller passes the room's Play and the goods entry
 * to the constructor, and onCreate reads both once to fill the layout. The picture URL joins the
 * Play's ip with the item's relative pic path. The price is shown with a "¥ " prefix.
 */
package com.m1905.micro.reserve.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GGoodsList;
import com.m1905.micro.reserve.dao.Play;

/**
 * One shop goods item in detail, opened from its picture in ShopActivity's list: the picture from
 * the hall box (play.getIp() + pic), name and price. The button closes it.
 */
public class ItemDetailDialog extends Dialog {
    private Play play;
    private GGoodsList.DataEntity.ListEntity goods;

    /**
     * theme is passed straight to Dialog. play and goods are only read in onCreate, so both must
     * be non-null by the time the dialog is shown.
     */
    public ItemDetailDialog(Context context, int theme, Play play, GGoodsList.DataEntity.ListEntity goods) {
        super(context, theme);
        this.play = play;
        this.goods = goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail);
        // Glide is given the application context, so the load follows the app's lifecycle rather
        // than this dialog's. RESULT caches the decoded, resized image, and the same default
        // drawable shows while loading and on failure.
        Glide.with(getContext().getApplicationContext())
                .load(play.getIp() + goods.getPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .placeholder(R.drawable.faxian_defaults)
                .error(R.drawable.faxian_defaults)
                .into((ImageView) findViewById(R.id.ivGoods));
        ((TextView) findViewById(R.id.tvName)).setText(goods.getName());
        ((TextView) findViewById(R.id.tvPrice)).setText("¥ " + goods.getPrice());
        // The only control; closing goes through dismiss.
        findViewById(R.id.tvOk).setOnClickListener(v -> dismiss());
    }
}
