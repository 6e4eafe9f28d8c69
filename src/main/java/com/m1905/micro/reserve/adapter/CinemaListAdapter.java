/*
 * Fills a list with cinema rows showing name, address and a banner image loaded by Glide. Each row
 * has a collect area and a detail area. Every bind attaches a fresh CinemaCollectClickListener and
 * CinemaDetailClickListener that report the entity and position back through the shared callback.
 * Row views are recycled through a CinemaViewHolder2 stored as each view's tag, so view lookups
 * happen once per inflated row.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.common.CinemaActionListener;
import com.m1905.micro.reserve.dao.DetailEntity;

import java.util.List;

public class CinemaListAdapter extends BaseAdapter {

    /**
     * Held by reference, so replaceEntities empties and refills the same list object the
     * constructor received, and the caller sees those changes.
     */
    private List<DetailEntity> entities;

    private Context context;

    /**
     * Package-visible so the click listeners can reach it through their adapter field.
     */
    CinemaActionListener callback;

    public CinemaListAdapter(Context context, List<DetailEntity> entities, CinemaActionListener callback) {
        this.context = context;

        this.entities = entities;

        this.callback = callback;
    }

    public DetailEntity getEntity(int position) {
        return entities.get(position);
    }

    /**
     * Replaces the contents in place and redraws. Passing an empty list leaves the adapter with
     * zero rows.
     */
    public void replaceEntities(List<DetailEntity> entities) {
        if (!this.entities.isEmpty()) {
            this.entities.clear();
        }
        this.entities.addAll(entities);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntity(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CinemaViewHolder2 holder = null;

        if (convertView == null) {
            holder = new CinemaViewHolder2(this);

            // The row is inflated without a parent, so any layout_* attributes on the layout's
            // root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.box_nodata_coll, null);

            holder.bgImage = (ImageView) convertView.findViewById(R.id.ivBg);

            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.linDetail);

            holder.nameView = (TextView) convertView.findViewById(R.id.tvNameOne);

            holder.addressView = (TextView) convertView.findViewById(R.id.tvPosOne);

            holder.collectIcon = (ImageView) convertView.findViewById(R.id.ivCollectOne);

            holder.collectLayout = (LinearLayout) convertView.findViewById(R.id.linCollectOne);

            convertView.setTag(holder);
        } else {
            holder = (CinemaViewHolder2) convertView.getTag();
        }

        DetailEntity entity = entities.get(position);

        holder.nameView.setText(entity.getCinema_name());

        // New listeners are built on each bind so that a recycled row reports its current entity
        // and position, not the ones from an earlier bind.
        holder.collectLayout.setOnClickListener(new CinemaCollectClickListener(this, entity, position));

        holder.detailLayout.setOnClickListener(new CinemaDetailClickListener(this, entity, position));

        holder.addressView.setText(entity.getAddress());

        // DiskCacheStrategy.RESULT caches the transformed image, and centerCrop fills the view by
        // cropping the banner.
        Glide.with(context)
                .load(entity.getCinema_app_banner())
                .diskCacheStrategy(DiskCacheStrategy.RESULT).centerCrop().into(holder.bgImage);

        return convertView;
    }
}
