/*
 * Shows goods rows with an image, a name, a price and a chosen count, plus add and minus buttons.
 * On each bind, a row's chosen count is copied from chosenMap when that map holds the goods id.
 * The count, the stock number and the type then decide whether each button shows its active or
 * gray icon. PlusClickListener and MinusClickListener are rebuilt per bind with the adapter, the
 * position and the row holder. GoodsDetailClickListener is attached to the image.
 * resetChosenNumbers zeroes the counts kept on the entities.
 */
package com.m1905.micro.reserve.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.base.ViewFinderAdapter;
import com.m1905.micro.reserve.dao.GGoodsList;
import com.m1905.micro.reserve.dao.Play;

import java.util.HashMap;
import java.util.List;

public class GoodsListAdapter extends ViewFinderAdapter {

    /**
     * Used for the inflater, and its application context is used for Glide loads.
     */
    Context context;

    private LayoutInflater inflater;

    /**
     * Held by reference. getView and resetChosenNumbers write chosnum into these entities, so the
     * caller's list sees the changes.
     */
    List<GGoodsList.DataEntity.ListEntity> goods;

    OnItemAddListener addListener;

    OnItemMinusListener minusListener;

    /**
     * getIp() is prefixed to each goods picture path to form the image URL.
     */
    Play play;

    /**
     * Keyed by goods id. Its entries' chosnum overrides a row's count on bind, and this class
     * never modifies the map.
     */
    private HashMap<String, GGoodsList.DataEntity.ListEntity> chosenMap;

    /**
     * Position of the row bound last. ShopActivity moves the list back to it when it pages on.
     */
    private int lastScrollPos;

    public GoodsListAdapter(Context context, Play play, List<GGoodsList.DataEntity.ListEntity> goods, HashMap<String, GGoodsList.DataEntity.ListEntity> chosenMap) {
        this.context = context;

        this.play = play;

        this.goods = goods;

        this.chosenMap = chosenMap;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Sets every entity's chosnum to 0, redraws and returns the same list. chosenMap is left
     * untouched, so the next bind copies counts back for any id still in it.
     */
    public List<GGoodsList.DataEntity.ListEntity> resetChosenNumbers() {
        if (!this.goods.isEmpty()) {
            for (GGoodsList.DataEntity.ListEntity entity : this.goods) {
                entity.setChosnum(0);
            }
        }

        this.notifyDataSetChanged();

        return this.goods;
    }

    public int getLastScrollPos() {
        return lastScrollPos;
    }

    public void setAddListener(OnItemAddListener addListener) {
        this.addListener = addListener;
    }

    public void setMinusListener(OnItemMinusListener minusListener) {
        this.minusListener = minusListener;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsListItemHolder viewHolder;

        if (convertView == null) {
            // Inflated without a parent, so layout_* attributes on the item layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.listitem_goods, null);

            viewHolder = new GoodsListItemHolder(this);

            viewHolder.titleView = (TextView) findView(convertView, R.id.tvName);
            viewHolder.priceView = (TextView) findView(convertView, R.id.tvPrice);
            viewHolder.imageView = (ImageView) findView(convertView, R.id.ivPoduct);
            viewHolder.addButton = (ImageView) findView(convertView, R.id.ivAdd);
            viewHolder.minusButton = (ImageView) findView(convertView, R.id.ivRemove);
            viewHolder.countView = (TextView) findView(convertView, R.id.tvNum);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GoodsListItemHolder) convertView.getTag();
        }

        // Records the most recent getView position, which falls when the list scrolls upward and
        // earlier rows are bound.
        lastScrollPos = position;
        GGoodsList.DataEntity.ListEntity entity = goods.get(position);

        // For example, if the map has id "12" with chosnum 3, the row shows 3 and the entity's
        // chosnum becomes 3. For an absent id the text shows "0", but the entity's own chosnum
        // stays as it was and still drives the icons below.
        if (chosenMap.containsKey(entity.getId())) {
            goods.get(position).setChosnum(
                    chosenMap.get(entity.getId()).getChosnum());
            entity = goods.get(position);

            viewHolder.countView.setText(String.valueOf(entity.getChosnum()));
        } else {
            viewHolder.countView.setText("0");
        }

        // getPic() must not be null here. An empty path shows the default drawable without
        // starting a request.
        if (!entity.getPic().isEmpty()) {
            Glide
                    .with(context.getApplicationContext())
                    .load(play.getIp() + entity.getPic())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.faxian_defaults)
                    .error(R.drawable.faxian_defaults)
                    .centerCrop()
                    .into(viewHolder.imageView);
        } else {
            viewHolder.imageView.setImageResource(R.drawable.faxian_defaults);
        }

        // A new listener is built each bind, so it carries this row's current entity.
        viewHolder.imageView.setOnClickListener(new GoodsDetailClickListener(this, entity));

        viewHolder.titleView.setText(entity.getName());
        viewHolder.priceView.setText("¥ " + entity.getPrice());
        // getNum() must parse as an int or this throws. The add icon turns gray once the chosen
        // count reaches that number, except for type "1" goods, and always at the cap of 49.
        if (Integer.valueOf(goods.get(position).getNum()) <= goods.get(position)
                .getChosnum()
                && !goods.get(position).getType().equals("1")
                || goods.get(position).getChosnum() >= 49) {
            // For example, num "5" with chosnum 5 and type "2" turns gray. Type "1" with chosnum
            // 10 stays active. Any type with chosnum 49 turns gray.
            viewHolder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        } else {
            viewHolder.addButton.setImageResource(R.drawable.chaoshi_add);
        }
        // Minus is shown active only when at least one item is chosen.
        if (goods.get(position).getChosnum() > 0) {
            viewHolder.minusButton.setImageResource(R.drawable.chaoshi_minus);
        } else {
            viewHolder.minusButton
                    .setImageResource(R.drawable.chaoshi_minusgray);
        }
        // Both listeners are rebuilt with the current position and this row's holder, so a
        // recycled row never keeps an earlier position.
        viewHolder.addButton.setOnClickListener(new PlusClickListener(this, position, viewHolder));
        viewHolder.minusButton.setOnClickListener(new MinusClickListener(this, position, viewHolder));
        return convertView;
    }
}
