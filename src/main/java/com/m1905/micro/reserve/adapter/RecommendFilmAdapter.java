package com.m1905.micro.reserve.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.v7.widget.eo;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;

import com.bumptech.glide.Priority;
import com.bumptech.glide.c_2;
import com.bumptech.glide.f_2;
import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.act.MenuAct;
import com.m1905.micro.reserve.adapter.base.GridSectionAdapter;
import com.m1905.micro.reserve.dao.GDataListEntity;

import java.util.Collections;
import java.util.List;

/**
 * Grid section adapter for recommended films. Image paths get the server address prefixed only
 * when the context is a MenuAct.
 */
public class RecommendFilmAdapter extends GridSectionAdapter<GDataListEntity> implements j<GDataListEntity>, k<GDataListEntity> {
    private final int screenWidth;
    List<GDataListEntity> entities;
    Context context;
    private ItemClickCallback listener;
    /**
     * Starts at 200 by 200. It is replaced by a measured size only if something sets it to null
     * first.
     */
    int[] imageSize = new int[]{200, 200};

    public RecommendFilmAdapter(List<GDataListEntity> entities, Context context) {
        super(entities);
        this.entities = entities;
        this.context = context;
        screenWidth = getScreenWidth(context);
    }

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
    public eo a(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.view_item_recom_film, null, false);

        // The view is measured only while imageSize is null; the listener fills it in on the first
        // pre-draw.
        if (imageSize == null) {
            ViewTreeObserver vto = itemView.getViewTreeObserver();

            vto.addOnPreDrawListener(new RecommendPreDrawListener(this, itemView));
        }

        return new RecoViewHolder(itemView);
    }

    @Override
    protected void bindItem(eo viewHolder, GDataListEntity dataListEntity) {
        RecoViewHolder holder = (RecoViewHolder) viewHolder;
        // Inside MenuAct the pic value is appended to the server IP. Elsewhere it is used as a
        // complete address.
        if(context instanceof MenuAct){
            holder.nameView.setText(dataListEntity.getFile_name());
            holder.scoreView.setText(dataListEntity.getScore() + "");
            // Both dimensions come from the screen width: on a 1080 px wide screen they are 360
            // and 540.
            f_2.b(context.getApplicationContext()).a(((MenuAct)context).getServerInfo().getIp() + dataListEntity.getPic()).
                    a(screenWidth / 3, screenWidth / 2).
                    a(R.drawable.film_default).b(R.drawable.film_default).
                    a(DiskCacheStrategy.SOURCE).
                    d().a(holder.logoView);
            holder.logoView.setOnClickListener(new MenuDialogClickListener(this, dataListEntity));
        }else {
            holder.nameView.setText(dataListEntity.getFile_name());
            holder.scoreView.setText(dataListEntity.getScore() + "");
            f_2.b(context.getApplicationContext()).a(dataListEntity.getPic())
                    .a(screenWidth / 3, screenWidth / 2)
                    .a(R.drawable.film_default).b(R.drawable.film_default)
                    .a(DiskCacheStrategy.SOURCE)
                    .d().a(holder.logoView);
            holder.logoView.setOnClickListener(new ReserveDialogClickListener(this, dataListEntity));
        }
    }

    @Override
    protected void bindHeader(View view) {
        // The header is handed to the listener every time it is bound; nothing happens while the
        // listener is null.
        if (listener != null)
            listener.onItemClick(view);
    }

    @Override
    protected void bindFooter(View view) {
        Button btnSeeMore = (Button) view.findViewById(R.id.btnSeeMore);
        // The footer's "see more" button gets a new listener on each bind.
        btnSeeMore.setOnClickListener(new FilmDictionaryClickListener(this));
    }

    @Override
    public c_2 a(GDataListEntity dataListEntity) {
        // Builds the same address as bindItem (server IP prefix only in MenuAct) with the same 1/3
        // and 1/2 screen-width sizes.
        return context instanceof MenuAct ?
                f_2.b(context.getApplicationContext())
                        .a((((MenuAct) context).getServerInfo().getIp() + dataListEntity.getPic()))
                        .a(Priority.NORMAL).a(screenWidth / 3, screenWidth / 2).d()
                        .a(DiskCacheStrategy.SOURCE) :
                f_2.b(context.getApplicationContext())
                        .a((dataListEntity.getPic()))
                        .a(Priority.NORMAL).a(screenWidth / 3, screenWidth / 2).d()
                        .a(DiskCacheStrategy.SOURCE);
    }

    @Override
    public int[] a(GDataListEntity dataListEntity, int i, int i1) {
        // Returns the shared array for every entity, ignoring the other arguments.
        return imageSize;
    }

    @Override
    public List<GDataListEntity> a_(int i) {
        // Returns a one-element list for index i. The last entity, and any index past it, gives
        // null.
        return i < entities.size() - 1 ? Collections.singletonList(entities.get(i)) : null;
    }


}
