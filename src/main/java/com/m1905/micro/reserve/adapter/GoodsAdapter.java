/*
 * Lists the chosen goods, each row with a name, a price, a count and add and remove buttons. The
 * chosen map, keyed by string id, is both the data source and the cart state. getView reads rows
 * from its values, and the attached click listeners change counts through the same map and then
 * ask the hosting ShopActivity to refresh. notifyDataSetChanged drops zero-count entries before
 * the list redraws.
 */
package com.m1905.micro.reserve.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.base.ViewFinderAdapter;
import com.m1905.micro.reserve.dao.GGoodsList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GoodsAdapter extends ViewFinderAdapter {

    private LayoutInflater inflater;
    /**
     * Package-private so the add and remove listeners can update counts in place.
     */
    HashMap<String, GGoodsList.DataEntity.ListEntity> chosen;
    Context context;

    public HashMap<String, GGoodsList.DataEntity.ListEntity> getChosen() {
        return chosen;
    }

    public GoodsAdapter(Context context) {
        this.context = context;
        chosen = new HashMap<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts every entry in chosen, including zero-count ones until the next
        // notifyDataSetChanged.
        return chosen.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the goods entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsItemHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_goods_choose, null);
            holder = new GoodsItemHolder(this);
            holder.nameView = (TextView) findView(convertView, R.id.tvName);
            holder.priceView = (TextView) findView(convertView, R.id.tvPrice);
            holder.addButton = (ImageView) findView(convertView, R.id.ivAdd);
            holder.removeButton = (ImageView) findView(convertView, R.id.ivRemove);
            holder.countView = (TextView) findView(convertView, R.id.tvNum);
            convertView.setTag(holder);
        } else {
            holder = (GoodsItemHolder) convertView.getTag();
        }
        // Rows index into a fresh list of the map's values built on every call, so row order is
        // the HashMap's iteration order.
        List<GGoodsList.DataEntity.ListEntity> goodsLists = new ArrayList<>(chosen.values());
        GGoodsList.DataEntity.ListEntity item = goodsLists.get(position);
        if (chosen.containsKey(item.getId())) {
            int num = chosen.get(item.getId()).getChosnum();
            chosen.get(item.getId()).setChosnum(num);
            // item becomes the object stored in chosen, so the listeners below and the map share
            // one entry.
            item = chosen.get(item.getId());
            holder.countView.setText(String.valueOf(item.getChosnum()));
        } else {
            holder.countView.setText("0");
        }

        holder.nameView.setText(item.getName());
        holder.priceView.setText("¥ " + item.getPrice());
        // getNum() must parse as an integer. Add is enabled while stock exceeds the chosen count,
        // or for type "1", and only while the chosen count is below the cap of 49.
        if ((Integer.valueOf(item.getNum()) > item.getChosnum() || item.getType().equals("1"))
                && item.getChosnum() < 49) {
            holder.addButton.setImageResource(R.drawable.chaoshi_add);
        } else {
            holder.addButton.setImageResource(R.drawable.chaoshi_addgray);
        }
        // Remove is enabled whenever at least one is chosen.
        if (item.getChosnum() > 0) {
            holder.removeButton.setImageResource(R.drawable.chaoshi_minus);
        } else {
            holder.removeButton.setImageResource(R.drawable.chaoshi_minusgray);
        }
        // Fresh listeners on each bind tie the buttons to this row's item and holder, because the
        // view may be reused.
        holder.addButton.setOnClickListener(new GoodsAddClickListener(this, item, holder));
        holder.removeButton.setOnClickListener(new GoodsMinusClickListener(this, item, holder));
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        Iterator<Map.Entry<String, GGoodsList.DataEntity.ListEntity>> iterator = chosen.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, GGoodsList.DataEntity.ListEntity> entry = iterator.next();
            // Pruning happens here, so a row at count 0 stays visible until the next notify; for
            // example, counts {A:2, B:0} leave one row.
            if (entry.getValue().getChosnum() == 0) {
                iterator.remove();
            }
        }

        super.notifyDataSetChanged();
    }
}
