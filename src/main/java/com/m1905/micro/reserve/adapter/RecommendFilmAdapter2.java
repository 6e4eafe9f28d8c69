/*
 * Drives a sectioned RecyclerView grid of recommended films and also acts as Glide's preload model
 * and size provider. Each poster is requested at a third of the screen width by half of it. The
 * host MenuAct's play address is prefixed to the picture path, and tapping a poster opens
 * FilmClickListener3's detail dialog. setData and addData change the films list in place and then
 * call notifyDataSetChanged.
 */
package com.m1905.micro.reserve.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader.PreloadModelProvider;
import com.bumptech.glide.ListPreloader.PreloadSizeProvider;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.adapter.base.GridSectionAdapter;
import com.m1905.micro.reserve.dao.GDataListEntity;

import java.util.Collections;
import java.util.List;

public class RecommendFilmAdapter2 extends GridSectionAdapter<GDataListEntity> implements
        PreloadModelProvider<GDataListEntity>, PreloadSizeProvider<GDataListEntity> {

    /**
     * This is the same list object passed to the superclass constructor, so setData and addData
     * change it in place instead of reassigning it.
     */
    List<GDataListEntity> films;
    Context context;
    private final int screenWidth;
    private ItemViewListener listener;
    /**
     * Preload size handed to Glide. PreDrawSizeListener is attached to fill it from a measured
     * cell only while it is null.
     */
    int[] imageSize = new int[]{200, 200};

    public RecommendFilmAdapter2(List<GDataListEntity> films, Context context) {
        super(films);
        this.films = films;
        this.context = context;
        // Computed once at construction and never refreshed afterwards.
        screenWidth = getScreenWidth(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static int getScreenWidth(Context context) {
        int viewWidth;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // API 13 and later read the size into a Point; older releases fall back to
        // Display.getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            viewWidth = size.x;
        } else {
            viewWidth = display.getWidth(); // deprecated
        }
        return viewWidth;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_item_recom_film, parent, false);
        if (imageSize == null) {
            view.getViewTreeObserver().addOnPreDrawListener(new PreDrawSizeListener(this, view));
        }
        return new FilmViewHolder3(view);
    }

    @Override
    public GenericRequestBuilder getPreloadRequestBuilder(GDataListEntity model) {
        // Example: a 1080-pixel-wide screen gives an override of 360 by 540. Only a MenuAct
        // context gets the play IP prefix; any other context loads the picture path as it is.
        return context instanceof MenuAct
                ? Glide
                .with(context.getApplicationContext())
                .load(((MenuAct) context).getPlay().getIp() + model.getPic())
                .priority(Priority.NORMAL).override(screenWidth / 3, screenWidth / 2)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                : Glide
                .with(context.getApplicationContext())
                .load(model.getPic()).priority(Priority.NORMAL)
                .override(screenWidth / 3, screenWidth / 2)
                .crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GDataListEntity data) {
        FilmViewHolder3 holder = (FilmViewHolder3) viewHolder;
        holder.nameView.setText(data.getFile_name());
        // Concatenating with an empty string turns the score into a String for setText.
        holder.scoreView.setText("" + data.getScore());
        Glide
                .with(context.getApplicationContext())
                .load(((MenuAct) context).getPlay().getIp() + data.getPic())
                .override(screenWidth / 3, screenWidth / 2)
                .placeholder(R.drawable.film_default)
                .error(R.drawable.film_default).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade().into(holder.logoView);
        // A new listener is set on every bind, so a tap always refers to the film last bound to
        // this recycled cell.
        holder.logoView.setOnClickListener(new FilmClickListener3(this, data));
    }

    @Override
    protected void bindHeader(View headerView) {
        if (listener != null) {
            listener.onViewReady(headerView);
        }
    }

    @Override
    protected void bindFooter(View footerView) {

    }

    @Override
    public int[] getPreloadSize(GDataListEntity model, int adapterPosition, int itemPosition) {
        return imageSize;
    }

    @Override
    public List<GDataListEntity> getPreloadItems(int size) {
        // The argument is treated as a list position. It returns a one-item list with the film at
        // that position, or null once past the end, for example 5 on a five-film list.
        List<GDataListEntity> list = null;
        if (size < films.size()) {
            list = Collections.singletonList(films.get(size));
        }
        return list;
    }

    public void setData(List<GDataListEntity> data) {
        films.clear();
        films.addAll(0, data);
        notifyDataSetChanged();
    }

    public void addData(List<GDataListEntity> data) {
        // Inserting at the current size appends the new films to the end.
        films.addAll(films.size(), data);
        notifyDataSetChanged();
    }

}
