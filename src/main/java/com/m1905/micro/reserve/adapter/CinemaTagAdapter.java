/*
 * Fills a list of cinemas, binding each row's name, distance in kilometres and up to three tag
 * icons. Rows are recycled through a CinemaItemHolder kept as the view tag. The shared iconViews
 * list is rebuilt from the current holder on every getView call, so slot indexes always point at
 * that row's image views. Tags are tested in a fixed priority order, starting with reservation,
 * then play modules, then feature keywords, and only the first three that match are shown.
 */
package com.m1905.micro.reserve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.adapter.base.ViewFinderAdapter;
import com.m1905.micro.reserve.dao.GCinema;
import com.m1905.micro.reserve.dao.GCinema$ResultEntity$CinemasEntity$DataEntity;

import java.util.ArrayList;
import java.util.List;

public class CinemaTagAdapter extends ViewFinderAdapter {
    private Context context;
    private List<GCinema$ResultEntity$CinemasEntity$DataEntity> cinemas;
    private LayoutInflater inflater;
    /**
     * Scratch list reused across getView calls; its entries are only meaningful between the refill
     * and the end of the same bind.
     */
    private List<ImageView> iconViews = new ArrayList<>();

    public CinemaTagAdapter(Context context, List<GCinema$ResultEntity$CinemasEntity$DataEntity> cinemas) {
        this.context = context;
        this.cinemas = cinemas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return cinemas.size();
    }

    @Override
    public Object getItem(int position) {
        return cinemas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        CinemaItemHolder holder;
        if (view == null) {
            view = inflater.inflate(
                    R.layout.item_cniema2, null);
            holder = new CinemaItemHolder(this);
            holder.priceView = findView(view, R.id.distance);
            holder.nameView = findView(view, R.id.tvName);
            // The view IDs cross over: imageFour takes R.id.imageThree, imageTwo takes
            // R.id.imageOne, imageThree takes R.id.imageTwo, and imageOne takes R.id.img_icon.
            holder.imageFour = findView(view, R.id.imageThree);
            holder.imageTwo = findView(view, R.id.imageOne);
            holder.imageThree = findView(view, R.id.imageTwo);
            holder.imageOne = findView(view, R.id.img_icon);
            // img_icon is hidden only when the row is first inflated, and nothing below shows it
            // again.
            holder.imageOne.setVisibility(View.GONE);
            holder.facilityLayout = findView(view, R.id.
                    linFacility);
            view.setTag(holder);
        } else {
            holder = (CinemaItemHolder) view.getTag();
        }

        if (!iconViews.isEmpty()) {
            iconViews.clear();
        }
        // This order sets the slot mapping: index 0 is imageFour, 1 is imageThree and 2 is
        // imageTwo. So the first matching tag lands in the view with R.id.imageOne.
        iconViews.add(holder.imageFour);
        iconViews.add(holder.imageThree);
        iconViews.add(holder.imageTwo);
        // All three slots are hidden first because a recycled row still shows the previous
        // cinema's tags.
        holder.imageTwo.setVisibility(View.GONE);
        holder.imageThree.setVisibility(View.GONE);
        holder.imageFour.setVisibility(View.GONE);
        GCinema$ResultEntity$CinemasEntity$DataEntity cinema = cinemas.get(position);
        // Tags fill the three icon slots from the last one backwards
        int index = 2;
        // The first three checks need no bounds guard, since three decrements from 2 reach at most
        // -1 and no get follows with that index.
        if (cinema.getReserve_status() == 1) {
            iconViews.get(index).setImageResource(R.drawable.tag_ding);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        // Play modules match by substring, so a module string such as "12" counts for both "1" and
        // "2".
        if (cinema.getCinema_play_module().contains("1")) {
            iconViews.get(index).setImageResource(R.drawable.tag_yingpian);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        if (cinema.getCinema_play_module().contains("2")) {
            iconViews.get(index).setImageResource(R.drawable.tag_shiduan);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        // From here every check requires a free slot. Example: reserve_status 1 with play module
        // "1,2" fills slots 2, 1 and 0 and leaves index at -1, so all feature tags are skipped.
        if (index > -1 && cinema.getCinema_feature().contains("3D")) {
            iconViews.get(index).setImageResource(R.drawable.tag_threed);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }

        if (index > -1 && cinema.getCinema_feature().contains("音响")) {
            iconViews.get(index).setImageResource(R.drawable.tag_huanrao);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }

        if (index > -1 && cinema.getCinema_feature().contains("WIFI")) {
            iconViews.get(index).setImageResource(R.drawable.tag_wifi);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        if (index > -1 && cinema.getCinema_feature().contains("超市")) {
            iconViews.get(index).setImageResource(R.drawable.tag_chaoshi);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        if (index > -1 && cinema.getCinema_feature().contains("午夜")) {
            iconViews.get(index).setImageResource(R.drawable.tag_wuyechang);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        if (index > -1 && cinema.getCinema_feature().contains("洗浴")) {
            iconViews.get(index).setImageResource(R.drawable.tag_xiyu);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        if (index > -1 && cinema.getCinema_feature().contains("停车")) {
            iconViews.get(index).setImageResource(R.drawable.tag_tingche);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        if (index > -1 && cinema.getCinema_feature().contains("沙发")) {
            iconViews.get(index).setImageResource(R.drawable.tag_shafa);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        if (index > -1 && cinema.getCinema_feature().contains("大床")) {
            iconViews.get(index).setImageResource(R.drawable.tag_chuang);
            iconViews.get(index).setVisibility(View.VISIBLE);
            index--;
        }
        holder.nameView.setText(cinema.getCinema_name());
        // The distance is divided by 1000.0 and shown with one decimal in the default locale, so
        // 2345 becomes "2.3".
        holder.priceView.setText(String.format("%.1f", cinema.getLbsdistance() / 1000.0));
        return view;
    }
}
