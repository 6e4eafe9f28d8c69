/*
 * Backs a list of recommended film posters, each showing a name and a score, and sizes each poster
 * from the display width. A poster tap goes to RecoFilmClickListener, which opens a FilmDialog.
 * The dialog's play button goes to RecoFilmDialogListener. Those listeners share this adapter's
 * films, keyword, activity and dialog fields. setFilms replaces the data and triggers a redraw.
 */
package com.m1905.micro.reserve.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.m1905.micro.reserve.R;
import com.m1905.micro.reserve.dao.GDataListEntity;
import com.m1905.micro.reserve.ui.FilmDialog;
import com.m1905.micro.reserve.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RecoFilmAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Owned by the adapter and filled by copying in setFilms. The listeners read it by position.
     */
    List<GDataListEntity> films = new ArrayList<>();

    /**
     * When empty, the play button opens the movie screen. When non-empty, it returns the film as
     * the activity result.
     */
    String keyword = "";

    Activity activity;

    /**
     * Holds the dialog most recently opened by RecoFilmClickListener, so that
     * RecoFilmDialogListener can dismiss it.
     */
    FilmDialog dialog;

    public RecoFilmAdapter(Activity activity) {
        inflater = LayoutInflater.from(activity);

        this.activity = activity;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setFilms(List<GDataListEntity> films) {
        if (!this.films.isEmpty()) {
            this.films.clear();
        }

        // After clear() the size is 0, so this appends all the given films.
        this.films.addAll(this.films.size(), films);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return films.size();
    }

    @Override
    public Object getItem(int position) {
        return films.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Parses the film id as a long. A null or non-numeric id throws NumberFormatException.
        return Long.parseLong(films.get(position).getId());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecoFilmViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new RecoFilmViewHolder(this);

            // Inflating with the parent and attachToRoot false keeps the layout's root params
            // without adding the view twice.
            convertView = LayoutInflater.from(activity).inflate(R.layout.view_item_recom_film, parent, false);

            viewHolder.nameView = (TextView) convertView.findViewById(R.id.ivRecoNameOne);

            viewHolder.scoreView = (TextView) convertView.findViewById(R.id.ivRecoScoreOne);

            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.ivRecoLogoOne);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (RecoFilmViewHolder) convertView.getTag();
        }

        GDataListEntity entity = films.get(position);

        // For a 1080 px display: (1080 − 120) / 3 = 320 wide, and 320 × 3 / 2 = 480 high. Integer
        // division drops remainders, so 1000 px gives 293 × 439.
        int displayWidth = (AppUtils.getDisplayWidth(activity) - 40 * 3) / 3;
        int displayHeight = displayWidth * 3 / 2;

        viewHolder.nameView.setText(entity.getFile_name());
        viewHolder.scoreView.setText(entity.getScore() + "");

        Glide
                .with(activity.getApplicationContext())
                .load(entity.getPic())
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .placeholder(R.drawable.film_default)
                .error(R.drawable.film_default)
                .into(viewHolder.logoView);

        // New RelativeLayout params replace any size and rules from the layout, and they assume
        // the poster's parent is a RelativeLayout.
        viewHolder.logoView.setLayoutParams(new RelativeLayout.LayoutParams(displayWidth, displayHeight));

        // The position is captured at bind time, and the listener is rebuilt on each bind.
        viewHolder.logoView.setOnClickListener(new RecoFilmClickListener(this, position));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Reports unstable ids even though getItemId returns film ids.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Disables every row for the list's own item clicks and selection, so taps act only
        // through the poster's listener.
        return false;
    }
}
