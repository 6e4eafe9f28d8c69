/*
 * Shows recommended films as a sectioned grid with a header and a footer "see more" button,
 * loading posters with Glide at a size derived from screen width. It also supplies Glide's list
 * preloader with the same requests and sizes, so preloaded images match what bindItem displays.
 * When the context is a MenuAct, image paths are prefixed with that activity's play IP and clicks
 * go to MenuDialogClickListener; otherwise paths are used as they are and clicks go to
 * ReserveDialogClickListener.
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;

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

public class RecommendFilmAdapter extends GridSectionAdapter<GDataListEntity> implements PreloadModelProvider<GDataListEntity>, PreloadSizeProvider<GDataListEntity> {
    /**
     * Read once at construction and used to size every poster request.
     */
    private final int screenWidth;
    List<GDataListEntity> entities;
    Context context;
    private ItemClickCallback listener;
    /**
     * Returned as the preload size; it starts at 200 by 200, and RecommendPreDrawListener fills it
     * from a measured item view only when it is null.
     */
    int[] imageSize = new int[]{200, 200};

    public RecommendFilmAdapter(List<GDataListEntity> entities, Context context) {
        super(entities);
        this.entities = entities;
        this.context = context;
        screenWidth = getScreenWidth(context);
    }

    /**
     * API 13 and later read the size into a Point; older versions fall back to Display.getWidth.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int screenWidth = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            display.getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = display.getWidth(); // deprecated
        }
        return screenWidth;
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int position) {
        // Inflated without a parent, so layout params from the root are not applied.
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_item_recom_film, null, false);

        // Since imageSize starts non-null, the pre-draw listener is attached only if imageSize has
        // been cleared.
        if (imageSize == null) {
            ViewTreeObserver vto = itemView.getViewTreeObserver();

            vto.addOnPreDrawListener(new RecommendPreDrawListener(this, itemView));
        }

        return new RecoViewHolder(itemView);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, GDataListEntity dataListEntity) {
        RecoViewHolder holder = (RecoViewHolder) viewHolder;
        // The MenuAct check decides both the image path and which click listener the poster gets.
        if(context instanceof MenuAct){
            holder.nameView.setText(dataListEntity.getFile_name());
            holder.scoreView.setText(dataListEntity.getScore() + "");
            // Posters are requested at a third of the screen width by half of it, so a 1080-pixel
            // screen gives 360 by 540; SOURCE caches the original download on disk.
            Glide.with(context.getApplicationContext()).load(((MenuAct)context).getPlay().getIp() + dataListEntity.getPic()).
                    override(screenWidth / 3, screenWidth / 2).
                    placeholder(R.drawable.film_default).error(R.drawable.film_default).
                    diskCacheStrategy(DiskCacheStrategy.SOURCE).
                    crossFade().into(holder.logoView);
            holder.logoView.setOnClickListener(new MenuDialogClickListener(this, dataListEntity));
        }else {
            holder.nameView.setText(dataListEntity.getFile_name());
            holder.scoreView.setText(dataListEntity.getScore() + "");
            Glide.with(context.getApplicationContext()).load(dataListEntity.getPic())
                    .override(screenWidth / 3, screenWidth / 2)
                    .placeholder(R.drawable.film_default).error(R.drawable.film_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade().into(holder.logoView);
            holder.logoView.setOnClickListener(new ReserveDialogClickListener(this, dataListEntity));
        }
    }

    @Override
    protected void bindHeader(View view) {
        // The header is passed to the callback only when one has been set.
        if (listener != null)
            listener.onItemClick(view);
    }

    @Override
    protected void bindFooter(View view) {
        Button btnSeeMore = (Button) view.findViewById(R.id.btnSeeMore);
        btnSeeMore.setOnClickListener(new FilmDictionaryClickListener(this));
    }

    @Override
    public GenericRequestBuilder getPreloadRequestBuilder(GDataListEntity dataListEntity) {
        // Builds the same request as bindItem, with the same path rule, size and cache strategy,
        // so a preloaded image can serve the later display.
        return context instanceof MenuAct ?
                Glide.with(context.getApplicationContext())
                        .load((((MenuAct) context).getPlay().getIp() + dataListEntity.getPic()))
                        .priority(Priority.NORMAL).override(screenWidth / 3, screenWidth / 2).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE) :
                Glide.with(context.getApplicationContext())
                        .load((dataListEntity.getPic()))
                        .priority(Priority.NORMAL).override(screenWidth / 3, screenWidth / 2).crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE);
    }

    @Override
    public int[] getPreloadSize(GDataListEntity dataListEntity, int i, int i1) {
        // The same array is returned for every item.
        return imageSize;
    }

    @Override
    public List<GDataListEntity> getPreloadItems(int i) {
        // Returns a one-element list for index i. Any index past the last entity gives null.
        return i < entities.size() ? Collections.singletonList(entities.get(i)) : null;
    }


}
